/*
 * Serves only as a container for the nested department type; the outer class holds no data of its
 * own.
 */
package com.brarilin.entity;

import java.io.Serializable;

/**
 * Data of the older discover page.
 */
public class DiscoverResultEntity {

    /** A doctors' department: its title, picture, introduction and number of consultations. */
    public static class DoctorDepartmentEntity implements Serializable {

        private int id;
        private String title;
        private String subTitle;
        private String imgUrl;
        private String doctorIntelligence;
        /**
         * Unset int fields read 0, so an id or a consultation count of 0 can also mean no value
         * was set.
         */
        private int consultTotal;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDoctorIntelligence() {
            return doctorIntelligence;
        }

        public int getConsultTotal() {
            return consultTotal;
        }
    }
}
