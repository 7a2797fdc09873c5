/*
 * Lists every member of one group. The group id comes from the "chatId" intent extra. onCreate
 * fills a ChatMembersAdapter from ImApi's cached users and asks ImApi for a fresh member list when
 * the cached count does not match the group's member count. The fresh list arrives as a
 * MemberListEvent on the main thread through EventBus; the activity registers in onCreate and
 * unregisters in onDestroy. Tapping a member opens the member detail screen, unless the group's
 * look-limits setting forbids this for the current user. memberList is kept in step with the
 * adapter's list whenever that list is set.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.MemberListEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public final class ChatMembersActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatMembersActivity.class), "groupId", "getGroupId()J")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatMembersActivity.class), "adapter", "getAdapter()Lcom/solrenor/im/groupdetail/ChatMembersAdapter;"))};
    public final Lazy adapter$delegate = LazyKt.lazy(ChatMembersActivity$adapter$2.INSTANCE);
    /**
     * Reads the extra only once, on first use; if the extra is missing the id is 0.
     */
    public final Lazy groupId$delegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public Long invoke() {
            return ChatMembersActivity.this.getIntent().getLongExtra("chatId", 0L);
        }
    });
    public final List<User> memberList = new ArrayList<>();

    public static final class Companion {
        public Companion() {
        }

        /**
         * Puts the id under the same "chatId" key that the lazy groupId reads back.
         */
        public static void chat(Context context, Long groupId) {
            Intent intent = new Intent(context, ChatMembersActivity.class);
            intent.putExtra("chatId", groupId);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ChatMembersActivity() {
    }

    private final ChatMembersAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ChatMembersAdapter) lazy.getValue();
    }

    private final long getGroupId() {
        Lazy lazy = this.groupId$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).longValue();
    }

    /**
     * The check depends on look_limits. A value of 1 lets only the group host open details. A
     * value of 2 lets admins or the host open them. Any other value, or a group ImApi does not
     * know, opens details for everyone. Example: look_limits 2 and a plain member shows the toast
     * and returns without navigating.
     */
    private final void showMemberDetail(long userId) {
        Group group = ImApi.getInstance().getGroup2(getGroupId());
        if (group != null) {
            if (group.getLook_limits() == 1 && !UserData.INSTANCE.isHost(group)) {
                ToastUtil.show(R.string.adminClosePermission);
                return;
            } else if (group.getLook_limits() == 2 && !UserData.INSTANCE.isAdmin(group) && !UserData.INSTANCE.isHost(group)) {
                ToastUtil.show(R.string.adminClosePermission);
                return;
            }
        }
        // Passes 0L and an empty string for the two trailing arguments of the detail screen's
        // start method.
        MemberDetailActivity.Companion.start(this, userId, 0L, "");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_chat_members);
        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.recyclerView);
        recyclerView.setAdapter(getAdapter());
        Group group = ImApi.getInstance().getGroup2(getGroupId());
        List<User> usersOf = ImApi.getInstance().getUsersOf(getGroupId());
        // The adapter keeps this list reference as is; memberList gets the elements copied into
        // it, so later changes to one list do not reach the other.
        getAdapter().setData(usersOf);
        List<User> list = this.memberList;
        list.addAll(usersOf);
        getAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                List<User> data = ChatMembersActivity.this.getAdapter().getData();
                if (data != null) {
                    // The clicked position is used directly as an index into the adapter's list.
                    User user = data.get(i);
                    if (user != null) {
                        ChatMembersActivity.this.showMemberDetail(user.getId());
                    }
                }
            }
        });
        // Registering before the refresh request below means a MemberListEvent that comes back
        // from that request can reach onGroupUserListEvent.
        EventBus.getDefault().register(this);
        // The cached member list is incomplete, ask for a fresh one
        if (group != null && group.getMemberCnt() != usersOf.size()) {
            // Example: the group reports 20 members but 14 are cached, so a refresh is requested.
            // When the group is null no request is made and the cached list stays.
            ImApi.getInstance().requestGroupMembers(getGroupId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the adapter update needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGroupUserListEvent(MemberListEvent memberListEvent) {
        // Replaces the adapter's list with the event's own list reference, then refills memberList
        // with copies of its elements.
        getAdapter().setData(memberListEvent.userList);
        this.memberList.clear();
        List<User> list = this.memberList;
        List<User> list2 = memberListEvent.userList;
        list.addAll(list2);
    }
}
