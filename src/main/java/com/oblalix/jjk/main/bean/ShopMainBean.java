/*
 * Wraps one ShopMainDataBean under a result code and message; getJjkResult returns it, or null
 * when unset.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class ShopMainBean implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private ShopMainDataBean jjk_result;

    public String getJjkResultCode()
    {
        return jjk_resultCode;
    }

    public ShopMainDataBean getJjkResult()
    {
        return jjk_result;
    }
}
