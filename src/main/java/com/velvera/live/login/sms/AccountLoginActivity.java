/*
 * Password login screen: it prefills the phone field from the Config value under "phone", checks
 * that the phone and password fields are not empty, and passes them to LoginViewModel.login with a
 * null second argument. Completion is driven by the view model's loginSuccess LiveData: a true
 * value stores the submitted phone back under "phone", shows a toast and closes the screen. Other
 * links switch to the SMS login screen, closing this one, or open SmsCodeActivity with false.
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
import com.velvera.live.R;
import com.velvera.live.login.LoginViewModel;
import com.velvera.live.main.mine.setting.password.SmsCodeActivity;

public final class AccountLoginActivity extends BaseStatefulActivity<LoginViewModel> {

    public static final Companion Companion = new Companion();
    /**
     * Holds the number sent by the last login attempt, not the live field text, so the success
     * observer saves the number that was actually submitted even if the field was edited
     * afterwards.
     */
    public String phone = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(getWindow(), getResources().getColor(R.color.white));
        if (titleBar != null) {
            titleBar.hide();
        }
        setContentView(R.layout.activity_login_account);

        ((LinearLayout) findViewById(R.id.ivBack)).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.phoneLogin)).setOnClickListener(v -> {
            MobleLoginActivity.Companion.start(v.getContext());
            finish();
        });
        ((TextView) findViewById(R.id.forgetPwd)).setOnClickListener(v -> SmsCodeActivity.Companion.start(v.getContext(), false));
        ((Button) findViewById(R.id.tvLogin)).setOnClickListener(v -> login());

        ((EditText) findViewById(R.id.phoneEdit)).setText(Config.getString("phone", ""));

        // Boolean.TRUE.equals treats both a null and a false emission as a no-op, so only a true
        // value saves the phone and finishes.
        viewModel.getLoginSuccess().observe(this, success -> {
            if (Boolean.TRUE.equals(success)) {
                Config.putString("phone", phone);
                ToastUtils.showShort(R.string.login_success);
                finish();
            }
        });
    }

    /**
     * The checks run phone first, then password; the first empty field shows its toast and returns
     * before the view model is called.
     */
    private final void login() {
        if (((EditText) findViewById(R.id.phoneEdit)).length() == 0) {
            ToastUtils.showShort(R.string.please_input_phone);
            return;
        }
        if (((EditText) findViewById(R.id.pwdEdit)).length() == 0) {
            ToastUtils.showShort(R.string.please_pwd_phone);
            return;
        }
        // Assigned only after both checks pass, so a rejected attempt leaves the previous value in
        // place.
        phone = ((EditText) findViewById(R.id.phoneEdit)).getText().toString();
        String pwd = ((EditText) findViewById(R.id.pwdEdit)).getText().toString();
        viewModel.login(phone, null, pwd);
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * A null context is ignored, and the Intent carries no extras.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, AccountLoginActivity.class));
            }
        }
    }
}
