/*
 * Sends a room report. commit uploads the picked images first, then reports with the addresses the
 * upload returns. Without images it reports at once and shows no loading state. success becomes
 * false when either the upload or the report fails.
 */
package com.velvera.live.room.report

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.R
import com.velvera.live.api.Model

/**
 * Reports a room: the picked images are uploaded first, then the report goes out with their
 * addresses. success turns true once the server accepts it.
 */
class ReportViewModel : BaseViewModel<Model>() {

    val success: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    override fun createModel() = Model

    fun commit(roomId: String?, images: List<String>, content: String) {
        if (images.isEmpty()) {
            report(roomId, content, emptyList())
            return
        }
        showLoading()
        // Upload results with a null data field are dropped, so the report can carry fewer
        // addresses than images picked.
        model.uploadImage(images).subscribe({ list ->
            report(roomId, content, list.mapNotNull { it.data })
        }, {
            // An upload failure ends here, and the report is not sent.
            hideLoading()
            success.value = false
        })
    }

    private fun report(roomId: String?, content: String, images: List<String>) {
        model.report(roomId, content, images).subscribe(object : RequestListener<Boolean>(this) {
            override fun onSuccess(data: Boolean?) {
                ToastUtils.showShort(R.string.submitSuccess)
                success.value = true
            }

            override fun onFail(e: Throwable?) {
                success.value = false
            }
        })
    }
}
