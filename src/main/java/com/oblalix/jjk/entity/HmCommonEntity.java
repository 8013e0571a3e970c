/*
 * Base for the Hm entities, holding public errorcode and msg strings that every subclass inherits
 * and that this toString prints quoted.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class HmCommonEntity implements Serializable{
    public String errorcode;
    public String msg;

    @Override
    public String toString() {
        return "HmCommonEntity{" +
                "errorcode='" + errorcode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
