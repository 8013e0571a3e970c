/*
 * Lets the user pick a photo source from a menu, take a picture or choose one from the gallery,
 * crop it square and then upload it or return it. onItemSelected starts the camera (request 1) or
 * the gallery (request 2), and both results feed startCrop, whose result arrives as request 3.
 * When openType is TYPE_CAMERA the cropped file is uploaded and this activity is the
 * ResponseCallback2 that handles the reply; otherwise the crop result is returned with RESULT_OK.
 * The camera and crop steps read and write the same external-storage file held in a static field.
 */
package com.brarilin.ui.usercenterex;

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

public class UCenterHeaderImgActivity extends JJKMenuBaseActivity implements ResponseCallback2 {
    //默认状态0，为更新用户头像，当为1时为家庭成员头像
    private static File imageFile;

    /**
     * Width and height in pixels of the cropped output, e.g. 512 gives a 512x512 image.
     */
    private static int cropSize = 512;
    /**
     * Server result value that marks a successful upload, compared without regard to case.
     */
    private static String successCode = "1";
    public static int TYPE_CAMERA = 0;
    public static int TYPE_ALBUM = 1;
    public static String EXTRA_OPEN_TYPE = "opentype";
    /**
     * Decides what a finished crop does, upload (TYPE_CAMERA) or just return RESULT_OK, and not
     * which source the photo comes from.
     */
    private int openType = TYPE_CAMERA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            openType = getIntent().getIntExtra(EXTRA_OPEN_TYPE, TYPE_CAMERA);
        }
    }

    @Override
    protected List<String> getMenuItems() {
        // Menu positions follow the photo_types array: position 0 opens the camera, position 1 the
        // gallery.
        return Arrays.asList(getResources().getStringArray(R.array.photo_types));
    }

    @Override
    protected void onItemSelected(int index, String selected) {

        switch (index) {
            case 0:
                setupMenu();
                break;
            case 1:
                createAnimations();
                break;

            default:
                break;
        }
    }

    /**
     * 跳到照相界面
     */
    private void setupMenu() {
        // The camera writes the full picture to cache.jpg on external storage instead of returning
        // a thumbnail in the result intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cache.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        startActivityForResult(intent, 1);
    }

    /**
     * 跳到相册页面
     */
    private void createAnimations() {
        // Result 2 carries the chosen image's Uri in the returned intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The static file reference can be null here, e.g. after the process was
                    // recreated, so the known path is rebuilt before the existence check.
                    if (imageFile == null) imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cache.jpg");
                    if (imageFile.exists()) {
                        Uri uri = Uri.fromFile(imageFile);
                        startCrop(uri);
                    }
                } else {
                    // Cancelling the camera or the gallery closes this activity without a result.
                    finish();
                }

                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    if (data != null) {

                        try {
                            Uri uri = data.getData();
                            startCrop(uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    finish();
                }
                break;
            case 3:
                // A cancelled crop or a null intent from the crop closes this activity.
                if (resultCode == RESULT_OK && data != null) {
                    // Uploads the cropped file from cache.jpg; the reply comes back to onSuccess,
                    // onFailure or onError of this activity.
                    if (openType == TYPE_CAMERA) {
                        if (imageFile == null) imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cache.jpg");
                        LoadingUtils.showLoading(this, getString(R.string.user_center_uploading_header_img));
                        //上传图片
                        ApiClient.getInstance().uploadHeaderImage(UCenterHeaderImgActivity.this, imageFile.toString(), UCenterHeaderImgActivity.this);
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
     * 剪切图片
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Requests a 1:1 aspect crop at cropSize by cropSize pixels, saved as JPEG, with face
        // detection off.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", cropSize);
        intent.putExtra("outputY", cropSize);
        intent.putExtra("outputFormat", "JPEG");//返回格式
        intent.putExtra("noFaceDetection", true);

        // The crop output overwrites the same cache.jpg that the camera wrote, so step 3 always
        // reads its result from that one path.
        imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cache.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        startActivityForResult(intent, 3);
    }

    @Override
    public void onSuccess(String result) {
        LoadingUtils.dismissLoading();
        try {
            if (result != null) {
                Gson gson = new Gson();
                // Parses the reply as JSON; a null result field inside it throws at
                // equalsIgnoreCase and lands in the catch, which shows the failure toast.
                NetResultEntity.UploadResultEntity uploadResultEntity = gson.fromJson(result,
                        NetResultEntity.UploadResultEntity.class);
                if (uploadResultEntity != null) {
                    LogUtils.debug(uploadResultEntity.toString());
                    if (uploadResultEntity.getResult().equalsIgnoreCase(successCode)) {
                        Intent intent = new Intent(this, UserCenterFragment.class);
                        // On success the returned message is stored as the user's image URL, the
                        // local file is removed, and UserInfoEvent tells subscribers to refresh.
                        UserEntity.getInstance().setUserImgUrl(uploadResultEntity.getMessage());
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                        setResult(RESULT_OK, intent);
                        EventBus.getDefault().post(new UserInfoEvent());
                        finish();
                    } else {
                        // A rejected or unreadable reply only shows a toast and keeps the activity
                        // open, while onFailure and onError also close it.
                        ToastUtils.show(this, getString(R.string.user_center_upload_fail));
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.user_center_upload_fail));
                }
            } else {
                ToastUtils.show(this, getString(R.string.user_center_upload_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.user_center_upload_fail));
        }
    }

    @Override
    public void onFailure(String error) {
        LoadingUtils.dismissLoading();
        if (error != null) {
            LogUtils.debug(error);
        }
        ToastUtils.show(this, getString(R.string.user_center_upload_fail));
        finish();
    }

    @Override
    public void onError() {
        LoadingUtils.dismissLoading();
        ToastUtils.show(this, getString(R.string.user_center_upload_fail));
        finish();
    }
}
