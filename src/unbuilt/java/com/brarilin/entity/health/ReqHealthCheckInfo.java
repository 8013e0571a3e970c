/*
 * Builds check-request parameters from one of three sources: an abnormal follow-up record, a
 * booking plus an order type, or an order type alone.
 */
package com.brarilin.entity.health;

import android.text.TextUtils;

import com.brarilin.entity.BookInfoEntity;

import java.io.Serializable;

public class ReqHealthCheckInfo implements Serializable {
    public String sglcheckId;
    public String checkUserId;
    public String checkCityId;
    public String checkCityName;
    public String orderType;

    /**
     * Copies the five values straight across, nulls included. A null argument throws
     * NullPointerException on the first getter call.
     */
    public static ReqHealthCheckInfo convertAbnormal(HealthAbnormalSaleData abnormal) {
        ReqHealthCheckInfo req = new ReqHealthCheckInfo();
        req.sglcheckId = abnormal.getSglcheckId();
        req.checkUserId = abnormal.getCheckUserId();
        req.orderType = abnormal.getOrderType();
        req.checkCityId = abnormal.getCheckCityId();
        req.checkCityName = abnormal.getCheckCityName();
        return req;
    }

    /**
     * A null or empty check user id becomes "0": a booking with "" yields "0", while "42" stays
     * "42". The other fields copy unchanged, and orderType comes from the caller.
     */
    public static ReqHealthCheckInfo convertBookinfo(BookInfoEntity bookInfoEntity, String orderType) {
        ReqHealthCheckInfo req = new ReqHealthCheckInfo();
        req.sglcheckId = bookInfoEntity.getSglcheckId();
        req.checkUserId = TextUtils.isEmpty(bookInfoEntity.getCheckUserId()) ? "0" : bookInfoEntity.getCheckUserId();
        req.orderType = orderType;
        req.checkCityId = bookInfoEntity.getCheckCityId();
        req.checkCityName = bookInfoEntity.getCheckCityName();
        return req;
    }

    /**
     * Puts fixed defaults into the ids and city fields and "0" into the user id, so only orderType
     * can be null.
     */
    public static ReqHealthCheckInfo convertRecommend(String orderType) {
        ReqHealthCheckInfo req = new ReqHealthCheckInfo();
        req.sglcheckId = "";
        req.checkUserId = "0";
        req.orderType = orderType;
        req.checkCityId = "";
        req.checkCityName = "";
        return req;
    }
}
