/*
 * Maintenance screen that, when launched with a withdrawal extra of 1, watches the global
 * maintenance state and returns to the home screen once it reports withdrawal 0. The extra is read
 * lazily and defaults to 0. In that case the screen only shows its layout and neither observes nor
 * polls. With withdrawal 1, onResume starts a 30-second timer that calls GlobalViewModel.maintain.
 * When the isNotMaintain observer receives a non-null value with withdrawal 0, it cancels the
 * timer, clears isMaintain, opens HomeActivity and finishes.
 */
package com.velvera.live.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.velvera.base.activity.BaseActivity;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.dao.Maintain;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Timer;
import java.util.TimerTask;

public final class MaintainActivity extends BaseActivity<MainViewModel> {
    public static final KProperty[] $$delegatedProperties;
    public final Timer timer = new Timer();
    /**
     * Used as both the first delay and the repeat period of the poll, in milliseconds.
     */
    public final long delayTime = 30000L;
    public final Lazy withdrawal$delegate = LazyKt.lazy(new Function0<Integer>() {
        public final Integer invoke() {
            return MaintainActivity.this.getIntent().getIntExtra("withdrawal", 0);
        }
    });

    private final int getWithdrawal() {
        Lazy delegate = this.withdrawal$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number) delegate.getValue()).intValue();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maintain);
        // Without withdrawal 1 no observer is registered, so nothing in this class ever leaves the
        // screen.
        if (this.getWithdrawal() == 1) {
            GlobalViewModel.INSTANCE.isNotMaintain().observe(this, new Observer<Maintain>() {
                public final void onChanged(Maintain maintain) {
                    // A null value, or any withdrawal other than 0, leaves the screen up.
                    if (maintain != null && maintain.withdrawal == 0) {
                        MaintainActivity.this.timer.cancel();
                        // The home screen shows this screen again for a maintenance still published.
                        GlobalViewModel.INSTANCE.isMaintain().setValue(null);
                        Intent intent = new Intent(MaintainActivity.this, HomeActivity.class);
                        MaintainActivity.this.startActivity(intent);
                        MaintainActivity.this.finish();
                    }

                }
            });
        }

    }

    public void onDestroy() {
        super.onDestroy();
        // Stops the poll so that no task outlives the activity.
        this.timer.cancel();
    }

    public void onResume() {
        super.onResume();
        // Polling starts from resume rather than from create, and only for withdrawal 1.
        if (this.getWithdrawal() == 1) {
            this.check();
        }
    }

    // Polls the maintenance state every delayTime ms
    private final void check() {
        // The task runs on the timer's background thread and calls maintain directly, without
        // posting to the main thread.
        this.timer.schedule(new TimerTask() {
            public void run() {
                MaintainActivity.this.checkMaintain();
            }
        }, this.delayTime, this.delayTime);
    }

    private final void checkMaintain() {
        GlobalViewModel.INSTANCE.maintain();
    }

    static {

        // Kotlin property reference for withdrawal, the delegated property read through
        // getWithdrawal.
        $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MaintainActivity.class), "withdrawal", "getWithdrawal()I"))};
    }

}
