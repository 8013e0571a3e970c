/*
 * Describes one check unit, namely its id, name, address, contact number and a distance value. The
 * nested result class wraps a list of units under jjk_result.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class CheckUnitEntity implements Serializable{

    /**
     * This is the only numeric field: a double that stays 0.0 when never set, and nothing here
     * states its unit.
     */
    private double checkUnitDistance;
    private String checkUnitName;
    private String checkUnitAddress;
    private String checkUnitId;
    /**
     * Kept as a String, so leading zeros and separators in the number are kept.
     */
    private String checkUnitMobile;

    public double getCheckUnitDistance() {
        return checkUnitDistance;
    }

    public void setCheckUnitDistance(double checkUnitDistance) {
        this.checkUnitDistance = checkUnitDistance;
    }

    public String getCheckUnitName() {
        return checkUnitName;
    }

    public void setCheckUnitName(String checkUnitName) {
        this.checkUnitName = checkUnitName;
    }

    public String getCheckUnitAddress() {
        return checkUnitAddress;
    }

    public void setCheckUnitAddress(String checkUnitAddress) {
        this.checkUnitAddress = checkUnitAddress;
    }

    public String getCheckUnitId() {
        return checkUnitId;
    }

    public void setCheckUnitId(String checkUnitId) {
        this.checkUnitId = checkUnitId;
    }

    public String getCheckUnitMobile() {
        return checkUnitMobile;
    }

    public void setCheckUnitMobile(String checkUnitMobile) {
        this.checkUnitMobile = checkUnitMobile;
    }

    public static class CheckUnitItemResult extends BaseCommonResult {

        /**
         * Only a getter is declared; the list may be null when nothing was filled in.
         */
        private List<CheckUnitEntity> jjk_result;

        public List<CheckUnitEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
