/*
 * Lets the user pick friends and send each a card message. The friend list arrives as a sticky
 * FriendListEvent on the main thread. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. Each event replaces the adapter data and the cached friendList, which
 * search filters by nickname. Tapping the tvSend view on a row marks that friend in the adapter.
 * It then sends a type-7 card message to a conversation id packed from the own uid and the
 * friend's id.
 */
package com.solrenor.im.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.AppContext;
import app.im.ImApi;
import app.media.MessageFactory;

import com.solrenor.im.view.SearchView;
import com.solrenor.lib.data.UserData;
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RecommCardCreateActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecommCardCreateActivity.class), "adapter", "getAdapter()Lcom/solrenor/im/detail/RecommCardCreateAdapter;"))};
    public final Lazy adapter$delegate = LazyKt.lazy(new Function0<RecommCardCreateAdapter>() {
        public final RecommCardCreateAdapter invoke() {
            return new RecommCardCreateAdapter();
        }
    });
    /**
     * An unfiltered copy of the last FriendListEvent list. search reads it, while the adapter may
     * show a filtered subset.
     */
    public List<User> friendList = new ArrayList();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Activity act) {
            Intrinsics.checkParameterIsNotNull(act, "act");
            act.startActivity(new Intent(act, RecommCardCreateActivity.class));
        }
    }

    private final RecommCardCreateAdapter getAdapter() {
        Lazy delegate = this.adapter$delegate;
        KProperty property = $$delegatedProperties[0];
        return (RecommCardCreateAdapter) delegate.getValue();
    }

    private final void search(String name) {
        if (name.length() == 0) {
            // An empty query restores the full cached list.
            this.getAdapter().setData(this.friendList);
        } else {
            List answerList = new ArrayList();
            for (User u : friendList) {
                // Case-sensitive substring match on nickname only; a null nickname never matches.
                if (u.getNickName() != null && StringsKt.contains(u.getNickName(), name, false)) {
                    answerList.add(u);
                }
            }
            this.getAdapter().setData(answerList);
        }
    }

    private final void sendCard(long conversationId) {
        // Looks up the user whose id is UserData.INSTANCE.getUid(). The check below throws at once
        // if that lookup returns null, so no message is built.
        User fuser = ImApi.getInstance().getUser(UserData.INSTANCE.getUid());
        Intrinsics.checkExpressionValueIsNotNull(fuser, "user");
        // The card content comes from the looked-up user's fid, id, nickname and head URL, not
        // from the tapped friend. The tapped friend only decides the conversation id.
        Message msg = MessageFactory.createMessage(7, MessageFactory.createCardContent(fuser.getFid(), fuser.getId(), fuser.getNickName(), fuser.getHeadUrl()), conversationId);
        ImApi.getInstance().deleteMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_choose_user_create_card);
        // Registration must come before the screen needs data. A sticky subscriber receives the
        // most recent FriendListEvent as soon as it registers, so a list posted before this screen
        // opened still fills the adapter.
        EventBus.getDefault().register(this);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(ResourceIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.getAdapter());
        this.getAdapter().setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(View view, int position) {
                List data = RecommCardCreateActivity.this.getAdapter().getData();
                if (data != null) {
                    User item = (User) CollectionsKt.getOrNull(data, position);
                    if (item != null) {
                        Intrinsics.checkExpressionValueIsNotNull(view, "view");
                        if (view.getId() == ResourceIds.tvSend) {
                            // The friend's id is recorded in the adapter before the card is built.
                            RecommCardCreateActivity.this.getAdapter().addConversation(item.getId());
                            // The conversation id comes from AppContext.packIds, given the own uid
                            // and the tapped friend's id, in that order.
                            RecommCardCreateActivity.this.sendCard(AppContext.packIds(UserData.INSTANCE.getUid(), item.getId()));
                        }
                    }
                }
            }
        });
        ImApi.getInstance().syncAll();
        this.getTitleBar().addTextMenu(this.getString(R.string.finish), (View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RecommCardCreateActivity.this.finish();
            }
        }));
        SearchView search = (SearchView) this.findViewById(ResourceIds.searchView);
        search.setOnSearchListener((SearchView.OnSearchListener) (new SearchView.OnSearchListener() {
            @Override
            public final void onSearch(String it) {
                RecommCardCreateActivity activity = RecommCardCreateActivity.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                activity.search(it);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the adapter can be updated directly. Because the subscription is
     * sticky, it also runs on registration if an event is already held.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onEventFriendsList(FriendListEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        List list = event.friendList;
        // The adapter receives the list before the null check below. A null list therefore reaches
        // the adapter and then throws before friendList is refilled.
        this.getAdapter().setData(list);
        // Clearing before adding makes the cache mirror only the latest event, with no duplicates
        // from earlier events.
        friendList.clear();
        List target = friendList;
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        target.addAll(list);
    }
}
