/*
 * Shows the user's profile settings as a list of rows and lets the user change the avatar from a
 * default list, the gallery or the camera. onCreate wires each row to its editing screen,
 * registers with EventBus and fills the rows from UserData.user through refresh, which runs again
 * on every UserChangeEvent. Tapping the avatar row fetches default heads and then opens
 * SelectHeadDialog, whose callbacks start a gallery pick or a camera capture. onActivityResult
 * turns either result into a Uri for uploadHeadImg, and picFile carries the camera's target file
 * from takePhoto to that result.
 */
package com.solrenor.im.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

import app.base.R
import app.im.ImApi
import app.im.TaskRunner
import com.velvera.live.dao.SDKManager as PermissionUtils
import app.upload.FileUploader

import com.solrenor.im.hongbao.PayMdyPwdActivity
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.data.HeadList
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.UserChangeEvent
import com.solrenor.lib.http.api.been.UpLoadBean
import com.solrenor.lib.ui.list.ListItem
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.getDimen
import com.velvera.base.vm.DefaultViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observer

import java.io.File
import java.io.IOException
import java.util.ArrayList

class UserSettingActivity : BaseStatefulActivity<DefaultViewModel>() {

    companion object {
        /**
         * Does nothing when context is null; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
         * such as the application context, start this screen.
         */
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(it, UserSettingActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(intent)
            }
        }
    }

    private fun refresh() {
        // Reads UserData.user on each call, so edits made on other screens show here once a
        // UserChangeEvent arrives.
        findViewById<ListItem>(R.id.fidText).setEndTitle("${UserData.user?.fid}")
        findViewById<ListItem>(R.id.nickName).setEndTitle(UserData.user?.name)
        var view = findViewById<ListItem>(R.id.header).endView
        // The apply block changes the avatar view's existing params to 35dp square, and assigning
        // them back below makes the view lay out again at that size before the image loads.
        val lp = view!!.layoutParams.apply {
            width = getDimen(R.dimen.dp35)
            height = getDimen(R.dimen.dp35)
        }
        findViewById<ListItem>(R.id.header).endView!!.layoutParams = lp
        findViewById<ListItem>(R.id.header).setEndImage(UserData.user?.headurl, getDimen(R.dimen.dp17))
    }

    /**
     * Set by takePhoto and read in onActivityResult, so it must still hold the file when the
     * camera returns.
     */
    var picFile: File? = null
    /**
     * The two request codes let onActivityResult tell a gallery pick (1013) from a camera capture
     * (1014).
     */
    val REQUEST_CODE_PHOTO = 1013
    val REQUEST_CODE_IMAGE = 1014

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_userinfo)
        findViewById<ListItem>(R.id.header).setOnClickListener {
            showSelectDialog()
        }
        findViewById<ListItem>(R.id.nickName).setOnClickListener { v ->
            MdyNickActivity.Companion.start(v.context)
        }
        findViewById<ListItem>(R.id.fidText).setOnClickListener { v ->
            MdyIDActivity.Companion.start(v.context)
        }
        findViewById<ListItem>(R.id.mdyPayPass).setOnClickListener { v ->
            PayMdyPwdActivity.Companion.start(v.context)
        }
        findViewById<ListItem>(R.id.qrcode).setOnClickListener { v ->
            if (UserData.isLogin()) MQrCodeActivity.start(v.context) else LoginActivity.start(v.context)
        }
        findViewById<ListItem>(R.id.personSign).setOnClickListener { v ->
            MdySignActivity.Companion.start(v.context)
        }
        // Paired with unregister in onDestroy, so the bus stops delivering events to this activity
        // once it is gone.
        EventBus.getDefault().register(this)
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because refresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserChangeEvent(event: UserChangeEvent) {
        refresh()
    }

    private fun selectPhoto() {
        // Guards against a dialog callback arriving after the activity has been destroyed.
        if (isDestroyed) {
            return
        }
        // When checkPermission returns false, no picker is opened.
        if (PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The picked image comes back as a Uri in data.data, which onActivityResult reads
            // under REQUEST_CODE_PHOTO.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, REQUEST_CODE_PHOTO)
        }
    }

    private fun showDialog(heads: ArrayList<String>?) {
        if (isDestroyed) {
            return
        }
        SelectHeadDialog.Companion.show(this, heads, object : SelectHeadDialog.Callback {

            override fun onFilePhoto() {
                selectPhoto()
            }

            // A chosen default head goes straight to removeDraft with no upload.
            override fun onSelectPhoto(headUrl: String?) {
                ImApi.getInstance().removeDraft(headUrl)
            }

            override fun onTakePhoto() {
                takePhoto()
            }
        })
    }

    private fun showSelectDialog() {
        // Both success and failure open the dialog, failure with an empty list, each through
        // runOnMainThreadDelayed with a 100 ms delay.
        UserData.getDefaultHeads()
                .subscribe(object : Observer<HeadList> {
                    override fun onError(e: Throwable?) {
                        TaskRunner.getInstance().runOnMainThreadDelayed(
                                { showDialog(arrayListOf()) },
                                100
                        )
                    }

                    override fun onNext(t: HeadList?) {
                        // A null HeadList or null data passes null to showDialog.
                        val heads = t?.data
                        TaskRunner.getInstance().runOnMainThreadDelayed(
                                { showDialog(heads) },
                                100
                        )
                    }

                    override fun onCompleted() {
                    }
                })
    }

    private fun takePhoto() {
        if (PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            try {
                val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // The file is created empty here so onActivityResult can tell from its size
                // whether the camera wrote a picture into it.
                this.picFile = File(path, System.currentTimeMillis().toString() + ".jpg")
                picFile?.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // EXTRA_OUTPUT asks the camera to write the full picture to picFile rather than return
            // it in the result Intent.
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.picFile))
            startActivityForResult(intent, REQUEST_CODE_IMAGE)
        }
    }

    private fun uploadHeadImg(uri: Uri) {
        // When uploadFile returns null, the ?. call skips subscribing and nothing is uploaded.
        ImApi.getInstance().uploadFile(uri)
                ?.subscribe(object : Observer<UpLoadBean> {
                    override fun onError(e: Throwable?) {
                        println("=========>${e?.toString()}")
                    }

                    override fun onNext(t: UpLoadBean?) {
                        println("=========>${t?.fileurl}")
                        // The uploaded file's URL, which may be null, goes to removeDraft.
                        ImApi.getInstance().removeDraft(t?.fileurl)
                    }

                    override fun onCompleted() {
                    }

                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("=============>${requestCode}======>$requestCode")
        // Each branch either returns early or yields a Uri, so uploadHeadImg runs only for a
        // gallery pick that carries data or for a non-empty camera file; other request codes are
        // ignored.
        val fileUri = when (requestCode) {
            REQUEST_CODE_PHOTO -> {
                if (data == null) {
                    return
                }
                data.data ?: return
            }
            REQUEST_CODE_IMAGE -> {
                // An empty file means the camera did not write a picture
                if (picFile == null || FileUploader.getFileSize(picFile!!) <= 0) {
                    return
                }
                Uri.fromFile(picFile)
            }
            else -> {
                return
            }
        }
        uploadHeadImg(fileUri)
    }

}
