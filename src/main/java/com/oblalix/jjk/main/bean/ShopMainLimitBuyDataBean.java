/*
 * Holds one timed-sale block: times stored as strings, a countdown value and a list of
 * LimitBuyBean products, the last two read through getters.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类说明：抢购计时
 */
public class ShopMainLimitBuyDataBean implements Serializable
{

    private String createTime;
    private String name;//活动名称 限时抢购
    private ArrayList<LimitBuyBean> products;
    private String stopTime;//下架时间
    private String startTime;//上架时间
    private String title;
    private String available;
    /**
     * Stored as text, so a countdown display must parse it to a number first.
     */
    private String countDownSecond;//距离结束时间
    private String createrId;
    private String status;

    public String getCountDownSecond()
    {
        return countDownSecond;
    }

    public  ArrayList<LimitBuyBean> getProducts()
    {
        return products;
    }
}
