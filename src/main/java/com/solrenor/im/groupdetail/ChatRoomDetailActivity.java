/*
 * Shows a chat room's detail page. It has a member strip filled from RoomMembersEvent replies, a
 * "more" row that opens ChatRoomMembersActivity, and per-member child clicks that open
 * ChatMemberDetailActivity. The room id comes from the "chatId" extra. EventBus registration
 * follows onResume and onPause, and each resume calls loadData, which asks for the members again,
 * so the strip refreshes every time the screen comes back to the foreground. Each reply updates
 * the adapter, makes the more row visible, and puts the room's user count in the title.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;

import com.solrenor.lib.entity.ChatRoom;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.RoomJoinNtyEvent;
import com.solrenor.lib.event.RoomMembersEvent;
import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public final class ChatRoomDetailActivity extends BaseTitleBarActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRoomDetailActivity.class), "chatId", "getChatId()J")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRoomDetailActivity.class), "adapter", "getAdapter()Lcom/solrenor/im/groupdetail/ChatRoomDetailAdapter;"))};
    public final Lazy adapter$delegate = LazyKt.lazy(ChatRoomDetailActivity$adapter$2.INSTANCE);
    /**
     * Read once, on first use; a missing extra gives 0.
     */
    public final Lazy chatId$delegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public Long invoke() {
            return ChatRoomDetailActivity.this.getIntent().getLongExtra("chatId", 0L);
        }
    });

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context, Long chatId) {
            Intent intent = new Intent(context, ChatRoomDetailActivity.class);
            intent.putExtra("chatId", chatId);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ChatRoomDetailActivity() {
    }

    private final ChatRoomDetailAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ChatRoomDetailAdapter) lazy.getValue();
    }

    private final long getChatId() {
        Lazy lazy = this.chatId$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).longValue();
    }

    // Requests the room's members when the room is known
    private final void loadData() {
        // If ImApi does not know the room, no request is sent, so no RoomMembersEvent arrives for
        // this resume and the more row is not made visible.
        if (ImApi.getInstance().getChatRoom((int) getChatId()) != null) {
            ImApi.getInstance().requestRoomMembers((int) getChatId(), 0, 14);
        }
    }

    private final void updateUI(List<? extends User> list) {
        // The more row is made visible here, on each member reply, and nowhere else in this class.
        FunctionKt.visible((LinearLayout) findViewById(ResourceIds.tvMoreGroup));
        getAdapter().setData(list);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_room_chat_detail);
        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.rvAdded);
        recyclerView.setAdapter(getAdapter());
        ((LinearLayout) findViewById(ResourceIds.tvMoreGroup)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatRoomDetailActivity activity = ChatRoomDetailActivity.this;
                ChatRoomMembersActivity.Companion.chat(activity, activity.getChatId());
            }
        });
        getAdapter().setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int i) {
                // The child click position is used as an index into the adapter's list; getOrNull
                // ignores positions outside it.
                List<User> data = ChatRoomDetailActivity.this.getAdapter().getData();
                if (data != null) {
                    User user = CollectionsKt.getOrNull(data, i);
                    if (user != null) {
                        Context context = view.getContext();
                        // Passes the member's id and the room id narrowed to int, matching the
                        // narrowing used for ImApi room calls here.
                        ChatMemberDetailActivity.Companion.start(context, user.getId(), (int) ChatRoomDetailActivity.this.getChatId());
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the activity gets no room events; the next onResume registers again and
        // requests the members again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before loadData so the reply to that request can reach
        // onRoomUserListEvent.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRoomJoinNtyEvent(RoomJoinNtyEvent roomJoinNtyEvent) {
        // Join notifications need no handling on this screen
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRoomUserListEvent(RoomMembersEvent roomMembersEvent) {
        List<User> list = roomMembersEvent.userList;
        // Passes the event's list reference straight to the adapter.
        updateUI(list);
        ChatRoom chatRoom = ImApi.getInstance().getChatRoom((int) getChatId());
        if (chatRoom != null) {
            // Example: a usercnt of 25 appends "(25)" to the chat_group_members string. If the
            // room is unknown, the members still update but the title keeps its previous text.
            setTitle(getString(R.string.chat_group_members) + "(" + chatRoom.getUsercnt() + ")");
        }
    }
}
