/*
 * Holds one coupon record: its ids, a category code, discount values, validity times and issue
 * settings. getCategoryTypeTitle turns the category code into a display label; the remaining
 * methods are plain getters and setters. The class is Serializable, so a whole instance can be
 * passed wherever Java serialization is used.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

/**
 * 可用优惠券bean
 */
public class CouponInfo implements Serializable {

    /**
     * Category codes that getCategoryTypeTitle compares against category. Any other value,
     * including the default 0 of an unset field, matches none of them.
     */
    public static final int CATEGORY_TYPE_1 = 1;
    public static final int CATEGORY_TYPE_2 = 2;
    public static final int CATEGORY_TYPE_3 = 3;


    /**
     * id : 1
     * name : ohwr
     * category : 1
     * discount : 0.34
     * plena : pwqm
     * derate : dynbt
     * amount : 0.49
     * platform : lo6xx
     * startTime : 1553671859426
     * stopTime : 1553671859426
     * issueCount : 1
     * useRange : 1
     * issueType : 1
     * getType : 1
     * isDeadLine : 5
     * isExchange : 1
     * user_get : 1
     */

    private int userCouponId;
    /**
     * id and userCouponId are separate fields with their own setters, so setting one never changes
     * the other.
     */
    private int id;
    private String name;
    private int category;
    /**
     * Only discount is numeric. plena, derate and amount are held as strings even where the sample
     * shows a number, so any arithmetic on them needs parsing by the caller first.
     */
    private double discount;
    private String plena;
    private String derate;
    private String amount;
    private String platform;
    /**
     * startTime and stopTime are longs. A 13-digit value like the sample above fits in a long but
     * would overflow an int, whose limit is 2147483647.
     */
    private long startTime;
    private long stopTime;
    /**
     * Typed Object rather than a number, so getIssueCount returns whatever was set. Callers must
     * check its runtime type before they use it as a count.
     */
    private Object issueCount;
    private int useRange;
    private int issueType;
    private int getType;
    private int isDeadLine;
    private int isExchange;
    /**
     * A String, unlike the int flags above, even though the sample shows 1. Compare it with
     * equals.
     */
    private String user_get;

    /**
     * Picks a label by comparing category with the three constants in turn: 1 gives 打折, 2 gives 满减
     * and 3 gives 现金. A category of 7, or 0 from an unset bean, falls through every branch and
     * returns the empty string, never null.
     */
    public String getCategoryTypeTitle() {
        String title = "";
        if (CATEGORY_TYPE_1 == category) {
            title = "打折";
        } else if (CATEGORY_TYPE_2 == category) {
            title = "满减";
        } else if (CATEGORY_TYPE_3 == category) {
            title = "现金";
        }
        return title;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getPlena() {
        return plena;
    }

    public void setPlena(String plena) {
        this.plena = plena;
    }

    public String getDerate() {
        return derate;
    }

    public void setDerate(String derate) {
        this.derate = derate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public Object getIssueCount() {
        return issueCount;
    }

    public void setIssueCount(Object issueCount) {
        this.issueCount = issueCount;
    }

    public int getUseRange() {
        return useRange;
    }

    public void setUseRange(int useRange) {
        this.useRange = useRange;
    }

    public int getIssueType() {
        return issueType;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public int getIsDeadLine() {
        return isDeadLine;
    }

    public void setIsDeadLine(int isDeadLine) {
        this.isDeadLine = isDeadLine;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    public String getUser_get() {
        return user_get;
    }

    public void setUser_get(String user_get) {
        this.user_get = user_get;
    }

    /**
     * Builds a one-line debug string field by field. name, platform and user_get are wrapped in
     * single quotes, while the other fields print bare; a null name prints as name='null'.
     */
    @Override
    public String toString() {
        return "AvailableCouponListBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", category=" + category +
                ", discount=" + discount +
                ", plena=" + plena +
                ", derate=" + derate +
                ", amount=" + amount +
                ", platform='" + platform + '\'' +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", issueCount=" + issueCount +
                ", useRange=" + useRange +
                ", issueType=" + issueType +
                ", getType=" + getType +
                ", isDeadLine=" + isDeadLine +
                ", isExchange=" + isExchange +
                ", user_get='" + user_get + '\'' +
                '}';
    }
}
