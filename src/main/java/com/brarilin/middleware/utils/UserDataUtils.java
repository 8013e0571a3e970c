package com.brarilin.middleware.utils;

import android.content.Context;
import android.text.TextUtils;

import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.utils.PrefsBase;

/**
 * The family member a service (by its data type) waits on to complete the member's details, kept
 * under "member_" + data type; and the member id of a phone number among the user's family.
 */
public class UserDataUtils extends PrefsBase {

    private static UserDataUtils instance;

    private UserDataUtils() {
        super("user_data");
    }

    public static synchronized UserDataUtils get(Context context) {
        if (instance == null || instance.getPreferences() == null) {
            instance = new UserDataUtils();
        }
        return instance;
    }

    /** The family id of the user's family member with this phone number; the owner's when none has it. */
    public String findMemberId(String phoneNumber) {
        for (LoginEntity.MemberEntity member : UserEntity.getInstance().getFamilyMembers()) {
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.equals(member.getPhoneNumber())) {
                return member.getFamilyId();
            }
        }
        LoginEntity login = UserEntity.getInstance().getLoginEntity();
        LoginEntity.MemberEntity owner = login == null ? null : login.getOwnerOrLocalOwnerMenber();
        return owner == null ? null : owner.getFamilyId();
    }

    /** Forgets the member kept for the data type, once its details are complete. */
    public void removeMember(int dataType) {
        remove("member_" + dataType);
    }
}
