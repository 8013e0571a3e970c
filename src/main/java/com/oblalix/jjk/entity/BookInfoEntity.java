/*
 * Carries one checkup booking as a mutable bean: who is checked, where and when, which package and
 * person group, plus a base item list and two add-on lists. Most fields are Strings behind getter
 * and setter pairs, and no setter checks or copies its argument. The two boolean queries work
 * differently: the cm flag is stored and changes only through its setter, while the cj answer is
 * computed on each call from cjOptionList. The class implements Serializable without a
 * serialVersionUID, so Java derives the id from the class shape, and adding or removing members
 * changes it.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 体检预约信息
 */
public class BookInfoEntity implements Serializable{

    /**
     * City id and city name are separate strings that nothing here ties together, so a caller
     * changing one has to set the other as well.
     */
    private String checkCityId;
    private String checkCityName;
    private String orderType;
    private String orderCode;
    private String checkUserId;
    private String checkUserName;
    private String checkUserIdType; //证件类型
    /**
     * Birth date is a raw String, so its format is whatever the caller supplies; no parsing or
     * checking happens here.
     */
    private String checkUserBirthdate;
    private String groupCode;  //套餐
    private String personCode;//套餐对应人群。
    private String checkUserIdNo;
    private String bookDate;
    private String checkUnitId;
    private String checkUnitName;

    private String checkUserSex;
    private String groupName;
    private String personGroupName;

    /**
     * userId and checkUserId are set independently, and nothing in this class copies one into the
     * other.
     */
    private String userId;
    private String sglcheckId;
    private String recordId;
    private String checkUserMobile;
    private String ethnic;
    private String isMarry;

    /**
     * Stored by reference with the nested item type of BookGroupItemEntity; it stays null until
     * setBaseItemList is called.
     */
    private List<BookGroupItemEntity.ItemList> baseItemList;


    /**
     * Holds whole BookExtraPackageEntity objects, while cjOptionList holds the nested item type;
     * the two lists are not linked, and isHasCjExtalPackage reads only the cj one.
     */
    private List<BookExtraPackageEntity> cmOptionList;

    /**
     * Returns the stored flag, which is false until setHasCMExtralPackage(true) is called; it
     * never looks at cmOptionList.
     */
    public boolean isHasCMExtralPackage() {
        return hasCMExtralPackage;
    }

    public void setHasCMExtralPackage(boolean hasCMExtralPackage) {
        this.hasCMExtralPackage = hasCMExtralPackage;
    }

    /**
     * Computed on each call: true only when cjOptionList is non-null and holds at least one entry,
     * so a null list and an empty list both give false, and a list of two items gives true.
     */
    public boolean isHasCjExtalPackage() {

        return cjOptionList!=null && cjOptionList.size()>0;
    }

    private boolean hasCMExtralPackage;
    private boolean hasCjExtalPackage;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPersonGroupName() {
        return personGroupName;
    }

    public void setPersonGroupName(String personGroupName) {
        this.personGroupName = personGroupName;
    }

    public String getIsMarry() {
        return isMarry;
    }

    public void setIsMarry(String isMarry) {
        this.isMarry = isMarry;
    }

    public List<BookGroupItemEntity.ItemList> getBaseItemList() {
        return baseItemList;
    }

    public void setBaseItemList(List<BookGroupItemEntity.ItemList> baseItemList) {
        this.baseItemList = baseItemList;
    }

    public List<BookExtraPackageEntity> getCmOptionList() {
        return cmOptionList;
    }

    public void setCmOptionList(List<BookExtraPackageEntity> cmOptionList) {
        this.cmOptionList = cmOptionList;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCheckUserMobile() {
        return checkUserMobile;
    }

    public void setCheckUserMobile(String checkUserMobile) {
        this.checkUserMobile = checkUserMobile;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getSglcheckId() {
        return sglcheckId;
    }

    public void setSglcheckId(String sglcheckId) {
        this.sglcheckId = sglcheckId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
    public String getCheckCityId() {
        return checkCityId;
    }

    public void setCheckCityId(String checkCityId) {
        this.checkCityId = checkCityId;
    }

    public String getCheckCityName() {
        return checkCityName;
    }

    public void setCheckCityName(String checkCityName) {
        this.checkCityName = checkCityName;
    }

    /**
     * The identity number is paired with checkUserIdType, but nothing here checks that the number
     * fits that type.
     */
    public String getCheckUserIdNo() {
        return checkUserIdNo;
    }

    public void setCheckUserIdNo(String checkUserIdNo) {
        this.checkUserIdNo = checkUserIdNo;
    }

    public String getCheckUserIdType() {
        return checkUserIdType;
    }

    public void setCheckUserIdType(String checkUserIdType) {
        this.checkUserIdType = checkUserIdType;
    }

    public String getCheckUnitId() {
        return checkUnitId;
    }

    public void setCheckUnitId(String checkUnitId) {
        this.checkUnitId = checkUnitId;
    }

    public String getCheckUnitName() {
        return checkUnitName;
    }

    public void setCheckUnitName(String checkUnitName) {
        this.checkUnitName = checkUnitName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getCheckUserSex() {
        return checkUserSex;
    }

    public void setCheckUserSex(String checkUserSex) {
        this.checkUserSex = checkUserSex;
    }

    public String getCheckUserBirthdate() {
        return checkUserBirthdate;
    }

    public void setCheckUserBirthdate(String checkUserBirthdate) {
        this.checkUserBirthdate = checkUserBirthdate;
    }

    public String getEthnic() {
        return ethnic;
    }

    public void setEthnic(String ethnic) {
        this.ethnic = ethnic;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    /**
     * Declared apart from the other fields but read by isHasCjExtalPackage, so setting a non-empty
     * list here is what makes that query true.
     */
    private List<BookExtraPackageEntity.BookExtraPackageItemEntity> cjOptionList;

    public List<BookExtraPackageEntity.BookExtraPackageItemEntity> getCjOptionList() {
        return cjOptionList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up in
     * isHasCjExtalPackage.
     */
    public void setCjOptionList(List<BookExtraPackageEntity.BookExtraPackageItemEntity> cjOptionList) {
        this.cjOptionList = cjOptionList;
    }

}
