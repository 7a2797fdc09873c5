/*
 * Lists blocked users and opens a member's detail page when one is tapped. onCreate sets the
 * layout, attaches the lazily built adapter to the RecyclerView, registers for events and asks
 * ImApi to reload. The list is filled only by onEventBlackList, which receives BlackListEvent on
 * the main thread, replaces the adapter data and updates the count label. The activity unregisters
 * in onDestroy.
 */
package com.solrenor.im.black;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;

import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.BlackListEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.vm.DefaultViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//黑名单
public final class BlackListActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();

    private BlackListAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Created on first use and then reused, so the click listener and the event handler act on the
     * same adapter the RecyclerView shows.
     */
    private BlackListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BlackListAdapter();
        }
        return adapter;
    }

    private RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) findViewById(ResourceIds.recycler_view);
        }
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_blacklist);
        getRecyclerView().setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<User> data = getAdapter().getData();
                // The position is bounds-checked against the current data, so a click that arrives
                // after the list shrank is ignored.
                if (data != null) {
                    User user = position >= 0 && position < data.size() ? data.get(position) : null;
                    if (user != null) {
                        MemberDetailActivity.Companion.start(view.getContext(), user.getId(), 0L, "");
                    }
                }
            }
        });
        // Registering before reloadAll means an event from the reload is not missed. As a sticky
        // subscriber, the activity also gets the last posted BlackListEvent at once, so earlier
        // data shows straight away.
        EventBus.getDefault().register(this);
        ImApi.getInstance().reloadAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventBlackList(BlackListEvent event) {
        // event.blackList must be non-null, because its size is read without a check. For three
        // users, "3" is passed as the format argument of allBlackUser.
        getAdapter().setData(event.blackList);
        String count = String.valueOf(event.blackList.size());
        TextView blackTips = (TextView) findViewById(ResourceIds.blackTips);
        blackTips.setText(getString(R.string.allBlackUser, count));
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            // A null context is ignored rather than throwing.
            if (context != null) {
                context.startActivity(new Intent(context, BlackListActivity.class));
            }
        }
    }
}
