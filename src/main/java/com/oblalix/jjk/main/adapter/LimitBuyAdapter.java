/*
 * Renders flash-sale rows and lets the user either open a product or toggle a start-of-sale
 * reminder. The status string given to the constructor picks the button mode for every row: "1"
 * shows grab or sold-out buttons, and any other value shows set-reminder or cancel-reminder
 * buttons driven by each item's messageRemind. The click listener decides what to do from the
 * button's current text, so the labels set in onBindItemView and the strings compared in onClick
 * must stay identical. Reminder calls go through JjkApi with one shared LoadingDialog, and a
 * successful call updates the item and rebinds its row.
 */
package com.oblalix.jjk.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.bean.LimitBuyBean;
import com.oblalix.jjk.main.bean.TimingActivityRemindBean;
import com.oblalix.jjk.shop.ShopDetailActivity;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Locale;

public class LimitBuyAdapter extends BaseRecyclerAdapter<LimitBuyBean> {
    /**
     * Activity id sent with every reminder set or cancel request.
     */
    private int activityId;
    /**
     * Compared with "1" in onBindItemView through status.equals, so it must not be null.
     */
    private String status;
    /**
     * One dialog for the whole adapter. It is shown before each reminder request and hidden in
     * both the success and failure callbacks.
     */
    LoadingDialog loadingDialog;

    public LimitBuyAdapter(Context context, ArrayList<LimitBuyBean> list, String status, int activityId) {
        super(context);
        setData(new ArrayList<>(list));
        this.status = status;
        this.activityId = activityId;
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return getInflater().inflate(R.layout.flash_sale_item, viewGroup, false);
    }

    @Override
    public void onBindItemView(BaseViewHolder holder, final LimitBuyBean item, final int position) {
        ImageView shopImage = (ImageView) holder.getView(R.id.iv_product);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView newPrice = (TextView) holder.getView(R.id.flash_prise);
        TextView oldPrice = (TextView) holder.getView(R.id.original_price);
        TextView Inventory = (TextView) holder.getView(R.id.tv_inventory);
        final TextView btn = (TextView) holder.getView(R.id.operation_btn);
        View mView = holder.getView(R.id.view_item_shop_cart);
        View topView = holder.getView(R.id.view_shop_cart_top);
        // setFlags replaces all of the paint's flags, which is why anti-aliasing is set again
        // alongside the strike-through. It runs on every bind, so each recycled view gets it.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        // The top spacer is 10dp above the first row and 5dp elsewhere. Both cases are set because
        // holders are recycled.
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
            // Hidden on other rows, so a reused last-row view loses its extra bottom gap.
            mView.setVisibility(View.GONE);
        }

        // Skips the image request when this ImageView already holds the same product image URL.
        String tag = (String) shopImage.getTag();
        if (!item.getProduct().getImageUrl().equals(tag)) {
            shopImage.setTag(item.getProduct().getImageUrl());
            ImageLoader2.load(item.getProduct().getImageUrl(), ReportUtil.dpToPx(5), 5, R.mipmap.health_default_icon, shopImage);
        }

        title.setText(item.getProduct().getTitle());

