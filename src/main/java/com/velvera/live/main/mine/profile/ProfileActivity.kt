/*
 * Shows the profile held in GlobalViewModel.userInfo and lets the user replace the portrait by
 * camera or gallery, crop it and upload it. A ChoosePhotoDialog choice calls openCamera or
 * openGallery. A step that lacks permissions stores its request code in request, and onGranted
 * replays that step. Results return through onActivityResult: a gallery pick is resolved to a path
 * that becomes imageFile, while the camera has already written imageFile; both lead to openCrop,
 * whose output in resultFile is previewed and uploaded. While resultFile is set, the profile
 * observer shows it instead of the server portrait.
 */
package com.velvera.live.main.mine.profile

import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils

import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.Time
import com.velvera.base.util.load
import com.velvera.base.util.secretPhone
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.main.mine.verify.VerifyDialog

import kotlinx.android.synthetic.main.activity_mine_profile.*

import java.io.File

class ProfileActivity : BaseStatefulActivity<ProfileViewModel>(), ChoosePhotoDialog.Callback,
    PermissionUtils.FullCallback {

    /**
     * Source image for the crop, set before the camera starts or from the path resolved for a
     * gallery pick.
     */
    private var imageFile: File? = null
    /**
     * Crop output, set when the crop starts and cleared only when an upload result arrives.
     */
    private var resultFile: File? = null

    companion object {

        const val REQUEST_GALLERY = 69
        const val REQUEST_CAMERA = 70
        const val REQUEST_CROP = 71

        /**
         * Builds a content Uri through the FileProvider whose authority is the package name plus
         * ".AppFileProvider", and returns null when either argument is null.
         */
        fun fileToUri(context: Context? = Utils.getApp(), file: File?): Uri? {
            if (context != null && file != null) {
                return FileProvider.getUriForFile(context, "${AppUtils.getAppPackageName()}.AppFileProvider", file)
            }
            return null
        }

        fun start(context: Context?) {
            context?.apply {
                startActivity(Intent(context, ProfileActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_profile)
        buttonPortrait.setOnClickListener {
            ChoosePhotoDialog.Companion.show(it.context, this)
        }
        buttonNick.setOnClickListener {
            EditNicknameActivity.start(it.context)
        }
        buttonVerify.setOnClickListener {
            VerifyDialog.Companion.show(it.context)
        }
        GlobalViewModel.userInfo.observe(this, Observer {
            it?.let {
                // A pending local crop wins, so a user info refresh during upload does not swap
                // the preview back to the old portrait.
                var url: String? = resultFile?.path
                if (url == null) {
                    url = it.portrait
                }
                ivPortrait.load(url, R.mipmap.ic_default_portrait)
                tvAccount.text = it.phone?.secretPhone()
                tvId.text = it.id
                tvNick.text = it.username
                //1已认证
                if (it.realStatus == 1) {
                    buttonVerify.isEnabled = false
                    tvVerify.text = "已认证"
                } else {
                    // Any realStatus other than 1 keeps the button enabled so verification can
                    // start.
                    buttonVerify.isEnabled = true
                    tvVerify.text = "去认证"
                }
            }
        })
        // Both outcomes drop the local file and refetch, so the shown portrait comes from the
        // server again, e.g. the old one after a failed upload.
        viewModel.uploadPortraitSuccess.observe(this, Observer {
            resultFile = null
            if (it == true) {
                ToastUtils.showShort(R.string.change_portrait_success)
            } else {
                ToastUtils.showShort(R.string.change_portrait_fail)
            }
            GlobalViewModel.fetchUserInfo()
        })
        // onResume fetches as well, which refreshes the nickname after EditNicknameActivity
        // closes.
        GlobalViewModel.fetchUserInfo()
    }

    override fun openCamera() {
        // camera() returns false only when a permission is missing, and the code is then stored
        // for onGranted.
        if (!camera()) {
            request = REQUEST_CAMERA
            PermissionUtils.permission("STORAGE", "CAMERA")
                .apply {
                    callback(this@ProfileActivity)
                }.request()
        }
    }

    private fun camera(): Boolean {
        // This returns true once permissions are granted, even if getExternalFilesDir gives null
        // and nothing starts, so no permission request follows.
        if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            request = 0
            getExternalFilesDir(null)?.let {
                // The camera writes the photo into this file through EXTRA_OUTPUT, so a
                // REQUEST_CAMERA result needs nothing from its data.
                imageFile = File(it, Time.getCurrentTime().toString() + ".jpg")
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        fileToUri(this@ProfileActivity, imageFile)
                    )
                }
                startActivityForResult(intent, REQUEST_CAMERA)
            }
            return true
        }
        return false
    }

    override fun openGallery() {
        if (!gallery()) {
            request = REQUEST_GALLERY
            PermissionUtils.permission("STORAGE")
                .apply {
                    callback(this@ProfileActivity)
                }.request()
        }
    }

    /**
     * Turns the picked Uri into a file path. A media document id such as "image:42" is split on
     * the colon and queried as _id=42 in external images. A downloads id is either "raw:" followed
     * by the path or a number appended to the public downloads Uri. Other content Uris are queried
     * directly, and file Uris give their own path; anything else yields null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitKat(data: Intent?): String? {
        var imagePath: String? = null
        data?.let {
            val uri = it.data ?: return null
            if (DocumentsContract.isDocumentUri(this, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                if ("com.android.providers.media.documents" == uri.authority) {
                    val id = docId.split(":")[1]
                    val selection = MediaStore.Images.Media._ID + "=" + id
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // Parsed before the raw check; a raw id gives null here but is handled by the
                    // first branch.
                    val downloadId = docId.toLongOrNull()
                    if (docId.startsWith("raw:")) {
                        imagePath = docId.substring(4)
                    } else if (downloadId != null) {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            downloadId
                        )
                        imagePath = getImagePath(contentUri, null)
                    }
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                imagePath = getImagePath(uri, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                imagePath = uri.path
            }
        }
        return imagePath
    }

    private fun handleImageBeforeKitKat(data: Intent?): String? {
        data?.apply {
            data?.getData()?.let { it ->
                return getImagePath(it, null)
            }
        }
        return null
    }

    private fun getImagePath(intent: Intent?): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return handleImageOnKitKat(intent)
        } else {
            return handleImageBeforeKitKat(intent)
        }
    }

    /**
     * Reads the DATA column of the first row. It gives null when the query returns no cursor,
     * lacks the column or has no rows, and closes the cursor in every case where one exists.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column)
            }
            cursor.close()
        }
        return path
    }

    private fun gallery(): Boolean {
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            request = 0
            val intent = Intent(Intent.ACTION_PICK, null)
            // Restricting the pick to image types on the external images table limits the picker
            // to photos.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, REQUEST_GALLERY)
            return true
        }
        return false
    }

    /**
     * Starts the system crop on imageFile, shared through the FileProvider with a read grant, and
     * writes a square 512-pixel JPEG into a new time-named resultFile; return-data false means the
     * result is read only from that file.
     */
    private fun crop(): Boolean {
        if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            request = 0
            getExternalFilesDir(null)?.apply {
                resultFile = File(this, Time.getCurrentTime().toString() + "_crop.jpg")
                Intent("com.android.camera.action.CROP").apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setDataAndType(fileToUri(this@ProfileActivity, imageFile), "image/*")
                    putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(resultFile))
                    putExtra("crop", "true")
                    putExtra("aspectX", 1) // 裁剪框比例
                    putExtra("aspectY", 1)
                    putExtra("outputFormat", Bitmap.CompressFormat.JPEG)
                    putExtra("outputX", 512) // 输出图片大小
                    putExtra("outputY", 512)
                    putExtra("scale", true)
                    putExtra("scaleUpIfNeeded", true)
                    putExtra("return-data", false)
                    startActivityForResult(this, REQUEST_CROP)
                }
            }
            return true
        }
        return false
    }

    /**
     * Step waiting on a permission grant: one of the REQUEST_ codes, or 0 for none. Each step
     * resets it to 0 when it runs.
     */
    private var request: Int = 0


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, captures or crops fall through with no action.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_GALLERY -> {
                    val imagePath = getImagePath(data)
                    // A pick whose path cannot be resolved stops here with no message.
                    if (imagePath == null) {
                        return
                    }
                    imageFile = File(imagePath)
                    openCrop()
                }
                REQUEST_CAMERA -> {
                    openCrop()
                }
                REQUEST_CROP -> {
                    // The crop is shown at once, and uploadPortraitSuccess reports the outcome
                    // later.
                    ivPortrait.load(resultFile?.path)
                    viewModel.uploadPortrait(resultFile)
                }
            }
        }
    }


    private fun openCrop() {
        // The crop starts only if the source file exists on disk, e.g. not when the camera wrote
        // nothing.
        imageFile?.apply {
            if (exists()) {
                if (!crop()) {
                    request = REQUEST_CROP
                    PermissionUtils.permission("STORAGE")
                        .apply {
                            callback(this@ProfileActivity)
                        }.request()
                }
            }
        }
    }

    /**
     * Replays the stored step; any other value, such as 0, does nothing.
     */
    override fun onGranted(permissionsGranted: MutableList<String>) {
        when (request) {
            REQUEST_GALLERY -> gallery()
            REQUEST_CAMERA -> camera()
            REQUEST_CROP -> crop()
        }
    }

    override fun onDenied(
        permissionsDeniedForever: MutableList<String>,
        permissionsDenied: MutableList<String>
    ) {

    }

    override fun onResume() {
        super.onResume()
        GlobalViewModel.fetchUserInfo()
    }

}
