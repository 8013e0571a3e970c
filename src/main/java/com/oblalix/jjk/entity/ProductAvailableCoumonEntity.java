/*
 * Models a response with a result code, a message and a body of coupon lists. The body sorts
 * coupons into usable and unusable lists, once for regular coupons and once for superposition
 * coupons. All four lists are typed with AvailableCouponListBean, which wraps a single CouponInfo.
 * Getters and setters only read and write the private fields.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class ProductAvailableCoumonEntity implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private JjkResultBean jjk_result;

    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public void setJjk_resultCode(String jjk_resultCode) {
        this.jjk_resultCode = jjk_resultCode;
    }

    public String getJjk_resultMsg() {
        return jjk_resultMsg;
    }

    public void setJjk_resultMsg(String jjk_resultMsg) {
        this.jjk_resultMsg = jjk_resultMsg;
    }

    public JjkResultBean getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(JjkResultBean jjk_result) {
        this.jjk_result = jjk_result;
    }

    /**
     * Response body whose four lists stay null until they are set; they separate coupons by
     * whether they can be applied and by whether they are superposition coupons.
     */
    public static class JjkResultBean implements Serializable {

        private List<AvailableCouponListBean> availableCouponList;
        private List<AvailableCouponListBean> notAvailableCouponList;
        private List<AvailableCouponListBean> availableSuperpositionCouponList;
        private List<AvailableCouponListBean> notAvailableSuperpositionCouponList;

        public List<AvailableCouponListBean> getAvailableCouponList() {
            return availableCouponList;
        }

        public void setAvailableCouponList(List<AvailableCouponListBean> availableCouponList) {
            this.availableCouponList = availableCouponList;
        }

        public List<AvailableCouponListBean> getNotAvailableCouponList() {
            return notAvailableCouponList;
        }

        public void setNotAvailableCouponList(List<AvailableCouponListBean> notAvailableCouponList) {
            this.notAvailableCouponList = notAvailableCouponList;
        }

        public List<AvailableCouponListBean> getAvailableSuperpositionCouponList() {
            return availableSuperpositionCouponList;
        }

        public void setAvailableSuperpositionCouponList(List<AvailableCouponListBean> availableSuperpositionCouponList) {
            this.availableSuperpositionCouponList = availableSuperpositionCouponList;
        }

        public List<AvailableCouponListBean> getNotAvailableSuperpositionCouponList() {
            return notAvailableSuperpositionCouponList;
        }

        public void setNotAvailableSuperpositionCouponList(List<AvailableCouponListBean> notAvailableSuperpositionCouponList) {
            this.notAvailableSuperpositionCouponList = notAvailableSuperpositionCouponList;
        }

        /**
         * Element type of all four lists, holding nothing but a CouponInfo; an entry's couponInfo
         * is null unless it is set.
         */
        public static class AvailableCouponListBean implements Serializable {

            private CouponInfo couponInfo;

            public CouponInfo getCouponInfo() {
                return couponInfo;
            }

            public void setCouponInfo(CouponInfo couponInfo) {
                this.couponInfo = couponInfo;
            }
        }

        /**
         * Has the same single-field shape as AvailableCouponListBean, but it is a distinct class,
         * so its instances cannot go into lists typed with the other bean.
         */
        public static class AvailableSuperpositionCouponListBean implements Serializable {

            private CouponInfo couponInfo;

            public CouponInfo getCouponInfo() {
                return couponInfo;
            }

            public void setCouponInfo(CouponInfo couponInfo) {
                this.couponInfo = couponInfo;
            }


        }


    }
}
