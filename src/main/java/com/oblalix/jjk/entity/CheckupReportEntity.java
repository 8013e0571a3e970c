/*
 * Holds one person's checkup report as a tree: the report carries the examinee's details, a
 * basic-info block, two lists of check units and an analysis; each unit holds its items, and each
 * item says whether its result is out of range. getExceptionCount walks a unit's items and asks
 * each one isStatusException, so the count rests only on the item status strings.
 * getCheckupReportEmptyEntity builds a placeholder whose basic-info block exists but is blank.
 * Every class here implements Serializable, so the whole tree can be written out as one object,
 * which holds only while every nested field type stays Serializable.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A checkup report: the examinee, the check units with their items, the body basics and the
 * doctor's analysis. checkStatus and reportIsNew are "1"/"0".
 */
public class CheckupReportEntity implements Serializable {
    /**
     * Every top-level field is a String, including age and the dates, so none is parsed or checked
     * here; a field that was never filled stays null.
     */
    private String sglCheckId;
    private String name;
    private String sex;
    private String age;
    private String idCard;
    private String idCardType;
    private String mobilePhone;
    private String homePhone;
    private String officePhone;
    private String registDate;
    private String operateDate;
    private String registDept;
    private String registDeptName;
    /**
     * These are kept as strings, not booleans, so a caller testing them must compare with "1" and
     * will see a missing value as null rather than false.
     */
    private String checkStatus;
    private String reportIsNew;
    /**
     * checkUpBasicInfo is null in a report made with new and left unset, but non-null in one from
     * getCheckupReportEmptyEntity.
     */
    private CheckupReportBasicInfoEntity checkUpBasicInfo;
    /**
     * checkUpSystems and checkUpUnits hold the same unit type in two separate lists; either may be
     * null, and nothing here keeps them in step.
     */
    private ArrayList<CheckupReportUnitsEntity> checkUpSystems;
    private CheckupReportAnalyseEntity checkUpAnalyze;
    private ArrayList<CheckupReportUnitsEntity> checkUpUnits;

    public String getSglCheckId() {
        return sglCheckId;
    }

    public void setSglCheckId(String sglCheckId) {
        this.sglCheckId = sglCheckId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getRegistDate() {
        return registDate;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getRegistDept() {
        return registDept;
    }

    public void setRegistDept(String registDept) {
        this.registDept = registDept;
    }

    public String getRegistDeptName() {
        return registDeptName;
    }

    public void setRegistDeptName(String registDeptName) {
        this.registDeptName = registDeptName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getReportIsNew() {
        return reportIsNew;
    }

    public void setReportIsNew(String reportIsNew) {
        this.reportIsNew = reportIsNew;
    }

    public CheckupReportBasicInfoEntity getCheckUpBasicInfo() {
        return checkUpBasicInfo;
    }

    /** A report with no data, which the older home cards show while there is no report. */
    public static CheckupReportEntity getCheckupReportEmptyEntity() {
        // Each call builds a fresh object, so a caller may change the placeholder without
        // affecting any other.
        CheckupReportEntity empty = new CheckupReportEntity();
        // Only the basic-info block is filled, with all of its own fields null, so code can call
        // getCheckUpBasicInfo().getHeight() on the placeholder and get null instead of a
        // NullPointerException; the unit lists and the analysis stay null.
        empty.setCheckUpBasicInfo(new CheckupReportBasicInfoEntity());
        return empty;
    }

    public void setCheckUpBasicInfo(CheckupReportBasicInfoEntity checkUpBasicInfo) {
        this.checkUpBasicInfo = checkUpBasicInfo;
    }

    public ArrayList<CheckupReportUnitsEntity> getCheckUpSystems() {
        return checkUpSystems;
    }

    public void setCheckUpSystems(ArrayList<CheckupReportUnitsEntity> checkUpSystems) {
        this.checkUpSystems = checkUpSystems;
    }

    public CheckupReportAnalyseEntity getCheckUpAnalyze() {
        return checkUpAnalyze;
    }

    public void setCheckUpAnalyze(CheckupReportAnalyseEntity checkUpAnalyze) {
        this.checkUpAnalyze = checkUpAnalyze;
    }

    public ArrayList<CheckupReportUnitsEntity> getCheckUpUnits() {
        return checkUpUnits;
    }

    public void setCheckUpUnits(ArrayList<CheckupReportUnitsEntity> checkUpUnits) {
        this.checkUpUnits = checkUpUnits;
    }

    /** Height and weight with the body items measured with them. */
    public static class CheckupReportBasicInfoEntity implements Serializable {
        private String height;
        private String weight;
        private List<CheckupReportUnitItemEntity> checkUpItems;

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public List<CheckupReportUnitItemEntity> getCheckUpItems() {
            return checkUpItems;
        }
    }

    /** A check unit; typeNumber when its items are measured values. */
    public static class CheckupReportUnitsEntity implements Serializable {
        private String unitId;
        private String unitName;
        private String diagResult;
        /**
         * typeNumber has no setter, so a unit built in code reads as not numeric unless the field
         * is filled directly.
         */
        private boolean typeNumber;
        private List<CheckupReportUnitItemEntity> checkUpItems;

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getDiagResult() {
            return diagResult;
        }

        public boolean isTypeNumber() {
            return typeNumber;
        }

        public List<CheckupReportUnitItemEntity> getCheckUpItems() {
            return checkUpItems;
        }

        public void setCheckUpItems(List<CheckupReportUnitItemEntity> checkUpItems) {
            this.checkUpItems = checkUpItems;
        }

        /** How many of its items are out of range. */
        public int getExceptionCount() {
            int count = 0;
            // A null item list counts as zero items out of range, the same as an empty list.
            if (checkUpItems != null) {
                for (CheckupReportUnitItemEntity item : checkUpItems) {
                    // Each item must be non-null, since a method is called on it. Example: items
                    // with status "1", "0", null and "1" give 2, because only the exact string "1"
                    // counts.
                    if (item.isStatusException()) {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    /** A checked item; status "1" when its result is out of range. */
    public static class CheckupReportUnitItemEntity implements Serializable {
        private String itemName;
        private String itemResult;
        private String itemUnit;
        private String status;
        private String sex;

        public String getItemName() {
            return itemName;
        }

        public String getItemResult() {
            return itemResult;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        /** "1" out of range, "0" normal. */
        public String getStatus() {
            return status;
        }

        public boolean isStatusException() {
            // Calling equals on the constant keeps a null status from throwing and makes it false;
            // any text other than exactly "1", such as "2" or " 1", also reads as in range.
            return "1".equals(status);
        }

        /** The examinee's sex, which the range depends on. */
        public String getSex() {
            return sex;
        }

        /**
         * sex is the only item field with a setter, so it is the only one code can change through
         * this class; the rest have getters only.
         */
        public void setSex(String sex) {
            this.sex = sex;
        }
    }

    /**
     * Holds the analysis as one text, analyzeAdvice, with no setter; the empty placeholder report
     * leaves the whole analysis null.
     */
    public static class CheckupReportAnalyseEntity implements Serializable {
        private String analyzeAdvice;

        public String getAnalyzeAdvice() {
            return analyzeAdvice;
        }
    }
}
