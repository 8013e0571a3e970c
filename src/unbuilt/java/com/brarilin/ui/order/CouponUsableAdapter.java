/*
 * Adapts a list of CouponEntity into the rows of a single-choice coupon list. setData copies each
 * coupon into a lightweight UsableCoupon and marks one as selected, keeping the original list so
 * that selectCoupon can map an id back to its entity for getSelectedCoupon. getView recycles rows
 * through the inner ViewHolder, which reads the adapter's resources to draw value, expiry and the
 * on/off mark.
 */
package com.brarilin.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.brarilin.entity.CouponEntity;
import com.brarilin.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用优惠券列表适配器
 */
public class CouponUsableAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Id to preselect in setData, where 0 means the first coupon; this class has no setter for it.
     */
    private int selectedId;
    private CouponEntity selectedCoupon;
    private List<UsableCoupon> items = new ArrayList<UsableCoupon>();
    private List<CouponEntity> coupons;

    public CouponUsableAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    public void setData(List<CouponEntity> coupons) {
        // A null list is ignored and the current rows stay.
        if (coupons != null) {
            items.clear();
            this.coupons = coupons;
            // index starts at 1 and drops to 0 once a row is marked, so with selectedId 0 only the
            // first row is preselected: ids 5, 7, 9 mark only 5. With a non-zero selectedId the
            // first branch never runs and the row with the matching id is marked.
            int index = 1;
            for (CouponEntity coupon : coupons) {
                UsableCoupon item = new UsableCoupon(coupon.getId(), coupon.getCoupon()
                        .getCouponValue(), coupon.getExpDate(), coupon.getCoupon().getImgUrl());
                if (index != 0 && selectedId == 0) {
                    item.setSelected(true);
                    selectedCoupon = coupon;
                    index = 0;
                } else if (selectedId == item.getId()) {
                    item.setSelected(true);
                    selectedCoupon = coupon;
                }
                items.add(item);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the UsableCoupon copy, not the CouponEntity.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and reused; the holder kept in the view's tag avoids looking the
        // views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coupon_choice_list_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UsableCoupon coupon = items.get(position);
        holder.bindData(coupon);
        return convertView;
    }

    /**
     * 选中一个coupon
     */
    public void selectCoupon(int id) {
        // Exactly the item with the matching id is marked; an unknown id clears every mark but
        // leaves selectedCoupon at its previous value.
        for (UsableCoupon item : items) {
            item.setSelected(id == item.getId());
        }
        // coupons is set only by setData, so this needs an earlier setData call with a non-null
        // list.
        for (CouponEntity coupon : coupons) {
            if (id == coupon.getId()) {
                selectedCoupon = coupon;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取当前选中优惠券
     */
    public CouponEntity getSelectedCoupon() {
        return selectedCoupon;
    }

    /**
     * 优惠券实体类
     */
    static class UsableCoupon {
        private int id;
        // 可用状态
        private int status;
        // 优惠金额
        private int couponValue;
        // 过期时间
        private long expDate;
        // 选择状态
        private boolean selected;
        // logo
        private String imgUrl;

        /**
         * status and selected keep their defaults here.
         */
        public UsableCoupon(int id, int couponValue, long expDate, String imgUrl) {
            setId(id);
            setCouponValue(couponValue);
            setExpDate(expDate);
            setImgUrl(imgUrl);
        }

        /**
         * Nothing in this file assigns status, so this returns 0 and bindData draws every value in
         * the coupon_fee color.
         */
        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public long getExpDate() {
            return expDate;
        }

        public void setExpDate(long expDate) {
            this.expDate = expDate;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(int couponValue) {
            this.couponValue = couponValue;
        }
    }

    /**
     * 列表项ViewHolder
     */
    protected class ViewHolder {
        @Bind(R.id.tv_fee)
        TextView titleView;
        @Bind(R.id.tv_date)
        TextView dateView;
        @Bind(R.id.iv_choice_coupon)
        ImageView statusView;
        @Bind(R.id.fl_right)
        View choiceView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bindData(final UsableCoupon coupon) {
            // couponValue is in hundredths: 1500 becomes 15.0 in the coupon_fee text.
            titleView.setText(resources.getString(R.string.coupon_fee, (float) coupon.getCouponValue() / 100));
            titleView.setTextColor(coupon.getStatus() == 0 ? resources
                    .getColor(R.color.coupon_fee) : resources
                    .getColor(R.color.nocancer_hint_gray_888));
            dateView.setText(resources.getString(R.string.coupon_expire,
                    DateFormatUtil.formatDate(coupon.getExpDate())));
            statusView.setImageResource(coupon.isSelected() ? R.drawable.ic_coupon_on
                    : R.drawable.ic_coupon_off);
            // Each bind gives the choice area a new listener for the current coupon, so a recycled
            // row never acts on the coupon it showed before.
            choiceView.setOnClickListener(new ChoiceClickListener(this, coupon));
        }
    }
}
