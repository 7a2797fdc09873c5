/*
 * One filter page reads its page index from its arguments, takes the FilterRequest from the
 * hosting MatchFilterActivity, and shows the competitions of the matching group through a
 * CompetitionAdapter. The select-all and reverse buttons act on that adapter. Confirm writes the
 * page index and the checked ids into the request's result, posts it on EventBus and closes the
 * activity. The index, the request and the adapter are each built on first access and then reused.
 */
package com.velvera.live.main.schedule.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.base.widget.RoundRectLayout;
import com.velvera.live.R;
import com.velvera.live.entity.CompetitionGroup;
import com.velvera.live.event.FilterRequest;
import com.velvera.live.event.FilterResult;
import com.velvera.live.main.schedule.Filterable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public final class MatchFragment extends RefreshFragment<DefaultViewModel> implements Filterable {

    public static final Companion Companion = new Companion();

    /**
     * Falls back to 0 when the fragment was created without arguments.
     */
    public final Lazy index$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            Bundle arguments = MatchFragment.this.getArguments();
            return arguments != null ? arguments.getInt("index") : 0;
        }
    });
    /**
     * Resolves to null when the host is not a MatchFilterActivity or holds no request yet, and
     * being lazy, the first value it returns is kept for the fragment's lifetime.
     */
    public final Lazy request$delegate = LazyKt.lazy(new Function0<FilterRequest>() {
        @Override
        public final FilterRequest invoke() {
            FragmentActivity activity = MatchFragment.this.getActivity();
            MatchFilterActivity matchFilterActivity =
                    activity instanceof MatchFilterActivity ? (MatchFilterActivity) activity : null;
            return matchFilterActivity != null ? matchFilterActivity.getRequest() : null;
        }
    });
    public final Lazy adapter$delegate = LazyKt.lazy(new Function0<CompetitionAdapter>() {
        @Override
        public final CompetitionAdapter invoke() {
            FilterRequest request = MatchFragment.this.getRequest();
            // Without a request no adapter is built, so the list stays empty and the select
            // buttons have nothing to act on.
            if (request == null) {
                return null;
            }
            // Pick the competition group that belongs to this page's index
            CompetitionGroup competitionGroup = null;
            // The first group whose index equals this page's index is used; when none matches, the
            // adapter gets null data and shows zero rows.
            for (CompetitionGroup group : request.getCompetitions()) {
                if (group.getIndex() == MatchFragment.this.getIndex()) {
                    competitionGroup = group;
                    break;
                }
            }
            return new CompetitionAdapter(request, competitionGroup != null ? competitionGroup.getCompetitions() : null);
        }
    });

    private final int getIndex() {
        Lazy lazy = this.index$delegate;
        return ((Number) lazy.getValue()).intValue();
    }

    private final FilterRequest getRequest() {
        Lazy lazy = this.request$delegate;
        return (FilterRequest) lazy.getValue();
    }

    private final CompetitionAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        return (CompetitionAdapter) lazy.getValue();
    }

    @Override // com.velvera.live.main.schedule.Filterable
    public void filter(View view) {
        // Delegates to the Filterable interface's default behaviour.
        Filterable.DefaultImpls.filter(this, view);
    }

    @Override
    public void refresh() {
        // Rebinding is skipped until the fragment has reached at least CREATED, for example when
        // the pager selects a page whose fragment has not been created yet.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final MatchFragment newInstance(int index) {
            MatchFragment fragment = new MatchFragment();
            Bundle bundle = new Bundle();
            // getIndex reads this same key, so pages built here get their own index instead of 0.
            bundle.putInt("index", index);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_match_filter;
    }

    @Override
    public void onContentViewCreated(@Nullable View contentView) {
        super.onContentViewCreated(contentView);
        RecyclerView rvMatch = (RecyclerView) getView().findViewById(R.id.rvMatch);
        // The adapter may be built here for the first time, which also resolves the request from
        // the host activity.
        rvMatch.setAdapter(getAdapter());
        ((TextView) getView().findViewById(R.id.tvSelectAll)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CompetitionAdapter adapter = MatchFragment.this.getAdapter();
                if (adapter != null) {
                    adapter.selectAll();
                }
            }
        });
        ((TextView) getView().findViewById(R.id.tvSelectReverse)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CompetitionAdapter adapter = MatchFragment.this.getAdapter();
                if (adapter != null) {
                    adapter.selectReverse();
                }
            }
        });
        ((RoundRectLayout) getView().findViewById(R.id.confirmButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FilterResult result;
                FilterRequest request = MatchFragment.this.getRequest();
                // The result is filled and posted only when both the request and its result exist;
                // on page 2 with ids a and b checked, the posted result carries index 2 and the
                // set {a, b}.
                if (!(request == null || (result = request.getResult()) == null)) {
                    result.setIndex(MatchFragment.this.getIndex());
                    CompetitionAdapter adapter = MatchFragment.this.getAdapter();
                    result.setCompetitions(adapter != null ? adapter.getResult() : null);
                    EventBus.getDefault().post(result);
                }
                // The activity closes whether or not a result was posted.
                FragmentActivity activity = MatchFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
