/*
 * Registration screen on LoginViewModel. A code request uses the same 11-character rule as the SMS
 * login and starts a countdown on the code button when getSmsCodeSuccess emits. Submitting sends
 * the phone and the smsCodeEdit text through login, with that text in the second slot. A true
 * loginSuccess saves the phone under "phone", shows a toast and finishes. Unlike the login
 * screens, the phone field is not prefilled.
 */
package com.velvera.live.login.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.base.app.display.StatusBarUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.Config;
import com.velvera.base.util.StopWatch;
import com.velvera.live.R;
import com.velvera.live.login.LoginViewModel;

public final class RegisterActivity extends BaseStatefulActivity<LoginViewModel> implements
        StopWatch.View {

    public static final Companion Companion = new Companion();
    /**
     * Countdown value, set to 60 by startTimer and lowered by one after each tick is drawn.
     */
    public int seconds;
    /**
     * The StopWatch created by the latest startTimer call; onTick cancels it when the count runs
     * out.
     */
    public StopWatch timer;
    public String phone = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(getWindow(), getResources().getColor(R.color.white));
        titleBar.hide();
        setContentView(R.layout.activity_register);

        ((LinearLayout) findViewById(R.id.ivBack)).setOnClickListener(v -> finish());
        ((Button) findViewById(R.id.ivLogin)).setOnClickListener(v -> login());
        ((TextView) findViewById(R.id.buttonCode)).setOnClickListener(v -> getCode());

        viewModel.getGetSmsCodeSuccess().observe(this, success -> startTimer());
        viewModel.getLoginSuccess().observe(this, success -> {
            if (Boolean.TRUE.equals(success)) {
                Config.putString("phone", phone);
                ToastUtils.showShort(R.string.login_success);
                finish();
            }
        });
    }

    /**
     * Disables the code button so it cannot send another request during the countdown; onTick
     * enables it again.
     */
    private final void startTimer() {
        ((TextView) findViewById(R.id.buttonCode)).setEnabled(false);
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
        // Worked trace: the ticks show "60s" down to "1s"; the next tick writes "0s", then swaps
        // in get_sms_code, cancels the timer and enables the button.
        if (seconds < 1) {
            ((TextView) findViewById(R.id.buttonCode)).setText(R.string.get_sms_code);
            if (timer != null) {
                timer.cancel();
            }
            ((TextView) findViewById(R.id.buttonCode)).setEnabled(true);
        }
        // This also runs on the resetting tick, leaving seconds at -1 until the next startTimer.
        seconds--;
    }

    private final void getCode() {
        // Only the length is checked; 11 or more characters sends the request, and shorter input
        // shows one of two toasts depending on whether the field is empty.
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
        // An empty smsCodeEdit is reported with the please_pwd_phone message before any view model
        // call.
        if (((EditText) findViewById(R.id.smsCodeEdit)).length() == 0) {
            ToastUtils.showShort(R.string.please_pwd_phone);
            return;
        }
        phone = ((EditText) findViewById(R.id.phoneEdit)).getText().toString();
        String pwd = ((EditText) findViewById(R.id.smsCodeEdit)).getText().toString();
        // The field text goes in the second login argument and the third is null, the same slots
        // the SMS login screen uses for its code.
        viewModel.login(phone, pwd, null);
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * A null context is ignored, and no extras are passed.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, RegisterActivity.class));
            }
        }
    }
}
