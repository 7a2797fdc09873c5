/*
 * Shows the user's friends in a searchable list. When one is tapped, it builds a card message with
 * that user's details for the conversation named in the launch intent, passes it to ImApi and
 * closes. Friends arrive through a sticky EventBus FriendListEvent, which refreshes both the
 * adapter and the friendList copy that search filters. The activity is registered with EventBus in
 * onCreate and unregistered in onDestroy. Companion.start is the launch path that supplies the
 * conversationId extra.
 */
package com.solrenor.im.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.MessageFactory;

import com.solrenor.im.view.SearchView;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.FriendListEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MembersCardActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Created on the first getAdapter call, so a sticky event delivered during register still
     * finds an adapter even though setAdapter has not run yet.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(MembersCardActivity$adapter$2.INSTANCE);
    /**
     * Read from the intent once, on first use; a launch without the extra gives 0.
     */
    public final Lazy conversationId$delegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public Long invoke() {
            return MembersCardActivity.this.getIntent().getLongExtra("conversationId", 0L);
        }
    });
    /**
     * Unfiltered copy of the last friend list. Search always filters from this and never from the
     * adapter's current data, so narrowing and then widening a query still works.
     */
    public List<User> friendList = new ArrayList();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_choose_user);
        // Registering on the main thread delivers the last posted sticky FriendListEvent
        // immediately, so the list fills with known friends without waiting for a new post.
        EventBus.getDefault().register(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.recyclerView);
        recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                List<User> data = MembersCardActivity.this.getAdapter().getData();
                if (data != null) {
                    // getOrNull returns null for a position outside the current data, for example
                    // a click that arrives after a search shrank the list, so no card is built in
                    // that case.
                    User user = CollectionsKt.getOrNull(data, position);
                    if (user != null) {
                        MembersCardActivity.this.sendMemberCards(user);
                    }
                }
            }
        });
        // Any FriendListEvent that results from this sync reaches onEventFriendsList on the main
        // thread.
        ImApi.getInstance().syncAll();
        ((SearchView) findViewById(ResourceIds.searchView)).setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public final void onSearch(String text) {
                MembersCardActivity.this.search(text);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventFriendsList(FriendListEvent friendListEvent) {
        // The event's list goes to the adapter as is, while friendList is cleared and refilled so
        // it holds its own set of elements for later searches.
        List<User> list = friendListEvent.friendList;
        getAdapter().setData(list);
        this.friendList.clear();
        List<User> currentList = this.friendList;
        currentList.addAll(list);
    }

    private final MembersCardActivityAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        // Index 1 of $$delegatedProperties is the adapter entry; index 0 is conversationId.
        KProperty kProperty = $$delegatedProperties[1];
        return (MembersCardActivityAdapter) lazy.getValue();
    }

    private final long getConversationId() {
        Lazy lazy = this.conversationId$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).longValue();
    }

    private final void sendMemberCards(User user) {
        // Message type 7 whose card content is built from the chosen user's fid, id, nickname and
        // head URL, addressed to the conversation taken from the intent.
        Message createMessage = MessageFactory.createMessage(7, MessageFactory.createCardContent(user.getFid(), user.getId(), user.getNickName(), user.getHeadUrl()), getConversationId());
        ImApi.getInstance().deleteMessage(createMessage);
        // Closes the picker right after one user is handled, so each launch handles at most one
        // card.
        finish();
    }

    private final void search(String str) {
        List list;
        // An empty query restores the full friendList instead of filtering.
        if (str.length() == 0) {
            list = this.friendList;
            getAdapter().setData(list);
            return;
        }
        List arrayList = new ArrayList();
        for (User next : this.friendList) {
            String nickName = next.getNickName();
            // Case-sensitive substring match on the nickname, since ignoreCase is false, and users
            // with a null nickname never match. For example, the query "an" keeps "Dana" but drops
            // "Anne".
            if (nickName != null && StringsKt.contains((CharSequence) nickName, (CharSequence) str, false)) {
                arrayList.add(next);
            }
        }
        list = arrayList;
        getAdapter().setData(list);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The activity reads conversationId under this same key; if it is missing, the value
         * defaults to 0.
         */
        public final void start(Context context, long conversationId) {
            Intent intent = new Intent(context, MembersCardActivity.class);
            intent.putExtra("conversationId", conversationId);
            context.startActivity(intent);
        }
    }

    static {
        // Kotlin property references, one per lazy delegate, at index 0 for conversationId and
        // index 1 for adapter, as the getters expect.
        KProperty[] kPropertyArr = new KProperty[2];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MembersCardActivity.class), "conversationId", "getConversationId()J");
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MembersCardActivity.class), "adapter", "getAdapter()Lcom/solrenor/im/chat/MembersCardActivityAdapter;");
        Reflection.property1(propertyReference1Impl2);
        kPropertyArr[1] = propertyReference1Impl2;
        $$delegatedProperties = kPropertyArr;
    }
}
