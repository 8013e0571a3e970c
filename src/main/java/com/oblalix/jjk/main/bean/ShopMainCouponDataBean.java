/*
 * Holds one coupon with every field a string, including discount, plena, derate and amount values,
 * issue and claim settings, start and stop times, and a per-user claim count that can also be set.
 * getCategoryLabel turns the category code into a display label.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class ShopMainCouponDataBean implements Serializable
{


    /**
     * id : 32
     * name : 测试
     * discount : 22
     * plena : 33
     * derate : 44
     * issueCount : 0
     * category : 2
     * issueType : 2
     * idDeadLine : 2016-4-222
     * amount : 55
     * platform : 4
     * startTime : 2016-4-2424
     * stopTime : 2016-4-2323
     * useRange : 1222
     * isExchange : 0
     * getType : 2
     */

    private String id;
    private String name; //coupon名字
    private String discount; // ": "0"
    /**
     * plena and derate are held as text, so arithmetic on them needs parsing first, for example
     * "10" to the number 10.
     */
    private String plena;//":"10",     // 满 （单位分）
    private String derate;//":"10",     // 减多少（单位分）
    private String user_get;//用户可领取张数
    private String issueCount; //": "1",
    private String category;//": "2",
    private String issueType; // ": "1",//发放条件，1用户自动领取 ，2 非自动领取
    private String idDeadLine; // ": "2016-4-222",  //  购买后多少天生效
    private String amount;//":"10",
    private String platform;//":"1",
    private String startTime;//":"1452308654324",
    private String stopTime;//":"1452782068291",
    private String useRange;//":"null",
    private String isExchange;//":"1",
    private String getType;//":"1"//领取方式(0,全部;1,app;2,好大夫;3,商城爱听文案;4,拉新活动)

    public String getCategoryLabel() {
        // Compares category with equals against "1", "2" and "3" to pick a label; null or any
        // other code falls through to the empty string, for example "4" gives "".
        return "1".equals(category) ? "打折" : "2".equals(category) ? "满减" : "3".equals(category) ? "现金" : "";
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getDiscount()
    {
        return discount;
    }

    public String getPlena()
    {
        return plena;
    }

    public String getDerate()
    {
        return derate;
    }


    public String getAmount()
    {
        return amount;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public String getStopTime()
    {
        return stopTime;
    }

    public String getUserGet() {
        return user_get;
    }

    /**
     * The one setter in this class, letting a caller replace the per-user claim count after the
     * object exists.
     */
    public void setUserGet(String user_get) {
        this.user_get = user_get;
    }
}
