/*
 * Groups the shop's product and order data as nested types with no logic beyond field access.
 * Product list items come in reply wrappers for one item (ProductListItemResultEntity) or for a
 * page (ProductListResultEntity). Orders come as OrderCreateEntity when first made, as
 * OrderEntities with their SubOrdersEntity lines, and inside the wrappers OrderEntitiesResult and
 * OrderEntitiesListResult. ProductDetailEntity is the only type with a constructor, so it is the
 * only one code can build with values; the rest are filled only by writing their fields, as
 * reading a reply or a serialized copy does.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Shop products and orders. Product prices are in cents; order amounts are in yuan.
 */
public class ProductEntity {

    public static class ProductListEntity implements Serializable {
        private String id;
        private String name;
        private int pType;
        /**
         * ageTag is typed Object, so its shape depends on what was read into it; callers must
         * check its type before casting.
         */
        private Object ageTag;
        /**
         * price and originPrice are int cents: 9900 means 99.00 yuan, so divide by 100 only for
         * display and keep sums in int to avoid rounding.
         */
        private int price;
        private int originPrice;
        private String url;
        private String newUrl;
        /**
         * couponList stays null, not empty, when it was never filled.
         */
        private List<CouponEntity> couponList;
        private String imgUrl;
        /**
         * serviceCount is an int, so a reply without it reads as 0, the same as no uses left.
         */
        private int serviceCount;
        private String summary;
        /**
         * isTiming is kept as text, so a missing value reads as null, not false.
         */
        private String isTiming;

        /** The short description under the product's name. */
        public String getSummary() {
            return summary;
        }

