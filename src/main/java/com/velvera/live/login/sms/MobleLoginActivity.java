/*
 * SMS-code login screen. Tapping the code area sends the phone number to getSmsCode once the field
 * holds at least 11 characters. Each emission of getSmsCodeSuccess starts a countdown driven by a
 * StopWatch, which calls back into this activity's onTick and keeps the code button and its
 * container disabled until the count runs out. Login needs the phone, area-code and code fields to
 * be non-empty, then calls login with the code as the second argument. A true loginSuccess saves
 * the phone under "phone", shows a toast and finishes.
 */
package com.velvera.live.login.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.util.ColorCompat;
import common.base.app.display.StatusBarUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.Config;
import com.velvera.base.util.StopWatch;
import com.velvera.base.widget.RoundRectLayout;
import com.velvera.live.R;
import com.velvera.live.login.LoginViewModel;

public final class MobleLoginActivity extends BaseStatefulActivity<LoginViewModel> implements
        StopWatch.View {

    public static final Companion Companion = new Companion();
    /**
     * Countdown value shown on the code button: startTimer sets it to 60, and each onTick lowers
     * it by one after drawing it.
     */
    public int seconds;
    /**
     * The current StopWatch. startTimer cancels it before replacing it, so a second code request
     * does not leave an older timer ticking against the same seconds counter.
     */
    public StopWatch timer;
    public String phone = "";
    public boolean pwdVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(getWindow(), ColorCompat.getColor(R.color.white));
        if (titleBar != null) {
            titleBar.hide();
        }
        setContentView(R.layout.activity_login_mobile);

        ((LinearLayout) findViewById(R.id.ivBack)).setOnClickListener(v -> finish());
        ((LinearLayout) findViewById(R.id.otherLogin)).setOnClickListener(v -> {
            AccountLoginActivity.Companion.start(v.getContext());
            finish();
        });
        ((Button) findViewById(R.id.tvLogin)).setOnClickListener(v -> login());
        ((RoundRectLayout) findViewById(R.id.validCode)).setOnClickListener(v -> getCode());

        ((EditText) findViewById(R.id.phoneEdit)).setText(Config.getString("phone", ""));

        // The emitted value is not checked, so any emission restarts the countdown.
        viewModel.getGetSmsCodeSuccess().observe(this, success -> startTimer());

        viewModel.getLoginSuccess().observe(this, success -> {
            if (Boolean.TRUE.equals(success)) {
                Config.putString("phone", phone);
                ToastUtils.showShort(R.string.login_success);
                finish();
            }
        });
    }

    private final void startTimer() {
        ((TextView) findViewById(R.id.buttonCode)).setEnabled(false);
        ((RoundRectLayout) findViewById(R.id.validCode)).setEnabled(false);
        // Cancelling first matters because the new StopWatch shares the seconds field; two live
        // timers would each lower it on every tick.
        if (timer != null) {
            timer.cancel();
        }
        seconds = 60;
        timer = new StopWatch(this);
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * 倒计时回调
     */
    @Override
    public void onTick() {
        ((TextView) findViewById(R.id.buttonCode)).setText(seconds + "s");
        // Worked trace: the first tick shows "60s" and leaves 59. The tick that shows "1s" leaves
        // 0. The next tick writes "0s", and because 0 < 1 it at once replaces that label with
        // get_sms_code, cancels the timer and re-enables both views.
        if (seconds < 1) {
            ((TextView) findViewById(R.id.buttonCode)).setText(R.string.get_sms_code);
            if (timer != null) {
                timer.cancel();
            }
            ((TextView) findViewById(R.id.buttonCode)).setEnabled(true);
            ((RoundRectLayout) findViewById(R.id.validCode)).setEnabled(true);
        }
        // This also runs on the resetting tick, leaving seconds at -1 until startTimer sets it
        // back to 60.
        seconds--;
    }

    private final void getCode() {
        // Only the character count is checked, not the format. Below 11 characters, a non-empty
        // field shows please_input_right_phone and an empty one shows please_input_phone.
        if (((EditText) findViewById(R.id.phoneEdit)).length() >= 11) {
            viewModel.getSmsCode(((EditText) findViewById(R.id.phoneEdit)).getText().toString());
            ((EditText) findViewById(R.id.phoneEdit)).requestFocus();
        } else {
            ToastUtils
                    .showShort(((EditText) findViewById(R.id.phoneEdit)).length() > 0 ? R.string.please_input_right_phone : R.string.please_input_phone);
        }
    }

    private final void login() {
        if (((EditText) findViewById(R.id.phoneEdit)).length() == 0) {
            ToastUtils.showShort(R.string.please_input_phone);
            return;
        }
        // The fields are checked in the order phone, area code, code. Only the area code's
        // emptiness gates the call; its text is not passed on.
        if (((EditText) findViewById(R.id.areaCodeEdit)).length() == 0) {
            ToastUtils.showShort(R.string.please_area_phone);
            return;
        }
        if (((EditText) findViewById(R.id.codeEdit)).length() == 0) {
            ToastUtils.showShort(R.string.please_valid_phone);
            return;
        }
        phone = ((EditText) findViewById(R.id.phoneEdit)).getText().toString();
        String code = ((EditText) findViewById(R.id.codeEdit)).getText().toString();

        // The code goes in the second slot and the third is null, the reverse of the password
        // screen's call.
        viewModel.login(phone, code, null);
    }

    public static final class Companion {

        public Companion() {
        }

        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, MobleLoginActivity.class));
            }
        }
    }
}
