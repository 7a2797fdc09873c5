/*
 * Lists the user's friends in a RecyclerView through an `EmptyAdapter` wrapper around
 * `ContactsAdapter`. Friend data arrives as a sticky `FriendListEvent`, and any change to the
 * app's conversation LiveData asks the adapter to refresh. Tapping an item's child view remembers
 * that user's id and opens a delete prompt. Confirming it shows a loading state and asks `ImApi`
 * to remove the friend, and the loading state is cleared when the next friend-list event arrives.
 * The `TextWatcher` callbacks do nothing.
 */
package com.solrenor.im.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;

import com.solrenor.im.IMApp;
import com.solrenor.im.common.AskDialog;
import com.solrenor.lib.entity.Conversation;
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
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ContactsActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher, AskDialog.Callback {

    /**
     * Index 0 is recyclerView and index 1 is adapter; the getters use these positions.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    public final Lazy recyclerView$delegate;
    public final Lazy adapter$delegate;
    /**
     * Carries the chosen user's id from the item tap to the dialog's `onPositive`. It is narrowed
     * to int by the cast where it is set.
     */
    public int deleteUserId;

    static {
        KProperty[] kPropertyArr = new KProperty[2];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ContactsActivity.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ContactsActivity.class), "adapter", "getAdapter()Lcom/solrenor/im/friends/ContactsActivity$adapter$2$1;");
        Reflection.property1(propertyReference1Impl2);
        kPropertyArr[1] = propertyReference1Impl2;
        $$delegatedProperties = kPropertyArr;
        Companion = new Companion(null);
    }

    public ContactsActivity() {
        final class RecyclerViewInitializer extends Lambda<RecyclerView> implements Function0<RecyclerView> {
            RecyclerViewInitializer() {
                super(0);
            }

            @Override // f.t.c.Function0
            public final RecyclerView invoke() {
                // The lookup runs on first access, which must come after `setContentView` in
                // `onCreate`, or it finds no view and the not-null check there throws.
                return (RecyclerView) ContactsActivity.this.findViewById(ResourceIds.recycler_view);
            }
        }

        this.recyclerView$delegate = LazyKt.lazy(new RecyclerViewInitializer());
        // The singleton initializer creates the adapter on the first `getAdapter` call, so the
        // RecyclerView and the click handler share the same instance.
        this.adapter$delegate = LazyKt.lazy(ContactsActivity$adapter$2.INSTANCE);
    }

    /**
     * Static read accessor for `deleteUserId`.
     */
    public static final int access$getDeleteUserId$p(ContactsActivity contactsActivity) {
        return contactsActivity.deleteUserId;
    }

    private final ContactsActivity$adapter$2$1 getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ContactsActivity$adapter$2$1) lazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        Lazy lazy = this.recyclerView$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (RecyclerView) lazy.getValue();
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_phone_contact);
        RecyclerView recyclerView = getRecyclerView();
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "recyclerView");
        // The RecyclerView gets the empty-state wrapper, while click handling and data go to the
        // inner `ContactsAdapter`.
        recyclerView.setAdapter(getAdapter());
        getAdapter().getAdapter().setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override // com.velvera.base.adapter.BaseAdapter.OnItemChildClickListener
            public final void onItemChildClick(View view, int i) {
                User user;
                List<User> data = ((ContactsAdapter) ContactsActivity.this.getAdapter().getAdapter()).getData();
                // `getOrNull` ignores stale positions: a tap reported at position 5 in a 3-item
                // list gives null and no dialog opens.
                if (!(data == null || (user = CollectionsKt.getOrNull(data, i)) == null)) {
                    ContactsActivity.this.deleteUserId = (int) user.getId();
                    AskDialog.Companion.askDeleteFriend(ContactsActivity.this, ContactsActivity.this);
                }
            }
        });
        EventBus.getDefault().register(this);
        // The observer follows this activity's lifecycle. The new conversation list itself is
        // ignored and only triggers `onDataChanged`.
        IMApp.INSTANCE.getConversation().observe(this, new Observer<List<? extends Conversation>>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(List<? extends Conversation> list) {
                ContactsActivity.this.getAdapter().onDataChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means the last posted list arrives right after the register call in
     * `onCreate`, so a list sent before this screen opened fills it immediately.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventFriendsList(FriendListEvent friendListEvent) {
        Intrinsics.checkParameterIsNotNull(friendListEvent, "event");
        ((ContactsAdapter) getAdapter().getAdapter()).setFriends(friendListEvent.friendList);
        hideLoading();
    }

    @Override // com.solrenor.im.common.AskDialog.Callback
    public void onNegative() {
    }

    @Override // com.solrenor.im.common.AskDialog.Callback
    public void onPositive() {
        showLoading();
        // Nothing is removed locally, so the row disappears only when a new `FriendListEvent`
        // replaces the data, and that event also hides the loading state.
        ImApi.getInstance().removeByType(this.deleteUserId);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null context is ignored and no screen is opened.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, ContactsActivity.class));
            }
        }
    }
}
