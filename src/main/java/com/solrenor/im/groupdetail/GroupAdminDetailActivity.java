/*
 * Shows one group member's profile with four permission switches, and either saves those switches
 * as the member's admin permission or removes the member as an admin. uid, groupId and add come
 * from intent extras, and each is read lazily once. In add mode onCreate presets the switches and
 * returns early, so no remove menu is added; otherwise it loads the member's stored permission
 * from the group's admin list and sets each switch from one index of it. The submit button packs
 * the four switches through PermissionUtil and passes the result to setConversationTimes. The
 * title-bar menu opens a confirmation dialog whose callback calls removeGroupAdmins, and both
 * paths then close the screen.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;

import com.solrenor.im.common.DelAdminDialog;
import com.solrenor.im.util.PermissionUtil;
import com.solrenor.im.view.CommButton;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.GroupAdmin;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.ui.gatherimage.UserIconView;
import com.solrenor.lib.ui.list.ListItem;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GroupAdminDetailActivity extends BaseStatefulActivity<DefaultViewModel> {
    /**
     * Property references for uid, groupId and add at indices 0, 1 and 2, built in the static
     * block and indexed by the matching getters.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    /**
     * Reads the uid extra, which is 0 when the intent lacks it; the value is cached on first use.
     */
    private final class UidLambda extends Lambda<Long> implements Function0<Long> {
        UidLambda() {
            super(0);
        }

        @Override
        public Long invoke() {
            return GroupAdminDetailActivity.this.getIntent().getLongExtra("uid", 0);
        }
    }

    public final Lazy uid$delegate = LazyKt.lazy(new UidLambda());

    private final long getUid() {
        Lazy lazy = this.uid$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).longValue();
    }

    /**
     * Reads the groupId extra, 0 when absent, and caches it on first use.
     */
    private final class GroupIdLambda extends Lambda<Long> implements Function0<Long> {
        GroupIdLambda() {
            super(0);
        }

        @Override
        public Long invoke() {
            return GroupAdminDetailActivity.this.getIntent().getLongExtra("groupId", 0);
        }
    }

    public final Lazy groupId$delegate = LazyKt.lazy(new GroupIdLambda());

    private final long getGroupId() {
        Lazy lazy = this.groupId$delegate;
        KProperty property = $$delegatedProperties[1];
        return ((Number) lazy.getValue()).longValue();
    }

    /**
     * Reads the add extra; when it is missing the result is false, so the screen loads the stored
     * permission and offers removal.
     */
    private final class AddLambda extends Lambda<Boolean> implements Function0<Boolean> {
        AddLambda() {
            super(0);
        }

        @Override
        public Boolean invoke() {
            return GroupAdminDetailActivity.this.getIntent().getBooleanExtra("add", false);
        }
    }

    public final Lazy add$delegate = LazyKt.lazy(new AddLambda());

    private boolean getAdd() {
        Lazy lazy = this.add$delegate;
        KProperty property = $$delegatedProperties[2];
        return ((Boolean) lazy.getValue()).booleanValue();
    }

    /**
     * Returns the permission stored for uid in the group's admin list. It scans the list linearly
     * and stops at the first match, and it returns 0 when the group is not found or uid has no
     * entry.
     */
    private int getPermission() {
        int i = 0;
        Group group2 = ImApi.getInstance().getGroup2(getGroupId());
        if (group2 != null) {
            Iterable<GroupAdmin> groupAdmins = group2.getGroupAdmins();
            Iterator<GroupAdmin> it = groupAdmins.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                GroupAdmin next = it.next();
                Intrinsics.checkExpressionValueIsNotNull(next, "g");
                // Only the first entry with this userId counts; any later entry for the same user
                // is ignored.
                if (next.getUserId() == getUid()) {
                    i = next.getPermission();
                    break;
                }
            }
        }
        return i;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_group_admin_detail);
        // If the user is not found, the header keeps its layout defaults, while the switches and
        // buttons are still set up.
        User user = ImApi.getInstance().getUser(getUid());
        if (user != null) {
            ((UserIconView) findViewById(ResourceIds.header)).setIconUrl(user.getHeadUrl());
            TextView textView = (TextView) findViewById(ResourceIds.tvAdminName);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvAdminName");
            textView.setText(user.getNickName());
            TextView textView2 = (TextView) findViewById(ResourceIds.tvAdminOnline);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "tvAdminOnline");
            // Shows the last logout time as a relative time formatted by TimeUtil.
            textView2.setText(TimeUtil.formatRelativeTime(user.getLastlogouttime()));
        }
        ((CommButton) findViewById(ResourceIds.submitButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The switches are read in the order mdyZl, mdyYz, mdyGz, mdyQt. This order must
                // match the indices 0 to 3 used when loading them below, or the saved and shown
                // permissions would disagree.
                ListItem listItem = (ListItem) GroupAdminDetailActivity.this.findViewById(ResourceIds.mdyZl);
                Intrinsics.checkExpressionValueIsNotNull((Object) listItem, "mdyZl");
                CheckBox switchView = listItem.getSwitchView();
                Intrinsics.checkExpressionValueIsNotNull((Object) switchView, "mdyZl.switchView");
                boolean isChecked = switchView.isChecked();
                ListItem listItem2 = (ListItem) GroupAdminDetailActivity.this.findViewById(ResourceIds.mdyYz);
                Intrinsics.checkExpressionValueIsNotNull((Object) listItem2, "mdyYz");
                CheckBox switchView2 = listItem2.getSwitchView();
                Intrinsics.checkExpressionValueIsNotNull((Object) switchView2, "mdyYz.switchView");
                boolean isChecked2 = switchView2.isChecked();
                ListItem listItem3 = (ListItem) GroupAdminDetailActivity.this.findViewById(ResourceIds.mdyGz);
                Intrinsics.checkExpressionValueIsNotNull((Object) listItem3, "mdyGz");
                CheckBox switchView3 = listItem3.getSwitchView();
                Intrinsics.checkExpressionValueIsNotNull((Object) switchView3, "mdyGz.switchView");
                boolean isChecked3 = switchView3.isChecked();
                ListItem listItem4 = (ListItem) GroupAdminDetailActivity.this.findViewById(ResourceIds.mdyQt);
                Intrinsics.checkExpressionValueIsNotNull((Object) listItem4, "mdyQt");
                CheckBox switchView4 = listItem4.getSwitchView();
                Intrinsics.checkExpressionValueIsNotNull((Object) switchView4, "mdyQt.switchView");
                // The packed value is sent with the uid cast to int, and the screen closes right
                // after sending without waiting for a result.
                ImApi.getInstance().setConversationTimes(GroupAdminDetailActivity.this.getGroupId(), (int) GroupAdminDetailActivity.this.getUid(), PermissionUtil.getPermission(isChecked, isChecked2, isChecked3, switchView4.isChecked()));
                GroupAdminDetailActivity.this.finish();
            }
        });
        // Add mode turns the first three switches on and mdyQt off, ignoring any stored
        // permission. It returns before the remove menu is added.
        if (getAdd()) {
            ListItem listItem = (ListItem) findViewById(ResourceIds.mdyZl);
            Intrinsics.checkExpressionValueIsNotNull((Object) listItem, "mdyZl");
            CheckBox switchView = listItem.getSwitchView();
            Intrinsics.checkExpressionValueIsNotNull((Object) switchView, "mdyZl.switchView");
            switchView.setChecked(true);
            ListItem listItem2 = (ListItem) findViewById(ResourceIds.mdyYz);
            Intrinsics.checkExpressionValueIsNotNull((Object) listItem2, "mdyYz");
            CheckBox switchView2 = listItem2.getSwitchView();
            Intrinsics.checkExpressionValueIsNotNull((Object) switchView2, "mdyYz.switchView");
            switchView2.setChecked(true);
            ListItem listItem3 = (ListItem) findViewById(ResourceIds.mdyGz);
            Intrinsics.checkExpressionValueIsNotNull((Object) listItem3, "mdyGz");
            CheckBox switchView3 = listItem3.getSwitchView();
            Intrinsics.checkExpressionValueIsNotNull((Object) switchView3, "mdyGz.switchView");
            switchView3.setChecked(true);
            ListItem listItem4 = (ListItem) findViewById(ResourceIds.mdyQt);
            Intrinsics.checkExpressionValueIsNotNull((Object) listItem4, "mdyQt");
            CheckBox switchView4 = listItem4.getSwitchView();
            Intrinsics.checkExpressionValueIsNotNull((Object) switchView4, "mdyQt.switchView");
            switchView4.setChecked(false);
            return;
        }
        // When uid has no admin entry, permission is 0, and each switch shows what
        // PermissionUtil.getPermission returns for 0 at that switch's index.
        int permission = getPermission();
        ListItem listItem5 = (ListItem) findViewById(ResourceIds.mdyZl);
        Intrinsics.checkExpressionValueIsNotNull((Object) listItem5, "mdyZl");
        CheckBox switchView5 = listItem5.getSwitchView();
        Intrinsics.checkExpressionValueIsNotNull((Object) switchView5, "mdyZl.switchView");
        // Index 0 goes to mdyZl, matching its position as the first argument in the submit
        // handler; mdyYz, mdyGz and mdyQt follow with 1, 2 and 3.
        switchView5.setChecked(PermissionUtil.getPermission(permission, 0));
        ListItem listItem6 = (ListItem) findViewById(ResourceIds.mdyYz);
        Intrinsics.checkExpressionValueIsNotNull((Object) listItem6, "mdyYz");
        CheckBox switchView6 = listItem6.getSwitchView();
        Intrinsics.checkExpressionValueIsNotNull((Object) switchView6, "mdyYz.switchView");
        switchView6.setChecked(PermissionUtil.getPermission(permission, 1));
        ListItem listItem7 = (ListItem) findViewById(ResourceIds.mdyGz);
        Intrinsics.checkExpressionValueIsNotNull((Object) listItem7, "mdyGz");
        CheckBox switchView7 = listItem7.getSwitchView();
        Intrinsics.checkExpressionValueIsNotNull((Object) switchView7, "mdyGz.switchView");
        switchView7.setChecked(PermissionUtil.getPermission(permission, 2));
        ListItem listItem8 = (ListItem) findViewById(ResourceIds.mdyQt);
        Intrinsics.checkExpressionValueIsNotNull((Object) listItem8, "mdyQt");
        CheckBox switchView8 = listItem8.getSwitchView();
        Intrinsics.checkExpressionValueIsNotNull((Object) switchView8, "mdyQt.switchView");
        switchView8.setChecked(PermissionUtil.getPermission(permission, 3));
        // Only the non-add path reaches this line, so removal is offered only when an existing
        // admin's permission is shown.
        getTitleBar().addIconMenu(R.drawable.icon_info, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GroupAdminDetailActivity.this.showDelDialog();
            }
        });
    }

    /**
     * Asks for confirmation through DelAdminDialog; only its delAdmin callback sends the removal
     * and closes the screen.
     */
    private final void showDelDialog() {
        DelAdminDialog.Companion.show(this, new DelAdminDialog.Callback() {
            @Override
            public void delAdmin() {
                // removeGroupAdmins takes a list, which here holds just this uid cast to int.
                List<Integer> list = new ArrayList<>();
                list.add(Integer.valueOf((int) GroupAdminDetailActivity.this.getUid()));
                ImApi.getInstance().removeGroupAdmins(GroupAdminDetailActivity.this.getGroupId(), list);
                GroupAdminDetailActivity.this.finish();
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Opens the screen for member uid in group groupId; add true presets the switches for a
         * new admin, and false loads the stored permission and shows the remove menu.
         */
        public final void start(Context context, long uid, long groupId, boolean add) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, GroupAdminDetailActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("groupId", groupId);
            intent.putExtra("add", add);
            context.startActivity(intent);
        }
    }

    static {
        PropertyReference1Impl uidProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupAdminDetailActivity.class), "uid", "getUid()J");
        Reflection.property1(uidProperty);
        PropertyReference1Impl groupIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupAdminDetailActivity.class), "groupId", "getGroupId()J");
        Reflection.property1(groupIdProperty);
        PropertyReference1Impl addProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupAdminDetailActivity.class), "add", "getAdd()Z");
        Reflection.property1(addProperty);
        // The array order must stay uid, groupId, add, because the getters read indices 0, 1 and
        // 2.
        $$delegatedProperties = new KProperty[]{uidProperty, groupIdProperty, addProperty};
        Companion = new Companion((DefaultConstructorMarker) null);
    }
}
