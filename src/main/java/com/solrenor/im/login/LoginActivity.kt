/*
 * Runs a login screen with three modes chosen by loginType: zone, phone and SMS code; phone and
 * password; or account and password. initView shows the input groups for the current mode.
 * checkButton runs after every edit in the six watched fields and enables the login button only
 * when that mode's fields are filled. login checks the same fields, hashes passwords, requires the
 * agreement checkbox, calls IMApp.logout and then AppContext.loginByAccount, and posts an
 * IMLoginEvent for both success and failure. Requesting a code starts a 45 second countdown on
 * getCode, which onDestroy cancels.
 */
package com.solrenor.im.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.annotation.StringRes

import app.im.R
import app.im.AppContext
import app.im.ImApi
import app.im.LoginCallback
import app.im.lib.util.CountDownTimerUtils
import app.media.CacheKeyUtils
import app.media.ToastUtil

import com.solrenor.im.IMApp
import com.solrenor.lib.activity.WebActivity
import com.solrenor.lib.data.HttpData
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.IMLoginEvent
import com.solrenor.lib.http.api.been.UserInfo
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel

import kotlinx.android.synthetic.main.activity_fr_login.*

import rx.Observer

class LoginActivity : BaseStatefulActivity<DefaultViewModel>(), TextWatcher {
    /**
     * Read once from the "needBack" extra that start writes; it is false when the extra is absent.
     */
    private val needBack by lazy { intent.getBooleanExtra("needBack", false) }

    /**
     * Every back key event is consumed by its key code alone, for both press and release, so the
     * back key never closes this screen; the guest button and a successful login are the ways out.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Formats the string resource with IMApp.HOST as its argument and appends the device token as
     * the channel parameter; a resource "%s/a" with host "h" yields "h/a?channel=" followed by the
     * token.
     */
    fun getUrl(@StringRes id: Int): String {
        return "${getString(id, IMApp.HOST)}?channel=${AppContext.getDeviceToken()}"
    }

