/*
 * Screen that only inflates the settings layout and binds nothing else to it.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.res.R;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

public final class SetChatActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * The intent built here targets SettingActivity, and a null context launches nothing.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }
}
