/*
 * Exercises the Me tab's personal-info screen: log-out, saving an edited profile, the masked
 * passport number, the sex and nationality kept for the next edit, and a new avatar from camera
 * and crop. storageOfThisTest and shootAndCrop are also used by FamilyRulesTest. Any test that
 * builds FileProvider uris calls storageOfThisTest first.
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.login.UserCenterLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;

/** Log out, edit my profile, change avatar: the Me tab's personal-info screen. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    /** Each test runs on new storage; FileProvider keeps the roots it read in an earlier test of this JVM. */
    static void storageOfThisTest() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void logOutFromMyInfoEndsOnTheLogInScreen() throws Exception {
        Start host = Start.logIn("13900000010").step("tap 我的").step("tap #rl_userinfor");
        assertEquals(UserCenterMyInfoActivity.class, host.screen().getClass());
        host.step("tap 退出登录");
        assertEquals(UserCenterLoginActivity.class, host.screen().getClass());
        // Logging out empties the token held by UserEntity as well as changing the screen.
        assertTrue(TextUtils.isEmpty(UserEntity.getInstance().getmToken()));
    }

    @Test
    public void editedProfileIsSavedAndMyNewNameShowsOnTheTabs() throws Exception {
        Start host = Start.logIn("13900000013").step("tap 我的").step("tap #rl_userinfor")
                .step("tap 编辑").step("type #tv_user_name 周八").step("tap #tv_idtype_sel");
        host.step("tap 身份证");
        host.step("type #tv_user_idcard 440305197901010049").step("tap #tv_sex");
        host.step("tap 女");
        host.step("tap #tv_nation");
        host.step("tap 汉族");
        host.step("tap 保存信息");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("#tv_user_quit 退出登录"));
        // The saved ID number is read from the owner member of the log-in entity, so the check
        // covers the stored profile and not just the form.
        assertEquals("440305197901010049", UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getIdNo());
        host.step("back");
        assertTrue(host.texts().contains("#tv_setting_username 周八"));
        host.step("tap 首页");
        // The new name reaches both the Me tab header and the home tab.
        assertTrue(host.texts().contains("#tv_name 周八"));
    }

    @Test
    public void savingOnlyANewNameKeepsMyPassportNumberThatIsShownStarred() throws Exception {
        Start host = Start.logIn("13900000313").step("tap 我的").step("tap #rl_userinfor").step("tap 编辑")
                .step("type #tv_user_name 周八").step("tap #tv_idtype_sel").step("tap 护照")
                .step("type #tv_user_idcard E12345678").step("tap 保存信息").step("back").step("tap #rl_userinfor");
        // The passport number is shown masked: for E12345678 the first character stays, the next
        // three become stars and the last five stay, giving E***45678.
        assertTrue(host.texts().contains("#tv_user_idcard E***45678"));
        // The second save leaves the starred ID field as shown, so the stored number must survive
        // the masked display.
        host.step("tap 编辑").step("type #tv_user_name 周九").step("tap #tv_idtype_sel").step("tap 护照").step("tap 保存信息");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("E12345678", UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getIdNo());
    }

    @Test
    public void editingAgainStartsFromMySavedSexAndNationality() throws Exception {
        // A relaunch and a wait of 5 come between saving and editing again, so sex and nationality
        // must come from saved data, not from the open form.
        Start host = Start.logIn("13900000413").step("tap 我的").step("tap #rl_userinfor").step("tap 编辑")
                .step("type #tv_user_name 周八").step("tap #tv_idtype_sel").step("tap 护照").step("type #tv_user_idcard E12345678")
                .step("tap #tv_sex").step("tap 女").step("tap #tv_nation").step("tap 汉族").step("tap 保存信息")
                .step("relaunch").step("wait 5").step("tap 我的").step("tap #rl_userinfor").step("tap 编辑");
        assertTrue(host.texts().contains("#tv_sex 女"));
        assertTrue(host.texts().contains("#tv_nation 汉族"));
    }

    @Test
    public void aCameraPhotoCroppedByTheSystemIsUploadedAsMyAvatar() throws Exception {
        storageOfThisTest();
        Start host = Start.logIn("13900000014").step("tap 我的").step("tap #rl_userinfor")
                .step("tap #iv_setting_userface").step("tap 拍照");
        shootAndCrop(host, Activity.RESULT_OK);
        assertEquals(UserCenterMyInfoActivity.class, host.screen().getClass());
        // The avatar URL held by UserEntity is opened and its first two bytes compared, so a
        // stored file shorter than two bytes fails the read-count check.
        try (InputStream stored = new URL(UserEntity.getInstance().getUserImgUrl()).openStream()) {
            byte[] head = new byte[2];
            assertEquals(2, stored.read(head));
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        }
    }

    /** The camera of the avatar menu in front takes a photo, and the system's crop of it answers cropResult. */
    static void shootAndCrop(Start host, int cropResult) throws Exception {
        // The menu activity is kept before any result is delivered, so both results below go to it
        // even if another screen comes to the front.
        Activity menu = host.screen();
        File photo = UserCenterHeaderImgActivity.Companion.getCacheFile();
        // The 64 by 64 JPEG is written to the cache file before the capture result is delivered,
        // so the photo exists by then.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(menu).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        host.settle(1);
        // The crop request carries a content uri for the same file under the
        // com.oblalix.jjk.FileProvider authority. It resolves against this test's storage only
        // because storageOfThisTest cleared the cached roots.
        Uri shot = FileProvider.getUriForFile(menu, "com.oblalix.jjk.FileProvider", photo);
        shadowOf(menu).receiveResult(new Intent("com.android.camera.action.CROP").setDataAndType(shot, "image/*"),
                cropResult, new Intent());
        host.settle(3);
    }
}
