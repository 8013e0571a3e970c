/*
 * Shows every coupon of the user with its logo, value, expiry and status. setData swaps in the
 * caller's list and getView recycles rows through the inner ViewHolder, whose bindData chooses the
 * visible controls and status icon from the coupon's status code. The choice button of a status-0
 * coupon reports back through the CouponActionListener given to the constructor.
 */
package com.brarilin.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.brarilin.entity.CouponEntity;
import com.brarilin.util.DateFormatUtil;
import com.brarilin.middleware.image.ImageLoader;

import java.util.List;

/**
 * 优惠券适配器
 */
public class CouponsAdapter extends BaseAdapter {
    private Resources resources;
    private LayoutInflater inflater;
    private List<CouponEntity> coupons;
    private CouponActionListener listener;

    public CouponsAdapter(Context context, CouponActionListener listener) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.listener = listener;
    }

    public void setData(List<CouponEntity> coupons) {
        // A null list is ignored, keeping the previous one.
        if (coupons != null) {
            this.coupons = coupons;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Reports no rows until setData has stored a list.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and reused; the holder sits in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coupon_list_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponEntity coupon = coupons.get(position);
        holder.bindData(coupon);
        return convertView;
    }

    /**
     * 列表项ViewHolder
     */
    protected class ViewHolder {
        @Bind(R.id.iv_logo)
        ImageView logoIv;
        @Bind(R.id.tv_fee)
        TextView titleView;
        @Bind(R.id.tv_date)
        TextView dateView;
        @Bind(R.id.iv_status)
        ImageView statusView;
        @Bind(R.id.btn_choice)
        Button choiceBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bindData(final CouponEntity coupon) {
            // The default logo goes in first, so a recycled row does not keep the previous
            // coupon's image while loading or when there is no image URL.
            logoIv.setImageResource(R.drawable.coupon_list_default);
            if (coupon.getCoupon() != null && !TextUtils.isEmpty(coupon.getCoupon().getImgUrl())) {
                ImageLoader.load(coupon.getCoupon().getImgUrl(), logoIv,
                        new CouponImageCallback(this));
            }
            // Without an inner coupon the value text is blank.
            if (coupon.getCoupon() != null) {
                titleView.setText(resources.getString(R.string.coupon_fee,
                        (float) coupon.getCoupon().getCouponValue() / 100));
            } else {
                titleView.setText("");
            }
            titleView.setTextColor(coupon.getStatus() == 0 ? resources
                    .getColor(R.color.coupon_fee) : resources
                    .getColor(R.color.nocancer_hint_gray_888));
            dateView.setText(resources.getString(R.string.coupon_expire,
                    DateFormatUtil.formatDate(coupon.getExpDate())));
            // Status 0 shows the choice button and hides the icon; any other status shows the icon
            // and hides the button.
            statusView.setVisibility(coupon.getStatus() == 0 ? View.INVISIBLE
                    : View.VISIBLE);
            choiceBtn.setVisibility(coupon.getStatus() == 0 ? View.VISIBLE
                    : View.INVISIBLE);
            // Statuses 3 and 4 get the expired background and 1 and 2 the used one; any other
            // status keeps whatever background the recycled row had.
            switch (coupon.getStatus()) {
                case 0:
                    // Only status 0 sets a listener; for other statuses the button keeps any
                    // earlier listener but is invisible.
                    choiceBtn.setOnClickListener(new ChoiceButtonListener(this, coupon));
                    // 不中断，此时状态图标不可见
                case 3:
                    // 过期
                case 4:
                    statusView.setBackgroundResource(R.drawable.ic_coupon_expired);
                    break;
                case 1:
                case 2:
                    // 已使用
                    statusView.setBackgroundResource(R.drawable.ic_coupon_used);
                    break;
                default:
                    break;
            }
        }

        /**
         * Passes the coupon with the fixed arguments -1 and 3 to the listener, and does nothing
         * when the adapter was built without one.
         */
        final void notifyChoice(CouponEntity coupon) {
            if (listener != null) {
                listener.onAction(-1, 3, coupon);
            }
        }
    }
}
