package com.brarilin.ui.usercenter;

import com.oblalix.jjk.entity.LoginEntity;

/**
 * The family members changed; the member to show is the one added or edited.
 */
public class FamilyMemberEvent {
    private final LoginEntity.MemberEntity member;

    public FamilyMemberEvent(LoginEntity.MemberEntity member) {
        this.member = member;
    }

    public LoginEntity.MemberEntity getMember() {
        return member;
    }
}
