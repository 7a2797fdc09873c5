/*
 * Shows an app update prompt whose title, text, download address and force flag travel in the
 * fragment arguments set by show(). The positive button runs onDown, which opens a non-apk link
 * outside the app, installs an apk already cached under a hash of the url, or downloads the apk
 * with OkGo while a progress bar replaces the buttons. Download errors and installApk restore the
 * button row, and cancelability and the negative button are always set from isForceUpdate, so a
 * forced update cannot be declined.
 */
package com.velvera.live.common

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.chat.facade.ChatUtils
import app.media.CacheKeyUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.App
import com.velvera.base.util.Global
import com.velvera.base.util.gone
import com.velvera.base.util.getString
import com.velvera.base.util.visible
import com.velvera.live.R
import kotlinx.android.synthetic.main.dialog_update.*
import java.io.File

/**
 * 版本更新的弹窗
 */
class UpdateDialog : BaseDialog() {

    private val title: String? by lazy { arguments?.getString("title") }

    private val content: String? by lazy { arguments?.getString("content") }

    private val url: String? by lazy { arguments?.getString("url") }

    /**
     * Forced by default when there are no arguments, since null != false is true; with arguments,
     * a missing key reads false, so only an explicit true forces the update.
     */
    private val isForceUpdate: Boolean by lazy { arguments?.getBoolean("isForceUpdate") != false }

    override fun getLayout(): Int {
        return R.layout.dialog_update
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTitle.text = title
        tvContent.text = content

        tvNegative.setOnClickListener {
            dismiss()
        }

        tvPositive.setOnClickListener {
            onDown()
        }

        downProgress.gone()
        canfirmLayout.visible()

        if (isForceUpdate) {
            tvNegative.gone()
        } else {
            tvNegative.visible()
        }

        isCancelable = !isForceUpdate
        dialog?.setCanceledOnTouchOutside(!isForceUpdate)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun onDown() {
        if (TextUtils.isEmpty(url)) {
            return
        }

        // Links that are not an apk are handed to the outside instead of being downloaded
        if (url?.endsWith("apk") == false) {
            ChatUtils.openLink(context, url)
            return
        }

        // Locks the dialog for the whole download so it cannot be closed mid-transfer; onError and
        // installApk give the buttons back.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        tvNegative.gone()
        downProgress.visible()
        canfirmLayout.gone()
        downProgress.setProgress(0.0)
        downProgress.setMaxProgress(1.0)


        // The same url always hashes to the same name, and FileCallback saves into this folder
        // under that name, so tapping again after a finished download installs from the cache with
        // no new request.
        val fileName = CacheKeyUtils.hash(url) + ".apk"
        val filePath = Global.cacheFileDir + "/" + fileName
        val file = File(filePath)
        if (file.exists()) {
            installApk(file)
            return
        }

        OkGo.get<File>(url)
                .apply {
                    tag(this@UpdateDialog.url)
                }.execute(object : FileCallback(Global.cacheFileDir, fileName) {

                    override fun downloadProgress(progress: Progress) {
                        super.downloadProgress(progress)
                        // Progress can arrive after the view is torn down, which is why these
                        // callbacks null-check the views.
                        if (downProgress != null) {
                            downProgress.setProgress(progress.fraction.toDouble())
                        }
                    }

                    override fun onError(response: Response<File>) {
                        super.onError(response)
                        // Undoes the lock set before the request, so a non-forced dialog can be
                        // closed or the download tried again.
                        isCancelable = !isForceUpdate
                        dialog?.setCanceledOnTouchOutside(!isForceUpdate)
                        downProgress?.gone()
                        canfirmLayout?.visible()
                        if (!isForceUpdate) tvNegative?.visible()
                    }

                    override fun onSuccess(response: Response<File>) {
                        response.body()?.let {
                            installApk(it)
                        }
                    }
                })
    }

    /**
     * 安装apk
     */
    private fun installApk(file: File) {
        // After handing the file to App.installApk, puts the button row back so the positive
        // button can start the install again.
        App.installApk(file)

        downProgress?.gone()
        canfirmLayout?.visible()

        if (isForceUpdate) {
            tvNegative?.gone()
        } else {
            tvNegative?.visible()
        }
    }

    override fun getMargin(): Int {
        return 0
    }

    companion object {

        /**
         * Does nothing unless context is a FragmentActivity; each call shows a new dialog tagged
         * with its own hash code.
         */
        fun show(context: Context, url: String?, content: String, title: String = getString(R.string.updateTip), isForceUpdate: Boolean = false) {
            (context as? FragmentActivity)
                    ?.let {
                        val dialog = UpdateDialog()
                        dialog.arguments = Bundle().apply {
                            putString("title", title)
                            putString("content", content)
                            putString("url", url)
                            putBoolean("isForceUpdate", isForceUpdate)
                        }
                        dialog.show(it.supportFragmentManager, dialog.hashCode().toString())

                    }
        }
    }


}
