/*
 * Combines an enterprise-user flag with a list of DoctorListItem entries. convert builds a filled
 * instance from both values in a single call.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 医生信息列表集合
 */
public class DoctorInfoResultEntity implements Serializable {
    /**
     * 是否企业用户
     */
    private String isEnterpriseUser;

    /**
     * 医生信息集合
     */
    private List<DoctorListItem> doctorInfosData;

    /**
     * The flag is a String, not a boolean, so callers compare its text.
     */
    public String getIsEnterpriseUser() {
        return isEnterpriseUser;
    }

    public List<DoctorListItem> getDoctorInfosData() {
        return doctorInfosData;
    }

    public void setIsEnterpriseUser(String isEnterpriseUser) {
        this.isEnterpriseUser = isEnterpriseUser;
    }

    public void setDoctorInfosData(List<DoctorListItem> doctorInfosData) {
        this.doctorInfosData = doctorInfosData;
    }

    /**
     * Static factory that sets both fields through the setters and returns the new bean. The list
     * is stored as passed, so later changes to that list show through the bean.
     */
    public static DoctorInfoResultEntity convert(String isEnterpriseUser, List<DoctorListItem> doctorInfosData) {
        DoctorInfoResultEntity bean = new DoctorInfoResultEntity();
        bean.setIsEnterpriseUser(isEnterpriseUser);
        bean.setDoctorInfosData(doctorInfosData);
        return bean;
    }

    /**
     * Quotes the flag and prints the list through its own toString.
     */
    @Override
    public String toString() {
        return "DoctorInfoResultEntity{" +
                "isEnterpriseUser='" + isEnterpriseUser + '\'' +
                ", doctorInfosData=" + doctorInfosData +
                '}';
    }
}