        // Prices are in cents. For example, 1999 becomes "¥19.99": "¥19" is drawn at 16sp and
        // ".99" at 14sp.
        String strPrise = "¥" + String.format(Locale.US, "%.2f", item.getProduct().getPrice() / 100.0);
        SpannableStringBuilder spannableStringNew = new SpannableStringBuilder(strPrise);
        if (strPrise.contains(".")) {
            spannableStringNew.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16)), 0, strPrise.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringNew.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14)),
                    strPrise.indexOf("."), strPrise.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        newPrice.setText(spannableStringNew);

        // The original price is always shown here, even when it equals the sale price. "¥" and the
        // integer part are drawn at 12sp and the decimals at 10sp.
        String strPriseOld = "¥" + String.format(Locale.US, "%.2f", item.getProduct().getOriginalPrice() / 100.0);
        SpannableStringBuilder spannableStringOld = new SpannableStringBuilder(strPriseOld);
        if (strPriseOld.contains(".")) {
            spannableStringOld.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(12)), 0, strPriseOld.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringOld.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(10)),
                    strPriseOld.indexOf("."), strPriseOld.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        oldPrice.setText(spannableStringOld);

        // limitCount is a string. It is shown as remaining stock (仅剩N件) and parsed below, so in
        // status "1" it must be numeric or Integer.parseInt throws NumberFormatException.
        Inventory.setText("仅剩" + item.getLimitCount() + "件");
        if (status.equals("1")) {
            btn.setTextColor(Color.WHITE);
            // Zero or negative stock shows the grey 已抢完 (sold out) button; otherwise the button
            // reads 马上抢 (grab now). Both labels open the product page on click.
            if (Integer.parseInt(item.getLimitCount()) < 1) {
                btn.setText("已抢完");
                btn.setBackground(context.getResources().getDrawable(R.drawable.gray_da_shape_5));
            } else {
                btn.setText("马上抢");
                btn.setBackground(context.getResources().getDrawable(R.drawable.f69_shape));
            }
        } else {
            // messageRemind "0" means no reminder is set yet, so the button offers 开抢提醒 (remind
            // me). Any other value offers 取消提醒 (cancel reminder) in red on white.
            if (item.getMessageRemind().equals("0")) {
                btn.setText("开抢提醒");
                btn.setBackground(context.getResources().getDrawable(R.drawable.f69_shape));
                btn.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                btn.setText("取消提醒");
                btn.setBackground(context.getResources().getDrawable(R.drawable.shape_redborder__white_r5));
                btn.setTextColor(context.getResources().getColor(R.color.red_ff));
            }
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grab and sold-out labels open ShopDetailActivity with the product id and the
                // source label 限时抢购 (flash sale).
                if ("马上抢".equals(btn.getText().toString().trim()) || "已抢完".equals(btn.getText().toString().trim())) {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("key_product_id", item.getProduct().getId());
                    intent.putExtra("source", "限时抢购");
                    context.startActivity(intent);
                } else if ("开抢提醒".equals(btn.getText().toString().trim())) {
                    // The request carries the logged-in user's id, this adapter's activityId and
                    // the product id.
                    loadingDialog.showLoading();
                    JjkApi.getInstance().setTimingRemind(UserEntity.getInstance().getLoginEntity().getUserId(), activityId, item.getProduct().getId(), context, new ApiCallback<TimingActivityRemindBean>() {
                        @Override
                        public void onSuccess(TimingActivityRemindBean response) {
                            loadingDialog.hideLoading();
                            // Only resultCode "0" is handled. With it, result true marks the item
                            // as reminded and rebinds its row so the button turns into 取消提醒, while
                            // result false shows a failure toast. Any other code just closes the
                            // dialog.
                            if (response.getResultCode().equals("0")) {
                                if (response.isResult()) {
                                    ToastUtil.showShortToast("设置成功，将在开抢前三分钟提醒您");
                                    item.setMessageRemind("1");
                                    notifyItemChanged(position);
                                } else {
                                    ToastUtil.showShortToast("设置失败，请稍后重试");
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorInfo) {
                            // A network or API failure leaves messageRemind unchanged, so the
                            // button keeps its label.
                            loadingDialog.hideLoading();
                            ToastUtil.showShortToast("设置失败，请稍后重试");
                        }
                    });
                } else if ("取消提醒".equals(btn.getText().toString().trim())) {
                    loadingDialog.showLoading();
                    JjkApi.getInstance().cancelTimingRemind(UserEntity.getInstance().getLoginEntity().getUserId(), activityId, item.getProduct().getId(), context, new ApiCallback<TimingActivityRemindBean>() {
                        @Override
                        public void onSuccess(TimingActivityRemindBean response) {
                            loadingDialog.hideLoading();
                            // Same handling as the set call, except that success stores "0", so
                            // the rebound row shows 开抢提醒 again.
                            if (response.getResultCode().equals("0")) {
                                if (response.isResult()) {
                                    ToastUtil.showShortToast("秒杀提醒已取消，您可能会抢不到呦！");
                                    item.setMessageRemind("0");
                                    notifyItemChanged(position);
                                } else {
                                    ToastUtil.showShortToast("设置失败，请稍后重试");
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorInfo) {
                            loadingDialog.hideLoading();
                            ToastUtil.showShortToast("设置失败，请稍后重试");
                        }
                    });
                }
            }
        });
    }
}
