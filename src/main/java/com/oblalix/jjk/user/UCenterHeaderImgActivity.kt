/*
 * Lets the user replace a picture by taking a photo or picking one from the gallery, cropping it
 * square, and then either uploading it or just reporting success. The two menu positions start the
 * camera or the picker. onActivityResult passes each result to cropImage and then handles the crop
 * result. Every step uses one cache.jpg path in external storage, held in the companion
 * tempImageFile. With openType 0 the cropped file is uploaded through JjkApi; this activity, as
 * the ApiCallback, stores the returned URL in UserEntity and posts LoginStateEvent. Any other
 * openType returns RESULT_OK without uploading.
 */
package com.oblalix.jjk.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import com.oblalix.jjk.R
import com.oblalix.jjk.base.JJKMenuBaseActivity
import com.oblalix.jjk.entity.NetResultEntity
import com.oblalix.jjk.entity.UserEntity
import com.oblalix.jjk.event.LoginStateEvent
import com.oblalix.jjk.library.api.ApiCallback
import com.oblalix.jjk.library.api.JjkApi
import com.oblalix.jjk.main.fragment.UserCenterFragment
import com.oblalix.jjk.utils.ToastUtil
import io.rong.eventbus.EventBus
import java.io.File

/**
 * Show choose picture menu items.
 */
class UCenterHeaderImgActivity : JJKMenuBaseActivity(), ApiCallback<NetResultEntity.UploadResultEntity> {

    /**
     * Read from EXTRA_OPEN_TYPE in onCreate; 0, which is also the default, means upload after
     * cropping.
     */
    private var openType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != intent) {
            openType = intent.getIntExtra(EXTRA_OPEN_TYPE, DEFAULT_OPEN_TYPE)
        }
    }

    override fun loadMenuItems(): List<String> {
        val photoTypes = resources.getStringArray(R.array.photo_types)
        return photoTypes.asList()
    }

    override fun onMenuItemSelected(position: Int, value: String) {
        when (position) {
            // Positions follow the order of the photo_types array: position 0 starts the camera, 1
            // starts the gallery picker, and any other position does nothing.
            0 -> setupRecyclerView()

            1 -> initAnimations()
        }
    }

    private fun setupRecyclerView() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The camera writes its image to this file through EXTRA_OUTPUT, so the photo is read back
        // from disk rather than from the result data.
        tempImageFile = File(
                (Environment.getExternalStorageDirectory()).absolutePath + "/cache.jpg")

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile))
        startActivityForResult(intent, REQUEST_TAKE_PHOTO)
    }

    private fun initAnimations() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"//从所有图片中进行选择
        startActivityForResult(intent, REQUEST_CHOOSE_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        when (requestCode) {
            REQUEST_TAKE_PHOTO -> if (resultCode == Activity.RESULT_OK) {
                //如果某个图片存在，那么就剪切它
                if (tempImageFile == null) {
                    // Rebuilds the same path if the shared field is null when the camera result
                    // arrives.
                    tempImageFile = File(
                            (Environment.getExternalStorageDirectory()).absolutePath + "/cache.jpg")
                }
                if (tempImageFile!!.exists()) {
                    cropImage(Uri.fromFile(tempImageFile))
                }
            } else {
                finish()
            }

            REQUEST_CHOOSE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A picker result without data leaves the activity open instead of finishing
                    // it.
                    if (data != null) {
                        try {
                            cropImage(data.data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    finish()
                }
            }
            REQUEST_CROP_PHOTO -> {
                // A cancelled crop or null data closes the activity.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The crop wrote into tempImageFile through EXTRA_OUTPUT, so the upload reads
                    // that file and not the returned data.
                    if (openType == 0) {
                        if (tempImageFile == null) tempImageFile = File(Environment.getExternalStorageDirectory().absolutePath + "/cache.jpg")
                        showLoadingDialog()
                        JjkApi.getInstance().uploadImageFile(tempImageFile!!.toString(), this)
                    } else {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else {
                    finish()
                }
            }
        }
    }

    private fun cropImage(uri: Uri) {
        // Asks for a 1:1 region scaled to 512 by 512 and writes it over the same cache.jpg, so a
        // camera photo given as input is replaced by its crop.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")

        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 512)
        intent.putExtra("outputY", 512)
        intent.putExtra("outputFormat", "JPEG")
        intent.putExtra("noFaceDetection", true)//人脸识别

        tempImageFile = File((Environment.getExternalStorageDirectory()).absolutePath + "/cache.jpg")

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile))
        startActivityForResult(intent, REQUEST_CROP_PHOTO)
    }

    override fun onSuccess(entity: NetResultEntity.UploadResultEntity?) {
        hideLoadingDialog()

        // Only a result of "1" counts as success. Any other result hides the dialog, shows the
        // failure toast and leaves the activity open.
        if (null != entity && entity.result.equals("1", ignoreCase = true)) {
            // entity.message is stored as the user's image URL. The local file is deleted, and
            // LoginStateEvent is posted on the default EventBus for its subscribers.
            val intent = Intent(this, UserCenterFragment::class.java)

            val userEntity = UserEntity.getInstance()
            userEntity!!.setUserImgUrl(entity.message)
            if (tempImageFile!!.exists()) {
                tempImageFile!!.delete()
            }
            setResult(Activity.RESULT_OK, intent)
            EventBus.getDefault().post(LoginStateEvent())
            finish()
        } else {
            ToastUtil.showShortToast(getString(R.string.user_center_upload_fail))
        }
    }

    /**
     * Unlike a result other than "1" in onSuccess, a failure here also closes the activity.
     */
    override fun onFailure(message: String) {
        hideLoadingDialog()

        ToastUtil.showShortToast(getString(R.string.user_center_upload_fail))
        finish()
    }

    companion object {

        private const val REQUEST_TAKE_PHOTO = 1

        private const val REQUEST_CHOOSE_PHOTO = 2

        private const val REQUEST_CROP_PHOTO = 3

        /**
         * Held in the companion, so it is shared by all instances of this activity; every
         * assignment points it at the same cache.jpg path.
         */
        private var tempImageFile: File? = null

        private var DEFAULT_OPEN_TYPE = 0

        private var EXTRA_OPEN_TYPE = "opentype"
    }
}
