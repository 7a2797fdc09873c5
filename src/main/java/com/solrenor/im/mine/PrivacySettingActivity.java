/*
 * Shows a privacy settings screen whose two list rows each open an in-app web page. Each page
 * address is built by getUrl from a string resource, the app host and the device token.
 * Companion.start is the entry point and does nothing for a null context.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;

import app.res.R;
import app.res.ResourceIds;
import app.im.AppContext;

import com.solrenor.im.IMApp;
import com.solrenor.lib.activity.WebActivity;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

public final class PrivacySettingActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, PrivacySettingActivity.class));
            }
        }
    }

    /**
     * The resource is used as a format string with the host as its one argument, and the device
     * token is then appended as a channel query parameter. For host H and token T, the result is
     * the formatted text followed by ?channel=T.
     */
    public final String getUrl(@StringRes int resId) {
        return this.getString(
            resId,
            IMApp.INSTANCE.getHOST()
        ) + "?channel=" + AppContext.getDeviceToken();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_privacy_set);
        ((ListItem) findViewById(ResourceIds.openTs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebActivity.start(
                    view.getContext(),
                    getUrl(R.string.PrivacyPolicy),
                    true
                );
            }
        });

        ((ListItem) findViewById(ResourceIds.openUs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebActivity.start(
                    view.getContext(),
                    getUrl(R.string.serviceAgreement),
                    true
                );
            }
        });

    }
}
