/*
 * Adds target_url to the inherited fields; this toString prints only target_url, not errorcode or
 * msg.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class HmTargetEntity extends HmCommonEntity implements Serializable {
    public String target_url;

    @Override
    public String toString() {
        return "HmTargetEntity{" +
                "target_url='" + target_url + '\'' +
                '}';
    }
}
