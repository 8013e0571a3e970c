/*
 * Describes one group of checkup items: its code, name and check type, the items in it, and the
 * add-on packages with a rule and minimum and maximum counts. Whether the group has add-on
 * packages is derived from itemOptionList rather than stored. ItemList holds one item's code,
 * name, price, description, net receipts and selection code.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class BookGroupItemEntity implements Serializable {

    /** 没有附加包*/
    public static final String TYPE_NO_RULE= "1";
    /** 有附加包*/
    public static final String TYPE_RULE= "2";

    private String groupCode; 		// 分组编号
    private String groupName; 		// 分组名称
    private String checkType; 		// 分组检查类型：1：固定组合，2：可选择组合
    private List<ItemList> itemList;
    /**
     * Add-on packages of this group; isExistBookExtraPackage is true exactly when this list is
     * non-null and non-empty.
     */
    private List<BookExtraPackageEntity> itemOptionList;
    /**
     * Kept as strings; unlike BookExtraPackageEntity.getMaxVal, getOptionMaxNum applies no default
     * when the value is empty.
     */
    private String optionRule;
    private String optionMaxNum;
    private String optionMinNum;

    /**
     * checked is a plain flag, separate from the isCheck codes of the items.
     */
    private boolean checked;
    private boolean isExistBookExtraPackage;

    public String getOptionRule() {
        return optionRule;
    }

    public void setOptionRule(String optionRule) {
        this.optionRule = optionRule;
    }

    public String getOptionMaxNum() {
        return optionMaxNum;
    }

    public void setOptionMaxNum(String optionMaxNum) {
        this.optionMaxNum = optionMaxNum;
    }

    public String getOptionMinNum() {
        return optionMinNum;
    }

    public void setOptionMinNum(String optionMinNum) {
        this.optionMinNum = optionMinNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Computed from itemOptionList on each call, so the value passed to setExistBookExtraPackage
     * never changes the result; null or an empty list gives false.
     */
    public boolean isExistBookExtraPackage() {
        return itemOptionList == null || itemOptionList.size() == 0 ? false : true;
    }

    public void setExistBookExtraPackage(boolean existBookExtraPackage) {
        isExistBookExtraPackage = existBookExtraPackage;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public List<BookExtraPackageEntity> getItemOptionList() {
        return itemOptionList;
    }

    public void setItemOptionList(List<BookExtraPackageEntity> itemOptionList) {
        this.itemOptionList = itemOptionList;
    }

    /**
     * 项目列表。
     */
    public static class ItemList implements Serializable {
        private String itemCode; 		// 项目编号
        private String itemName; 		// 项目名称
        private String itemPrice; 		// 体检价
        private String itemDesc; 		// 项目描述
        private String netReceipts; 	// 净实收
        /**
         * Only itemName has accessors, so the other item fields cannot be read through this
         * class's methods.
         */
        private String isCheck; 	    // 是否选中，1：选中，2：不选中

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
