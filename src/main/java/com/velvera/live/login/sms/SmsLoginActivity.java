/*
 * Chooser screen that makes no view model calls: back closes it, and the login and register
 * buttons open MobleLoginActivity or RegisterActivity. Both buttons then finish this activity, so
 * pressing back on the next screen does not return here.
 */
package com.velvera.live.login.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import common.base.app.display.StatusBarUtil;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.live.R;
import com.velvera.live.login.LoginViewModel;

public final class SmsLoginActivity extends BaseStatefulActivity<LoginViewModel> {

    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(getWindow(), getResources().getColor(R.color.white));
        if (titleBar != null) {
            titleBar.hide();
        }
        setContentView(R.layout.activity_login_register);

        ((LinearLayout) findViewById(R.id.ivBack)).setOnClickListener(v -> finish());
        ((Button) findViewById(R.id.ivLogin)).setOnClickListener(v -> {
            MobleLoginActivity.Companion.start(v.getContext());
            // Finishing after starting the next screen removes this chooser from the back stack.
            finish();
        });
        ((Button) findViewById(R.id.ivRegister)).setOnClickListener(v -> {
            RegisterActivity.Companion.start(v.getContext());
            finish();
        });
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * A null context is ignored, and the Intent carries no extras.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, SmsLoginActivity.class));
            }
        }
    }
}
