/*
 * Adds authcode, real_name and id_card to the inherited errorcode and msg; toString prints these
 * three and leaves the inherited two out.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class HmUserEntity extends HmCommonEntity implements Serializable {
    public String authcode;
    public String real_name;
    public String id_card;

    @Override
    public String toString() {
        return "HmUserEntity{" +
                "authcode='" + authcode + '\'' +
                ", real_name='" + real_name + '\'' +
                ", id_card='" + id_card + '\'' +
                '}';
    }
}
