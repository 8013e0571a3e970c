/*
 * Adds an auth code, a real name and an ID card number to the inherited error code and message
 * fields.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class HmUserEntity extends HmCommonEntity implements Serializable {
    public String authcode;
    //用户姓名
    public String real_name;
    //身份证号
    public String id_card;

    /**
     * Prints the name and the ID card number in full, so the output carries personal data.
     */
    @Override
    public String toString() {
        return "HmUserEntity{" +
                "authcode='" + authcode + '\'' +
                ", real_name='" + real_name + '\'' +
                ", id_card='" + id_card + '\'' +
                '}';
    }
}
