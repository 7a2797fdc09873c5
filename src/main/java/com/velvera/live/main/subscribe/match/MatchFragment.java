/*
 * Subscribed-league screen that shows guests a login prompt. Logged-in users see their starred
 * leagues, sorted by match count with a total, plus the selected league's matches and today's hot
 * matches. The three adapters are built lazily by initializer classes that hold a reference back
 * to this fragment. onContentViewCreated wires the views and LiveData observers. onResume and
 * pull-to-refresh both call refresh, which starts the spinner and requests starred leagues from
 * GlobalViewModel and hot matches from the view model, and each observer stops the spinner when
 * its data arrives.
 */
package com.velvera.live.main.subscribe.match;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.Time;
import com.velvera.base.util.TimeFormatter;
import com.velvera.base.widget.RoundRectLayout;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.League;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.User;
import com.velvera.live.entity.UserInfo;
import com.velvera.live.main.schedule.MatchListAdapter;
import com.velvera.live.main.subscribe.league.LeagueActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class MatchFragment extends RefreshFragment<MatchViewModel> {
    /**
     * Each delegate creates its adapter on the first getValue and returns that same instance
     * afterwards, so the views and click listeners all share one adapter.
     */
    public final Lazy leagueAdapterDelegate;
    public final Lazy matchAdapterDelegate;
    public final Lazy todayMatchAdapterDelegate;

    public MatchFragment() {
        this.leagueAdapterDelegate = LazyKt.lazy(new LeagueAdapterInitializer(this));
        this.matchAdapterDelegate = LazyKt.lazy(new MatchAdapterInitializer(this));
        this.todayMatchAdapterDelegate = LazyKt.lazy(new TodayMatchAdapterInitializer(this));
    }

    private final LeagueAdapter getLeagueAdapter() {
        Lazy lazy = this.leagueAdapterDelegate;
        return (LeagueAdapter) lazy.getValue();
    }

    /**
     * Package-private rather than private so that the league listener in LeagueAdapterInitializer
     * can fill and refresh it.
     */
    final MatchListAdapter.Adapter getMatchAdapter() {
        Lazy lazy = this.matchAdapterDelegate;
        return (MatchListAdapter.Adapter) lazy.getValue();
    }

    private final MatchListAdapter getTodayMatchAdapter() {
        Lazy lazy = this.todayMatchAdapterDelegate;
        return (MatchListAdapter) lazy.getValue();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_subscribe_league;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setColorSchemeColors(FunctionKt.getColor(R.color.colorPrimary));
        ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                MatchFragment.this.refresh(null);
            }
        });
        // These getter calls are the first access to the adapters, so this is where the three
        // adapters are actually created.
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rvLeague);
        recyclerView.setAdapter(getLeagueAdapter());
        recyclerView = (RecyclerView) getView().findViewById(R.id.rvMatch);
        recyclerView.setAdapter(getMatchAdapter());
        recyclerView = (RecyclerView) getView().findViewById(R.id.rvTodayMatch);
        recyclerView.setAdapter(getTodayMatchAdapter());
        long currentTime = Time.getCurrentTime();
        TextView textView = (TextView) getView().findViewById(R.id.tvDate);
        // The header is the two-digit month and day with their Chinese suffixes, then two spaces,
        // then the weekday text from getWeekDay.
        textView.setText(TimeFormatter.format(currentTime, "MM月dd日") + "  " + FunctionKt.getWeekDay(currentTime));
        ((TextView) getView().findViewById(R.id.tvNotLogin)).setText(R.string.login_view_subscribed_league);
        ((RoundRectLayout) getView().findViewById(R.id.changeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MatchFragment.this.startActivity(new Intent(MatchFragment.this.getActivity(), LeagueActivity.class));
            }
        });
        ((CardView) getView().findViewById(R.id.loginButton)).setOnClickListener(LoginClickListener.INSTANCE);
        // The observer first stops the spinner and then chooses views by login state. For a guest,
        // the league list, match list and no-match hint are all hidden, even if they still hold
        // earlier data.
        GlobalViewModel.INSTANCE.getStarLeague().observe(this, new Observer<List<League>>() {
            @Override
            public final void onChanged(List<League> list) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) MatchFragment.this.getView().findViewById(R.id.refreshLayout);
                swipeRefreshLayout.setRefreshing(false);
                if (!User.INSTANCE.isLogin()) {
                    FunctionKt.visible((LinearLayout) MatchFragment.this.getView().findViewById(R.id.notLoginView));
                    FunctionKt.gone((LinearLayout) MatchFragment.this.getView().findViewById(R.id.mySubscribe));
                    FunctionKt.gone((RecyclerView) MatchFragment.this.getView().findViewById(R.id.rvLeague));
                    FunctionKt.gone((RecyclerView) MatchFragment.this.getView().findViewById(R.id.rvMatch));
                    FunctionKt.gone((TextView) MatchFragment.this.getView().findViewById(R.id.tvNoMatch));
                    return;
                }
                FunctionKt.gone((LinearLayout) MatchFragment.this.getView().findViewById(R.id.notLoginView));
                FunctionKt.visible((LinearLayout) MatchFragment.this.getView().findViewById(R.id.mySubscribe));
                FunctionKt.visible((RecyclerView) MatchFragment.this.getView().findViewById(R.id.rvLeague));
                // Leagues with the most matches come first
                MatchFragment.this.getLeagueAdapter().setData(list != null
                        ? CollectionsKt.sortedWith(list, new Comparator<League>() {
                            @Override
                            public final int compare(League first, League second) {
                                // The arguments are passed second-first, which sorts counts from
                                // high to low: counts 3, 7 and 5 become 7, 5, 3. compareValues
                                // treats a null as smaller, so with the swap a null league ends up
                                // last.
                                return ComparisonsKt.compareValues(
                                        second != null ? Integer.valueOf(second.getCount()) : null,
                                        first != null ? Integer.valueOf(first.getCount()) : null);
                            }
                        })
                        : null);
                TextView countView = (TextView) MatchFragment.this.getView().findViewById(R.id.tvCount);
                StringBuilder builder = new StringBuilder().append("近期共");
                // The total adds up every league's count, with null leagues counting as 0 and a
                // null list giving 0. For counts 7, 5 and 3 the label reads 近期共15场.
                int count = 0;
                if (list != null) {
                    Iterator<League> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        League league = iterator.next();
                        count += league != null ? league.getCount() : 0;
                    }
                }
                countView.setText(builder.append(count).append('场').toString());
            }
        });
        // When user info changes, both match adapters are told their data changed, so rows bound
        // earlier are drawn again.
        GlobalViewModel.INSTANCE.getUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public final void onChanged(UserInfo info) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) MatchFragment.this.getView().findViewById(R.id.refreshLayout);
                swipeRefreshLayout.setRefreshing(false);
                MatchFragment.this.getMatchAdapter().notifyDataSetChanged();
                MatchFragment.this.getTodayMatchAdapter().notifyDataSetChanged();
            }
        });
        ((MatchViewModel) this.viewModel).getTodayHotMatch().observe(this, new Observer<List<Match>>() {
            @Override
            public final void onChanged(List<Match> list) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) MatchFragment.this.getView().findViewById(R.id.refreshLayout);
                swipeRefreshLayout.setRefreshing(false);
                MatchFragment.this.getTodayMatchAdapter().setData(list);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads starred leagues after returning from another screen,
        // such as LeagueActivity opened by the change button.
        refresh(null);
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout);
        // The spinner starts before either request, and both the league observer and the hot-match
        // observer turn it off, so it stops at whichever response arrives first.
        swipeRefreshLayout.setRefreshing(true);
        GlobalViewModel.INSTANCE.starLeague();
        ((MatchViewModel) this.viewModel).getTodayHotMatch_2();
    }
}
