/*
 * Shows a static about screen that, on creation, inflates its layout and fills three text views:
 * one with a version line, one with the app name, and one with a description built from that name.
 * Nothing is fetched asynchronously and no state is kept; the nested Companion only offers a start
 * helper.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;
import app.im.AppContext;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AboatActivity extends
        BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_aboat);
        TextView textView = (TextView) findViewById(ResourceIds.version);
        // The Kotlin intrinsic throws IllegalStateException naming "version" if the layout lacks
        // this view, so a missing id fails here rather than on setText.
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "version");
        // The line is "version:", the resolved version name, a dash, then the device token; for
        // example, name 1.2 and token abc give "version:1.2-abc".
        StringBuilder sb = new StringBuilder();
        sb.append("version:");
        sb.append(AppContext.resolveVersionName());
        sb.append("-");
        sb.append(AppContext.getDeviceToken());
        textView.setText(sb.toString());
        TextView textView2 = (TextView) findViewById(ResourceIds.tvApp);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "tvApp");
        textView2.setText(getString(R.string.app_name));
        TextView textView3 = (TextView) findViewById(ResourceIds.tvDesc);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView3, "tvDesc");
        // The app name string is the single format argument substituted into the AboatDesc
        // template.
        textView3.setText(getString(R.string.AboatDesc, new Object[]{getString(R.string.app_name)}));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null context is ignored silently instead of throwing.
         */
        public static void start(Context context) {
            if (context != null) {
                context.startActivity(
                        new Intent(context, AboatActivity.class));
            }
        }
    }

}
