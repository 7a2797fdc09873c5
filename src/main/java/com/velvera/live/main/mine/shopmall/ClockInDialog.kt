/*
 * Shows a sign-in prompt whose button opens the points wallet web page and closes the dialog. When
 * the view is created it also asks GlobalViewModel for today's sign status and, if the answer is
 * status 1, turns the button into a disabled already-signed label.
 */
package com.velvera.live.main.mine.shopmall

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solrenor.lib.activity.WebActivity
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.net.RequestListener
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.WebUtil
import com.velvera.live.entity.UserSignStatus

/**
 * Daily clock-in: shows whether the user has signed in today; signing in happens on the points
 * wallet page.
 */
class ClockInDialog : BaseDialog() {

    override fun getLayout(): Int = R.layout.dialog_clock_in

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        val tvSign = view.findViewById<TextView>(R.id.tvSign)
        tvSign.setOnClickListener {
            // If the login check does not pass, the page is not opened, but the dialog still
            // closes.
            if (GlobalViewModel.checkLogin()) {
                WebActivity.start(it.context, WebUtil.getUrl("integralwallet"))
            }
            dismiss()
        }
        // A null observable means no request is made, and a failed one is ignored; in both cases
        // the button keeps its default, enabled state.
        GlobalViewModel.userSignStatus()?.subscribe(object : RequestListener<UserSignStatus>() {
            override fun onSuccess(data: UserSignStatus?) {
                if (data?.status == 1) {
                    tvSign.setText(R.string.areadySign)
                    tvSign.isEnabled = false
                }
            }

            override fun onFail(e: Throwable?) {
            }
        })
    }

    companion object {
        fun show(context: Context?) {
            (context as? FragmentActivity)?.let {
                ClockInDialog().show(it.supportFragmentManager, ClockInDialog::class.java.simpleName)
            }
        }
    }
}
