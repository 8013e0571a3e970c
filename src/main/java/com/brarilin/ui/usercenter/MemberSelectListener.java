package com.brarilin.ui.usercenter;

import com.oblalix.jjk.entity.LoginEntity;

/**
 * Told when a family member's cover is tapped; the member without a family id is the "add a
 * member" cover.
 */
public interface MemberSelectListener {
    void onMemberSelected(LoginEntity.MemberEntity member);
}
