/*
 * Feeds results back to the avatar menu from the camera, the gallery and the crop. A gallery
 * picture cropped by the system is uploaded, while a cancelled camera or crop closes the menu and
 * leaves the avatar as it was. Results are delivered with the shadow activity's receiveResult,
 * matched by the intent the menu started.
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/** The other ways back from the camera and the gallery when changing the avatar. */
@RunWith(RobolectricTestRunner.class)
public class AvatarRulesTest {

    private static Start avatarMenu(String phone) throws Exception {
        // MyInfoTest's helper runs before the login, and the steps then open the user info and its
        // avatar menu.
        MyInfoTest.storageOfThisTest();
        return Start.logIn(phone).step("tap 我的").step("tap #rl_userinfor").step("tap #iv_setting_userface");
    }

    @Test
    public void aGalleryPictureCroppedByTheSystemIsUploaded() throws Exception {
        Start host = avatarMenu("13900000019").step("tap 从相册选择");
        Activity menu = host.screen();
        Uri picked = Uri.parse("content://media/external/images/media/19");
        // The picked gallery picture comes back as a content URI, and the menu then starts the
        // system crop on it.
        shadowOf(menu).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK, new Intent().setData(picked));
        host.settle(1);
        // Robolectric runs no crop, so a 64×64 JPEG is written to the cache file the crop result
        // is read from.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", UserCenterHeaderImgActivity.Companion.getCacheFile());
        shadowOf(menu).receiveResult(new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*"),
                Activity.RESULT_OK, new Intent());
        host.settle(3);
        assertEquals(UserCenterMyInfoActivity.class, host.screen().getClass());
        // The upload changed the stored avatar to a server file URL.
        assertTrue(UserEntity.getInstance().getUserImgUrl().contains("/files/"));
    }

    @Test
    public void aCancelledCameraClosesTheMenuAndKeepsTheAvatar() throws Exception {
        Start host = avatarMenu("13900000010").step("tap 拍照");
        shadowOf(host.screen()).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_CANCELED, null);
        host.settle(2);
        assertEquals(UserCenterMyInfoActivity.class, host.screen().getClass());
        // This account had no avatar and still has none.
        assertTrue(TextUtils.isEmpty(UserEntity.getInstance().getUserImgUrl()));
    }

    @Test
    public void aCancelledCropClosesTheMenuAndKeepsTheAvatar() throws Exception {
        Start host = avatarMenu("13900000073").step("tap 拍照");
        String avatar = UserEntity.getInstance().getUserImgUrl();
        MyInfoTest.shootAndCrop(host, Activity.RESULT_CANCELED);
        assertEquals(UserCenterMyInfoActivity.class, host.screen().getClass());
        // The avatar read before shooting is unchanged.
        assertEquals(avatar, UserEntity.getInstance().getUserImgUrl());
    }
}
