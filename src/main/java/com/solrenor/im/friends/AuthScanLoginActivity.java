/*
 * Shows a confirmation screen that lets the user approve a login on another device, using three
 * values passed in the launch intent: a time limit, a flow type and a key. Those values are read
 * lazily from the intent through Kotlin `Lazy` delegates, so each is fetched once and then cached.
 * `onCreate` wires the buttons, registers with EventBus and starts a countdown. When the countdown
 * ends, the screen switches to its expired state. Confirming before that point hands the flow type
 * and key to `ImApi`. The outcome comes back later as a `PCAuthEvent`, which shows a toast and
 * closes the screen.
 */
package com.solrenor.im.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.lib.event.PCAuthEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AuthScanLoginActivity extends BaseStatefulActivity<DefaultViewModel> {
    /**
     * Holds the static `start` launcher, created once in the static block.
     */
    public static final Companion Companion;

    /**
     * Property references for the three lazy delegates: index 0 is expireTm, 1 is pckey, 2 is
     * pcflow. The getters below index by these positions, which differ from their declaration
     * order.
     */
    public static final KProperty[] $$delegatedProperties;
    static {
        KProperty[] kPropertyArr = new KProperty[3];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthScanLoginActivity.class), "expireTm", "getExpireTm()I");
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthScanLoginActivity.class), "pckey", "getPckey()Ljava/lang/String;");
        Reflection.property1(propertyReference1Impl2);
        kPropertyArr[1] = propertyReference1Impl2;
        PropertyReference1Impl propertyReference1Impl3 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthScanLoginActivity.class), "pcflow", "getPcflow()I");
        Reflection.property1(propertyReference1Impl3);
        kPropertyArr[2] = propertyReference1Impl3;
        $$delegatedProperties = kPropertyArr;
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    /**
     * The first call reads the "expireTm" extra and later calls return the cached value. A missing
     * extra yields 0.
     */
    private final int getExpireTm() {
        Lazy lazy = this.expireTm$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getPcflow() {
        Lazy lazy = this.pcflow$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return ((Number) lazy.getValue()).intValue();
    }

    /**
     * Returns whatever `getStringExtra` gave, which is null if the activity was started without a
     * "pckey" extra.
     */
    private final String getPckey() {
        Lazy lazy = this.pckey$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (String) lazy.getValue();
    }

    /**
     * After the countdown has set `expireted`, the button only closes the screen. Before that, it
     * sends the request and leaves the screen open until `onEventPCAuth` receives the result.
     */
    private final void onConfirm() {
        if (this.expireted) {
            finish();
            return;
        }
        ImApi.getInstance().setStringByType(getPcflow(), getPckey());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getTitleBar().hide();
        setContentView(R.layout.activity_fr_group_scan_auth_login);
        // Must run before any `PCAuthEvent` is posted, or the result is never seen. It is paired
        // with the unregister in `onDestroy`.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(ResourceIds.cancelLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuthScanLoginActivity.this.finish();
            }
        });
        ((TextView) findViewById(ResourceIds.tvLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuthScanLoginActivity.this.onConfirm();
            }
        });
        ((ImageView) findViewById(ResourceIds.imBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuthScanLoginActivity.this.finish();
            }
        });
        // Starts in the unexpired state: the tip is hidden and the button reads "confirm". The
        // timer's `onFinish` reverses both.
        FunctionKt.gone((TextView) findViewById(ResourceIds.expiredTips));
        TextView textView4 = (TextView) findViewById(ResourceIds.tvLogin);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView4, "tvLogin");
        textView4.setText(getString(R.string.confirmLogin));
        // Once the authorization window runs out, show the expiry hint and offer to log in again
        new CountDownTimer(getExpireTm(), 1000L) {
            @Override
            public void onFinish() {
                // Setting the flag here is what makes `onConfirm` finish instead of sending. For
                // example, expireTm 30000 gives a 30 s window, and a missing extra (0) ends the
                // window at once.
                AuthScanLoginActivity.this.expireted = true;
                FunctionKt.visible((TextView) AuthScanLoginActivity.this.findViewById(ResourceIds.expiredTips));
                TextView textView = (TextView) AuthScanLoginActivity.this.findViewById(ResourceIds.tvLogin);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvLogin");
                textView.setText(AuthScanLoginActivity.this.getString(R.string.reLogin));
            }

            // Ticks fire every 1000 ms but have no visible effect; only the finish matters.
            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so the toast and `finish` touch the UI safely. A result of 1
     * counts as allowed and any other value as a failure; the screen closes either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventPCAuth(PCAuthEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        ToastUtil.show(event.result == 1 ? R.string.allowPermission : R.string.allowPermissionFail);
        finish();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Both context and pckey must be non-null or the Intrinsics checks throw. The extra keys
         * must match the names the lazy initializers read.
         */
        public static void start(Context context, int pcflow, int expireTm, String pckey) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(pckey, "pckey");
            Intent intent = new Intent(context, AuthScanLoginActivity.class);
            intent.putExtra("expireTm", expireTm);
            intent.putExtra("pcflow", pcflow);
            intent.putExtra("pckey", pckey);
            context.startActivity(intent);
        }
    }

    public final Lazy expireTm$delegate;
    /**
     * Starts false and is set to true only by the countdown's `onFinish`.
     */
    public boolean expireted;
    public final Lazy pckey$delegate;
    public final Lazy pcflow$delegate;

    /**
     * The delegates are built here, but `getIntent` is not called until the first getter use in
     * `onCreate` or `onConfirm`, when the launch intent is available.
     */
    public AuthScanLoginActivity() {
        final class ExpireTmInitializer extends Lambda<Integer> implements Function0<Integer> {
            ExpireTmInitializer() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                return AuthScanLoginActivity.this.getIntent().getIntExtra("expireTm", 0);
            }
        }
        this.expireTm$delegate = LazyKt.lazy(new ExpireTmInitializer());
        final class PckeyInitializer extends Lambda<String> implements Function0<String> {
            PckeyInitializer() {
                super(0);
            }

            @Override
            public final String invoke() {
                return AuthScanLoginActivity.this.getIntent().getStringExtra("pckey");
            }
        }
        this.pckey$delegate = LazyKt.lazy(new PckeyInitializer());
        final class PcflowInitializer extends Lambda<Integer> implements Function0<Integer> {
            PcflowInitializer() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                return AuthScanLoginActivity.this.getIntent().getIntExtra("pcflow", 0);
            }
        }
        this.pcflow$delegate = LazyKt.lazy(new PcflowInitializer());
    }
}
