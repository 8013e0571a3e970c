/*
 * Holds the choices offered for a booking under one sglcheckId: the available person groups and
 * the optional cj add-on items. The two boolean queries are computed from these lists on each
 * call.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 体检预约信息选项
 */
public class BookItemOptionEntity implements Serializable{

    /**
     * True only for a non-null cjOptionList with at least one entry; null and empty both give
     * false.
     */
    public boolean isHasCjOptionList() {
        return cjOptionList!=null && cjOptionList.size()>0;
    }

    private String sglcheckId;

    private boolean hasCjOptionList;
    /**
     * True only when personGroupList holds exactly one group, so null, empty, or three groups all
     * give false.
     */
    public boolean isPersonGroupOnly() {
        return personGroupList!=null && personGroupList.size()==1;
    }
    private boolean isPersonGroupOnly;

    public void setPersonGroupOnly(boolean personGroupOnly) {
        isPersonGroupOnly = personGroupOnly;
    }

    private List<BookPersonGroupEntity> personGroupList;

    public List<BookPersonGroupEntity> getPersonGroupList() {
        return personGroupList;
    }

    public void setPersonGroupList(List<BookPersonGroupEntity> personGroupList) {
        this.personGroupList = personGroupList;
    }

    public List<BookExtraPackageEntity.BookExtraPackageItemEntity> getCjOptionList() {
        return cjOptionList;
    }

    public void setCjOptionList(List<BookExtraPackageEntity.BookExtraPackageItemEntity> cjOptionList) {
        this.cjOptionList = cjOptionList;
    }

    private List<BookExtraPackageEntity.BookExtraPackageItemEntity> cjOptionList;


    public static class BookItemOptionResult extends BaseCommonResult {

        /**
         * Only a getter is declared, so this class offers no way to set the wrapped entity.
         */
        private BookItemOptionEntity jjk_result;

        public BookItemOptionEntity getJjk_result() {
            return jjk_result;
        }

    }

    public String getSglcheckId() {
        return sglcheckId;
    }

    public void setSglcheckId(String sglcheckId) {
        this.sglcheckId = sglcheckId;
    }
}
