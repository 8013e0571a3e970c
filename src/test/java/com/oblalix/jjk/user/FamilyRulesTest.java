/*
 * Checks what keeps a family member out of the list, and that a cancelled camera shot for the
 * user's own avatar does not stop a member from being added. It also checks that deleting the
 * member the home shows puts the owner back on the home. The family helpers of FamilyMembersTest
 * are reused, so their step order applies here too.
 */
package com.oblalix.jjk.user;

import static com.oblalix.jjk.user.FamilyMembersTest.fillNewMember;
import static com.oblalix.jjk.user.FamilyMembersTest.openMyFamily;
import static com.oblalix.jjk.user.FamilyMembersTest.verifyPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.oblalix.jjk.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What adding a family member refuses, and how a deletion reaches the home. */
@RunWith(RobolectricTestRunner.class)
public class FamilyRulesTest {

    @Test
    public void aBadIdCardNumberOrAPhoneNotVerifiedKeepsTheMemberOut() throws Exception {
        Start host = openMyFamily(Start.logIn("13900000018")).step("tap #empty_view");
        // This ID number differs from the one accepted later only in its last digit, and the save
        // is refused with the ID-card toast.
        fillNewMember(host, "孙九", "320102199207040038", "13900000012");
        host.step("tap 保存");
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2000); // ToastUtil drops a toast within 2 s of the last one
        host.step("type #tv_idcard 320102199207040039").step("tap #ll_phonenumber").step("tap #tv_finish");
        // Finishing the phone screen before any code request gives 请先获取验证码.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2000); // ToastUtil drops a toast within 2 s of the last one
        verifyPhone(host, "13900000012", "000000");
        host.step("tap 保存");
        // A wrong code passes the phone screen and is refused only when the member is saved.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        host.step("back");
        assertTrue(host.texts().contains("#empty_tips 还没有添加家人哦"));
    }

    @Test
    public void aMemberWithoutAPictureCanBeAddedAfterTheCameraWasLeftForMyAvatar() throws Exception {
        // The camera flow builds FileProvider uris, so the provider's cached roots from earlier
        // tests are cleared first.
        MyInfoTest.storageOfThisTest();
        Start host = Start.logIn("13900000016").step("tap 我的").step("tap #rl_userinfor")
                .step("tap #iv_setting_userface").step("tap 拍照");
        // The capture is answered RESULT_CANCELED with no data before the family form is used.
        shadowOf(host.screen()).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_CANCELED, null);
        host.settle(1);
        openMyFamily(host.step("back")).step("tap #empty_view");
        fillNewMember(host, "郑一", "510107195509090030", "13900000016");
        host.step("tap 保存");
        assertEquals(UCenterFamilyActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_name 郑一"));
    }

    @Test
    public void deletingTheMemberTheHomeShowsTurnsTheHomeBackToTheOwner() throws Exception {
        Start host = Start.logIn("13900000019").step("tap #tv_add_number").step("tap 李父");
        assertTrue(host.texts().contains("#tv_name 李父"));
        openMyFamily(host).step("tap #iv_familay_userimg").step("tap 删除");
        host.step("tap 确定");
        // Home is visited only after the deletion, so the name it shows reflects the deletion.
        host.step("back").step("tap 首页");
        assertTrue(host.texts().contains("#tv_name 李十"));
    }
}
