/*
 * Lets the user replace their avatar by taking a photo or picking one from the gallery, then
 * cropping it to a square. The chain runs through onActivityResult. Menu position 0 starts the
 * camera (request 1) and position 1 starts the gallery (request 2). Either result goes to
 * cropImage (request 3), and a good crop is then uploaded through JjkApi, whose answer comes back
 * in onSuccess or onFailure. The companion's cacheFile is one shared path on external storage. It
 * serves as the camera output, the crop output and the upload source, so each step overwrites the
 * last. A cancelled camera, gallery or crop step closes the screen.
 */
package com.oblalix.jjk.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider

import com.oblalix.jjk.R
import com.oblalix.jjk.base.JJKMenuBaseActivity
import com.oblalix.jjk.entity.NetResultEntity
import com.oblalix.jjk.entity.UserEntity
import com.oblalix.jjk.event.LoginStateEvent
import com.oblalix.jjk.library.api.ApiCallback
import com.oblalix.jjk.library.api.JjkApi
import com.oblalix.jjk.main.fragment.UserCenterFragment
import com.oblalix.jjk.utils.LogUtils
import com.oblalix.jjk.utils.ToastUtil

import io.rong.eventbus.EventBus

import java.io.File

/**
 * 用户中心选择头像
 */

class UserCenterHeaderImgActivity : JJKMenuBaseActivity(), ApiCallback<NetResultEntity.UploadResultEntity> {

    /**
     * Read from the openTypeKey extra, with 0 as the default. A value of 0 uploads the cropped
     * image. Any other value only returns RESULT_OK and leaves the crop file to the caller.
     */
    private var openType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (null != intent) {
            openType = intent.getIntExtra(openTypeKey, defaultOpenType)
        }
    }

    override fun loadMenuItems(): List<String> {
        // The order of this array matters, because onMenuItemSelected treats position 0 as camera
        // and position 1 as gallery. Any other position does nothing.
        val stringArray = resources.getStringArray(R.array.photo_types)
        return stringArray.toList()
    }

    override fun onMenuItemSelected(position: Int, value: String) {
        when (position) {
            0 -> openCamera()
            1 -> openGallery()
        }
    }

    private fun openCamera() {
        // The camera writes its full image straight into cacheFile through the EXTRA_OUTPUT Uri
        // instead of returning a thumbnail.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cacheFile = File(Environment.getExternalStorageDirectory().absolutePath + "/cache.jpg")

        // SDK_INT > 23 means API 24 and up, where the receiving app needs the read grant to open
        // the Uri.
        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, createFileUri(this, cacheFile))
        startActivityForResult(intent, 1)
    }

    /**
     * On API 24 (N) and up this returns a content Uri from the FileProvider with this authority,
     * and below that a plain file Uri. A null context or file throws NullPointerException.
     */
    private fun createFileUri(context: Context?, file: File?): Uri {
        if (context == null || file == null) {
            throw NullPointerException()
        }
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.applicationContext, "com.oblalix.jjk.FileProvider", file)
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On RESULT_OK the crop starts only if the camera actually wrote the file. If the
            // result is OK but the file is missing, nothing happens and the screen stays open.
            1 -> if (resultCode == Activity.RESULT_OK && cacheFile != null) {
                if (cacheFile!!.exists()) {
                    cropImage(createFileUri(this, cacheFile))
                }
            } else {
                this.finish()
            }
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        try {
                            // data.data is the Uri of the picked image. Any exception here is only
                            // printed, which leaves the screen open with no crop started.
                            val bitmapUri = data.data
                            cropImage(bitmapUri)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } else {
                    this.finish()
                }
            }
            // Only a crop that returns RESULT_OK with data is uploaded; anything else closes the screen.
            3 -> if (resultCode == Activity.RESULT_OK && data != null) {
                if (openType == 0) {
                    // This falls back to the same cache.jpg path that cropImage wrote to.
                    if (cacheFile == null) cacheFile = File(Environment.getExternalStorageDirectory().absolutePath + "/cache.jpg")
                    showLoadingDialog()
                    // The upload reads the file by path, and this activity receives the answer as
                    // its ApiCallback.
                    JjkApi.getInstance().uploadImageFile(cacheFile!!.toString(), this)
                } else {
                    setResult(Activity.RESULT_OK)
                    this.finish()
                }
            } else {
                this.finish()
            }
        }
    }

    private fun cropImage(uri: Uri?) {
        // Asks the crop activity for a 1:1 crop scaled to 512 by 512 JPEG with face detection off.
        // The output is written over cacheFile through a plain file Uri even on API 24 and up,
        // while the input may be a FileProvider or gallery content Uri.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 512)
        intent.putExtra("outputY", 512)
        intent.putExtra("outputFormat", "JPEG")
        intent.putExtra("noFaceDetection", true)
        cacheFile = File(Environment.getExternalStorageDirectory().absolutePath + "/cache.jpg")

        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cacheFile!!))
        startActivityForResult(intent, 3)
    }

    override fun onSuccess(entity: NetResultEntity.UploadResultEntity?) {
        hideLoadingDialog()
        if (entity != null) {
            LogUtils.e(entity.toString())
            // Only result "1" counts as success. Any other result hides the dialog, shows the
            // failure toast and leaves the screen open.
            if (entity.result.equals("1", ignoreCase = true)) {
                // The result Intent names the fragment class and carries no extras, so callers
                // learn only that the upload succeeded.
                val intent = Intent(this, UserCenterFragment::class.java)
                val user = UserEntity.getInstance()
                // The server's message field holds the new image URL, which goes into the shared
                // user object before the event below is posted.
                user.userImgUrl = entity.message

                if (cacheFile!!.exists()) {
                    cacheFile!!.delete()
                }

                setResult(Activity.RESULT_OK, intent)
                // Subscribers to LoginStateEvent are told to refresh user state after the avatar
                // URL has changed.
                EventBus.getDefault().post(LoginStateEvent())
                finish()
                return
            }
        }
        ToastUtil.showShortToast(getString(R.string.user_center_upload_fail))
    }

    override fun onFailure(message: String) {
        // Unlike a non-"1" result, a transport failure also closes the screen after the toast.
        hideLoadingDialog()
        ToastUtil.showShortToast(getString(R.string.user_center_upload_fail))
        this@UserCenterHeaderImgActivity.finish()
    }

    companion object {
        /**
         * This lives in the companion, so it outlives any single instance and is shared by all of
         * them.
         */
        var cacheFile: File? = null
        var pickRequestCode = 1

        var openTypeKey = "opentype"
        private var defaultOpenType = 0
    }
}
