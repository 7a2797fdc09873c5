/*
 * Lists the members of one group other than the signed-in user, lets the user filter them by
 * nickname, and hands the pick back to the caller as an activity result before closing. onCreate
 * fills the adapter from the locally held members at once, then asks for a fresh member list and
 * registers on EventBus. When the matching MemberListEvent arrives on the main thread, it replaces
 * the list. friendList is the shared source for both the search filter and that refresh, and the
 * subscription is dropped in onDestroy.
 */
package com.solrenor.im.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.message.MessageUtils;

import com.solrenor.im.view.SearchView;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.MemberListEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ATSelectUserActivity extends BaseStatefulActivity<DefaultViewModel> {

    /**
     * Request code callers can pass to start; sendMemberCards sets the same number, 998, as its
     * result code.
     */
    public static final int REQUEST_CODE_AT = 998;

    public static final Companion Companion = new Companion();

    /**
     * Boxed so that null means the intent extra has not been read yet; an absent extra reads as 0.
     */
    private Long groupId;
    private ATSelectUserAdapter adapter;

    /**
     * Unfiltered members minus the current user; search always filters from this list rather than
     * from what the adapter is showing.
     */
    public List<User> friendList = new ArrayList<>();

    private long getGroupId() {
        if (groupId == null) {
            groupId = getIntent().getLongExtra("groupId", 0L);
        }
        return groupId;
    }

    private ATSelectUserAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ATSelectUserAdapter();
        }
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_choose_user);

        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.recyclerView);
        recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener((view, i) -> {
            List<User> data = getAdapter().getData();
            // Bounds and null checks guard against a click arriving for a position the current
            // data no longer has.
            if (data != null && i >= 0 && i < data.size()) {
                User user = data.get(i);
                if (user != null) {
                    sendMemberCards(user, 0);
                }
            }
        });

        // Everyone in the group except the current user
        List<User> members = ImApi.getInstance().getUsersOf(getGroupId());
        // With no locally held members the list stays empty until the member-list event fills it.
        if (members != null) {
            List<User> others = new ArrayList<>();
            for (User user : members) {
                if (UserData.INSTANCE.getUid() != user.getId()) {
                    others.add(user);
                }
            }
            getAdapter().setData(others);
            friendList.addAll(others);
        }
        // The group id is narrowed to int here and again in onGroupUserListEvent, so both sides
        // compare the same narrowed value.
        MessageUtils.requestGetGroupMemberList((int) getGroupId());
        // Registration lets onGroupUserListEvent receive the reply to the request above; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        Group group = ImApi.getInstance().getGroup2(getGroupId());
        LinearLayout cardAll = (LinearLayout) findViewById(ResourceIds.cardAll);
        // The "all" card is shown only when the current user is host or admin of the group.
        if (UserData.INSTANCE.isHost(group) || UserData.INSTANCE.isAdmin(group))
            FunctionKt.visible(cardAll);
        else
            FunctionKt.gone(cardAll);
        // Picking "all" returns atAll 1, and uid carries whatever id a freshly built User holds.
        cardAll.setOnClickListener(v -> sendMemberCards(new User(), 1));

        ((SearchView) findViewById(ResourceIds.searchView)).setOnSearchListener(it -> search(it));
    }

    /**
     * An empty keyword restores the full list; otherwise the match is a case-sensitive substring
     * test, so "an" matches "Dan" but not "DAN".
     */
    private void search(String keyword) {
        if (keyword.isEmpty()) {
            getAdapter().setData(friendList);
        } else {
            List<User> friends = new ArrayList<>();
            for (User u : friendList) {
                if (u.getNickName().contains(keyword)) friends.add(u);
            }
            getAdapter().setData(friends);
        }
    }

    /**
     * atAll is 0 for a single picked member and 1 for everyone; the uid is narrowed to int before
     * being put in the bundle.
     */
    private void sendMemberCards(User user, int atAll) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("atAll", atAll);
        bundle.putInt("uid", (int) user.getId());
        intent.putExtras(bundle);
        setResult(998, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGroupUserListEvent(MemberListEvent event) {
        // Events for other groups are ignored.
        if (event.groupId == (int) getGroupId()) {
            List<User> users = new ArrayList<>();
            for (User user : event.userList) {
                if (UserData.INSTANCE.getUid() != user.getId()) {
                    users.add(user);
                }
            }
            // Clearing and refilling keeps the same list object, so later searches see the
            // refreshed members.
            friendList.clear();
            friendList.addAll(users);
            getAdapter().setData(friendList);
        }
    }

    public static void start(AppCompatActivity context, int requestCode, long groupId) {
        Companion.start(context, requestCode, groupId);
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Started for a result, so the caller gets the atAll and uid bundle back under its own
         * requestCode.
         */
        public final void start(AppCompatActivity context, int requestCode, long groupId) {
            Intent intent = new Intent(context, ATSelectUserActivity.class);
            intent.putExtra("groupId", groupId);
            context.startActivityForResult(intent, requestCode);
        }
    }
}
