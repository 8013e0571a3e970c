/*
 * Holds values that page scripts read as JSON; the constructor captures the current user token.
 */
package com.oblalix.jjk.utils.js;

import com.oblalix.jjk.entity.UserEntity;

public class JJKJsParams {

    public int iflag;
    public String sid;
    public String sdata;
    public String sBarcode;
    public String token;

    public JJKJsParams() {
        token = UserEntity.getInstance().getmToken();
    }
}