    /**
     * 0: 验证码登录， 1: 密码登录， 2：账号登录
     */
    var loginType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_login)

        titleBar.hide()
        initView()
        //密码登录
        tvLoginPassword.setOnClickListener {
            // Modes 0 and 1 swap with each other, while mode 2 opens the forgot-password screen
            // and keeps loginType at 2.
            if (loginType == 0) {
                loginType = 1
            } else if (loginType == 1) {
                loginType = 0
            } else if (loginType == 2) {
                LoginForgetPwdActivity.Companion.start(it.context)
            }
            initView()
        }
        tvLogin.setOnClickListener {
            login()
        }

        phoneText.setText(AppContext.getAccount())
        // Strips one leading "+" from the saved zone, so "+86" becomes "86"; a null or empty zone
        // falls back to R.string.zoneCode.
        zoneText.setText(AppContext.getZone()?.takeIf { !it.isNullOrEmpty() }?.let {
            if (it.startsWith("+")) {
                it.substring(1)
            } else {
                it
            }
        } ?: getString(R.string.zoneCode))
        getCode.setOnClickListener {
            getValidCode()
        }

        // tvGyg appears only for a guest-capable build with no logged-in user and no saved
        // account.
        if (IMApp.allowGuest) {
            guestLogin.visibility = View.VISIBLE
            if (!UserData.isLogin() && TextUtils.isEmpty(AppContext.getAccount())) {
                tvGyg.visibility = View.VISIBLE
            } else {
                tvGyg.visibility = View.INVISIBLE
            }
        } else {
            guestLogin.visibility = View.INVISIBLE
        }
        guestLogin.setOnClickListener {
            // Repeats the visibility condition on click, so finishing as a guest is refused once a
            // user or saved account exists.
            if (IMApp.allowGuest && !UserData.isLogin() && TextUtils.isEmpty(AppContext.getAccount())) {
                finish()
            } else {
                ToastUtil.show(R.string.walkAway)
            }
        }
        tvProtocal.setOnClickListener {
            WebActivity.start(it.context, getUrl(R.string.serviceAgreement), true)
        }
        // Listeners are attached after the fields are pre-filled, so that filling does not trigger
        // checkButton; the explicit call below sets the initial button state instead.
        phoneText.addTextChangedListener(this)
        validEdit.addTextChangedListener(this)
        phonePwdEdit.addTextChangedListener(this)
        accountEdit.addTextChangedListener(this)
        accountPwdEdit.addTextChangedListener(this)
        zoneText.addTextChangedListener(this)

        checkButton()

    }

    private fun getValidCode() {
        val phone = phoneText.text.toString()
        val zone = zoneText.text.toString()
        if (zone.isEmpty()) {
            ToastUtil.show(R.string.inputZone)
        } else if (phone.isEmpty()) {
            ToastUtil.show(R.string.inputPhoneNum)
        } else {
            // The countdown starts before the request is made; if sendCommandWithText returns
            // null, nothing is subscribed, but the timer still runs.
            shouldStartCount()
            val result = ImApi.getInstance().sendCommandWithText(zone, phone, 1)
            result?.subscribe(object : Observer<HttpData<Int>> {
                override fun onError(e: Throwable?) {
                    ToastUtil.show(R.string.netError)
                }

                override fun onNext(it: HttpData<Int>?) {
                    it?.apply {
                        ToastUtil.show(
                            when (ret) {
                                0 -> {
                                    R.string.verifyCodeSendTips
                                }

                                100 -> {
                                    R.string.aniglePhone
                                }

                                101 -> {
                                    R.string.phoneIsRegister
                                }

                                102 -> {
                                    R.string.phoneNotRegister
                                }

                                else -> {
                                    R.string.sendFailedTryAgain
                                }
                            }
                        )
                    }
                }

                override fun onCompleted() {

                }
            })
        }
    }

    /**
     * Mode 2 leaves tvAdd, zoneText and tvShux as they were. An unknown loginType returns before
     * the switch label is changed.
     */
    private fun initView() {
        val tip: Int
        when (loginType) {
            0 -> {
                tvAdd.visible()
                zoneText.visible()
                tvShux.visible()
                phoneNumber.visible()
                accountLogin.gone()
                phonePassword.gone()
                phoneValid.visible()
                accountPassword.gone()
                tip = R.string.account_login
            }

            1 -> {
                tvAdd.gone()
                zoneText.gone()
                tvShux.gone()
                phoneNumber.visible()
                accountLogin.gone()
                phonePassword.visible()
                phoneValid.gone()
                accountPassword.gone()
                tip = R.string.loginVerifyCode
            }

            2 -> {

                phoneNumber.gone()
                accountLogin.visible()
                phonePassword.gone()
                phoneValid.gone()
                accountPassword.visible()
                tip = R.string.forgetPass
            }

            else -> return
        }
        // The label names the other mode, or the forgot-password action in mode 2, matching what
        // the tvLoginPassword click does.
        tvLoginPassword.text = getString(tip)
    }

    private fun login() {
        var username = ""
        var password = ""
        // Only mode 0 reads zoneText, so modes 1 and 2 always send "86". The SMS code is sent
        // unchanged, while passwords are passed through CacheKeyUtils.hash first.
        var zone = "86"
        if (loginType == 0) {
            username = phoneText.text.toString()
            password = validEdit.text.toString()
            zone = zoneText.text.toString()
            if (zone.isEmpty()) {
                ToastUtil.show(R.string.inputZone)
                return
            }
            if (username.isEmpty()) {
                ToastUtil.show(R.string.inputAccount)
                return
            }
            if (password.isEmpty()) {
                ToastUtil.show(R.string.please_input_smscode)
                return
            }
        } else if (loginType == 1) {
            username = phoneText.text.toString()
            var pwd = phonePwdEdit.text.toString()
            if (username.isEmpty()) {
                ToastUtil.show(R.string.inputAccount)
                return
            }
            if (pwd.isEmpty()) {
                ToastUtil.show(R.string.inputPassword)
                return
            }
            password = CacheKeyUtils.hash(pwd)
            // Mode 1 checks the agreement here and again below, showing the same toast both times.
            if (!icCheckBox.isChecked) {
                ToastUtil.show(R.string.agreeProcal)
                return
            }

        } else if (loginType == 2) {
            username = accountEdit.text.toString()
            var pwd = accountPwdEdit.text.toString()
            if (username.isEmpty()) {
                ToastUtil.show(R.string.inputAccount)
                return
            }
            if (pwd.isEmpty()) {
                ToastUtil.show(R.string.inputPassword)
                return
            }
            password = CacheKeyUtils.hash(pwd)
        }

        // Applies to every mode and comes after the field checks, so an empty field is reported
        // before a missing agreement.
        if (!icCheckBox.isChecked) {
            ToastUtil.show(R.string.agreeProcal)
            return
        }

        showLoading()

        // The current session is logged out before every attempt, whatever the attempt's result.
        IMApp.logout()
        AppContext.loginByAccount(zone, username, password, loginType, object :
            LoginCallback {
            // The result is cast to UserInfo, and a different type throws. Success posts an event
            // with 1 and the user and then closes the screen.
            override fun onSuccess(i: Any?) {
                hideLoading()
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    IMLoginEvent.getInstance(
                        i as UserInfo,
                        1,
                        true
                    )
                )
                finish()
            }

            override fun onError(username: String, errorCode: Int, msg: String) {
                ToastUtil.showText(msg)
                hideLoading()

                // Failure posts an event with a null user and 0 and keeps the screen open for
                // another try.
                org.greenrobot.eventbus.EventBus.getDefault()
                    .post(IMLoginEvent.getInstance(null, 0, true));
            }
        })
    }

    /**
     * Kept so onDestroy can cancel it; each code request replaces it with a fresh timer.
     */
    var mCountDownTimerUtils: CountDownTimerUtils? = null

    private fun shouldStartCount() {
        // 45000 ms in steps of 1000 ms gives 45 ticks on the getCode view.
        mCountDownTimerUtils = CountDownTimerUtils(getCode, 45000, 1000)
        mCountDownTimerUtils?.start()
    }

    override fun afterTextChanged(s: Editable?) {
        checkButton()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Reads only the current mode's fields. Mode 0 also requires a zone, matching the checks in
     * login, although the agreement checkbox is not considered here.
     */
    private fun checkButton() {
        if (loginType == 0) {
            val zone = zoneText.text.toString()
            val phone = phoneText.text.toString()
            val pwd = validEdit.text.toString()
            tvLogin.setEnable(phone.isNotEmpty() && pwd.isNotEmpty() && zone.isNotEmpty())
        } else if (loginType == 1) {
            val phone = phoneText.text.toString()
            val pwd = phonePwdEdit.text.toString()
            tvLogin.setEnable(phone.isNotEmpty() && pwd.isNotEmpty())
        } else if (loginType == 2) {
            var id = accountEdit.text.toString()
            var pwd = accountPwdEdit.text.toString()
            tvLogin.setEnable(id.isNotEmpty() && pwd.isNotEmpty())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimerUtils?.cancel()
    }

    companion object {
        /**
         * A null context starts nothing. FLAG_ACTIVITY_NEW_TASK allows starting the screen from a
         * context that is not an activity.
         */
        fun start(ctx: Context?, needBack: Boolean = false) {
            ctx?.startActivity(Intent(ctx, LoginActivity::class.java).apply {
                putExtra("needBack", needBack)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
