/*
 * Describes one coupon and turns its numeric fields into display text. The category string selects
 * both the title and the amount text: "1", "2" and "3" each pick a branch, and any other value,
 * including null, gives an empty string. The int fields plena, derate and amount are divided by
 * 100 before display, while the double discount is multiplied by 10. Number formatting itself is
 * left to MathUtils.format.
 */
package com.oblalix.jjk.entity;

import com.oblalix.jjk.utils.MathUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券
 */
public class CouponEntity implements Serializable{

    /**
     * Each constant is compared with equals on category with the constant on the left, so a null
     * category matches none of them and throws nothing.
     */
    public final static String CATEGORY_TYPE_1 = "1"; //打折
    public final static String CATEGORY_TYPE_2 = "2"; //满减
    public final static String CATEGORY_TYPE_3 = "3"; //现金

    public static final String USE_RANGE_TYPE_0 = "0";
    public static final String USE_RANGE_TYPE_1 = "1";

    public static final int DEADLINE_TYPE_1 = 1;

    public static final String COUPON_EXCHANGE = "1";

    private String id;
    private String name;
    private String category;

    /**
     * Kept as a double, unlike the three int amount fields; getCutInfo multiplies it by 10, so 0.5
     * displays through format(5.0).
     */
    private double discount;
    private int plena;
    private int derate;
    private int amount;
    private String platform;
    private int status;


    /**
     * An int, the same type as DEADLINE_TYPE_1, while startTime and stopTime stay raw Strings.
     */
    private int isDeadLine;
    private String startTime;
    private String stopTime;
    private String useRange;

    private String issueCount;

    private String issueType;

    private String getType;

    public String getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(String isExchange) {
        this.isExchange = isExchange;
    }

    private String isExchange;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Starts from an empty title and replaces it only for a known category, so an unknown or null
     * category returns "" and never null.
     */
    public String getCategoryTypeTitle(){
        String title = "";
        if(CATEGORY_TYPE_1.equals(category)){
            title = "打折";
        }else if(CATEGORY_TYPE_2.equals(category)){
            title = "满减";
        }else if(CATEGORY_TYPE_3.equals(category)){
          title = "现金";
        }
        return title;
    }


    /**
     * Builds the amount text for each category; for category "2" with plena 10000 and derate 1500,
     * it joins 每满, format(100.0), 减, format(15.0) and 元券.
     */
    public String getCutInfo(){
        String cutInfo = "";
        if(CATEGORY_TYPE_1.equals(category)){
            // discount 0.5 yields format(5.0) followed by 折券.
            cutInfo = MathUtils.format(discount*10) + "折券";
        }else if(CATEGORY_TYPE_2.equals(category)){
            // Each int is cast to float before the division, so plena 1550 gives 15.5; without the
            // cast, integer division would drop it to 15.
            cutInfo = "每满"+ MathUtils.format((float)plena/100) + "减" + MathUtils.format((float)derate/100) + "元券";
        }else if(CATEGORY_TYPE_3.equals(category)){
            // amount 2000 gives format(20.0) followed by 元券, and the float cast keeps any fraction
            // such as 2050 to 20.5.
            cutInfo = MathUtils.format((float)amount/100) + "元券";
        }

        return cutInfo;
    }

    public int getIsDeadLine() {
        return isDeadLine;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getPlena() {
        return plena;
    }

    public void setPlena(int plena) {
        this.plena = plena;
    }

    public int getDerate() {
        return derate;
    }

    public void setDerate(int derate) {
        this.derate = derate;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getIssueCount() {
        return issueCount;
    }

    public void setIssueCount(String issueCount) {
        this.issueCount = issueCount;
    }

    public String getUseRange() {
        return useRange;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }


    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public static class CouponListResult extends BaseCommonResult {


        /**
         * Only a getter is declared; the list may be null when nothing was filled in.
         */
        private List<CouponEntity> jjk_result;

        public List<CouponEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
