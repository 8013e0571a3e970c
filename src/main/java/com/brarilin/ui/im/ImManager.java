package com.brarilin.ui.im;

/**
 * The chat's own state: the family member it acts for (the health page switches it with the
 * member shown).
 */
public class ImManager {

    private static final ImManager instance = new ImManager();

    private String idNo;
    private String idType;
    private String familyId;

    public static ImManager getInstance() {
        return instance;
    }

    /** The member (ID number, ID type, family id) the chat acts for from now on. */
    public void updateMember(String idNo, String idType, String familyId) {
        this.idNo = idNo;
        this.idType = idType;
        this.familyId = familyId;
    }
}
