/*
 * Builds the request values for a health check from one of three sources: an abnormal-data offer,
 * a booking entry, or a recommendation alone. Each static factory returns a new instance with the
 * same five public fields; only where the values come from and the defaults differ.
 */
package com.oblalix.jjk.entity.health;

import android.text.TextUtils;

import com.oblalix.jjk.entity.BookInfoEntity;

import java.io.Serializable;

public class ReqHealthCheckInfo implements Serializable {
    // 唯一体检项主键
    public String sglcheckId;
    // 体检医生
    public String checkUserId;

    // 体检类型
    public String orderType;
    // 城市id
    public String checkCityId;
    // 城市
    public String checkCityName;

    /**
     * 健康异常数据
     */
    public static ReqHealthCheckInfo convertAbnormal(HealthAbnormalSaleData data){
        ReqHealthCheckInfo info = new ReqHealthCheckInfo();

        // Values are copied as they are, so a null checkUserId stays null here; a null data
        // argument throws NullPointerException at the first getter.
        info.sglcheckId = data.getSglcheckId();
        info.checkUserId =  data.getCheckUserId();
        info.orderType = data.getOrderType();
        info.checkCityId = data.getCheckCityId();
        info.checkCityName = data.getCheckCityName();

        return info;
    }

    /**
     * 预约列表
     */
    public static ReqHealthCheckInfo convertBookinfo(BookInfoEntity entity,String orderType){
        ReqHealthCheckInfo info = new ReqHealthCheckInfo();

        info.sglcheckId = entity.getSglcheckId();
        // TextUtils.isEmpty is true for null or "", so a missing user id becomes "0": "" gives
        // "0", while "17" stays "17".
        info.checkUserId =  TextUtils.isEmpty(entity.getCheckUserId())?"0": entity.getCheckUserId();
        info.orderType = orderType;
        info.checkCityId = entity.getCheckCityId();
        info.checkCityName = entity.getCheckCityName();

        return info;
    }

    public static ReqHealthCheckInfo convertRecommend(String orderType){
        ReqHealthCheckInfo info = new ReqHealthCheckInfo();

        // With no source record, the id and city fields get empty strings rather than null, and
        // checkUserId gets the same "0" default as convertBookinfo.
        info.sglcheckId = "";
        info.checkUserId = "0";
        info.orderType = orderType;
        info.checkCityId = "";
        info.checkCityName = "";

        return info;
    }
}
