/*
 * Bundles request fields; construction pre-fills token from the UserEntity singleton, and the rest
 * keep their defaults.
 */
package com.brarilin.ui.js;

import com.brarilin.entity.UserEntity;

public class JJKJsParams {
    public String token;
    public String sid;
    public String sBarcode;
    public String sdata;
    public int iflag;

    public JJKJsParams(){
        this.token = UserEntity.getInstance().getmToken();
    }

}
