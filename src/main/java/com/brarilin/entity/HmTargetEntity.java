/*
 * Adds one target address string to the inherited error fields; toString prints only that address,
 * not the inherited code and message.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class HmTargetEntity extends HmCommonEntity implements Serializable {
    //目标跳转地址
    public String target_url;

    @Override
    public String toString() {
        return "HmTargetEntity{" +
                "target_url='" + target_url + '\'' +
                '}';
    }
}
