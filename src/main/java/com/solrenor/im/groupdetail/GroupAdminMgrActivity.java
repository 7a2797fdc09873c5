/*
 * Shows a group's administrator list and its owner, and lets a user with admin-granting rights
 * open screens to add administrators or view one. The group id comes from the "groupId" intent
 * extra set by Companion.start and is read lazily once. refresh() pulls the group from ImApi,
 * feeds its admins to the adapter and fills the owner header. onCreate wires the list, the
 * optional add menu and item clicks, then refreshes and registers with EventBus, so every
 * GroupInfoEvent repeats refresh() on the main thread until onDestroy unregisters.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;

import com.solrenor.im.util.PermissionUtil;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.GroupAdmin;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.GroupInfoEvent;
import com.solrenor.lib.ui.gatherimage.UserIconView;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群管理员管理
 */
public final class GroupAdminMgrActivity extends BaseStatefulActivity<DefaultViewModel> {

    /**
     * Property descriptors filled in the static block: index 0 is groupId and index 1 is adapter,
     * matching the indices the two getters read.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    /**
     * Evaluated once on first access, and falls back to 0 when the intent carries no "groupId"
     * extra.
     */
    public final Lazy groupId$delegate =
            LazyKt.lazy(() -> getIntent().getLongExtra("groupId", 0L));

    private final long getGroupId() {
        Lazy lazy = this.groupId$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).longValue();
    }

    /**
     * One adapter instance per activity, created on first use so onCreate, the click handler and
     * every refresh share it.
     */
    public final Lazy adapter$delegate =
            LazyKt.lazy(() -> new GroupAdminMgrAdapter());

    private final GroupAdminMgrAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty property = $$delegatedProperties[1];
        return (GroupAdminMgrAdapter)lazy.getValue();
    }

    /**
     * Rebuilds the screen from ImApi's current group. The adapter gets the group's admin list, and
     * the owner header is filled only when the owner's user record is found; otherwise it keeps
     * whatever it showed before.
     */
    private final void refresh() {
        ImApi mgr = ImApi.getInstance();
        Group group = mgr.getGroup2(this.getGroupId());
        this.getAdapter().setData(group.getGroupAdmins());
        mgr = ImApi.getInstance();
        User user = mgr.getUser(group.getGrouphost());
        if (user != null) {
            TextView textView = (TextView)this.findViewById(ResourceIds.tvHostName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvHostName");
            textView.setText((CharSequence)user.getNickName());
            textView = (TextView)this.findViewById(ResourceIds.tvHostOnline);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvHostOnline");
            // Shows the owner's last logout time as a relative time rather than a live online
            // flag.
            textView.setText((CharSequence)TimeUtil.formatRelativeTime(user.getLastlogouttime()));
            UserIconView hostIcon = (UserIconView)this.findViewById(ResourceIds.hostIcon);
            hostIcon.setIconUrl(user.getHeadUrl());
            // The anchor badge appears only for user type 1.
            hostIcon.showAnchor(user.getUserType() == 1L);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_group_admin_manager);
        RecyclerView recyclerView = (RecyclerView)this.findViewById(ResourceIds.adminRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "adminRecyclerView");
        // The adapter must be attached before refresh() hands it data at the end of onCreate.
        recyclerView.setAdapter(this.getAdapter());
        // This group snapshot is taken once. The menu check below and every later item click test
        // permission against it, not against refreshed data.
        Group group = ImApi.getInstance().getGroup2(this.getGroupId());
        // Only users who may add administrators get the title-bar add item, which opens
        // GroupAdminAddDelActivity with true as its third argument.
        if (PermissionUtil.canAddAdminPermission(group, UserData.INSTANCE.getUid())) {
            this.getTitleBar().addTextMenu(this.getString(R.string.add), new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    GroupAdminAddDelActivity.Companion companion = GroupAdminAddDelActivity.Companion;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    Context context = it.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                    companion.start(context, GroupAdminMgrActivity.this.getGroupId(), true);
                }
            });
        }

        this.getAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                // getOrNull returns null for a position outside the list, so a click on a stale
                // position does nothing.
                List<GroupAdmin> data = GroupAdminMgrActivity.this.getAdapter().getData();
                if (data != null) {
                    GroupAdmin admin = (GroupAdmin) CollectionsKt.getOrNull(data, position);
                    // Opening an admin's detail needs the same permission as the add menu; other
                    // users can tap rows with no effect.
                    if (admin != null && PermissionUtil.canAddAdminPermission(group, UserData.INSTANCE.getUid())) {
                        GroupAdminDetailActivity.Companion companion = GroupAdminDetailActivity.Companion;
                        Intrinsics.checkExpressionValueIsNotNull(view, "view");
                        Context context = view.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
                        // Passes the admin's own group id and false as the last argument, unlike
                        // the add menu, which passes true.
                        companion.start(context, admin.getUserId(), admin.getGroupId(), false);
                    }
                }

            }
        });
        // Fills the list before registering, so events that arrive later redraw over the initial
        // state.
        this.refresh();
        // Paired with unregister in onDestroy; without that, the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts to any GroupInfoEvent, whatever group it concerns, by reloading this group on the
     * main thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEventGroupInfo(GroupInfoEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.refresh();
    }

    static {
        KProperty[] properties = new KProperty[] {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupAdminMgrActivity.class), "groupId", "getGroupId()J")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupAdminMgrActivity.class), "adapter", "getAdapter()Lcom/solrenor/im/groupdetail/GroupAdminMgrAdapter;"))};
        $$delegatedProperties = properties;
        Companion = new Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        /**
         * Stores groupId under the same "groupId" key that the lazy delegate reads.
         */
        public final void start(Context context, Long groupId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, GroupAdminMgrActivity.class);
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
