package com.velvera.live.main.mine.setting.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.Config;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AboutActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appName = getString(R.string.app_name);
        setTitle(getString(R.string.about) + appName);
        setContentView(R.layout.fragment_fr_mine);
        TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
        tvVersion.setText(Config.getVersionName());
        TextView tvCopyRight = (TextView) findViewById(R.id.tvCopyRight);
        tvCopyRight.setText(getString(R.string.copyRight) + "@" + appName);
    }

    public static final class Companion {
        public Companion() {
        }

        public static void start(Context context) {
            // A null context is ignored and nothing is started.
            if (context != null) {
                context.startActivity(new Intent(context, AboutActivity.class));
            }
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
