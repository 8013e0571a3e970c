/*
 * Carries one family member entry, set and read through its accessors; it is null until setMember
 * is called.
 */
package com.oblalix.jjk.event;

import com.oblalix.jjk.entity.LoginEntity;

public class FamilyDeletedEvent {
    private LoginEntity.MemberEntity member;

    public LoginEntity.MemberEntity getMember() {
        return member;
    }

    public void setMember(LoginEntity.MemberEntity member) {
        this.member = member;
    }
}
