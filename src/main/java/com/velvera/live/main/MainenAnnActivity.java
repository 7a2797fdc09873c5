/*
 * Notice screen that shows a text passed in its launch intent and stays open only while the
 * observed notice config reports notice_open equal to 3. start stores the text under the
 * "noticeconfig" extra and launches the activity, and the text is read lazily on first use.
 * onCreate observes isPreMaintain from the view model, then starts a timer that calls
 * getNoticeConfig on the view model every 30 seconds on the main thread. Any other value,
 * including a null config, cancels the timer and closes the screen.
 */
package com.velvera.live.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.im.TaskRunner;

import com.velvera.base.activity.BaseActivity;
import com.velvera.live.R;
import com.velvera.live.entity.NoticeConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Timer;
import java.util.TimerTask;

public final class MainenAnnActivity extends BaseActivity<MainViewModel> {
    /**
     * Holds the Kotlin property reference for the lazy noticeconfig property, built once in the
     * static initializer.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion = new Companion(null);
    public final Timer timer = new Timer();
    /**
     * Used as both the first delay and the repeat period of the poll, in milliseconds (30 s).
     */
    public final long delayTime = 30000;
    /**
     * The extra is read only when getNoticeconfig is first called, which is in onCreate, after the
     * intent is available.
     */
    public final Lazy noticeconfig$delegate = LazyKt.lazy(new NoticeconfigInitializer());

    public MainenAnnActivity() {

    }

    private final String getNoticeconfig() {
        return (String) this.noticeconfig$delegate.getValue();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ann);
        TextView mTvContent = (TextView) findViewById(R.id.tvContent);
        mTvContent.setText(getNoticeconfig());
        ((MainViewModel) this.viewModel).isPreMaintain().observe(this, new Observer<NoticeConfig>() {
            public final void onChanged(NoticeConfig noticeConfig) {
                Integer noticeOpen = noticeConfig != null ? noticeConfig.getNotice_open() : null;
                // Only notice_open 3 keeps the screen open; a missing config or a missing field
                // counts as closed. The timer is cancelled before finish so that no further poll
                // is queued.
                if (noticeOpen == null || noticeOpen.intValue() != 3) {
                    MainenAnnActivity.this.timer.cancel();
                    MainenAnnActivity.this.finish();
                }
            }
        });
        check();
    }

    /**
     * Left empty so the back key cannot leave the notice.
     */
    public void onBackPressed() {

    }

    // Re-requests the notice config on the main thread every delayTime ms
    private final void check() {
        // Timer runs its tasks on its own background thread, so the view model call is posted to
        // the main thread. The first run comes after one full delayTime, not at once.
        this.timer.schedule(new TimerTask() {
            public void run() {
                TaskRunner.getInstance().runOnMainThread(new Runnable() {
                    public final void run() {
                        ((MainViewModel) MainenAnnActivity.this.viewModel).getNoticeConfig();
                    }
                });
            }
        }, this.delayTime, this.delayTime);
    }

    public void onDestroy() {
        super.onDestroy();
        // Timer.cancel has no effect when it is called a second time, so this is harmless after
        // the observer has already cancelled it. It also covers closes that come by other paths.
        this.timer.cancel();
    }

    /**
     * Lazy initializer for noticeconfig. It returns null when the extra is absent, and the
     * TextView then shows empty text.
     */
    private final class NoticeconfigInitializer extends Lambda<String> implements Function0<String> {
        NoticeconfigInitializer() {
            super(0);
        }

        public final String invoke() {
            return MainenAnnActivity.this.getIntent().getStringExtra("noticeconfig");
        }
    }

    /**
     * Static entry point that forwards to the Companion instance.
     */
    public static void start(Context context, String noticeConfig) {
        Companion.start(context, noticeConfig);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void start(Context context, String noticeConfig) {
            // Both arguments must be non-null; Intrinsics throws otherwise.
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(noticeConfig, "noticeConfig");
            Intent intent = new Intent(context, MainenAnnActivity.class);
            intent.putExtra("noticeconfig", noticeConfig);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

    static {

        $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainenAnnActivity.class), "noticeconfig", "getNoticeconfig()Ljava/lang/String;"))};
    }

}
