/*
 * Recycler adapter that draws one coupon card per AvailableCouponListBean, holding the given list
 * wrapped in a new ArrayList. The three-argument constructor gives red cards and, when checkable,
 * a check mark; the two-argument constructor gives grey cards without check marks. In checkable
 * mode the public selected field, set through setSelected, decides which card shows as checked.
 * The match is by coupon id and user coupon id, not by object identity, so a freshly built bean
 * can mark an existing row.
 */
package com.oblalix.jjk.user.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.CouponInfo;
import com.oblalix.jjk.entity.ProductAvailableCoumonEntity;
import com.oblalix.jjk.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券Adapter
 *
 */

public class CouponAdapter extends BaseRecyclerAdapter<ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean> {
    //选中的单个实例
    public ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean selected;
    private boolean redStyle;
    private boolean checkable;


    public CouponAdapter(Context context, List<ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean> lists, boolean checkable) {
        super(context);
        setData(new ArrayList<>(lists));
        this.checkable = checkable;
        redStyle = true;
    }

    public CouponAdapter(Context context, List<ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean> lists) {
        super(context);
        setData(new ArrayList<>(lists));
        // checkable keeps its default false here, so the check mark is hidden and the grey
        // background is never overridden.
        redStyle = false;
    }

    public void setSelected(ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean bean) {
        this.selected = bean;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_coupon_adapter, parent, false);
    }



    @Override
    public void bindItem(BaseViewHolder holder, final ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean couponInfo, int position) {

        ImageView check_iv = (ImageView) holder.getView(R.id.checked_iv);
        TextView dz_couponmoney = (TextView) holder.getView(R.id.textView_window_coupon_item_money);
        TextView dz_coupondate = (TextView) holder.getView(R.id.textView_window_coupon_item_man);
        LinearLayout dz_couponbg = (LinearLayout) holder.getView(R.id.layout_window_coupon_item_left);
        TextView dz_couponright_tv1 = (TextView) holder.getView(R.id.coupon_lable);
        TextView dz_couponright_tv2 = (TextView) holder.getView(R.id.textView_window_coupon_item_title);
        TextView dz_couponright_tv3 = (TextView) holder.getView(R.id.textView_window_coupon_item_time);
        ImageView dz_couponright_img = (ImageView) holder.getView(R.id.money_icon);
        // This background is only the default; in checkable mode the block at the end replaces it
        // according to the selection.
        if (this.redStyle) {
            dz_couponbg.setBackgroundResource(R.mipmap.coumon_left_red);
        } else {
            dz_couponbg.setBackgroundResource(R.mipmap.coumon_right_grey);
        }

        CouponInfo thisInfo = couponInfo.getCouponInfo();
        String categoryType = thisInfo.getCategoryTypeTitle();
        // categoryType must be non-null; a title matching none of the three clears the amount
        // views.
        if (categoryType.equals("打折")) {
            dz_couponright_img.setVisibility(View.GONE);
            dz_coupondate.setVisibility(View.GONE);
            // The discount is scaled by 100, rounded, then divided by 10.0, giving one decimal
            // place: 0.85 becomes 85 / 10.0 = 8.5 and shows as 8.5折, while 0.8 shows as 8.0折.
            dz_couponmoney.setText("" + Math.round(thisInfo.getDiscount() * 100) / 10.0 + "折");

        } else if (categoryType.equals("满减")) {
            dz_couponright_img.setVisibility(View.VISIBLE);
            dz_coupondate.setVisibility(View.VISIBLE);
            // Derate and plena are parsed as integers and divided by 100 with integer division,
            // dropping any remainder: "1050" shows as 10, and a plena of "20000" shows as 满200元可用.
            // A non-numeric string throws NumberFormatException.
            dz_couponmoney.setText("" + Integer.parseInt(thisInfo.getDerate()) / 100);
            dz_coupondate.setText("满" + Integer.parseInt(thisInfo.getPlena()) / 100 + "元可用");
        } else if (categoryType.equals("现金")) {
            dz_couponright_img.setVisibility(View.VISIBLE);
            dz_coupondate.setVisibility(View.GONE);
            // The cash amount follows the same rule, with integer division by 100, so "999" shows
            // as 9.
            dz_couponmoney.setText("" + Integer.parseInt(thisInfo.getAmount()) / 100);
        } else {
            dz_couponright_img.setVisibility(View.GONE);
            dz_coupondate.setVisibility(View.GONE);
            dz_couponmoney.setText("");
        }

        dz_couponright_tv2.setText(thisInfo.getName());
        // Both times are parsed with Long.valueOf, which throws if either string is not a number,
        // and are joined with 至 into a start-to-stop range.
        dz_couponright_tv3.setText(DateUtil.formatDate("yyyy.MM.dd", Long.valueOf(thisInfo.getStartTime())) + "至" +
                DateUtil.formatDate("yyyy.MM.dd", Long.valueOf(thisInfo.getStopTime())));


        dz_couponright_tv1.setText(thisInfo.getCategoryTypeTitle());
        // This second setText replaces the plain name set above with the same name preceded by
        // spaces.
        dz_couponright_tv2.setText("                "+thisInfo.getName());



        if (this.checkable) {
            check_iv.setVisibility(View.VISIBLE);
            // With no selection every card is red and unchecked; once there is a selection only
            // the matching card stays red and checked, and every other card turns grey.
            if (selected == null) { //未选中
                check_iv.setSelected(false);
                dz_couponbg.setBackgroundResource(R.mipmap.coumon_left_red);
            } else if (selected.getCouponInfo().getId() == couponInfo.getCouponInfo().getId() && selected.getCouponInfo().getUserCouponId() == couponInfo.getCouponInfo().getUserCouponId()) {
                dz_couponbg.setBackgroundResource(R.mipmap.coumon_left_red);
                check_iv.setSelected(true);
            } else {
                check_iv.setSelected(false);
                dz_couponbg.setBackgroundResource(R.mipmap.coumon_right_grey);
            }
        } else {
            check_iv.setVisibility(View.GONE);
        }
    }
}
