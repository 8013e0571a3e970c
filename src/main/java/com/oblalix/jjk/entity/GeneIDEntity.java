package com.oblalix.jjk.entity;

import java.io.Serializable;

/**
 * The binding of a gene sample kit (gensCode) to the person it was collected from. bindStatus: 0
 * code checked, 2 person bound, 3 questionnaire done, 4 sample collected, 5 sent back by courier.
 * userSex is "1" male, "0" female; isOwner 1 when the account holder binds for himself.
 */
public class GeneIDEntity implements Serializable {
    private String id;
    private String gensCode;
    private int bindStatus;
    private String userName;
    private String userSex;
    private String userNation;
    private String userAge;
    private int idType;
    private String idNo;
    private String phoneNumber;
    private int isOwner;
    private LoginEntity.MemberEntity memberEntity;

    public String getId() {
        return id;
    }

    public String getGensCode() {
        return gensCode;
    }

    public void setGensCode(String gensCode) {
        this.gensCode = gensCode;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserNation() {
        return userNation;
    }

    public void setUserNation(String userNation) {
        this.userNation = userNation;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public int getIdType() {
        return idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public LoginEntity.MemberEntity getMemberEntity() {
        return memberEntity;
    }
}
