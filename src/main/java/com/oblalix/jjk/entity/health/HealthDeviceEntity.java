/*
 * Read-only device record whose kind is told from its id string. Each check calls equals on a
 * fixed literal, so a null id gives false rather than throwing.
 */
package com.oblalix.jjk.entity.health;

import java.io.Serializable;

/**
 * 体验团 绑定的智能设备
 */
public class HealthDeviceEntity implements Serializable {
    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isMiDevice(){
        return "2".equals(id);
    }
    public boolean isCijiDevice(){
        return "1".equals(id);
    }
    public boolean isPhoneDevice(){
        return "3".equals(id);
    }
}
