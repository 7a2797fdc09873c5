/*
 * Lets the group host choose a new host from the group's members. onCreate loads the members from
 * ImApi, drops the current host, sorts the rest and keeps them in dataList as the unfiltered
 * source. Search text narrows what the adapter shows without changing dataList. Tapping a row asks
 * for confirmation and sends the change through ImApi; the outcome arrives later as a
 * GroupHostEvent, which shows a toast and closes the screen on success. EventBus registration
 * spans onCreate to onDestroy.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.im.R;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.view.SearchView;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.FriendListEvent;
import com.solrenor.lib.event.GroupHostEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GroupNewHostActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();
    /**
     * Full sorted candidate list; searchText() always filters from this, so clearing the query
     * restores every candidate.
     */
    public List<User> dataList = new ArrayList<>();
    public final Lazy groupId$delegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            // Falls back to 0 when the "groupId" extra is missing.
            return GroupNewHostActivity.this.getIntent().getLongExtra("groupId", 0);
        }
    });
    public final Lazy adapter$delegate = LazyKt.lazy(new Function0<GroupNewHostAdapter>() {
        @Override
        public final GroupNewHostAdapter invoke() {
            return new GroupNewHostAdapter();
        }
    });

    private GroupNewHostAdapter getAdapter() {
        return (GroupNewHostAdapter) this.adapter$delegate.getValue();
    }

    private long getGroupId() {
        return (Long) this.groupId$delegate.getValue();
    }

    /**
     * All whitespace is removed from the query first, so "Al ice" searches for "Alice", and a
     * query of only spaces counts as empty.
     */
    private void searchText(String text) {
        CharSequence q = text.replaceAll("\\s+", "");
        GroupNewHostAdapter adapter;
        List<User> searchList;
        // Empty query: the adapter gets dataList itself rather than a filtered copy.
        if (q.length() == 0) {
            adapter = getAdapter();
            searchList = this.dataList;
        } else {
            searchList = new ArrayList<>();
            Function1<User, Boolean> filterUser = new Function1<User, Boolean>() {
                @Override
                public final Boolean invoke(User user) {
                    String filterString = user.getNickName();
                    // Case-sensitive substring match on the nickname, since ignoreCase is false.
                    return StringsKt.contains(filterString, q, false);
                }
            };
            for (User u : this.dataList) {
                if (filterUser.invoke(u)) {
                    searchList.add(u);
                }
            }
            adapter = getAdapter();
        }
        adapter.setData(searchList);
    }

    /**
     * Only shows a confirmation dialog; the actual result comes back later through
     * onEventGroupHost.
     */
    private void setGroupHost(long uid, String nickName) {
        NAskDialog.Companion.show(
                this,
                getString(R.string.translateAdmin),
                getString(R.string.chooseNewHost, nickName),
                new NAskDialog.Callback() {
                    @Override
                    public void onPositive() {
                        // Both the group id and the chosen user id are narrowed to int for this
                        // call.
                        ImApi.getInstance().clearTypeRange((int) GroupNewHostActivity.this.getGroupId(), (int) uid);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_group_new_host);

        ((SearchView) findViewById(R.id.searchView)).setOnSearchListener(
                it -> searchText(it)
        );

        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setAdapter(getAdapter());

        List<User> data = ImApi.getInstance().getUsersOf( getGroupId());
        Group group = ImApi.getInstance().getGroup2(getGroupId());
        for (User m : data){
            int id = (int)m.getId();
            // The current host is left out by comparing ids as int; if the group cannot be found,
            // every member is kept.
            if (group == null || id != group.getGrouphost()){
                dataList.add(m);
            }
        }
        // sortUsers returns the list that is stored, so dataList is replaced by the sorted result
        // before the adapter gets it.
        dataList = FriendListEvent.sortUsers(dataList);
        getAdapter().setData(dataList);
        getAdapter().setOnItemClickListener((new BaseAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                // The position is looked up in the adapter's current data, so it refers to the
                // filtered list while a search is active.
                List<User> data = getAdapter().getData();
                if (data != null) {
                    User m = CollectionsKt.getOrNull(data, position);
                    if (m != null) {
                        setGroupHost(m.getId(), m.getNickName());
                    }
                }
            }
        }));
        // Registered last, after the list and click handling are set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventGroupHost(GroupHostEvent event){
        // Result 1 means success: toast and close. Any other value shows the failure toast and
        // keeps the list open for another try.
        if (event.result == 1) {
            ToastUtil.show(R.string.hostSetSucc);
            finish();
        } else {
            ToastUtil.show(R.string.hostSetFail);
        }
    }

    public static final class Companion {
        public final void start(Context context, Long groupId){
            Intent starter = new Intent(context, GroupNewHostActivity.class);
            starter.putExtra("groupId", groupId);
            context.startActivity(starter);
        }
    }
}
