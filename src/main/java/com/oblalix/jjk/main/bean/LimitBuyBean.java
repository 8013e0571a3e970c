/*
 * Describes one timed-sale product entry: the nested ShopListDataBean product plus its product ID,
 * its limit count and a settable message-remind value, each of the last three held as a string.
 */
package com.oblalix.jjk.main.bean;

import com.oblalix.jjk.shop.bean.ShopListDataBean;

import java.io.Serializable;

/**
 * 限时抢购
 *
 */
public class LimitBuyBean implements Serializable
{
    private ShopListDataBean product;
    private String          discount; //": "0",
    private String          productId;//": "8",
    /**
     * Held as text, so any numeric comparison needs parsing first, for example "3" to 3.
     */
    private String          limitCount;//": "3",
    private String          sort;//": 1,
    private String          activityId;
    private String messageRemind;//": 1,

    public String getMessageRemind() {
        return messageRemind;
    }

    public void setMessageRemind(String messageRemind) {
        this.messageRemind = messageRemind;
    }

    public String getProductId() {
        return productId;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public ShopListDataBean getProduct()
    {
        return product;
    }
}
