/*
 * Shows a group-management screen whose switch, navigation rows and host-only actions all act on
 * the group id passed in the launching intent. The lazy id feeds each ImApi call and child screen
 * launch, while refresh() reloads the group from ImApi and syncs the invite switch from its
 * add_limits value. refresh() runs at creation, on every resume and on each GroupInfoEvent, so the
 * switch follows changes made elsewhere. The screen registers with EventBus in onCreate and
 * unregisters in onDestroy, and closes itself when a GroupHostEvent reports result 1.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.cardview.widget.CardView;

import app.im.R;
import app.im.ImApi;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.event.GroupHostEvent;
import com.solrenor.lib.event.GroupInfoEvent;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GroupMgrActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();
    /**
     * Latest group snapshot from refresh(); null when ImApi has no group for this id, which leaves
     * the invite switch unchecked.
     */
    public Group groupInfo;
    /**
     * Read once, on first use, from the "groupId" extra; 0 when the extra is absent.
     */
    public final Lazy groupId$delegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            return GroupMgrActivity.this.getIntent().getLongExtra("groupId", 0);
        }
    });

    private long getGroupId() {
        return (Long) this.groupId$delegate.getValue();
    }

    /**
     * Sends 1 when the switch is on and 0 when off; refresh() treats add_limits == 1 as on, so the
     * two stay in step.
     */
    private void setGroupInviteLimits(boolean set) {
        ImApi.getInstance().setExpireType( getGroupId(), set ? 1 : 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_group_manager);
        findViewById(R.id.groupZR).setOnClickListener(it -> GroupNewHostActivity.Companion.start(it.getContext(), getGroupId()));
        findViewById(R.id.groupManagers).setOnClickListener(it ->
                GroupAdminMgrActivity.Companion.start(it.getContext(), getGroupId()));
        findViewById(R.id.groupMemberLook).setOnClickListener(it ->
                GroupMdyLimitActivity.Companion.start(it.getContext(), 2, getGroupId()));
        // A tap on the row does not toggle the switch by itself, so the switch is flipped here
        // first and then its new state is sent.
        findViewById(R.id.groupInvite).setOnClickListener(it -> {
            ((ListItem)findViewById(R.id.groupInvite)).getSwitchView().setChecked(!((ListItem)findViewById(R.id.groupInvite)).getSwitchView().isChecked());
            setGroupInviteLimits(((ListItem)findViewById(R.id.groupInvite)).getSwitchView().isChecked());
        });

        ((ListItem)findViewById(R.id.groupInvite)).getSwitchView().setOnClickListener(it -> {
            // A tap on the switch itself has already toggled it, so this listener only sends the
            // resulting state.
            setGroupInviteLimits(((ListItem)findViewById(R.id.groupInvite)).getSwitchView().isChecked());
        });

        findViewById(R.id.buttonJs).setOnClickListener(it -> dismissGroup());

        // The switch is loaded before registering, so a GroupInfoEvent can only arrive once the
        // initial state is set.
        refresh();
        EventBus.getDefault().register(this);
        Group group = ImApi.getInstance().getGroup2(getGroupId());
        // The host-transfer row and the card holding the dismiss button show only for the group
        // host; everyone else sees neither.
        if (UserData.INSTANCE.isHost(group)){
            FunctionKt.visible((ListItem) findViewById(R.id.groupZR));
            FunctionKt.visible((CardView) findViewById(R.id.cardViewJs));
        } else {
            FunctionKt.gone((ListItem) findViewById(R.id.groupZR));
            FunctionKt.gone((CardView) findViewById(R.id.cardViewJs));
        }
    }

    private void dismissGroup() {
        NAskDialog.Companion.show(
                this,
                getString(R.string.ask_title_unsubscribe_anchor),
                getString(R.string.confirmDissmmisGroup),
                new NAskDialog.Callback() {
                    @Override
                    public void onPositive() {
                        // Runs only after the user confirms; nothing on screen changes here.
                        ImApi.getInstance().clearConversation(GroupMgrActivity.this.getGroupId());
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventGroupHost(GroupHostEvent event){
        // Result 1 is the value GroupNewHostActivity treats as a successful host change, so this
        // screen closes on the same event.
        if (event.result == 1) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventGroupInfo(GroupInfoEvent event){
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up changes made in the child screens opened from this one.
        refresh();
    }

    private void refresh(){
        groupInfo = ImApi.getInstance().getGroup2(getGroupId());
        ((ListItem)findViewById(R.id.groupInvite)).getSwitchView().setChecked(groupInfo != null && groupInfo.getAdd_limits() == 1);
    }

    public static final class Companion {
        /**
         * Puts the id under "groupId", the key the lazy getter reads.
         */
        public static void start(Context context, Long groupId){
            Intent starter = new Intent(context, GroupMgrActivity.class);
            starter.putExtra("groupId", groupId);
            context.startActivity(starter);
        }
    }
}
