/*
 * Lets the user take a photo or pick one from the gallery, crops it to a square, and then either
 * uploads it as the profile picture or just reports success. onItemSelected starts the camera
 * (request 1) or the gallery (request 2). onActivityResult passes either image to cropImage
 * (request 3), and the crop result uploads or returns RESULT_OK depending on the open type read in
 * onCreate. Every step shares the static imageFile, which points at cache.jpg on external storage;
 * the upload reads it and a successful upload deletes it. The upload callbacks dismiss the loading
 * indicator, show a toast on failure, and on success store the new image URL and announce the
 * change.
 */
package com.brarilin.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.event.UserInfoEvent;
import com.brarilin.entity.NetResultEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.common.JJKMenuBaseActivity;
import com.brarilin.ui.navifragment.UserCenterFragment;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 选择图片  选择相机或者相册
 *
 */
public class UserCenterHeaderImgActivity extends JJKMenuBaseActivity implements ResponseCallback2 {
    /**
     * Static, so it is shared by every instance and by setImageFile and setupMenu. The camera
     * capture and the crop output both use the same cache.jpg path.
     */
    private static File imageFile;
    /**
     * Used as both the crop width and height in pixels, so the result is 512 by 512.
     */
    private static int outputSize = 512;
    /**
     * Compared without regard to case with the upload result.
     */
    private static String successResultCode = "1";


    /**
     * Read from the intent extra under openTypeKey. Only 0 uploads; the crop handler tests
     * openType == 0, so any other value behaves like openTypeAlternate.
     */
    public static int openTypeDefault = 0; //默认上传头像
    public static int openTypeAlternate = 1; //不上传，裁剪成功后返回成功码

    public static String openTypeKey = "opentype";

    /**
     * Stays 0, the upload mode, when the extra is missing.
     */
    private int openType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            this.openType = getIntent().getIntExtra(openTypeKey, openTypeDefault);
        }
    }

    @Override
    protected List<String> getMenuItems() {
        // The order of these titles must match item ids 0 and 1 in onItemSelected.
        return Arrays.asList(getResources().getStringArray(R.array.photo_types));
    }

    @Override
    protected void onItemSelected(int itemId, String title) {
        // 0 starts the camera and 1 the gallery; any other id does nothing.
        switch (itemId) {
            case 0:
                createAnimations();
                break;
            case 1:
                pickFromGallery();
                break;
        }
    }

    private void createAnimations() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture to cache.jpg, and request code 1 routes its result
        // back to the crop step.
        imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cache.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        startActivityForResult(intent, 1);
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 2; the chosen image comes back as a URI in the result data.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // When the result is OK but the file does not exist, neither crop nor finish runs
                // and the screen stays open.
                if (resultCode == Activity.RESULT_OK && imageFile != null) {
                    if (imageFile.exists())
                        cropImage(Uri.fromFile(imageFile));
                } else {
                    finish();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Uri mImageCaptureUri = data.getData();
                        try {
                            // Catches failures starting the crop, such as no activity handling the
                            // crop action. The exception is only printed, and the screen stays
                            // open.
                            cropImage(mImageCaptureUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    finish();
                }
                break;
            case 3:
                // Only the result code and the presence of data are checked here. The cropped image
                // itself is read from imageFile.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (openType == 0) {
                        if (imageFile == null) imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cache.jpg");
                        LoadingUtils.show(this, getString(R.string.user_center_uploading_header_img));
                        // Uploads the file at imageFile. The loading indicator shown above is
                        // dismissed by onUploadSuccess, onUploadFailure and onUploadError.
                        ApiClient.getInstance().uploadHeaderImg(this, imageFile.toString(), this);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Asks for a 1:1 crop scaled to outputSize square, saved as JPEG. The result arrives as
     * request code 3.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputSize);
        intent.putExtra("outputY", outputSize);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // Resets imageFile to cache.jpg so the upload reads the crop output whatever the source
        // was. For a camera photo, input and output are the same file.
        imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cache.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        startActivityForResult(intent, 3);
    }

    /**
     * Parses the body as JSON. A result of "1", compared without regard to case, counts as
     * success. Null bodies, unparsable JSON, a null result and any other result value all end in
     * the same failure toast. Unlike onUploadFailure and onUploadError, these paths leave the
     * screen open.
     */
    @Override
    public void onUploadSuccess(String body) {
        LoadingUtils.dismiss();
        try {
            if (body != null) {
                NetResultEntity.UploadResultEntity uploadResult = new Gson().fromJson(body, NetResultEntity.UploadResultEntity.class);
                if (uploadResult != null) {
                    LogUtils.d(uploadResult.toString());
                    if (uploadResult.getResult().equalsIgnoreCase(successResultCode)) {
                        // The result intent only names the fragment class; it carries no extras.
                        Intent intent = new Intent(UserCenterHeaderImgActivity.this, UserCenterFragment.class);
                        // The message field of a successful result holds the new image URL.
                        UserEntity.getInstance().setUserImgUrl(uploadResult.getMessage());
                        // Removes the cropped file once it is uploaded. imageFile is still set
                        // here, because the upload was started with it.
                        if(imageFile.exists()){
                            imageFile.delete();
                        }
                        setResult(RESULT_OK, intent);
                        // Lets any subscribers refresh the shown user info.
                        EventBus.getDefault().post(new UserInfoEvent());
                        finish();
                    } else {
                        ToastUtils.show(UserCenterHeaderImgActivity.this, getString(R.string.user_center_upload_fail));
                    }
                } else {
                    ToastUtils.show(UserCenterHeaderImgActivity.this, getString(R.string.user_center_upload_fail));
                }
            } else {
                ToastUtils.show(UserCenterHeaderImgActivity.this, getString(R.string.user_center_upload_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(UserCenterHeaderImgActivity.this, getString(R.string.user_center_upload_fail));
        }
    }

    @Override
    public void onUploadFailure(String message) {
        LoadingUtils.dismiss();
        if (message != null) {
            LogUtils.d(message);
        }
        ToastUtils.show(UserCenterHeaderImgActivity.this, getString(R.string.user_center_upload_fail));
        finish();
    }

    @Override
    public void onUploadError() {
        LoadingUtils.dismiss();
        ToastUtils.show(UserCenterHeaderImgActivity.this, getString(R.string.user_center_upload_fail));
        finish();
    }

    /**
     * Replaces the shared file. cropImage reassigns it, so the value set here lasts only until the
     * next crop starts.
     */
    public static void setImageFile(File aImageFile) {

        imageFile = aImageFile;

    }

    /**
     * Returns the current shared file, which is null until a capture, crop or setImageFile sets
     * it.
     */
    public static File setupMenu() {

        return imageFile;
    }

}
