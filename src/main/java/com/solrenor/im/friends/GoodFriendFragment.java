/*
 * Keeps the friends screen in step with shared LiveData in IMApp: the friends list, the unread
 * count and the recommended anchors each drive an observer that updates an adapter or toggles
 * views. Friend lists arrive as sticky FriendListEvents. Users whose id is 0 are dropped, and the
 * rest are written into IMApp's friends LiveData. That observer then refills the adapter, rebuilds
 * the letter index through updateLetter and shows the anchor block only for one friend or none.
 * NetEvents switch the title bar between a loading indicator and the title text. The adapters sit
 * in lazy fields, so one adapter per fragment instance is reattached to every content view it
 * creates, and onResume calls ImApi.syncAll each time the fragment resumes.
 */
package com.solrenor.im.friends;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;

import com.solrenor.im.IMApp;
import com.solrenor.im.common.ScanQRCode;
import com.solrenor.im.conversion.SearchActivity;
import com.solrenor.im.view.LetterView;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.FriendListEvent;
import com.solrenor.lib.event.NetEvent;
import com.velvera.base.activity.FragmentContainerActivity;
import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Friends tab: lists the current user's friends with an A–Z letter index, recommended anchors and
 * a loading indicator driven by network events. Registers on EventBus once the content view exists
 * and unregisters in onDestroyView.
 */
