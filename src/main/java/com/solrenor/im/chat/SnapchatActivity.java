/*
 * Lets the user pick one of six snap durations for a group and submit it through ImApi. On create
 * it reads the group's current value, preselects the matching item and wires each list item to
 * move the highlight. The title-bar icon submits the duration at selectIndex. Submitting does not
 * close the screen by itself: it closes when a SnapChatChangeEvent arrives, after a toast saying
 * whether snaps were turned off or on. The times list and the views list must stay in the same
 * order, because one index addresses both.
 */
package com.solrenor.im.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.lib.event.SnapChatChangeEvent;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SnapchatActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Read from the intent once, on first use; 0 if the extra is missing.
     */
    public final Lazy groupID$delegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public Long invoke() {
            return SnapchatActivity.this.getIntent().getLongExtra("groupID", 0L);
        }
    });
    /**
     * Index into both times and views. It starts at 0, the first entry, and keeps that value when
     * no duration matches.
     */
    public int selectIndex;

    /**
     * Sets the index directly without redrawing any icons, unlike selectItem.
     */
    public static final void access$setSelectIndex$p(SnapchatActivity activity, int selectIndex) {
        activity.selectIndex = selectIndex;
    }

    private final long getGroupID() {
        Lazy lazy = this.groupID$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).longValue();
    }

    /**
     * Records the index and redraws every item's start icon: dy_mo2 for the chosen position and
     * dy_mo1 for all others. An index out of range leaves every item on dy_mo1.
     */
    private final void selectItem(List<? extends ListItem> list, int selectIndex) {
        this.selectIndex = selectIndex;
        int position = 0;
        for (ListItem next : list) {
            int nextPosition = position + 1;
            next.setStartImageResource(position == selectIndex ? R.drawable.dy_mo2 : R.drawable.dy_mo1);
            position = nextPosition;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_snapchat);
        // The group's current value from ImApi, compared below against times to decide which item
        // starts selected.
        int currentTime = ImApi.getInstance().getCountOf(getGroupID());
        // Snap durations in seconds, in the same order as the items below
        final List<Integer> times = new ArrayList<>();
        int i = 0;
        times.add(0);
        times.add(1);
        times.add(10);
        times.add(300);
        times.add(3600);
        times.add(86400);
        int index = 0;
        // Picks the position of the matching duration. For example, a current value of 300 gives
        // selectIndex 3, the item5m row; a value that matches nothing leaves selectIndex at 0.
        for (Integer time : times) {
            if (time.intValue() == currentTime) {
                selectIndex = index;
            }
            index++;
        }
        getTitleBar().addIconMenu(R.drawable.dy_mo2, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Submits the duration at the current selection; the screen stays open until the
                // change comes back as an event.
                ImApi.getInstance().setSnapTime(SnapchatActivity.this.getGroupID(),
                        times.get(SnapchatActivity.this.selectIndex).intValue());
            }
        });
        // Same order as times, so views.get(k) is the row for times.get(k).
        final List<ListItem> views = new ArrayList<>();
        views.add((ListItem) findViewById(ResourceIds.itemClose));
        views.add((ListItem) findViewById(ResourceIds.itemNow));
        views.add((ListItem) findViewById(ResourceIds.item10s));
        views.add((ListItem) findViewById(ResourceIds.item5m));
        views.add((ListItem) findViewById(ResourceIds.item1h));
        views.add((ListItem) findViewById(ResourceIds.item1d));
        selectItem(views, selectIndex);
        for (ListItem item : views) {
            ImageView iconView = item.getIconView();
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            // Each item's icon is resized to 16dp by 16dp before its listener is set.
            layoutParams.width = FunctionKt.getDimen(R.dimen.dp16);
            layoutParams.height = FunctionKt.getDimen(R.dimen.dp16);
            item.getIconView().setLayoutParams(layoutParams);
            // Copies the counter into a final local so each listener keeps its own position; i
            // cannot be captured because it changes, and it ends at 6.
            final int itemIndex = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SnapchatActivity.this.selectItem(views, itemIndex);
                }
            });
            i++;
        }
        // Lets onEventSnapChatChange close this screen once a new snap time is applied; onDestroy
        // undoes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventSnapChatChange(SnapChatChangeEvent snapChatChangeEvent) {
        // A snapTime of 0 shows the closeSnap text and any other value shows openSnap; the screen
        // then finishes.
        ToastUtil.show(snapChatChangeEvent.snapTime == 0 ? R.string.closeSnap : R.string.openSnap);
        finish();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, long groupID) {
            Intent intent = new Intent(context, SnapchatActivity.class);
            intent.putExtra("groupID", groupID);
            context.startActivity(intent);
        }
    }

    static {
        // A single property reference for the groupID delegate, at index 0, as getGroupID expects.
        KProperty[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SnapchatActivity.class), "groupID", "getGroupID()J");
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        $$delegatedProperties = kPropertyArr;
    }
}
