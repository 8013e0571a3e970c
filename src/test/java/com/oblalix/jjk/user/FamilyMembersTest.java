/*
 * Covers the family-member flow on the Me tab: opening the list, filling the add form, verifying
 * the member's phone, then viewing, editing and deleting. openMyFamily, fillNewMember and
 * verifyPhone are shared with FamilyRulesTest and are called in that order, since each expects the
 * screen the previous one left. An edit is checked by logging in again, so the change must come
 * from the server rather than from the open screen.
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.ServerDesk;

/** Adding, viewing and deleting a family member from the Me tab's "我的家人". */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest {

    /** Me tab, grid item 10 "我的家人". */
    static Start openMyFamily(Start host) throws Exception {
        host.step("tap 我的");
        GridView grid = host.screen().findViewById(R.id.gridView);
        // Position 10 is clicked with a null view, so only the position and id reach the grid's
        // item listener.
        grid.performItemClick(null, 10, 10);
        host.settle(2);
        return host;
    }

    /** Fills the add form: name, ID card, nation, and the phone verified by the SMS code sent to it. */
    static void fillNewMember(Start host, String name, String idNo, String phone) throws Exception {
        host.step("type #tv_name " + name).step("tap #ll_type");
        host.step("tap 身份证");
        host.step("type #tv_idcard " + idNo).step("tap #ll_nation");
        host.step("tap 汉族");
        // The phone row opens the verify-phone screen, and verifyPhone goes back to the form
        // through #tv_finish.
        verifyPhone(host.step("tap #ll_phonenumber"), phone, "@sms");
    }

    /** On the verify-phone screen: the phone, the captcha as shown, a code request, then the code. */
    static void verifyPhone(Start host, String phone, String code) throws Exception {
        host.step("type #et_phone " + phone);
        // The captcha belongs to the key held in the screen's jCodeKey field, so ServerDesk is
        // asked with that same key once the verify screen is in front.
        String key = ReflectionHelpers.getField(host.screen(), "jCodeKey");
        host.step("type #et_fast_login_jcode " + ServerDesk.captcha(Start.device(), key)).step("tap #tv_get_vcode");
        // The button's text changes once a code request is accepted, so still reading 获取验证码 means
        // no code was sent.
        assertFalse(host.texts().contains("#tv_get_vcode 获取验证码"));
        host.step("type #et_import_vcode " + code);
        host.step("tap #tv_finish");
    }

    @Test
    public void aMemberAddedWithAVerifiedPhoneCanBeViewedAndDeleted() throws Exception {
        Start host = openMyFamily(Start.logIn("13900000011"));
        assertTrue(host.texts().contains("#empty_tips 还没有添加家人哦"));
        host.step("tap #empty_view");
        fillNewMember(host, "钱七", "320102199207040039", "13900000012");
        host.step("tap 保存");
        assertEquals(UCenterFamilyActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_name 钱七"));
        host.step("tap #iv_familay_userimg");
        assertTrue(host.texts().contains("#tv_itemcontent 320102199207040039"));
        host.step("tap 删除");
        host.step("tap 确定");
        assertTrue(host.texts().contains("#empty_tips 还没有添加家人哦"));
        // After the added member is deleted, the family list in UserEntity still holds one entry.
        assertEquals(1, UserEntity.getInstance().getFamilyMembers().size());
    }

    @Test
    public void aMemberDeletedWhileTheUserTurnsToEditingClosesTheMemberScreen() throws Exception {
        Start host = openMyFamily(Start.logIn("13900000076")).step("tap #empty_view");
        fillNewMember(host, "钱八", "320102199207040039", "13900000012");
        host.step("tap 保存").step("tap #iv_familay_userimg").step("tap 删除");
        Object store = ReflectionHelpers.getField(Start.device(), "db");
        // The three steps run while this test holds the monitor of the device's db object, and
        // settle runs only after the block releases it.
        synchronized (store) { // the server answers the deletion after the user has turned to 编辑
            host.step("tap 确定").step("back").step("tap 编辑");
        }
        host.settle(3);
        assertEquals(UCenterFamilyActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#empty_tips 还没有添加家人哦"));
    }

    @Test
    public void aSeededMemberIsEditedAndTheServerKeepsTheChange() throws Exception {
        // A seeded member is edited and then read back after a second log-in to the same account.
        Start host = openMyFamily(Start.logIn("13800000001")).step("tap #iv_familay_userimg").step("tap 编辑");
        host.step("tap #ll_nation").step("tap 回族").step("tap 保存");
        assertEquals(UCenterFamilyActivity.class, host.screen().getClass());
        host = openMyFamily(Start.logIn("13800000001")).step("tap #iv_familay_userimg");
        assertTrue(host.texts().contains("#tv_itemcontent 回族"));
    }
}