public class GoodFriendFragment extends BaseStatefulFragment<DefaultViewModel> {
    /**
     * Kotlin property references for the three delegated properties, at index 0 recyclerView, 1
     * adapter and 2 anchorAdapter; each getter below reads the slot that matches its property.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    /**
     * Holds this fragment's single GoodFriendAdapter once created; it outlives onDestroyView, so a
     * recreated content view is bound to the same adapter and its current friend list.
     */
    public final Lazy adapter$delegate;
    public final Lazy anchorAdapter$delegate;
    public final Lazy recyclerView$delegate;

    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GoodFriendFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(property);
        properties[0] = property;
        property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GoodFriendFragment.class), "adapter", "getAdapter()Lcom/solrenor/im/friends/GoodFriendAdapter;");
        Reflection.property1(property);
        properties[1] = property;
        property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GoodFriendFragment.class), "anchorAdapter", "getAnchorAdapter()Lcom/solrenor/im/friends/ApplicationAnchorAdapter;");
        Reflection.property1(property);
        properties[2] = property;
        $$delegatedProperties = properties;
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public GoodFriendFragment() {
        super();
        // Resolved lazily on first use; getRecyclerView looks the list up in the current content
        // view instead, so a recreated view gets its own list.
        Function0<RecyclerView> recyclerViewProvider = new Function0<RecyclerView>() {
            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) GoodFriendFragment.this.findViewById(ResourceIds.recycler_view);
            }
        };
        this.recyclerView$delegate = LazyKt.lazy(recyclerViewProvider);
        this.adapter$delegate = LazyKt.lazy(GoodFriendAdapterProvider.INSTANCE);
        this.anchorAdapter$delegate = LazyKt.lazy(ApplicationAnchorAdapterProvider.INSTANCE);
    }

    private final GoodFriendAdapter getAdapter() {
        Lazy delegate = this.adapter$delegate;
        KProperty property = $$delegatedProperties[1];
        return (GoodFriendAdapter) delegate.getValue();
    }

    private final ApplicationAnchorAdapter getAnchorAdapter() {
        Lazy delegate = this.anchorAdapter$delegate;
        KProperty property = $$delegatedProperties[2];
        return (ApplicationAnchorAdapter) delegate.getValue();
    }

    @Override
    public int getContentLayout() {
        // The inflated layout must contain every id looked up in this class: recycler_view,
        // tvTitle, buttonBack, buttonAdd, search, lvAnchor, letterView, listAnchor and loading.
        return R.layout.fragment_fr_friends;
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(ResourceIds.recycler_view);
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((TextView) getView().findViewById(ResourceIds.tvTitle)).setText(R.string.goodfriend);
        FunctionKt.gone((ImageView) getView().findViewById(ResourceIds.buttonBack));
        ((ImageView) getView().findViewById(ResourceIds.buttonAdd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ScanQRCode.getInstance().startQrCode();
            }
        });
        ((CardView) getView().findViewById(ResourceIds.search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                SearchActivity.Companion companion = SearchActivity.Companion;
                // Reads the search card again at click time and starts SearchActivity with that
                // card's context.
                CardView search = (CardView) GoodFriendFragment.this.getView().findViewById(ResourceIds.search);
                Intrinsics.checkExpressionValueIsNotNull(search, "search");
                companion.start(search.getContext());
            }
        });
        RecyclerView recyclerView = getRecyclerView();
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        // With no item animator, adapter updates redraw rows at once, without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView = getRecyclerView();
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.getAdapter());
        IMApp.INSTANCE.getUnreadCount().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer count) {
                // The emitted count is ignored; the adapter gets IMApp's application unread count,
                // read fresh on each change.
                GoodFriendFragment.this.getAdapter().setUnReadCount(IMApp.INSTANCE.getApplicationUnreadCount());
            }
        });
        IMApp.INSTANCE.getFriends().observe(this, new Observer<List<? extends User>>() {
            @Override
            public final void onChanged(List<? extends User> list) {
                GoodFriendFragment.this.getAdapter().setFriendList(list);
                // updateLetter reads IMApp's friends value rather than this argument, but it runs
                // inside this observer after that value was set, so both see the same list.
                updateLetter();
                List friendList = GoodFriendFragment.this.getAdapter().getFriendList();
                Integer friendCount;
                if (friendList != null) {
                    friendCount = friendList.size();
                } else {
                    friendCount = null;
                }
                // A null friend list from the adapter ends here in a NullPointerException, before
                // the anchor block is shown or hidden.
                if (friendCount == null) {
                    Intrinsics.throwNpe();
                }

                // Two or more friends hide lvAnchor; a size of 1 fails the > 1 test and shows it,
                // and so does 0. Both branches set visibility, so a later list of another size
                // reverses the earlier choice.
                if (friendCount.intValue() > 1) {
                    FunctionKt.gone((View) GoodFriendFragment.this.getView().findViewById(ResourceIds.lvAnchor));
                } else {
                    FunctionKt.visible((View) GoodFriendFragment.this.getView().findViewById(ResourceIds.lvAnchor));
                }
            }
        });
        ((LetterView) getView().findViewById(ResourceIds.letterView)).setItemClickListener(new LetterView.OnItemClickListener() {
            @Override
            public final void onClick(View clicked, String letter) {
                // Stays 0 when no friend has the tapped letter, so that tap scrolls to the top.
                // With first letters A, B, B, a tap on B ends at position 2.
                int position = 0;
                Iterable data = ((GoodFriendAdapter.Adapter) GoodFriendFragment.this.getAdapter().getAdapter()).getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }

                Iterator iterator = data.iterator();

                // Ends on the last friend whose first letter matches
                for (int index = 0; iterator.hasNext(); ++index) {
                    Object item = iterator.next();
                    if (Intrinsics.areEqual(((User) item).getFirstLetter(), letter)) {
                        position = index;
                    }
                }

                GoodFriendFragment.this.getRecyclerView().smoothScrollToPosition(position);
            }
        });
        RecyclerView listAnchor = (RecyclerView) getView().findViewById(ResourceIds.listAnchor);
        Intrinsics.checkExpressionValueIsNotNull(listAnchor, "listAnchor");
        // The anchor list has its own lazily created adapter, which the recommended-anchor
        // observer below fills.
        listAnchor.setAdapter(this.getAnchorAdapter());
        IMApp.INSTANCE.getRecommAnchor().observe(this, new Observer<List<? extends User>>() {
            @Override
            public final void onChanged(List<? extends User> list) {
                // The new list is stored first, so the onDataChanged call that follows draws it.
                GoodFriendFragment.this.getAnchorAdapter().setData(list);
                GoodFriendFragment.this.getAnchorAdapter().onDataChanged();
            }
        });
        // Registering comes last. EventBus delivers the latest sticky FriendListEvent during
        // register, so that event finds the adapters, views and observers already in place.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view, so no event arrives while getView() is null, and the next
        // content view registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Sticky, so a friend list posted before this fragment registered still reaches it on
     * register. It runs on the main thread, which LiveData.setValue requires.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onEventFriendsList(FriendListEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        MutableLiveData friends = IMApp.INSTANCE.getFriends();
        // Filtering keeps only users with a nonzero id, in their original order; ids 5, 0, 9
        // become a list holding 5 and 9.
        Iterable friendList = (Iterable) event.friendList;
        Collection filtered = new ArrayList();
        Iterator iterator = friendList.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            User user = (User) element;
            boolean hasId;
            if (user.getId() != 0L) {
                hasId = true;
            } else {
                hasId = false;
            }

            if (hasId) {
                filtered.add(element);
            }
        }

        // Setting the value fires the friends observer from onContentViewCreated, which refills
        // the adapter, the letter index and the anchor visibility.
        friends.setValue((List) filtered);
    }

    /**
     * Not sticky, so only network events posted while the fragment is registered change the title
     * bar.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onNetEvent(NetEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Statuses 1 and 5 show the title and hide the loading indicator. 2, 4, 6 and 7 do the
        // reverse. 3 and any other value leave both views as they are.
        switch (event.status) {
            case 1:
            case 5:
                FunctionKt.gone((View) getView().findViewById(ResourceIds.loading));
                FunctionKt.visible((View) getView().findViewById(ResourceIds.tvTitle));
                break;
            case 2:
            case 4:
                FunctionKt.visible((View) getView().findViewById(ResourceIds.loading));
                FunctionKt.gone((View) getView().findViewById(ResourceIds.tvTitle));
                break;
            case 3:
            default:
                break;
            case 6:
            case 7:
                FunctionKt.visible((View) getView().findViewById(ResourceIds.loading));
                FunctionKt.gone((View) getView().findViewById(ResourceIds.tvTitle));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not just the first, so returning from SearchActivity or the QR
        // scanner calls syncAll again.
        ImApi.getInstance().syncAll();
    }

    /**
     * Builds the index entries: the fixed "☆" followed by each distinct non-null first letter, in
     * friend-list order and unsorted. Friends with first letters C, A, C yield ☆, C, A.
     */
    private final void updateLetter() {
        ArrayList<String> letters = new ArrayList<>();
        // This first entry is always present, so a list of size 1 below means no friend
        // contributed a letter.
        letters.add("☆");
        if (IMApp.INSTANCE.getFriends().getValue() != null) {
            Collection friends = (Collection) IMApp.INSTANCE.getFriends().getValue();
            Boolean notEmpty;
            if (friends != null) {
                notEmpty = !friends.isEmpty();
            } else {
                notEmpty = null;
            }
            if (notEmpty == null) {
                Intrinsics.throwNpe();
            }

            if (notEmpty) {
                Iterable users = (Iterable) IMApp.INSTANCE.getFriends().getValue();
                if (users == null) {
                    Intrinsics.throwNpe();
                }

                Iterator userIterator = users.iterator();

                while (userIterator.hasNext()) {
                    User u = (User) userIterator.next();
                    Iterator letterIterator = ((Iterable) letters).iterator();

                    // Add the friend's first letter unless it is already listed
                    Object match;
                    while (true) {
                        if (letterIterator.hasNext()) {
                            match = letterIterator.next();
                            if (!Intrinsics.areEqual((String) match, u.getFirstLetter())) {
                                continue;
                            }
                        } else {
                            match = null;
                        }

                        // A null first letter matches no listed entry, yet the null check stops it
                        // from being added, so such friends add nothing.
                        if (match == null && u.getFirstLetter() != null) {
                            String firstLetter = u.getFirstLetter();
                            Intrinsics.checkExpressionValueIsNotNull(firstLetter, "u.firstLetter");
                            letters.add(firstLetter);
                        }
                        break;
                    }
                }
            }
        }

        // More than one entry means at least one friend letter exists. A null or empty friend
        // list, or only null first letters, hides the index view.
        if (letters.size() > 1) {
            FunctionKt.visible((LetterView) getView().findViewById(ResourceIds.letterView));
            ((LetterView) getView().findViewById(ResourceIds.letterView)).setData(letters);
        } else {
            FunctionKt.gone((LetterView) getView().findViewById(ResourceIds.letterView));
        }

    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            // Opens this fragment inside FragmentContainerActivity, passing null for both
            // remaining arguments.
            FragmentContainerActivity.showFragment(context, GoodFriendFragment.class, null, null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
