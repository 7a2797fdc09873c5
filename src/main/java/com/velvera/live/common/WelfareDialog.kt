/*
 * Shows an image loaded from the url argument with a join button and a close button, and passes
 * the join choice back through a Callback that show() sets.
 */
package com.velvera.live.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.ImageLoadUtil
import com.velvera.base.util.getDimen
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import kotlinx.android.synthetic.main.dialog_welfare.*

class WelfareDialog : BaseDialog() {

    interface Callback {
        fun onJoinIt()
    }

    private val url: String? by lazy { arguments?.getString("url") }

    // Kept as a plain field, not in the arguments, so it is null unless set after construction as
    // show() does.
    var callback: Callback? = null

    override fun getLayout(): Int {
        return R.layout.dialog_welfare
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnClose.setOnClickListener {
            close()
        }

        // Joining calls onJoinIt only when a callback was set, then dismisses either way.
        buttonWelfare.setOnClickListener {
            if (callback != null) {
                callback?.onJoinIt()
            }
            dismiss()
        }

        ImageLoadUtil.load(imgWelfare, url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun close() {
        // Only the close button logs this action; joining dismisses without logging.
        GlobalViewModel.logAction(1)
        dismiss()
    }

    override fun getMargin(): Int {
        return R.dimen.dp10.getDimen()
    }

    companion object {
        /**
         * No dialog appears when context is not a FragmentActivity.
         */
        fun show(context: Context, callback: Callback, url: String) {
            (context as? FragmentActivity)
                    ?.let {
                        val dialog = WelfareDialog()
                        dialog.callback = callback
                        dialog.arguments = Bundle().apply {
                            putString("url", url)
                        }
                        dialog.show(it.supportFragmentManager, dialog.hashCode().toString())

                    }
        }
    }
}
