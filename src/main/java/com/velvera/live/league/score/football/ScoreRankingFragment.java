/*
 * Shows a football league's score ranking in a RecyclerView and lets a row open its team. The
 * league id is read lazily from the host LeagueDataActivity, and the adapter is built lazily by
 * RankingAdapterProvider, whose click handler reads the id back through getLeagueId.
 * onContentViewCreated attaches the adapter, observes the view model's ranking and teams LiveData,
 * then starts the ranking request. Each ranking update shows or hides the shared table header and
 * replaces the adapter data; each teams update is handed to the adapter.
 */
package com.velvera.live.league.score.football;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.entity.ScoreRanking;
import com.velvera.live.entity.Team;
import com.velvera.live.league.LeagueDataActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ScoreRankingFragment extends BaseFragment<ScoreRankingViewModel> {
    /**
     * Resolved on first getLeagueId call, then cached for the fragment's lifetime, null included,
     * so a host that is not a LeagueDataActivity yields null every time.
     */
    public final Lazy idDelegate = LazyKt.lazy((Function0) (new IdProvider()));
    public final Lazy rankingAdapterDelegate;
    /**
     * Index 0 is the id property and index 1 the rankingAdapter property; the getters below read
     * these positions.
     */
    public static final KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl idProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScoreRankingFragment.class), "id", "getId()Ljava/lang/String;");
        Reflection.property1(idProperty);
        PropertyReference1Impl rankingAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScoreRankingFragment.class), "rankingAdapter", "getRankingAdapter()Lcom/velvera/live/common/EmptyAdapter;");
        Reflection.property1(rankingAdapterProperty);
        delegatedProperties = new KProperty[]{idProperty, rankingAdapterProperty};
    }

    /**
     * Supplies the league id of the hosting {@link LeagueDataActivity}, or null when hosted elsewhere.
     */
    private final class IdProvider extends Lambda<String> implements Function0<String> {
        IdProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            FragmentActivity hostActivity = ScoreRankingFragment.this.getActivity();
            LeagueDataActivity activity = (LeagueDataActivity) (hostActivity instanceof LeagueDataActivity ? hostActivity : null);
            return activity != null ? activity.getId() : null;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_score_ranking;
    }

    /**
     * The lazy delegate returns the same EmptyAdapter on every call, so the RecyclerView, the
     * observers and the click handler all share one adapter.
     */
    private final EmptyAdapter<ScoreRankingAdapter> getRankingAdapter() {
        Lazy delegate = this.rankingAdapterDelegate;
        KProperty property = delegatedProperties[1];
        return (EmptyAdapter) delegate.getValue();
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        RecyclerView rvRanking = (RecyclerView) getView().findViewById(R.id.rvRanking);
        rvRanking.setAdapter(this.getRankingAdapter());
        ((ScoreRankingViewModel)this.viewModel).getRanking().observe(this, new Observer<List<? extends Object>>() {
            @Override
            public final void onChanged(List<? extends Object> list) {
                int count = 0;
                // Counts ScoreRanking.Group entries; a null or empty list gives 0. For example
                // [Group, Row, Row, Group, Row] gives 2 and hides the header, while [Row, Row]
                // gives 0 and shows it.
                if (list != null && (!(list instanceof Collection) || !((Collection)list).isEmpty())) {
                    Iterator<? extends Object> iterator = list.iterator();

                    while(iterator.hasNext()) {
                        Object element = iterator.next();
                        if (element instanceof ScoreRanking.Group) {
                            ++count;
                            // Guard from the counting helper: throws if the count wraps past
                            // Integer.MAX_VALUE.
                            if (count < 0) {
                                CollectionsKt.throwCountOverflow();
                            }
                        }
                    }
                }

                // A grouped ranking brings its own headers, so the shared table header is hidden
                if (count > 0) {
                    FunctionKt.gone((LinearLayout) ScoreRankingFragment.this.getView().findViewById(R.id.tableHeader));
                } else {
                    FunctionKt.visible((LinearLayout) ScoreRankingFragment.this.getView().findViewById(R.id.tableHeader));
                }

                // The list goes to the inner adapter as received, null included, after the header
                // state is set.
                ScoreRankingFragment.this.getRankingAdapter().getAdapter().setData(list);
            }
        });
        ((ScoreRankingViewModel)this.viewModel).getTeams().observe(this, new Observer<List<Team>>() {
            @Override
            public final void onChanged(List<Team> list) {
                // Teams arrive from a second request that the view model starts only after a
                // ranking succeeds.
                ScoreRankingFragment.this.getRankingAdapter().getAdapter().setTeams(list);
            }
        });
        ((ScoreRankingViewModel)this.viewModel).getLeagueRanking(this.getLeagueId());
    }

    final String getLeagueId() {
        Lazy delegate = this.idDelegate;
        KProperty property = delegatedProperties[0];
        return (String) delegate.getValue();
    }

    public ScoreRankingFragment() {
        // The provider keeps this fragment so its click handler can read the league id when a row
        // is tapped.
        this.rankingAdapterDelegate = LazyKt.lazy((Function0)(new RankingAdapterProvider(this)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
