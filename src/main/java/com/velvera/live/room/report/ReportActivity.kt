/*
 * Report screen for a room. The user types text, attaches images and commits through
 * ReportViewModel, and the screen closes once the model's success value becomes true. Tapping the
 * add cell calls gallery(). If the read permission is missing, the request code is stored, the
 * STORAGE permission is requested, and onGranted re-runs the matching picker. Results come back in
 * onActivityResult, where the returned Uri or the camera file is turned into a file path and added
 * to ImageAdapter. The text watcher keeps the commit button and the character counter in step with
 * the text.
 */
package com.velvera.live.room.report

import android.Manifest
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils

import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.Time
import com.velvera.live.main.mine.profile.ProfileActivity
import com.velvera.live.R

import java.io.File

class ReportActivity : BaseStatefulActivity<ReportViewModel>(), ImageAdapter.Callback,
    PermissionUtils.FullCallback, TextWatcher {

    companion object {

        fun start(context: Context, id: String?) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("roomId", id)
            context.startActivity(intent)
        }
    }

    private val roomId: String? by lazy { intent.getStringExtra("roomId") }

    private val imageAdapter: ImageAdapter by lazy { ImageAdapter(this) }

    /**
     * This is the file the camera writes into. It is kept between camera() and the code 70 result.
     */
    private var imageFile: File? = null

    /**
     * Records which picker to reopen after a permission grant: 69 for the gallery, 70 for the
     * camera, and 0 for none.
     */
    private var request: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        val recyclerView = findViewById<RecyclerView>(R.id.rvImages)
        recyclerView.adapter = imageAdapter
        findViewById<EditText>(R.id.etContent).addTextChangedListener(this)
        viewModel.success.observe(this, Observer {
            // Only true closes the screen. False or null leaves it open.
            if (it == true) {
                finish()
            }
        })
        findViewById<TextView>(R.id.buttonCommit).setOnClickListener {
            val roomId = roomId
            // This is the adapter's own list object, not a snapshot.
            val data = imageAdapter.data
            val content = findViewById<EditText>(R.id.etContent)
            viewModel.commit(roomId, data, content.text.toString())
        }
    }

    private fun camera(): Boolean {
        // Returns false only when a permission is missing. It still returns true when no external
        // files directory exists and nothing is started.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            request = 0
            val outputImage = getExternalFilesDir(null)
            if (outputImage != null) {
                // The name is the current time plus ".jpg", inside the app's external files
                // directory.
                imageFile = File(outputImage, Time.getCurrentTime().toString() + ".jpg")
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(
                    MediaStore.EXTRA_OUTPUT, ProfileActivity.fileToUri(file = imageFile)
                )
                startActivityForResult(intent, 70)
            }
            return true
        }
        return false
    }

    private fun gallery(): Boolean {
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Clearing the request means a later grant does not reopen the picker.
            request = 0
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, 69)
            return true
        }
        return false
    }

    override fun onGranted(permissionsGranted: MutableList<String>) {
        // With request 0, nothing is reopened.
        when (request) {
            70 -> camera()
            69 -> gallery()
        }
    }

    override fun onDenied(
        permissionsDeniedForever: MutableList<String>,
        permissionsDenied: MutableList<String>
    ) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick adds nothing, and addImage also ignores a null path.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                70 -> {
                    imageAdapter.addImage(imageFile?.path)
                }
                69 -> {
                    imageAdapter.addImage(getImagePath(data))
                }
            }
        }
    }

    private fun getImagePath(data: Intent?): String? {
        // Version 19 (KitKat) is the level where DocumentsContract document Uris appear.
        return if (Build.VERSION.SDK_INT >= 19) {
            handleImageOnKitKat(data)
        } else {
            handleImageBeforeKitKat(data)
        }
    }

    @TargetApi(19)
    private fun handleImageOnKitKat(data: Intent?): String? {
        var imagePath: String? = null
        if (null != data) {
            val uri = data.data ?: return null
            if (DocumentsContract.isDocumentUri(this, uri)) {
                //如果document 类型的uri，则通过document id
                val coId = DocumentsContract.getDocumentId(uri)
                if ("com.android.providers.media.documents" == uri.authority) {
                    // A media document id such as "image:42" yields "42", giving the selection
                    // "_id=42" against the external images table.
                    val id = coId.split(":").toTypedArray()[1]
                    val selection = MediaStore.Images.Media._ID + "=" + id
                    imagePath = getImagePath(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection
                    )
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // Numeric download document ids are appended to the public downloads uri;
                    // "raw:" ids carry the file path directly, other ids give no path.
                    val downloadId = coId.toLongOrNull()
                    if (coId.startsWith("raw:")) {
                        // For example, "raw:/sdcard/a.jpg" drops its 4-character prefix and
                        // becomes "/sdcard/a.jpg".
                        imagePath = coId.substring(4)
                    } else if (downloadId != null) {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), downloadId
                        )
                        imagePath = getImagePath(contentUri, null)
                    }
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                //如果是content 类型的uri ,则使用普通的方式处理
                imagePath = getImagePath(uri, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                // 如果是file 类型的uri 则直接获取图片对用的路径
                imagePath = uri.path
            }
        }
        return imagePath
    }

    private fun handleImageBeforeKitKat(data: Intent?): String? {
        var imagePath: String? = null
        if (null != data) {
            val uri = data.data
            if (null != uri) {
                imagePath = getImagePath(uri, null)
            }
        }
        return imagePath
    }

    /**
     * Reads the DATA column of the first row; returns null when the query gives no cursor, no
     * rows or no DATA column.
     */
    private fun getImagePath(uri: Uri, where: String?): String? {
        var path: String? = null
        // The query may return no cursor, which leaves the path null.
        val cursor = contentResolver?.query(uri, null, where, null, null)
        if (null != cursor) {
            val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column)
            }
            // The cursor is closed whether or not a row was read.
            cursor.close()
        }
        return path
    }

    override fun addImage() {
        // gallery() fails only for a missing read permission. The stored 69 lets onGranted call
        // gallery() again once STORAGE is granted.
        if (!gallery()) {
            request = 69
            val helper = PermissionUtils.permission("STORAGE")
            helper.callback(this)
            helper.request()
        }
    }

    override fun onImageChanged(count: Int) {
        // The count is shown against a fixed 9, which matches ImageAdapter.MAX_COUNT.
        findViewById<TextView>(R.id.tvImageCount).text = "$count/9"
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Commit is enabled only while the text is not empty. The counter shows the current length
        // against 200.
        findViewById<TextView>(R.id.buttonCommit).isEnabled = (findViewById<EditText>(R.id.etContent).length() > 0)
        findViewById<TextView>(R.id.tvCount).text = "${findViewById<EditText>(R.id.etContent).length()}/200"
    }
}
