/*
 * Holds one person's details: name, id type and number, birthDate, sex, mobile, isMarry, company
 * and ethinc, plus city, order, record and sglcheckId references. Fields are plain Strings behind
 * getters and setters with no validation. The nested result class wraps a list of these records
 * under jjk_result. Several values sit beside fields of BookInfoEntity under other names, such as
 * birthDate and checkUserBirthdate, sex and checkUserSex, and ethinc and ethnic, so any copy
 * between the two that matches by name will miss them.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class BookPersonInfoEntity implements Serializable{

    private String checkCityId;
    private String checkCityName;
    private String orderCode;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    private String recordId;

    private String checkUserName;
    private String checkUserIdType; //证件类型
    /**
     * A raw String; no date format is enforced here.
     */
    private String birthDate;
    private String checkUserIdNo;

    private String sex;


    private String checkUserMobile;

    /**
     * Kept as a String rather than a boolean, so whatever value the caller supplies is stored as
     * is.
     */
    private String isMarry;
    private String company;


    private String orderType;



    /**
     * Named ethinc here, while BookInfoEntity uses ethnic, so code moving the value between them
     * must name both fields explicitly.
     */
    private String ethinc;

    private String sglcheckId;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCheckCityName() {
        return checkCityName;
    }

    public void setCheckCityName(String checkCityName) {
        this.checkCityName = checkCityName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getEthinc() {
        return ethinc;
    }

    public void setEthinc(String ethinc) {
        this.ethinc = ethinc;
    }

    public String getIsMarry() {
        return isMarry;
    }

    public void setIsMarry(String isMarry) {
        this.isMarry = isMarry;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getCheckCityId() {
        return checkCityId;
    }

    public void setCheckCityId(String checkCityId) {
        this.checkCityId = checkCityId;
    }

    public String getCheckUserMobile() {
        return checkUserMobile;
    }

    public void setCheckUserMobile(String checkUserMobile) {
        this.checkUserMobile = checkUserMobile;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCheckUserIdNo() {
        return checkUserIdNo;
    }

    public void setCheckUserIdNo(String checkUserIdNo) {
        this.checkUserIdNo = checkUserIdNo;
    }

    public static class BookPersonInfoResult extends BaseCommonResult {

        /**
         * A list, unlike the single entity wrapped by BookItemOptionEntity.BookItemOptionResult;
         * only a getter is declared, and it may be null when nothing was filled in.
         */
        private List<BookPersonInfoEntity> jjk_result;

        public List<BookPersonInfoEntity> getJjk_result() {
            return jjk_result;
        }


    }

    public String getSglcheckId() {
        return sglcheckId;
    }

    public void setSglcheckId(String sglcheckId) {
        this.sglcheckId = sglcheckId;
    }
    public String getCheckUserIdType() {
        return checkUserIdType;
    }

    public void setCheckUserIdType(String checkUserIdType) {
        this.checkUserIdType = checkUserIdType;
    }
}
