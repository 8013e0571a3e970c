/*
 * Lets the user get one image, either a new camera photo or a gallery pick, and hands its path
 * back to the calling screen. A menu click starts the camera (request code 2) or the gallery
 * picker (request code 1). When the photo or pick comes back, onActivityResult passes a file path
 * to ImageFileUtils.processImage. The path that processImage reports back is returned under
 * "key_return", and the activity then finishes. For a camera shot the path comes from the
 * imagePath field, which is set before launch and kept in the instance state.
 */
package com.brarilin.ui.photo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.brarilin.R;
import com.brarilin.middleware.utils.ImageFileUtils;
import com.oblalix.jjk.base.JJKMenuBaseActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Description:照片选择方式
 */

public class PhotoImgMenuActivity extends JJKMenuBaseActivity {

    /**
     * Temp file the camera writes into. It is set in setupMenu and read when request code 2
     * returns. It is saved and restored across recreation because the activity can be destroyed
     * while the camera is in front.
     */
    private String imagePath;


    @Override
    protected List<String> loadMenuItems() {
        // The array's order sets each item's action: index 0 opens the camera and index 1 opens
        // the gallery.
        return Arrays.asList(getResources().getStringArray(R.array.photo_types));
    }

    @Override
    protected void onMenuItemSelected(int position, String item) {
        // Any position other than 0 or 1 does nothing.
        switch (position){
            case 0:
                setupMenu();
                break;
            case 1:
                pickImage();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed result is ignored and the menu stays open with no result set.
        if (resultCode == RESULT_OK ) {
            switch (requestCode) {
                // Request code 1 is the one pickImage uses.
                case 1://选择本地图片
                    handlePickedImage(data);
                    break;
                case 2://拍摄照片
                    // The result intent isn't read here: the camera saved its image to the
                    // EXTRA_OUTPUT file, whose path is still in imagePath. The flag is true here
                    // and false for a gallery pick.
                    ImageFileUtils.processImage(imagePath, new ImageFileUtils.ResultCallback() {
                        @Override
                        public void onResult(String obj) {
                            returnResult(obj);
                        }
                    },true);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The caller reads the path from "key_return". finish closes the menu as soon as processing
     * reports back.
     */
    private void returnResult(String imagePath) {
        Intent intent = new Intent();
        intent.putExtra("key_return", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void handlePickedImage(Intent data) {
        try {
            // Any exception in this method, for example from a null intent or Uri, is only
            // printed, and no result is returned.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // If the query gives no cursor, nothing is processed and the activity stays open.
            if (null != cursor) {
                String pickedImagePath;
                try {
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    pickedImagePath = cursor.getString(columnIndex);
                } finally {
                    // The cursor is closed in finally, so it is released even if reading the
                    // column throws, and before processImage runs.
                    cursor.close();
                }
                ImageFileUtils.processImage(pickedImagePath, new ImageFileUtils.ResultCallback() {
                    @Override
                    public void onResult(String obj) {
                        returnResult(obj);
                    }
                }, false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves imagePath so the camera result can still find its file after the activity is
        // recreated.
        outState.putString("key_saved", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("key_saved");
    }


    private void setupMenu() {
        String state = Environment.getExternalStorageState();
        // The camera only starts when external storage is mounted. Otherwise a toast asks the user
        // to insert an SD card.
        if (state.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            imagePath = createAnimations(); //拍照后的图片临时路径
            //启动相机
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Passing EXTRA_OUTPUT makes the camera write the full image to this file instead of
            // returning it in the intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(imagePath)));
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Request code 2 sends the result to the camera branch of onActivityResult.
            startActivityForResult(cameraIntent, 2);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 创建照片名称
     */
    private String createAnimations() {
       // Returns the path that ImageFileUtils.createImagePath gives for a null argument.
       return  ImageFileUtils.createImagePath(null);
    }


    private void pickImage() {
        //启动相册
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // Request code 1 sends the picked Uri to handlePickedImage.
        startActivityForResult(photoPickerIntent, 1);
    }
}
