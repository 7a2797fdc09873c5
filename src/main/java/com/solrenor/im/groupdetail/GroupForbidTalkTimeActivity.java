/*
 * Lets the user pick a start and an end time of day for a group's talk ban and submits them to
 * ImApi for the group named by the "groupId" intent extra. The title-bar icon triggers
 * setForbidTime(), which turns each TimePicker into minutes since midnight before calling
 * setConversationState. The screen shows no outcome when it submits; it waits for a
 * ForBidSetEvent, closing on success and staying open with an error toast otherwise. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import app.res.DrawableRes3;
import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.lib.event.ForBidSetEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群禁言设置
 */
public final class GroupForbidTalkTimeActivity extends BaseStatefulActivity<DefaultViewModel> {

    /**
     * Holds the single groupId property descriptor at index 0, built in the static block.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    /**
     * Read once on first access; it is 0 when the extra is absent.
     */
    public final Lazy groupId$delegate =
            LazyKt.lazy(() -> getIntent().getLongExtra("groupId", 0L));

    private final long getGroupId() {
        Lazy lazy = this.groupId$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).longValue();
    }

    // Both times are sent as minutes since midnight
    private final void setForbidTime() {
        // Example: a picker showing 22:30 gives 22 * 60 + 30 = 1350, and 08:05 gives 485.
        int startTime;
        int minute;
        // getHour and getMinute exist only from API 23. Older devices use the deprecated
        // getCurrentHour and getCurrentMinute, which return boxed Integers, so the minute is
        // null-checked before unboxing.
        if (Build.VERSION.SDK_INT >= 23) {
            startTime = ((TimePicker)this.findViewById(ResourceIds.minTime)).getHour() * 60;
            minute = ((TimePicker)this.findViewById(ResourceIds.minTime)).getMinute();
        } else {
            startTime = ((TimePicker)this.findViewById(ResourceIds.minTime)).getCurrentHour() * 60;
            Integer currentMinute = ((TimePicker)this.findViewById(ResourceIds.minTime)).getCurrentMinute();
            Intrinsics.checkExpressionValueIsNotNull(currentMinute, "minTime.currentMinute");
            minute = currentMinute;
        }

        startTime += minute;
        int maxTime;
        if (Build.VERSION.SDK_INT >= 23) {
            maxTime = ((TimePicker)this.findViewById(ResourceIds.maxTime)).getHour() * 60;
            minute = ((TimePicker)this.findViewById(ResourceIds.maxTime)).getMinute();
        } else {
            maxTime = ((TimePicker)this.findViewById(ResourceIds.maxTime)).getCurrentHour() * 60;
            Integer currentMinute = ((TimePicker)this.findViewById(ResourceIds.maxTime)).getCurrentMinute();
            Intrinsics.checkExpressionValueIsNotNull(currentMinute, "maxTime.currentMinute");
            minute = currentMinute;
        }

        maxTime += minute;
        // Sends start and end in picker order, with true as the final argument.
        ImApi.getInstance().setConversationState(this.getGroupId(), startTime, maxTime, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_group_forbid_talk_time);
        this.getTitleBar().addIconMenu(DrawableRes3.dy_mo2, new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                GroupForbidTalkTimeActivity.this.setForbidTime();
            }
        });
        // Registered here so the ForBidSetEvent that answers a submission reaches this screen; it
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEventForbidSet(ForBidSetEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Only result 1 counts as success and closes the screen. Any other value leaves it open so
        // the user can adjust the times and submit again.
        if (event.result == 1) {
            ToastUtil.show(R.string.setSuccess);
            this.finish();
        } else {
            ToastUtil.show(R.string.setFail);
        }

    }

    static {
        KProperty[] properties = new KProperty[] {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupForbidTalkTimeActivity.class), "groupId", "getGroupId()J"))};
        $$delegatedProperties = properties;
        Companion = new Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        /**
         * Stores groupId under the "groupId" key that the lazy delegate reads.
         */
        public final void start(Context context, Long groupId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, GroupForbidTalkTimeActivity.class);
            intent.putExtra("groupId", groupId);
            context.startActivity(intent);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
