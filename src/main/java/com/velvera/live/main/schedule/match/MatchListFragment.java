/*
 * Shows a paged list of matches for one tab, using the match_type, competition_id and nav_type
 * arguments that Companion.newInstance stores and that lazy getters read once. Each request goes
 * through ScheduleViewModel.getMatches with the current date, page and limit. Results accumulate
 * in matchList, which is pushed to the adapter after every response. Load-more fetches the next
 * forward page, while pull-to-refresh either restarts from page 1 or, when nav_type is 3, prepends
 * earlier pages counted by pageUp. refresh and setDay clear the list and counters before
 * reloading, and the collect button toggles focus on a match through GlobalViewModel.
 */
package com.velvera.live.main.schedule.match;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.im.core.util.NotifySettingNavigator;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.MatchList;
import com.velvera.live.entity.MatchTab;
import com.velvera.live.main.schedule.ScheduleViewModel;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public final class MatchListFragment extends BaseFragment<ScheduleViewModel> {

    @NotNull
    @Override
    public ScheduleViewModel createViewModel() {
        return new ScheduleViewModel();
    }

    /**
     * Property references for match_type, competition_id, nav_type and scheduleAdapter at indexes
     * 0 to 3, matched by the getters below.
     */
    static final /* synthetic */ KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchListFragment.class), "match_type", "getMatch_type()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchListFragment.class), "competition_id", "getCompetition_id()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchListFragment.class), "nav_type", "getNav_type()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchListFragment.class), "scheduleAdapter", "getScheduleAdapter()Lcom/velvera/live/main/schedule/match/MatchListAdapter;"))};


    /**
     * Read from the arguments on first use and then cached, so arguments changed later are
     * ignored. It gives 1 only when there are no arguments, since Bundle.getInt returns 0 for a
     * missing key.
     */
    private final Lazy matchTypeLazy = LazyKt.lazy(new MatchTypeArgument());

    private final int getMatch_type() {
        Lazy lazy = matchTypeLazy;
        KProperty property = properties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    private final Lazy competitionIdLazy = LazyKt.lazy(new CompetitionIdArgument());

    private final int getCompetition_id() {
        Lazy lazy = competitionIdLazy;
        KProperty property = properties[1];
        return ((Number) lazy.getValue()).intValue();
    }

    /**
     * The value 3 makes pull-to-refresh load earlier pages instead of reloading from the start.
     */
    private final Lazy navTypeLazy = LazyKt.lazy(new NavTypeArgument());

    private final int getNav_type() {
        Lazy lazy = navTypeLazy;
        KProperty property = properties[2];
        return ((Number) lazy.getValue()).intValue();
    }

    /**
     * One adapter per fragment, built on first access and set again on the RecyclerView when the
     * view is recreated.
     */
    private final Lazy scheduleAdapterLazy = LazyKt.lazy(MatchListFragment$scheduleAdapter$2.INSTANCE);

    private final MatchListAdapter getScheduleAdapter() {
        Lazy lazy = scheduleAdapterLazy;
        KProperty property = properties[3];
        return (MatchListAdapter) lazy.getValue();
    }

    /**
     * page counts forward pages from 1; pageUp counts backward pages and starts at 0; refresh
     * and setDay reset it to 0.
     */
    public int page = 1;
    public int pageUp;

    /**
     * Page size sent with every request.
     */
    public int limit = 20;
    /**
     * Sent with every request. refresh sets it back to the empty string, setDay replaces it, and
     * pull-to-refresh keeps whatever it holds.
     */
    public String date = "";
    /**
     * Holds all loaded pages in display order; this same list is handed to the adapter after each
     * response.
     */
    public List<Match> matchList = new ArrayList();

    /**
     * Passes the list to the inner adapter obtained from getAdapter(), cast to
     * MatchListAdapter.Adapter.
     */
    final void refreshList(List<Match> matches) {
        ((MatchListAdapter.Adapter) getScheduleAdapter().getAdapter()).setData(matches);
    }

    /**
     * dayType 1 appends a forward page and dayType 2 prepends an earlier one. Nothing happens if
     * the view model is not yet set or getMatches returns no observable.
     */
    private void getMatches(int page, int dayType) {
        ScheduleViewModel scheduleViewModel = viewModel;
        if (scheduleViewModel == null) return;
        Observable<Response<MatchList>> observable = scheduleViewModel.getMatches(getNav_type(), getCompetition_id(), getMatch_type(), date, dayType, page, limit);
        if (observable != null) {
            observable.subscribe(new RequestListener<MatchList>(viewModel) {

                @Override
                public void onFail(Throwable p1) {
                    // Both callbacks stop the load-more and refresh indicators on the same swipe
                    // view, since either gesture may have started this request. The null view
                    // check covers a response that arrives after the view is gone.
                    View root = MatchListFragment.this.getView();
                    SwipeToLoadLayout loadingLayout = root != null ? (SwipeToLoadLayout) root.findViewById(R.id.swipe) : null;
                    if (loadingLayout != null) {
                        loadingLayout.setLoadingMore(false);
                    }
                    SwipeToLoadLayout refreshingLayout = root != null ? (SwipeToLoadLayout) root.findViewById(R.id.swipe) : null;
                    if (refreshingLayout != null) {
                        refreshingLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(MatchList schedule) {
                    View root = MatchListFragment.this.getView();
                    SwipeToLoadLayout loadingLayout = root != null ? (SwipeToLoadLayout) root.findViewById(R.id.swipe) : null;
                    if (loadingLayout != null) {
                        loadingLayout.setLoadingMore(false);
                    }
                    SwipeToLoadLayout refreshingLayout = root != null ? (SwipeToLoadLayout) root.findViewById(R.id.swipe) : null;
                    if (refreshingLayout != null) {
                        refreshingLayout.setRefreshing(false);
                    }
                    if (schedule != null) {
                        // Earlier pages are reversed in place and inserted at the front. For
                        // example, matchList [C, D] with a page [B, A] becomes [A, B, C, D].
                        if (dayType == 2) {
                            Collections.reverse(schedule.getList());
                            matchList.addAll(0, schedule.getList());
                        } else {
                            matchList.addAll(schedule.getList());
                        }
                    }

                    // Runs even when schedule is null, re-sending the current list.
                    refreshList(matchList);
                }
            });
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_schedule_match_list;
    }

    @Override
    public void onContentViewCreated(@Nullable View view) {
        super.onContentViewCreated(view);
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.swipe_target);
        recyclerView.setAdapter(getScheduleAdapter());

        //加载下一页
        ((SwipeToLoadLayout) getView().findViewById(R.id.swipe)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                // page is raised before the request, so the first load-more fetches page 2.
                page++;
                getMatches(page, 1);
            }
        });
        //刷新
        ((SwipeToLoadLayout) getView().findViewById(R.id.swipe)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // For nav_type 3 the existing rows stay and pageUp counts up from 1 on the first
                // pull. Other tabs clear matchList and start again at page 1 with the current
                // date.
                if (getNav_type() == 3) {
                    pageUp++;
                    getMatches(pageUp, 2);
                } else {
                    page = 1;
                    matchList.clear();
                    getMatches(page, 1);
                }
            }
        });
        getScheduleAdapter().getAdapter().setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(@NotNull View view, int position) {
                // Only the collect icon reacts. getOrNull returns null for a position outside the
                // data, so stale clicks do nothing.
                if (view.getId() == R.id.ivCollect) {
                    List<Match> data = ((MatchListAdapter.Adapter) getScheduleAdapter().getAdapter()).getData();
                    if (data != null) {
                        Match match = CollectionsKt.getOrNull(data, position);
                        if (match != null) {
                            // Toggles the focus state in GlobalViewModel; onItemDataChanged then
                            // redraws only that row.
                            if (GlobalViewModel.INSTANCE.isFocusMatch(match)) {
                                GlobalViewModel.INSTANCE.unFocusMatch(match);
                            } else {
                                NotifySettingNavigator.isNotificationEnabled(view.getContext());
                                GlobalViewModel.INSTANCE.focusMatch(match);
                            }
                            ((MatchListAdapter.Adapter) getScheduleAdapter().getAdapter()).onItemDataChanged(position);
                        }
                    }
                }
            }
        });

        // First forward load when the view is created, using the current page value.
        getMatches(page, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets the date filter and both counters, then loads the first forward page.
     */
    public final void refresh() {
        date = "";
        page = 1;
        pageUp = 0;
        matchList.clear();
        getMatches(page, 1);
    }

    /**
     * Same reset as refresh but with the given date, which later load-more and pull-to-refresh
     * requests keep using.
     */
    public final void setDay(@NotNull String d) {
        this.date = d;
        page = 1;
        pageUp = 0;
        matchList.clear();
        getMatches(page, 1);
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Stores the three keys read by the argument lambdas below, so the key strings must match.
         * tab must be non-null because its getters are called directly.
         */
        public static MatchListFragment newInstance(MatchTab tab, int navType) {
            MatchListFragment f = new MatchListFragment();
            Bundle args = new Bundle();
            args.putInt("match_type", tab.getMatch_type());
            args.putInt("competition_id", tab.getCompetition_id());
            args.putInt("nav_type", navType);
            f.setArguments(args);
            return f;
        }

    }


    /**
     * Static holder through which callers reach newInstance.
     */
    public static final MatchListFragment.Companion Companion = new MatchListFragment.Companion((DefaultConstructorMarker) null);


    /**
     * An inner class so it can read this fragment's arguments. invoke boxes the int for Lazy, and
     * the getter unboxes it through Number.
     */
    private final class MatchTypeArgument extends Lambda implements Function0 {
        public MatchTypeArgument() {
            super(0);
        }

        public final int invoke_2() {
            Bundle args = MatchListFragment.this.getArguments();
            return (args != null ? args.getInt("match_type") : 1);
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }
    }

    private final class CompetitionIdArgument extends Lambda implements Function0 {
        public CompetitionIdArgument() {
            super(0);
        }

        public final int invoke_2() {
            Bundle args = MatchListFragment.this.getArguments();
            return (args != null ? args.getInt("competition_id") : 0);
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }
    }

    /**
     * Same pattern as the argument readers above, for nav_type, giving 0 when there are no
     * arguments.
     */
    private final class NavTypeArgument extends Lambda implements Function0 {
        public NavTypeArgument() {
            super(0);
        }

        public final int invoke_2() {
            Bundle args = MatchListFragment.this.getArguments();
            return (args != null ? args.getInt("nav_type") : 0);
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }
    }
}
