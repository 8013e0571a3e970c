/*
 * Describes one add-on package in a booking: its name, code, pay way, selection rule with minimum
 * and maximum limits, and the items that can be chosen in it. Pay way and rule are string codes
 * named by the PAYWAY_* and RULE_LIMIT_* constants. Selection lives in each item's isCheck code,
 * and getCheckNum counts it afresh on each call, so the package's selected count always follows
 * its items.
 */
package com.oblalix.jjk.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 预约，预约信息补录。
 */
public class BookExtraPackageEntity implements Serializable {


    /**
     * 个人付费
     */
    public static final String PAYWAY_BY_SELF= "2";
    /**
     * 单位付费
     */
    public static final String PAYWAY_BY_COMPAY= "1";
    /**
     * 1：限制项目个数
     */
    public static final String RULE_LIMIT_PROJECT= "1";
    /**
     * 2：限制金额
     */
    public static final String RULE_LIMIT_MONEY= "2";
    /**
     * 3：限制项目名称
     */
    public static final String RULE_LIMIT_ITEM= "3";


    /**
     * 附加包名字。
     */
    private String optionName;
    /**
     * ID
     */
    private String optionCode;
    /**
     * 最大限制数。
     */
    private String maxVal;
    /**
     * 最小限制数。
     */
    private String minVal;
    /**
     * 规则。
     */
    private String rule;
    /**
     * 付费方式 。1：单位 ，2：个人
     */
    private String payWay;

    private List<BookExtraPackageItemEntity> itemList;
    /**
     * itemOptionCode is stored and returned as is, distinct from optionCode.
     */
    private String itemOptionCode;
    private int checkNum;// 选中个数
    /**
     * isChecked is a plain flag, separate from the item selection counted by getCheckNum.
     */
    private boolean isChecked;


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getItemOptionCode() {
        return itemOptionCode;
    }

    public void setItemOptionCode(String itemOptionCode) {
        this.itemOptionCode = itemOptionCode;
    }

    /**
     * Counts the items whose isSelect is true on every call instead of returning checkNum; with
     * three items, two having isCheck "1", the result is 2, and a null list gives 0.
     */
    public int getCheckNum() {
        int selectcount = 0;
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i ++) {
                if (itemList.get(i).isSelect()) {
                    selectcount ++;
                }
            }
            return selectcount;

        } else {
            return selectcount;
        }
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getMaxVal() {
        // An empty or null maxVal is replaced in the field by String.valueOf(Integer.MAX_VALUE),
        // that is "2147483647", so a missing maximum reads as no upper limit and still parses as
        // an int.
        if (TextUtils.isEmpty(maxVal)) {
            maxVal = String.valueOf(Integer.MAX_VALUE);
        }
        return maxVal;
    }

    public void setMaxVal(String maxVal) {
        this.maxVal = maxVal;
    }

    /**
     * minVal gets no such default and may come back null or empty.
     */
    public String getMinVal() {
        return minVal;
    }

    public void setMinVal(String minVal) {
        this.minVal = minVal;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<BookExtraPackageItemEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<BookExtraPackageItemEntity> itemList) {
        this.itemList = itemList;
    }

    /**
     * 附加包项目。
     */
    public static class BookExtraPackageItemEntity implements Serializable {
        private String itemCode; 		// 套餐编号
        private String itemName; 		// 套餐名称
        private String itemDesc; 		// 套餐描述
        private String itemPrice; 		// 套餐价格
        private String isCheck;   	//是否默认勾选。 1：默认勾选 ，2：不默认勾选
        /**
         * The isSelect field is written by setSelect, but isSelect() reads the isCheck code
         * instead.
         */
        private boolean isSelect;
        private boolean isExpand;

        /**
         * Selected only when isCheck equals "1"; "2" or any other code reads as not selected.
         */
        public boolean isSelect() {
            return isCheck.equals("1");
        }

        /**
         * Writes the code as well as the flag: true stores "1" and false stores "2", so isSelect()
         * and getCheckNum see the change.
         */
        public void setSelect(boolean select) {
            if (select) {
                isCheck = "1";
            } else {
                isCheck = "2";
            }
            isSelect = select;
        }

        /**
         * isExpand is a separate flag with no link to selection.
         */
        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getIsCheck() {
            return isCheck;
        }

        /**
         * Sets the code directly without touching the isSelect field; isSelect() still follows the
         * new code.
         */
        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

    }
}
