/*
 * Base holder for an error code and a message, both public String fields that subclasses inherit
 * and that toString prints.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class HmCommonEntity implements Serializable {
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
