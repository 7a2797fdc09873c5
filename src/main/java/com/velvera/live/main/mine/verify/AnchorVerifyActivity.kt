/*
 * Gathers an anchor application (name, hobby, contact, union, content) and submits it through
 * AnchorViewModel. The companion start only opens this screen for a logged-in user whose
 * realStatus is 1; other users are sent to login or to VerifyActivity first. Text watchers on the
 * four required fields keep the submit button enabled only while none of them is empty. Observers
 * are registered before the no-argument anchorVerify() call, so any non-null AnchorVerifyInfo
 * fills the form and relabels the button, and a true success value closes the screen.
 */
package com.velvera.live.main.mine.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod

import androidx.annotation.StringRes
import androidx.lifecycle.Observer

import app.im.AppContext

import com.solrenor.im.IMApp
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.activity.WebActivity
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.SpannableBuilder
import com.velvera.live.R
import com.velvera.live.entity.AnchorVerifyInfo
import com.velvera.live.entity.User

import kotlinx.android.synthetic.main.activity_anchor_verify.*

class AnchorVerifyActivity : BaseStatefulActivity<AnchorViewModel>(), TextWatcher {

    companion object {
        fun start(context: Context?) {
            // Checks run in order: the login check comes first, then real-name status.
            if (!User.INSTANCE.isLogin()) {
                LoginActivity.start(context)
            } else {
                val info = User.INSTANCE.getUserInfo()
                // A missing user info or any realStatus other than 1 (for example 0) routes to
                // VerifyActivity instead of this screen.
                if (info == null || info.realStatus != 1) {
                    VerifyActivity.Companion.start(context)
                } else {
                    // With a null context the safe call does nothing, so no screen opens.
                    context?.startActivity(Intent(context, AnchorVerifyActivity::class.java))
                }
            }
        }
    }

    // etUnion is left out of the check, so the union field is optional for submission.
    private fun checkButton() {
        btnSubmit.setEnable(
            etName.length() > 0
                    && etHobby.length() > 0
                    && etContact.length() > 0
                    && etContent.length() > 0
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_verify)

        // Without LinkMovementMethod, taps on the clickable agreement spans below would not reach
        // their handlers.
        tvLicense.movementMethod = LinkMovementMethod.getInstance()
        tvLicense.text = SpannableBuilder.newInstance()
            .appendText("提交即表示同意")
            .appendClickable(
                R.dimen.sp10, R.color._3F7BF5, "《主播认证协议》"
            ) {
                // it is the clicked view, so its context opens the agreement page.
                WebActivity.start(it.context, getUrl(R.string.HostAuthenticationProtocol), true)
            }
            .appendClickable(
                R.dimen.sp10, R.color._3F7BF5, "《隐私政策》"
            ) {
                WebActivity.start(it.context, getUrl(R.string.PrivacyPolicy), true)
            }
            .getResult()

        // All four watchers share this activity, and afterTextChanged re-runs checkButton on every
        // edit.
        etName.addTextChangedListener(this)
        etHobby.addTextChangedListener(this)
        etContact.addTextChangedListener(this)
        etContent.addTextChangedListener(this)

        btnSubmit.setOnClickListener {
            // Arguments go in the order name, contact, hobby, union, content, which differs from
            // the field order used in checkButton.
            viewModel.anchorVerify(
                etName.text.toString(),
                etContact.text.toString(),
                etHobby.text.toString(),
                etUnion.text.toString(),
                etContent.text.toString()
            )
        }

        // Each setText here fires the text watchers, so the button state is recomputed after the
        // form is prefilled.
        viewModel.anchorVerifyInfo.observe(this, Observer<AnchorVerifyInfo> {
            if (it != null) {
                btnSubmit.setText(R.string.change)
                etName.setText(it.name)
                etContact.setText(it.contact)
                etHobby.setText(it.hobby)
                etUnion.setText(it.union)
                etContent.setText(it.content)
            }
        })

        viewModel.success.observe(this, Observer {
            if (it == true) {
                finish()
            }
        })

        viewModel.anchorVerify()

        // Sets the initial button state, which is disabled while the fields are still empty.
        checkButton()
    }

    fun getUrl(@StringRes resId: Int): String {
        // The host fills the string resource's format argument and the device token is appended.
        // For example, "%s/p" becomes HOST/p?channel=TOKEN.
        return getString(resId, IMApp.HOST) + "?channel=" + AppContext.deviceToken
    }

    override fun afterTextChanged(s: Editable?) {
        checkButton()
    }

    // Only afterTextChanged is needed, so this callback is left empty.
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
