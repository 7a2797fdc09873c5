/*
 * Shows the selectable competitions of one group on the filter screen and reports the choice back.
 * The group index comes from the fragment arguments, the request from the host
 * MatchFilterActivity, and the adapter from the request group whose index matches; all three are
 * lazy. onContentViewCreated wires the list and its buttons, observes the view model's LiveData,
 * then starts the load for the request's match type. Confirm writes the index and the selected
 * names into the request's result, posts that result on the default EventBus and finishes the
 * activity. Request and adapter are null when the host is another activity, and every use checks
 * for that.
 */
package com.velvera.live.main.schedule.filter.level1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.widget.RoundRectLayout;
import com.velvera.live.entity.Competition;
import com.velvera.live.entity.CompetitionGroup;
import com.velvera.live.event.FilterRequest;
import com.velvera.live.event.FilterResult;
import com.velvera.live.main.schedule.Filterable;
import com.velvera.live.main.schedule.filter.CompetitionAdapter;
import com.velvera.live.main.schedule.filter.MatchFilterActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.List;

public final class Level1CompetitionFragment extends BaseFragment<Level1CompetitionViewModel> implements Filterable {
    /**
     * Kotlin lazy caches whatever its first call returns, including null, so if the request or
     * adapter is first read while getActivity() is null, it stays null for the life of this
     * fragment.
     */
    public final Lazy indexDelegate;
    public final Lazy requestDelegate;
    public final Lazy adapterDelegate;
    /**
     * Slot order is 0 index, 1 request, 2 adapter, matching the indices the three getters read.
     */
    public static final KProperty[] delegatedProperties;
    public static final Level1CompetitionFragment.Companion Companion;

    /**
     * Returns the group index stored by newInstance, or 0 when the fragment has no arguments.
     */
    private final int getIndex() {
        Lazy delegate = this.indexDelegate;
        KProperty property = delegatedProperties[0];
        return ((Number) delegate.getValue()).intValue();
    }

    private final FilterRequest getRequest() {
        Lazy delegate = this.requestDelegate;
        KProperty property = delegatedProperties[1];
        return (FilterRequest) delegate.getValue();
    }

    private final CompetitionAdapter getAdapter() {
        Lazy delegate = this.adapterDelegate;
        KProperty property = delegatedProperties[2];
        return (CompetitionAdapter) delegate.getValue();
    }

    @Override
    public int getContentLayout() {
        return com.velvera.live.R.layout.fragment_match_filter;
    }

