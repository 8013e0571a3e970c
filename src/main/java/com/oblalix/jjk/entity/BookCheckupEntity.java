/*
 * Describes one health checkup booking: the checked person's identity and contact details, the
 * city, checkup unit, dates, status and order type, and a list of packages. Status and order type
 * are string codes named by the BOOK_CHECKUP_* and ORDER_TYPE_* constants. BookCheckupResult wraps
 * one booking in the common response envelope, and convert copies the person's details into a new
 * LoginEntity.MemberEntity.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 体检预约。
 */
public class BookCheckupEntity implements Serializable {

    /**
     * Status codes are strings, so they must be compared with equals rather than ==.
     */
    public static final String BOOK_CHECKUP_NO= "0";        // 未预约
    public static final String BOOK_CHECKUP_BOOKED= "1";    // 已预约，未体检
    public static final String BOOK_CHECKUP_CHECKUPED= "2"; // 已预约，已体检
    public static final String BOOK_CHECKUP_REPORT= "3";    // 体检报告已出
    public static final String BOOK_CHECKUP_REFUNDING= "4"; // 已预约，已退款

    /**
     * Codes 5 and 6 record the outcome of a refund.
     */
    public static final String BOOK_CHECKUP_REFUNDED= "5";  //退款成功
    public static final String BOOK_CHECKUP_FAILURE= "6";   //退款失败

    /**
     * Codes 20 and 21 cover rescheduling and lie outside the 0 to 6 run above.
     */
    public static final String BOOK_CHECKUPING_BEING= "20";   //订单改期中
    public static final String BOOK_CHECKUP_FAILED= "21";   //改期失败

    /**
     * Order type codes run from 3 to 6; they reuse digits seen among the status codes but apply
     * only to orderType.
     */
    public static final String ORDER_TYPE_ITEM = "4"; //机构产品类型
    public static final String ORDER_TYPE_RECHECK = "3"; //复查订单
    public static final String ORDER_TYPE_JJK = "5"; //普通订单
    public static final String ORDER_TYPE_CM = "6"; //cm类型订单

    /**
     * 体检包列表。
     */
    private List<Product> productList;
    private String sglcheckId; //体检人员id
    private String itemName; //套餐名称
    /**
     * Holds one of the BOOK_CHECKUP_* codes, which besides 0 to 4 include 5, 6, 20 and 21.
     */
    private String status;  // 预约状态：0：未预约，1：已预约，2：已体检，3：体检报告已出， 4：已退款
    /**
     * Holds one of the ORDER_TYPE_* codes, which also define 6.
     */
    private String orderType;   //订单类型 3：复查订单， 4：机构产品类型 ，5：普通订单
    /**
     * orderId, orderCode and recordId are distinct identifiers; none is derived from another in
     * this class.
     */
    private String orderId;
    private String orderCode;
    private String recordId;
    /**
     * checkCityId and checkCityName use the same names as the fields of BookCityEntity.
     */
    private String checkCityId;
    private String checkCityName;
    private String checkUserName;
    /**
     * checkDate, bookDate and orderDate are separate date strings with no format enforced here.
     */
    private String checkDate;
    private String bookDate;
    private String checkUnitId;
    private String checkUnitName;
    /**
     * Sex, age, mobile and id fields of the checked person are all strings; convert copies the
     * mobile, name, id type and id number from them.
     */
    private String checkUserSex;
    private String checkUserAge;
    private String checkUserMobile;
    private String checkUserIdType;
    private String checkUserIdNo;


    /**
     * jjkBookCode, isMarry and ethnic have getters and setters like the other fields but are not
     * used by convert.
     */
    private String jjkBookCode;
    private String isMarry;
    private String ethnic;

    private String orderDate;
    private String checkUnitAddress;

    /**
     * Response envelope whose jjk_result is a single booking rather than a list.
     */
    public static class BookCheckupResult extends BaseCommonResult {

        private BookCheckupEntity jjk_result;

        public BookCheckupEntity getJjk_result() {
            return jjk_result;
        }
    }

    /**
     * Creates a new MemberEntity on each call, copying the checked person's mobile, name, id
     * number and id type.
     */
    public LoginEntity.MemberEntity convert() {
        LoginEntity.MemberEntity member = new LoginEntity.MemberEntity();
        member.setPhoneNumber(getCheckUserMobile());
        member.setUserName(getCheckUserName());
        member.setIdNo(getCheckUserIdNo());
        // replace removes every "0" character, so an id type "01" becomes "1".
        member.setIdType(getCheckUserIdType().replace("0", ""));
        return member;
    }

    public String getJjkBookCode() {
        return jjkBookCode;
    }

    public void setJjkBookCode(String jjkBookCode) {
        this.jjkBookCode = jjkBookCode;
    }

    public String getIsMarry() {
        return isMarry;
    }

    public void setIsMarry(String isMarry) {
        this.isMarry = isMarry;
    }

    public String getEthnic() {
        return ethnic;
    }

    public void setEthnic(String ethnic) {
        this.ethnic = ethnic;
    }

    public String getCheckUserAge() {
        return checkUserAge;
    }

    public void setCheckUserAge(String checkUserAge) {
        this.checkUserAge = checkUserAge;
    }

    public String getSglcheckId() {
        return sglcheckId;
    }

    public void setSglcheckId(String sglcheckId) {
        this.sglcheckId = sglcheckId;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCheckCityName() {
        return checkCityName;
    }

    public void setCheckCityName(String checkCityName) {
        this.checkCityName = checkCityName;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCheckCityId() {
        return checkCityId;
    }

    public void setCheckCityId(String checkCityId) {
        this.checkCityId = checkCityId;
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

    public String getCheckUserSex() {
        return checkUserSex;
    }

    public void setCheckUserSex(String checkUserSex) {
        this.checkUserSex = checkUserSex;
    }

    public String getCheckUserMobile() {
        return checkUserMobile;
    }

    public void setCheckUserMobile(String checkUserMobile) {
        this.checkUserMobile = checkUserMobile;
    }

    public String getCheckUserIdType() {
        return checkUserIdType;
    }

    public void setCheckUserIdType(String checkUserIdType) {
        this.checkUserIdType = checkUserIdType;
    }

    public String getCheckUserIdNo() {
        return checkUserIdNo;
    }

    public void setCheckUserIdNo(String checkUserIdNo) {
        this.checkUserIdNo = checkUserIdNo;
    }

    public String getCheckUnitAddress() {
        return checkUnitAddress;
    }

    public void setCheckUnitAddress(String checkUnitAddress) {
        this.checkUnitAddress = checkUnitAddress;
    }


    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 体检包。
     */
    public class Product implements Serializable {
        /**
         * Product is a non-static inner class, so each one holds a reference to its enclosing
         * BookCheckupEntity, and serializing a Product also serializes that entity.
         */
        private String productNum;  // 套餐编号
        private String productName; // 套餐名字
        private String logo;        // 公司logo
        /**
         * The price is kept as text, so any arithmetic needs parsing first.
         */
        private String price;       // 套餐价格

        public String getProductNum() {
            return productNum;
        }

        public void setProductNum(String productNum) {
            this.productNum = productNum;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
