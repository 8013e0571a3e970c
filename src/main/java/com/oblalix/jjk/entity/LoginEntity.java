/*
 * Holds the logged-in account, its profile and its list of family members, and works on that list.
 * updateMemberEntity and getOwnerOrLocalOwnerMenber both walk idNumberList from the start: the
 * first matches on familyId to replace or append, the second looks for the owner flag and falls
 * back to the local-owner flag. MemberEntity holds one member, and its constants mark the add
 * entry and the imported state.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Login reply: the account and its family members (idNumberList). The owner's entry has isOwner set.
 */
public class LoginEntity implements Serializable {
    private String userId;
    private String token;
    private String phoneNumber;
    private String nickName;
    private String profileImgUrl;
    /**
     * createTimestamp and lastLoginTime are kept as text; nothing here parses them.
     */
    private String createTimestamp;
    private String lastLoginTime;
    /**
     * businessFlag and userRecommend are primitives, so a reply without them reads as false; they
     * are read through getBusinessFlag and canUserRecommend.
     */
    private boolean businessFlag;
    private boolean userRecommend;
    /**
     * isHealthMember is text on both the account and each member; only the account's copy has a
     * setter, and nothing here keeps the two in step.
     */
    private String isHealthMember;
    private String userName;
    private String sex;
    private String isMarry;
    private String birthday;
    private ArrayList<MemberEntity> idNumberList;
    /** The bound WeChat account's name (older log-in replies); empty when none is bound. */
    private String wxName;

    public String getWxName() {
        return wxName;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfileImgUrl() {
        return profileImgUrl;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public boolean getBusinessFlag() {
        return businessFlag;
    }

    public boolean canUserRecommend() {
        return userRecommend;
    }

    public String getIsHealthMember() {
        return isHealthMember;
    }

    public void setIsHealthMember(String isHealthMember) {
        this.isHealthMember = isHealthMember;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsMarry() {
        return isMarry;
    }

    public void setIsMarry(String isMarry) {
        this.isMarry = isMarry;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public ArrayList<MemberEntity> getIdNumberList() {
        return idNumberList;
    }

    /** Puts the member in place of the one with its familyId, or adds it. */
    public void updateMemberEntity(MemberEntity member) {
        // Creating the list first lets a member be added before any list was read, and
        // getIdNumberList is non-null afterwards.
        if (idNumberList == null) {
            idNumberList = new ArrayList<>();
        }
        // Searches in order and stops at the first match, so if two entries share a familyId only
        // the first is replaced. Example: with entries of familyId "1" and "2", a member with "2"
        // replaces index 1; one with "3" is appended at index 2.
        for (int i = 0; i < idNumberList.size(); i++) {
            // Each existing entry needs a non-null familyId, since equals is called on it; a new
            // member whose familyId is null matches no entry and is appended.
            if (idNumberList.get(i).getFamilyId().equals(member.getFamilyId())) {
                idNumberList.set(i, member);
                return;
            }
        }
        idNumberList.add(member);
    }

    /**
     * The owner's entry, or the local owner's when the owner is absent; null with no members.
     */
    public MemberEntity getOwnerOrLocalOwnerMenber() {
        if (idNumberList == null) {
            return null;
        }
        // The first local owner seen is kept but not returned yet, because an owner later in the
        // list still wins. Example: [local, owner] returns the owner, while [local, other] returns
        // the local one.
        MemberEntity local = null;
        for (MemberEntity member : idNumberList) {
            if (member.isOwner()) {
                return member;
            }
            if (local == null && member.isOwnerLocal()) {
                local = member;
            }
        }
        // An empty list, or one where no member has either flag set, also gives null.
        return local;
    }

    /**
     * One family member, flagged isOwner for the account holder and isOwnerLocal for the fallback
     * that getOwnerOrLocalOwnerMenber uses; the flags have no setters, so they read false unless
     * filled directly.
     */
    public static class MemberEntity implements Serializable {
        /** familyId and familyUserId of the "add a member" entry shown at the end of member lists */
        public static final String ID_ADD_HOLDER = "-1";
        /** importFlag of a member whose reports are imported */
        public static final int IMPORTED_TRUE = 1;
        /** Intent extras of the older member screens: the member to edit, and whether to pick one. */
        public static final String MEMBER_EDIT = "member_edit";
        public static final String MEMBER_SELECT = "member_select";

        private String familyId;
        private String familyUserId;
        private String userId;
        private String userName;
        private String idType;
        private String idNo;
        private String phoneNumber;
        private String sex;
        private String age;
        private String nation;
        private String headImg;
        private String role;
        private String diseaseHistory;
        private String isHealthMember;
        /**
         * importFlag is an int, so a missing value reads as 0, which is not IMPORTED_TRUE.
         */
        private int importFlag;
        private boolean isOwner;
        private boolean isOwnerLocal;

        public String getFamilyId() {
            return familyId;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public String getFamilyUserId() {
            return familyUserId;
        }

        public void setFamilyUserId(String familyUserId) {
            this.familyUserId = familyUserId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getNation() {
            return nation;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getRole() {
            return role;
        }

        public String getDiseaseHistory() {
            return diseaseHistory;
        }

        public String getIsHealthMember() {
            return isHealthMember;
        }

        public int getImportFlag() {
            return importFlag;
        }

        public void setImportFlag(int importFlag) {
            this.importFlag = importFlag;
        }

        public boolean isOwner() {
            return isOwner;
        }

        public boolean isOwnerLocal() {
            return isOwnerLocal;
        }

        /**
         * Calling equals on the constant keeps a null familyId from throwing and returns false, so
         * only an entry whose familyId is exactly "-1" counts as the add entry.
         */
        public boolean isFamilyAddHolder() {
            return ID_ADD_HOLDER.equals(familyId);
        }
    }
}