    @Override
    public void onContentViewCreated(@Nullable View view) {
        super.onContentViewCreated(view);
        // getView() is used without a null check; it returns the content view created before this
        // callback.
        RecyclerView recyclerView = (RecyclerView) this.getView().findViewById(com.velvera.live.R.id.rvMatch);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvMatch");
        recyclerView.setAdapter(this.getAdapter());
        TextView textView = (TextView) this.getView().findViewById(com.velvera.live.R.id.tvSelectAll);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The adapter is null when there is no request, so the tap does nothing.
                CompetitionAdapter adapter = Level1CompetitionFragment.this.getAdapter();
                if (adapter != null) {
                    adapter.selectAll();
                }

            }
        });
        textView = (TextView) this.getView().findViewById(com.velvera.live.R.id.tvSelectReverse);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CompetitionAdapter adapter = Level1CompetitionFragment.this.getAdapter();
                if (adapter != null) {
                    adapter.selectReverse();
                }

            }
        });
        RoundRectLayout confirmButton = (RoundRectLayout) this.getView().findViewById(com.velvera.live.R.id.confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Both the request and its result may be null; only a non-null result is filled in
                // and posted.
                FilterRequest filterRequest = Level1CompetitionFragment.this.getRequest();
                FilterResult result;
                if (filterRequest != null) {
                    result = filterRequest.getResult();
                } else {
                    result = null;
                }

                if (result != null) {
                    // The index tells the receiver which group this selection belongs to.
                    result.setIndex(Level1CompetitionFragment.this.getIndex());
                    CompetitionAdapter adapter = Level1CompetitionFragment.this.getAdapter();
                    java.util.HashSet<String> selected;
                    if (adapter != null) {
                        // With no adapter, the result's competitions are set to null rather than
                        // an empty set.
                        selected = adapter.getResult();
                    } else {
                        selected = null;
                    }

                    result.setCompetitions(selected);
                    // Delivery depends on whoever is registered on the default EventBus; nothing
                    // here waits for a reply.
                    EventBus.getDefault().post(result);
                }

                // The activity finishes even when nothing was posted, so confirm always closes the
                // screen when an activity is present.
                FragmentActivity activity = Level1CompetitionFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }

            }
        });
        ((Level1CompetitionViewModel) this.viewModel).getCompetitions().observe((LifecycleOwner) this, new Observer<List<Competition>>() {
            @Override
            public void onChanged(List<Competition> it) {
                // The observer is bound to this fragment's lifecycle; each emitted value,
                // including the null the view model sets on failure, is passed to setData
                // unchanged.
                CompetitionAdapter adapter = Level1CompetitionFragment.this.getAdapter();
                if (adapter != null) {
                    adapter.setData(it);
                }

            }
        });
        // The load starts after the observer is registered, so the asynchronous result reaches the
        // adapter. Without a request, matchType is null and is passed as null.
        Level1CompetitionViewModel competitionViewModel = (Level1CompetitionViewModel) this.viewModel;
        FilterRequest filterRequest = this.getRequest();
        Integer matchType;
        if (filterRequest != null) {
            matchType = filterRequest.getMatchType();
        } else {
            matchType = null;
        }

        competitionViewModel.getCompetition1(matchType);
    }

    @Override
    public void filter(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Uses the interface's default filter implementation unchanged.
        Filterable.DefaultImpls.filter(this, view);
    }

    @Override
    public void refresh() {
        Lifecycle lifecycle = this.getLifecycle();
        Intrinsics.checkExpressionValueIsNotNull(lifecycle, "lifecycle");
        // Before the lifecycle reaches CREATED, refresh does nothing; afterwards it only redraws
        // the current adapter data.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            CompetitionAdapter adapter = this.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public Level1CompetitionFragment() {
        this.indexDelegate = LazyKt.lazy(new Function0<Integer>() {
            @NotNull
            @Override
            public final Integer invoke() {
                Bundle arguments = Level1CompetitionFragment.this.getArguments();
                // With no arguments the index falls back to 0, which matches only a group whose
                // index is 0.
                return arguments != null ? arguments.getInt("index") : 0;
            }
        });
        this.requestDelegate = LazyKt.lazy(new Function0<FilterRequest>() {
            @Nullable
            @Override
            public final FilterRequest invoke() {
                FragmentActivity activity = Level1CompetitionFragment.this.getActivity();
                // Any host other than MatchFilterActivity yields a null request.
                Activity filterActivity = activity instanceof MatchFilterActivity ? activity : null;
                return filterActivity != null ? ((MatchFilterActivity) filterActivity).getRequest() : null;
            }
        });
        this.adapterDelegate = LazyKt.lazy(new Function0<CompetitionAdapter>() {
            @Nullable
            @Override
            public final CompetitionAdapter invoke() {
                FilterRequest filterRequest = Level1CompetitionFragment.this.getRequest();
                if (filterRequest != null) {
                    Object found;
                    // The labelled block finds the first group whose index equals this fragment's
                    // index. For groups with indices 3 and 5 and a fragment index of 5, found is
                    // the second group; with no match, found is null.
                    search: {
                        Iterator iterator = ((Iterable) filterRequest.getCompetitions()).iterator();

                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            if (((CompetitionGroup) element).getIndex() == Level1CompetitionFragment.this.getIndex()) {
                                found = element;
                                break search;
                            }
                        }

                        found = null;
                    }

                    CompetitionGroup group = (CompetitionGroup) found;
                    // With no matching group, the adapter receives a null competition list but
                    // still gets the full request.
                    List groupCompetitions = group != null ? group.getCompetitions() : null;
                    return new CompetitionAdapter(filterRequest, groupCompetitions);
                } else {
                    return null;
                }
            }
        });
    }

    static {
        delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Level1CompetitionFragment.class), "index", "getIndex()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Level1CompetitionFragment.class), "request", "getRequest()Lcom/velvera/live/event/FilterRequest;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Level1CompetitionFragment.class), "adapter", "getAdapter()Lcom/velvera/live/main/schedule/filter/CompetitionAdapter;"))};
        Companion = new Level1CompetitionFragment.Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        @NotNull
        public final Level1CompetitionFragment newInstance(final int index) {
            // The index is stored in the arguments Bundle under "index", which indexDelegate reads
            // back, so it survives when the system recreates the fragment.
            Level1CompetitionFragment fragment = new Level1CompetitionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        /**
         * Only forwards to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
