/*
 * Edits one of two group permission levels, chosen by the "flag" extra. Flag 1 works on the
 * group's info_limits and saves through setDraftType; flag 2 works on look_limits and saves
 * through setSyncFlag. The three list rows map to levels 1 to 3, and selectIndex holds the
 * zero-based row, so a level is the index plus one both when loading and when saving. Row taps
 * only move the marker through selectItem; the title-bar icon submits, and a LimitsGroupEvent
 * decides whether the screen closes. EventBus registration runs from onCreate to onDestroy.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.res.R;
import app.res.DrawableRes3;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.lib.entity.Group;
import com.solrenor.lib.event.LimitsGroupEvent;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群权限管理
 */
public final class GroupMdyLimitActivity extends BaseStatefulActivity<DefaultViewModel> {

    /**
     * Descriptors built in the static block: index 0 is flag and index 1 is groupId, as the
     * getters expect.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    /**
     * Defaults to 1, the info_limits mode, when the intent has no "flag" extra.
     */
    public final Lazy flag$delegate =
            LazyKt.lazy(() -> getIntent().getIntExtra("flag", 1));

    private final int getFlag() {
        Lazy lazy = this.flag$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    public final Lazy groupId$delegate =
            LazyKt.lazy(() -> getIntent().getLongExtra("groupId", 0L));

    private final long getGroupId() {
        Lazy lazy = this.groupId$delegate;
        KProperty property = $$delegatedProperties[1];
        return ((Number) lazy.getValue()).longValue();
    }

    /**
     * Zero-based row currently marked; it stays 0 when flag is neither 1 nor 2.
     */
    public int selectIndex;

    /**
     * Records the choice and redraws every row's start image: the row whose position equals
     * selectIndex gets dy_mo2 and the rest get dy_mo1. An index outside 0 to 2, such as -1 from a
     * stored level of 0, leaves all rows unmarked.
     */
    private final void selectItem(List<? extends ListItem> views, int selectIndex) {
        this.selectIndex = selectIndex;
        int i = 0;
        Iterator<? extends ListItem> iterator = views.iterator();

        while(iterator.hasNext()) {
            ListItem item = iterator.next();
            int index = i++;
            int imageResource;
            if (index == selectIndex) {
                imageResource = DrawableRes3.dy_mo2;
            } else {
                imageResource = DrawableRes3.dy_mo1;
            }

            item.setStartImageResource(imageResource);
        }

    }

    /**
     * Translates the marked row back to a level; for example, row 2 (limitAll) is sent as 3. A
     * flag other than 1 or 2 sends nothing. The screen reacts to the outcome only in
     * onLimitGroupEvent.
     */
    private final void setGroupLimit() {
        int flag = this.getFlag();
        if (flag != 1) {
            if (flag == 2) {
                ImApi mgr = ImApi.getInstance();
                mgr.setSyncFlag(this.getGroupId(), this.selectIndex + 1);
            }
        } else {
            ImApi mgr = ImApi.getInstance();
            mgr.setDraftType(this.getGroupId(), this.selectIndex + 1);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_group_limit_modify);
        // Loaded once to seed the initial selection. The null checks below throw if the group is
        // unknown, but only for flag 1 or 2.
        Group group = ImApi.getInstance().getGroup2(this.getGroupId());
        if (this.getFlag() == 1) {
            Intrinsics.checkExpressionValueIsNotNull(group, "group");
            // Example: info_limits 2 gives selectIndex 1, so limitHostAndAdmin starts marked.
            this.selectIndex = group.getInfo_limits() - 1;
        } else if (this.getFlag() == 2) {
            Intrinsics.checkExpressionValueIsNotNull(group, "group");
            this.selectIndex = group.getLook_limits() - 1;
        }

        // The order of these adds defines the index-to-level mapping: limitAdmin is 0,
        // limitHostAndAdmin is 1 and limitAll is 2. Reordering them changes which level each row
        // loads and saves.
        List<ListItem> views = new ArrayList<>();
        ListItem listItem = (ListItem)this.findViewById(ResourceIds.limitAdmin);
        Intrinsics.checkExpressionValueIsNotNull(listItem, "limitAdmin");
        views.add(listItem);
        listItem = (ListItem)this.findViewById(ResourceIds.limitHostAndAdmin);
        Intrinsics.checkExpressionValueIsNotNull(listItem, "limitHostAndAdmin");
        views.add(listItem);
        listItem = (ListItem)this.findViewById(ResourceIds.limitAll);
        Intrinsics.checkExpressionValueIsNotNull(listItem, "limitAll");
        views.add(listItem);
        this.selectItem(views, this.selectIndex);
        this.getTitleBar().addIconMenu(DrawableRes3.dy_mo2, new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                GroupMdyLimitActivity.this.setGroupLimit();
            }
        });
        int i = 0;
        Iterator<ListItem> iterator = views.iterator();

        while(iterator.hasNext()) {
            ListItem item = iterator.next();
            // A fresh local on each pass, so each click listener keeps its own row position rather
            // than the counter's final value.
            int index = i++;
            ImageView iconView = item.getIconView();
            Intrinsics.checkExpressionValueIsNotNull(iconView, "u.iconView");
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            // Shrinks each row icon to a 16dp square; the changed params are set back on the view
            // so it lays out again.
            params.width = FunctionKt.getDimen(R.dimen.dp16);
            params.height = FunctionKt.getDimen(R.dimen.dp16);
            iconView = item.getIconView();
            Intrinsics.checkExpressionValueIsNotNull(iconView, "u.iconView");
            iconView.setLayoutParams(params);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    GroupMdyLimitActivity.this.selectItem(views, index);
                }
            });
        }

        // Registered after the views are wired so a LimitsGroupEvent can drive the toast and the
        // close; it is unregistered in onDestroy.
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
    public final void onLimitGroupEvent(LimitsGroupEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Only result 1 is success and closes the screen. Any other value keeps it open with the
        // choice intact for another try.
        if (event.result == 1) {
            ToastUtil.show(R.string.permissionSetSuccess);
            this.finish();
        } else {
            ToastUtil.show(R.string.permissionSetFail);
        }

    }

    static {
        KProperty[] properties = new KProperty[] {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupMdyLimitActivity.class), "flag", "getFlag()I")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupMdyLimitActivity.class), "groupId", "getGroupId()J"))};
        $$delegatedProperties = properties;
        Companion = new Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        /**
         * Writes both extras under the keys the lazy delegates read. Flag must be 1 or 2 for the
         * screen to load or save a level.
         */
        public final void start(Context context, Integer flag, Long groupId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, GroupMdyLimitActivity.class);
            intent.putExtra("flag", flag);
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
