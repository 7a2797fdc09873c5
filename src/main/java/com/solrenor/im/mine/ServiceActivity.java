/*
 * Opens a screen that only inflates the settings layout and does no further setup; Companion.start
 * launches it and ignores a null context.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.res.R;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

public final class ServiceActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, ServiceActivity.class));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No views in this layout are looked up or bound here, so it shows only what the layout
        // itself defines.
        setContentView(R.layout.activity_setting);
    }
}
