/*
 * Bundles groupCode and personCode with userId, sglcheckId, checkCityId and the cm add-on list
 * through plain getters and setters. Unlike the other booking entities, it does not implement
 * Serializable, so Java object serialization cannot write it.
 */
package com.oblalix.jjk.entity;

import java.util.List;

public class BookWriteGroupEntity {

    private String groupCode;
    private String userId;
    private String sglcheckId;
    private String checkCityId;
    private String personCode;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getSglcheckId() {
        return sglcheckId;
    }

    public void setSglcheckId(String sglcheckId) {
        this.sglcheckId = sglcheckId;
    }


    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public String getCheckCityId() {
        return checkCityId;
    }

    public void setCheckCityId(String checkCityId) {
        this.checkCityId = checkCityId;
    }

    /**
     * Holds the same element type as BookInfoEntity.cmOptionList, so a list can be passed between
     * the two without conversion.
     */
    private List<BookExtraPackageEntity> cmOptionList;

    public List<BookExtraPackageEntity> getCmOptionList() {
        return cmOptionList;
    }

    public void setCmOptionList(List<BookExtraPackageEntity> cmOptionList) {
        this.cmOptionList = cmOptionList;
    }
}
