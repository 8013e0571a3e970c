/*
 * Fills each coupon row in the list: the category label decides how the amount is written and
 * whether the currency icon and spending threshold show, the validity range is drawn from the
 * start and stop times, and the claim column is styled by whether the user has already claimed.
 * The constructor hands setData a new ArrayList copied from the caller's list, so later adds or
 * removes on the caller's list do not reach the adapter.
 */
package com.oblalix.jjk.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.main.bean.ShopMainCouponDataBean;
import com.oblalix.jjk.utils.DateUtil;

import java.util.ArrayList;

public class CouponAdapter extends BaseRecyclerAdapter<ShopMainCouponDataBean> {


    /**
     * The list is copied element by element, so the beans themselves are still shared with the
     * caller.
     */
    public CouponAdapter(Context context, ArrayList<ShopMainCouponDataBean> data) {
        super(context);
        setData(new ArrayList<>(data));
    }


    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return getInflater()
                .inflate(R.layout.item_shop_recycleview_coupon, parent, false);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, ShopMainCouponDataBean data, final int position) {
        TextView money = (TextView) holder.getView(R.id.textView_shop_coupon_item_money);//金额
        TextView useAble = (TextView) holder.getView(R.id.textView_shop_coupon_item_money_use_able);//满多少可用
        TextView time = (TextView) holder.getView(R.id.textView_shop_coupon_item_money_time);//有效期
        TextView use = (TextView) holder.getView(R.id.textView_shop_coupon_item_money_use);//使用
        LinearLayout left = (LinearLayout) holder.getView(R.id.layout_shop_coupon_item_left);//左侧背景
        ImageView icon = (ImageView) holder.getView(R.id.money_icon);//货币符号
        String exChangeType = data.getCategoryLabel();
        // Only the labels 打折, 满减 and 现金 set the amount and visibility; any other label leaves
        // those views as a recycled row last left them.
        if (exChangeType.equals("打折")) {
            icon.setVisibility(View.GONE);
            useAble.setVisibility(View.GONE);
            // The discount string is a fraction: "0.85" gives 0.85×100 = 85, rounded, then divided
            // by 10.0 to give "8.5折"; "0.8" gives "8.0折".
            money.setText(Math.round(Double.parseDouble(data.getDiscount()) * 100.0) / 10.0 + "折");
        }else if (exChangeType.equals("满减")){
            icon.setVisibility(View.VISIBLE);
            useAble.setVisibility(View.VISIBLE);
            // Amounts are integer strings in hundredths and the division is integer, so "1050"
            // shows as 10 and any remainder is dropped; the threshold is handled the same way.
            money.setText(Integer.parseInt(data.getDerate()) / 100 + "");
            useAble.setText("满" + Integer.parseInt(data.getPlena()) / 100 + "元可用");
        }else if (exChangeType.equals("现金")){
            icon.setVisibility(View.VISIBLE);
            useAble.setVisibility(View.GONE);
            money.setText(Integer.parseInt(data.getAmount()) / 100 + "");
        }
        time.setText(DateUtil.formatDotDateString(data.getStartTime()) + "至" + DateUtil.formatDotDateString(data.getStopTime()));
        // Only the exact string "0" counts as claimable; every other value is drawn in the claimed
        // style.
        if (data.getUserGet().equals("0")) {//0-可领取  1-已领取
            use.setText("立\n即\n领\n取");
            use.setTextColor(getContext().getResources().getColor(R.color.red_ff));
            left.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_win_coupon_left));
        }else {
            use.setText("已\n领\n取");
            use.setTextColor(getContext().getResources().getColor(R.color.gray_99));
            left.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_win_coupon_left_get));
        }
    }

}
