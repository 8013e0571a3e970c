/*
 * Mutable, serializable record of one address of a user, with a getter and setter for each field,
 * plus getFormatAddress, which builds a single display string from the four location parts.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class UserAddressEntity implements Serializable {
    private String id;
    private String userId;
    private String contactName;
    private String contactPhone;
    private String province;
    private String city1;
    private String city2;
    private String address;
    /**
     * Both flags are plain ints whose values are neither checked nor interpreted in this class;
     * they are 0 until set.
     */
    private int isDefault;
    private int status;

    /**
     * Province, both city levels and the street address joined without separators; unset parts
     * are left out.
     */
    public String getFormatAddress() {
        StringBuilder sb = new StringBuilder();
        // Parts are taken in the fixed order province, city1, city2, address; for example "P",
        // null, "C2", "Rd 1" gives "PC2Rd 1".
        for (String part : new String[]{province, city1, city2, address}) {
            // Only null is skipped; an empty string passes the check but adds nothing.
            if (part != null) {
                sb.append(part);
            }
        }
        // If all four parts are null the result is an empty string, not null.
        return sb.toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity1() {
        return city1;
    }

    public void setCity1(String city1) {
        this.city1 = city1;
    }

    public String getCity2() {
        return city2;
    }

    public void setCity2(String city2) {
        this.city2 = city2;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
