/*
 * Builds a bottom popup with an empty coupon list, then asks the API for the coupons usable on one
 * unit of the given product and adds one line per coupon when the reply arrives, so the list may
 * still be empty when first shown. The window is public so the caller can show it; dismissing it,
 * by the close button or by a tap outside, hides the mask view passed in.
 */
package com.oblalix.jjk.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.CouponInfo;
import com.oblalix.jjk.entity.CouponParameterEntity;
import com.oblalix.jjk.entity.ProductAvailableCoumonEntity;
import com.oblalix.jjk.entity.SelectCoumonBean;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.ApiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页底部弹出的可用优惠券列表，按商品查询。关闭时隐藏遮罩。
 */
public class CouponPopup {

    public PopupWindow popupWindow;

    public CouponPopup(Context context, final View maskView, String productId) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_bottom_list, null);
        ((TextView) view.findViewById(R.id.popup_title)).setText("优惠券");
        // Starts empty so rows can be appended from the API callback, and stays empty until then.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.popup_list_item, R.id.popup_item_text, new ArrayList<String>());
        ((ListView) view.findViewById(R.id.popup_list)).setAdapter(adapter);
        // The last argument makes the window focusable; together with the transparent background
        // and outside touch, a tap outside or the back key dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_win_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, however it was triggered.
                maskView.setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        SelectCoumonBean bean = new SelectCoumonBean();
        CouponParameterEntity product = new CouponParameterEntity();
        product.productId = productId;
        // The request names the product once, with quantity 1.
        product.count = 1;
        List<CouponParameterEntity> products = new ArrayList<>();
        products.add(product);
        bean.setProductInfoList(products);
        ApiManager.getInstance().queryAvailableCoupons(bean, context, new ApiCallback<ProductAvailableCoumonEntity>() {
            @Override
            public void onSuccess(ProductAvailableCoumonEntity result) {
                // Any code other than "0", or a missing result body, leaves the list empty.
                if (!"0".equals(result.getJjk_resultCode()) || result.getJjk_result() == null) {
                    return;
                }
                List<ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean> coupons =
                        result.getJjk_result().getAvailableCouponList();
                if (coupons == null) {
                    return;
                }
                // Each line reads category title, two spaces, then coupon name; coupons without
                // info get no line.
                for (ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean coupon : coupons) {
                    CouponInfo info = coupon.getCouponInfo();
                    if (info != null) {
                        adapter.add(info.getCategoryTypeTitle() + "  " + info.getName());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
