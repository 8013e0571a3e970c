/*
 * Carries one family member entry in a public field, null until assigned.
 */
package com.oblalix.jjk.event;

import com.oblalix.jjk.entity.LoginEntity;

public class MemberEvent {
    public LoginEntity.MemberEntity member;
}
