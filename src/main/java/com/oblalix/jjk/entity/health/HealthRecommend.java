/*
 * Response for recommended products: a result code, a message and a list of ShopListDataBean
 * items. Unlike the other result types here it does not extend BaseCommonResult; it declares its
 * own code and message fields, each with a getter and setter.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.shop.bean.ShopListDataBean;

import java.io.Serializable;
import java.util.List;

/**
 *  推荐商品
 */

public class HealthRecommend implements Serializable{
    private String jjk_resultCode;
    private String jjk_resultMsg;
    private List<ShopListDataBean> jjk_result;

    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public void setJjk_resultCode(String jjk_resultCode) {
        this.jjk_resultCode = jjk_resultCode;
    }

    public String getJjk_resultMsg() {
        return jjk_resultMsg;
    }

    public void setJjk_resultMsg(String jjk_resultMsg) {
        this.jjk_resultMsg = jjk_resultMsg;
    }

    public List<ShopListDataBean> getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(List<ShopListDataBean> jjk_result) {
        this.jjk_result = jjk_result;
    }
}
