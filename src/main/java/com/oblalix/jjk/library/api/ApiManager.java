package com.oblalix.jjk.library.api;

import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.entity.CouponEntity;
import com.oblalix.jjk.entity.ProductAvailableCoumonEntity;
import com.oblalix.jjk.entity.SelectCoumonBean;
import com.oblalix.jjk.user.coupon.bean.ExchangeCouponBean;

/**
 * Coupon calls; carried by JjkApi.
 */
public class ApiManager {

    private static final ApiManager instance = new ApiManager();

    public static ApiManager getInstance() {
        return instance;
    }

    /** Exchanges a coupon code for its coupon. */
    public void exchangeCoupon(CharSequence code, Object tag, ApiCallback<ExchangeCouponBean> callback) {
        JjkApi.getInstance().post(ApiUrls.couponCreateUrl, JjkApi.fields("code", code), tag, ExchangeCouponBean.class, false, callback);
    }

    /** The user's coupons that can and cannot be used on the chosen products. */
    public void queryAvailableCoupons(SelectCoumonBean bean, Object tag, ApiCallback<ProductAvailableCoumonEntity> callback) {
        JjkApi.getInstance().post(ApiUrls.couponAvailableSelectedUrl, JjkApi.fields("bean", bean), tag,
                ProductAvailableCoumonEntity.class, false, callback);
    }

    /** A page (from 1) of the user's coupons of a status: 0 unused, 2 used, 3 expired. */
    public void queryCoupons(ApiCallback<CouponEntity.CouponListResult> callback, Object tag, int page, int pageSize, int status) {
        JjkApi.getInstance().post(ApiUrls.couponListUrl, JjkApi.fields("page", page, "pageSize", pageSize, "status", status), tag,
                CouponEntity.CouponListResult.class, false, callback);
    }
}
