/*
 * Binds each health-science article into a small_class_item row: cover image, title, a row of tag
 * chips, a read count and a relative release time. The constructor copies the given list.
 * onBindItemView reads getData().size() to find the last row, so the spacing follows the adapter's
 * current data. The play icon and progress bar are hidden on every bind.
 */
package com.oblalix.jjk.main.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.healthscience.HealthScience;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.TimeFormatUtil;
import com.oblalix.jjk.widget.FlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthScienceAdapter extends BaseRecyclerAdapter<HealthScience.JjkResultBean> {

    /**
     * Copying into a new ArrayList means later adds or removes on the caller's list don't reach
     * the adapter. The beans themselves are still shared.
     */
    public HealthScienceAdapter(Context context, List<HealthScience.JjkResultBean> questionList) {
        super(context);
        setData(new ArrayList<>(questionList));
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return getInflater().inflate(R.layout.small_class_item, viewGroup, false);
    }

    @Override
    public void onBindItemView(BaseViewHolder holder, final HealthScience.JjkResultBean entity, final int position) {
        TextView tvTile = (TextView) holder.getView(R.id.tv_title);
        FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flowLayout);
        TextView audio_data = (TextView) holder.getView(R.id.audio_data);
        TextView tv_amount_of_play = (TextView) holder.getView(R.id.amount_of_play);
        final ImageView ivIcon = (ImageView) holder.getView(R.id.iv_product);
        final ImageView ivPlay = (ImageView) holder.getView(R.id.iv_player);
        final ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressbar);
        View mView = holder.getView(R.id.view_item_shop_cart);
        View topView = holder.getView(R.id.view_shop_cart_top);

        // Both branches set the top spacer height because holders are recycled: a view bound at
        // position 0 (10dp) must go back to 5dp when it is reused further down.
        if (position == 0) {
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(10);
            topView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(5);
            topView.setLayoutParams(layoutParams);
        }

        //最后一项， 下面加10dp间隙
        if (position == getData().size() - 1) {
            ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(10);
            mView.setLayoutParams(layoutParams);
            mView.setVisibility(View.VISIBLE);
        } else {
            // GONE on every other row, so a recycled last-row view doesn't keep its bottom gap.
            mView.setVisibility(View.GONE);
        }

        ivPlay.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The tag holds the URL last loaded into this ImageView. When a rebind brings the same
        // logo URL, the load is skipped instead of being requested again.
        String tag = (String) ivIcon.getTag();
        if (!entity.getLogourl().equals(tag)) {
            ivIcon.setTag(entity.getLogourl());
            ImageLoader2.load(entity.getLogourl(), ReportUtil.dpToPx(5), 5, R.mipmap.health_default_icon, ivIcon);
        }

        tvTile.setText(entity.getTitle());
        // One LayoutParams instance is passed to every tag view, and each loop pass writes the
        // same margins (5dp right, 2dp top) into it.
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        //添加tag前，先清空掉flowLayout这个View中所有的TextView
        flowLayout.removeAllViews();
        List<HealthScience.JjkResultBean.TagListBean> tagList = entity.getTagList();
        for (int i = 0; i < tagList.size(); i++) {
            TextView tv_tag = new TextView(getContext());
            tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv_tag.setTextColor(getContext().getResources().getColor(R.color.red_ff));
            tv_tag.setBackgroundResource(R.drawable.boder_rect_green_half_circle);
            tv_tag.setPadding(ReportUtil.dpToPx(8), ReportUtil.dpToPx(2),
                    ReportUtil.dpToPx(8), ReportUtil.dpToPx(2));
            tv_tag.setText(tagList.get(i).getTagName());
            lp.rightMargin = ReportUtil.dpToPx(5);
            lp.topMargin = ReportUtil.dpToPx(2);
            flowLayout.addView(tv_tag, lp);
        }

        //阅读数量
        DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
        // Counts below 10000 print as they are, so 9999 gives 阅读9999. Larger counts are divided by
        // 10000 and shown with one decimal plus 万, so 12345 becomes 1.2345 and then 阅读1.2万.
        int readCount = entity.getReadCount();
        if (readCount < 10000) {
            tv_amount_of_play.setText("阅读" + String.valueOf(readCount));
        }else {
            double wan = (double) readCount / 10000;
            String formatWan = decimalFormat.format(wan) + "万";
            tv_amount_of_play.setText("阅读" + formatWan);
        }

        // The release time is first normalized to a Date, then turned into relative-time text for
        // the row.
        Date date = DateUtil.normalizeDateTime(entity.getReleaseTime());
        audio_data.setText(TimeFormatUtil.formatTimeAgo(date));

    }
}
