/*
 * Wraps one ShopMainLimitBuyDataBean result with its result code, the same envelope shape the
 * other response beans here use.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class FlashSaleBean implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private ShopMainLimitBuyDataBean jjk_result;

    public String getJjkResultCode()
    {
        return jjk_resultCode;
    }

    public ShopMainLimitBuyDataBean getJjkResult()
    {
        return jjk_result;
    }

}
