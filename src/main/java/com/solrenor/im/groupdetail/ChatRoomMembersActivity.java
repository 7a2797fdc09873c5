/*
 * Shows the members of one chat room as a paged list. onCreate sets up the adapter, registers on
 * EventBus and requests page 0 through ImApi. Each load-more callback raises curPage and requests
 * again. Each RoomMembersEvent, delivered on the main thread, is merged into dataList with no
 * repeated ids and pushed to the inner adapter. dataList is the state that the event handler and
 * search share, and clicking a row opens that member's detail screen for the same chat.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.R;
import app.im.ImApi;

import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.RoomMembersEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ChatRoomMembersActivity extends BaseStatefulActivity<DefaultViewModel> {

    /**
     * The chat id is read once, on first access, from the "chatId" extra and is 0 when the extra
     * is absent.
     */
    private final Lazy chatIdDelegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            return getIntent().getLongExtra("chatId", 0L);
        }
    });

    /**
     * Created lazily, so every getAdapter call, including those inside listeners, gets this one
     * instance.
     */
    private final Lazy adapterDelegate = LazyKt.lazy(new Function0<ChatRoomMembersAdapter>() {
        @Override
        public final ChatRoomMembersAdapter invoke() {
            return new ChatRoomMembersAdapter();
        }
    });

    /**
     * Zero-based page index that starts at 0 and is raised only by the load-more callback.
     */
    public int curPage;

    /**
     * Page size sent with each request and also the full-page test in onRoomUserListEvent, so
     * changing it affects both.
     */
    public int Limit = 50;

    /**
     * Every member received so far, in arrival order, kept unique by id.
     */
    public List<User> dataList = new ArrayList<>();

    private final long getChatId() {
        Lazy lazy = chatIdDelegate;
        return ((Number) lazy.getValue()).longValue();
    }

    private final void loadData() {
        // members are only requested for a known chat room
        if (ImApi.getInstance().getChatRoom((int) getChatId()) != null) {
            // The chat id is narrowed to int and sent with the current page and the page size.
            // Nothing is returned here; the list changes only in onRoomUserListEvent.
            ImApi.getInstance().updateFlags((int) getChatId(), curPage, Limit);
        }
    }

    /**
     * Filtering is a case-sensitive substring match on nickname, since ignoreCase is false: "an"
     * matches "Dan" but not "ANN". Users with a null nickname never match, and null or empty
     * content restores the full dataList.
     */
    private final void search(final String content) {
        List<User> _filterList = null;
        if (TextUtils.isEmpty(content)) {
            getAdapter().getAdapter().setData(dataList);
        } else {
            _filterList = new ArrayList<>();
            for (User u : dataList) {
                if (u.getNickName() != null &&
                        kotlin.text.StringsKt.contains((CharSequence) u.getNickName(), (CharSequence) content, false)) {
                    _filterList.add(u);
                }
            }
            getAdapter().getAdapter().setData(_filterList);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_chat_members);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(getAdapter());
        getAdapter().setLoadMoreListener(new BaseHeaderAdapter.LoadMoreListener() {
            @Override
            public final void onLoadMore() {
                // The page is raised before loadData so the request asks for the next page: after
                // page 0 the first callback requests page 1.
                ChatRoomMembersActivity.this.curPage++;
                ChatRoomMembersActivity.this.loadData();
            }
        });
        getAdapter().getAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                // The position indexes the inner adapter's current data, which may be a filtered
                // list after search, so it resolves the user actually shown.
                List<User> data = getAdapter().getAdapter().getData();
                if (data != null) {
                    User user = data.get(position);
                    if (user != null) {
                        ChatMemberDetailActivity.Companion.start(view.getContext(), user.getId(), (int) getChatId());
                    }
                }
            }
        });
        // Registration comes after the adapter and listeners exist, and before the first page is
        // requested, so its reply cannot arrive unheard. Page 0 never goes through onLoadMore.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the finished activity and keeps calling its
        // subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public final void onRoomUserListEvent(final RoomMembersEvent _event) {
        // A null or empty reply changes nothing: finishLoadMore is not called and the list stays
        // as it is.
        if (_event.userList != null && !_event.userList.isEmpty()) {
            // With Limit 50, a reply of exactly 50 users calls finishLoadMore(true) and a reply of
            // 37 calls finishLoadMore(false).
            if (_event.userList.size() == Limit) {
                getAdapter().finishLoadMore(true);
            } else {
                getAdapter().finishLoadMore(false);
            }
            // append only users whose id is not in the list yet
            for (User u : _event.userList) {
                User currentFilterUser = null;
                // This is a linear scan per incoming user: merging a page of 50 into 100 stored
                // users takes up to 5000 comparisons.
                Iterator localIterator = dataList.iterator();
                do {
                    if (!localIterator.hasNext()) {
                        break;
                    }
                    User localObject = (User) localIterator.next();
                    // On an id match the copy already stored is kept and the incoming one is
                    // dropped.
                    if (localObject.getId() == u.getId()) {
                        currentFilterUser = localObject;
                        break;
                    }
                } while (true);
                if (currentFilterUser == null) {
                    dataList.add(u);
                }
            }
            // The whole merged list is set, which replaces any filtered view that search left in
            // the adapter.
            getAdapter().getAdapter().setData(dataList);
        }
    }


    private final ChatRoomMembersAdapter getAdapter() {
        Lazy lazy = adapterDelegate;
        return (ChatRoomMembersAdapter) lazy.getValue();
    }

    public final int getLimit() {
        return Limit;
    }

    public final void setLimit(final int _limit) {
        Limit = _limit;
    }

    public static final class Companion {

        /**
         * Opens the member list for chatId, which onCreate reads back through the "chatId" extra.
         */
        public final void chat(Context context, Long chatId) {
            Intent intent = new Intent(context, ChatRoomMembersActivity.class);
            intent.putExtra("chatId", chatId);
            context.startActivity(intent);
        }

        public Companion() {
        }

    }

    public static final Companion Companion;

    static {
        Companion = new Companion();
    }
}