        /** "1" while the product is in a timed sale. */
        public String getIsTiming() {
            return isTiming;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /** How many times the user may still use the service (the older consultation list). */
        public int getServiceCount() {
            return serviceCount;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getpType() {
            return pType;
        }

        public Object getAgeTag() {
            return ageTag;
        }

        public int getPrice() {
            return price;
        }

        public int getOriginPrice() {
            return originPrice;
        }

        public String getUrl() {
            return url;
        }

        public String getNewUrl() {
            return newUrl;
        }

        public List<CouponEntity> getCouponList() {
            return couponList;
        }
    }

    public static class ProductListItemResultEntity extends BaseCommonResult {
        /**
         * Carries a single product in jjk_result, where ProductListResultEntity below carries a
         * list; both have getters only.
         */
        private ProductListEntity jjk_result;

        public ProductListEntity getJjk_result() {
            return jjk_result;
        }
    }

    /** A page of the product list (the older product list screen). */
    public static class ProductListResultEntity extends BaseCommonResult {
        private List<ProductListEntity> jjk_result;

        public List<ProductListEntity> getJjk_result() {
            return jjk_result;
        }
    }

    /** A created order, unpaid. */
    public static class OrderCreateEntity implements Serializable {
        private String orderId;
        /**
         * price is a double in yuan here, unlike the int cents of ProductListEntity, so a value
         * moved between the two must be scaled by 100: 9900 cents becomes 99.0.
         */
        private double price;

        public String getOrderId() {
            return orderId;
        }

        public double getPrice() {
            return price;
        }
    }

    /**
     * An order. status: 1 unpaid, 2 paid, 5 cancelled.
     */
    public static class OrderEntities implements Serializable {
        private String orderId;
        private String orderType;
        /**
         * status holds the numbers given in the class comment; orderStatusString is a separate
         * string form, and nothing here keeps the two in step.
         */
        private int status;
        private String orderStatusString;
        private double price;
        private double totalPrice;
        /**
         * couponValue is a float while the other amounts are doubles; added to them it is widened
         * with its float rounding, so 0.1f becomes 0.10000000149011612.
         */
        private float couponValue;
        private double systemReduceValue;
        private double cashBackValue;
        private String payType;
        private int productNum;
        private String createdTimestamp;
        private String address;
        private String remark;
        private String logisticsCompanyName;
        private String logisticsBillNo;
        private String invoiceTitle;
        private String invoiceContent;
        private String invoiceStr;
        /**
         * subOrders and checkupBookSuborders are two separate lists of the same line type; either
         * may be null, so check each before looping.
         */
        private List<SubOrdersEntity> subOrders;
        private List<SubOrdersEntity> checkupBookSuborders;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderStatusString() {
            return orderStatusString;
        }

        public double getPrice() {
            return price;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public float getCouponValue() {
            return couponValue;
        }

        public double getSystemReduceValue() {
            return systemReduceValue;
        }

        public double getCashBackValue() {
            return cashBackValue;
        }

        public String getPayType() {
            return payType;
        }

        public int getProductNum() {
            return productNum;
        }

        public String getCreatedTimestamp() {
            return createdTimestamp;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getLogisticsCompanyName() {
            return logisticsCompanyName;
        }

        public String getLogisticsBillNo() {
            return logisticsBillNo;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public String getInvoiceStr() {
            return invoiceStr;
        }

        public List<SubOrdersEntity> getSubOrders() {
            return subOrders;
        }

        public List<SubOrdersEntity> getCheckupBookSuborders() {
            return checkupBookSuborders;
        }

        /** One product line of an order; refundable "1" when it can be refunded. */
        public static class SubOrdersEntity implements Serializable {
            private String subOrderId;
            private String productId;
            private String name;
            /**
             * pType is read here through getPType, while ProductListEntity names its getter
             * getpType; the two names differ only in case.
             */
            private int pType;
            private int sNum;
            private double unitPrict;
            private double sCouponPrice;
            private String refundable;
            private int subOrderStatus;

            public String getSubOrderId() {
                return subOrderId;
            }

            public String getProductId() {
                return productId;
            }

            public String getName() {
                return name;
            }

            public int getPType() {
                return pType;
            }

            public int getSNum() {
                return sNum;
            }

            public double getUnitPrict() {
                return unitPrict;
            }

            public double getSCouponPrice() {
                return sCouponPrice;
            }

            public String getRefundable() {
                return refundable;
            }

            public int getSubOrderStatus() {
                return subOrderStatus;
            }
        }
    }

    public static class OrderEntitiesResult extends BaseCommonResult {
        /**
         * Wraps one order in jjk_result; OrderEntitiesListResult below wraps a list of them.
         */
        private OrderEntities jjk_result;

        public OrderEntities getJjk_result() {
            return jjk_result;
        }
    }

    public static class OrderEntitiesListResult extends BaseCommonResult {
        private List<OrderEntities> jjk_result;

        public List<OrderEntities> getJjk_result() {
            return jjk_result;
        }
    }

    /** An order of the older version's product pages (its detail and payment). */
    public static class ProductDetailEntity implements Serializable {
        private String orderId;
        private int status;
        /**
         * status and orderStatus are two separate ints; the constructor sets only status, so
         * orderStatus stays 0 in an object built in code.
         */
        private int orderStatus;
        private String payType;
        private int productId;
        private int productNum;
        private String productName;
        /**
         * price is a String here, unlike the double price of OrderEntities, so it must be parsed
         * before any arithmetic.
         */
        private String price;
        private String phoneNo;
        private String createdTimestamp;
        private List<ProductsEntity> products;
        private List<BarCodesEntity> barCodes;

        /**
         * Sets six fields; productName, phoneNo, createdTimestamp, orderStatus, products and
         * barCodes keep their defaults (null or 0), so an object built this way returns null from
         * getProducts but an empty list from getBarCodes.
         */
        public ProductDetailEntity(String orderId, int status, int productId, int productNum, String payType, String price) {
            this.orderId = orderId;
            this.status = status;
            this.productId = productId;
            this.productNum = productNum;
            this.payType = payType;
            this.price = price;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPayType() {
            return payType;
        }

        public int getProductId() {
            return productId;
        }

        public int getProductNum() {
            return productNum;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getCreatedTimestamp() {
            return createdTimestamp;
        }

        public List<ProductsEntity> getProducts() {
            return products;
        }

        public List<BarCodesEntity> getBarCodes() {
            // A null list gives a new empty ArrayList on each call, so callers can loop without a
            // null check, but adding to that list changes nothing in the entity; a non-null list
            // is returned itself, so changes to it do stick.
            return barCodes == null ? new java.util.ArrayList<BarCodesEntity>() : barCodes;
        }

        /** A product of the order; ext is its name as ordered. */
        public static class ProductsEntity implements Serializable {
            private String ext;

            public String getExt() {
                return ext;
            }
        }

        /** A booking code of the order, with its state and booking details. */
        public static class BarCodesEntity implements Serializable {
            private String barCode;
            private String status;
            /**
             * expDate is plain text; nothing here parses it or compares it with the current date.
             */
            private String expDate;
            private String bookingInfo;
            private String bookingTel;

            public String getBarCode() {
                return barCode;
            }

            public String getStatus() {
                return status;
            }

            public String getExpDate() {
                return expDate;
            }

            public String getBookingInfo() {
                return bookingInfo;
            }

            public String getBookingTel() {
                return bookingTel;
            }
        }
    }
}
