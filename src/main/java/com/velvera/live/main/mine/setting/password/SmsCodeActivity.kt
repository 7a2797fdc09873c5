/*
 * Screen that checks a phone number with an SMS code before a password is set or reset. A known
 * user phone is filled in and locked. The get-code button asks the view model to send a code, and
 * a reported success starts a 60-second countdown driven by StopWatch calling onTick. The next
 * button sends the phone and code for checking, and a non-null loginInfo opens SetPasswordActivity
 * with its token and id, then closes this screen.
 */
package com.velvera.live.main.mine.setting.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.StopWatch
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.User
import kotlinx.android.synthetic.main.activity_sms_code.*

class SmsCodeActivity : BaseStatefulActivity<SmsCodeViewModel>(), StopWatch.View, TextWatcher {

    companion object {
        fun start(context: Context, set: Boolean = true) {
            context.startActivity(Intent(context, SmsCodeActivity::class.java).apply {
                putExtra("set", set)
            })
        }
    }

    // Falls back to false if the extra is missing, although start always puts it and defaults it
    // to true.
    private val set by lazy { intent.getBooleanExtra("set", false) }
    var seconds = 0
    var timer: StopWatch? = null

    override fun afterTextChanged(editable: Editable) {
        // The clear icon is toggled only while the number can be edited, so a locked, prefilled
        // number keeps it hidden.
        if (etContact.isEnabled) {
            if (etContact.length() > 0) {
                ivClear.visible()
            } else {
                ivClear.gone()
            }
        }
        // Both fields share this watcher, so the rule is checked again after an edit to either:
        // the number must be exactly 11 characters and the code not empty.
        buttonNext.isEnabled = (etContact.length() == 11) && (etCode.length() > 0)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_sms_code)
        setTitle(if (set) R.string.set_password else R.string.find_password)
        val phone = User.INSTANCE.userInfo?.phone
        if (!phone.isNullOrEmpty()) {
            etContact.setText(phone)
            etContact.isEnabled = false
            ivClear.gone()
        }
        etContact.addTextChangedListener(this)
        ivClear.setOnClickListener {
            etContact.setText("")
        }
        etCode.addTextChangedListener(this)
        buttonCode.setOnClickListener {
            // Requests need at least 11 characters, while Next needs exactly 11.
            if (etContact.length() >= 11) {
                viewModel.getSmsCode(etContact.text.toString())
                etCode.requestFocus()
            } else {
                ToastUtils.showShort(if (etContact.length() > 0) R.string.please_input_right_phone else R.string.please_input_phone)
            }
        }
        buttonNext.setOnClickListener { viewModel.verifySmsCode(etContact.text.toString(), etCode.text.toString()) }
        viewModel.getSmsCodeSuccess.observe(this) { success ->
            if (success == true) {
                startTimer()
            }
        }
        viewModel.loginInfo.observe(this) {
            if (it != null) {
                // The id is turned into a string before it is passed on.
                SetPasswordActivity.Companion.start(this, set, it.token, "${it.id}")
                finish()
            }
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // With seconds starting at 60, ticks show 60s down to 1s. On the tick where seconds is 0, the
    // label is restored at once, the timer is cancelled and the button is enabled again. Seconds
    // then ends at -1.
    override fun onTick() {
        buttonCode.text = "${seconds}s"
        if (seconds < 1) {
            buttonCode.setText(R.string.get_sms_code)
            timer?.cancel()
            buttonCode.isEnabled = true
        }
        seconds--
    }

    private fun startTimer() {
        // Disabled first so no second request can be made during the countdown.
        buttonCode.isEnabled = false
        seconds = 60
        timer = StopWatch(this)
        timer?.start()
    }
}
