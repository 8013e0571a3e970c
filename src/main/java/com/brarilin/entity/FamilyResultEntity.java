/*
 * Holds the record of one family member. The outer class has no members of its own and only wraps
 * the static nested FamilyMemberItem. Its private fields are read and written through plain getter
 * and setter pairs, with no checks or conversions.
 */
package com.brarilin.entity;

/**
 * 家庭返回实体类
 */
public class FamilyResultEntity {

    /**
     * Each field keeps Java's default until its setter runs: null for the String fields, 0 for
     * userId, familyId and both timestamps, and false for isDelete. The ids use mixed widths
     * (userId is an int, familyId a long), and age is held as a String rather than a number.
     */
    public static class FamilyMemberItem {
        private String reports;
        private String idType;
        private String role;
        private boolean isDelete;
        private String sex;
        private String userName;
        private int userId;
        private String idNo;
        private long updateTimestamp;
        private long createTimestamp;
        private long familyId;
        private String phoneNumber;
        private String age;


        public String getReports() {
            return reports;
        }

        public void setReports(String reports) {
            this.reports = reports;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        /**
         * The boolean flag is read through isIsDelete and written through setIsDelete, so callers
         * must use those exact accessor names.
         */
        public boolean isIsDelete() {
            return isDelete;
        }

        public void setIsDelete(boolean isDelete) {
            this.isDelete = isDelete;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        /**
         * Timestamps are raw longs, and the class attaches no unit or time zone to them.
         */
        public long getUpdateTimestamp() {
            return updateTimestamp;
        }

        public void setUpdateTimestamp(long updateTimestamp) {
            this.updateTimestamp = updateTimestamp;
        }

        public long getCreateTimestamp() {
            return createTimestamp;
        }

        public void setCreateTimestamp(long createTimestamp) {
            this.createTimestamp = createTimestamp;
        }

        public long getFamilyId() {
            return familyId;
        }

        public void setFamilyId(long familyId) {
            this.familyId = familyId;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }
}
