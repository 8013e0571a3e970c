/*
 * Describes one person group by name and code with its group items, and reports whether that item
 * list is absent or holds exactly one item.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class BookPersonGroupEntity implements Serializable{

    /**
     * True for a null list or a list of exactly one item, but false for an empty list; zero items
     * give false, one gives true, two give false.
     */
    public boolean isGroupItemOnly() {
        if(groupItemList==null || groupItemList.size()==1){
            return true;
        }
        return false;
    }

    private boolean isGroupItemOnly;

    public void setGroupItemOnly(boolean groupItemOnly) {
        isGroupItemOnly = groupItemOnly;
    }

    private String personGroupName;
    private String personGroupCode;

    private List<BookGroupItemEntity> groupItemList;

    public String getPersonGroupName() {
        return personGroupName;
    }

    public void setPersonGroupName(String personGroupName) {
        this.personGroupName = personGroupName;
    }

    public String getPersonGroupCode() {
        return personGroupCode;
    }

    public void setPersonGroupCode(String personGroupCode) {
        this.personGroupCode = personGroupCode;
    }

    public List<BookGroupItemEntity> getGroupItemList() {
        return groupItemList;
    }

    public void setGroupItemList(List<BookGroupItemEntity> groupItemList) {
        this.groupItemList = groupItemList;
    }
}
