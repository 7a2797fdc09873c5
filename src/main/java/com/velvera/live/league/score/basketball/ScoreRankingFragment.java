/*
 * Shows a basketball league's ranking list. When the content view is created, the fragment
 * attaches the lazily built adapter to the list and observes the view model's ranking and team
 * LiveData, pushing each update into the inner adapter. It then asks the view model to load the
 * ranking for the league ID taken from the host LeagueDataActivity. The ID, the view lookup and
 * the adapter are lazy values created on first use and kept for the fragment's lifetime.
 */
package com.velvera.live.league.score.basketball;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.entity.Team;
import com.velvera.live.league.LeagueDataActivity;

import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

/**
 * 赛程排行榜界面
 */
public final class ScoreRankingFragment extends BaseFragment<ScoreRankingViewModel> {

    /**
     * Property references at index 0 for id, 1 for recyclerView and 2 for rankingAdapter; each
     * getter reads the slot with its own index, so a new lazy property needs a new slot and a
     * matching index.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl id = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScoreRankingFragment.class), "id", "getId()Ljava/lang/String;");
        Reflection.property1(id);
        properties[0] = id;
        PropertyReference1Impl recyclerView = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScoreRankingFragment.class), "recyclerView",
                "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(recyclerView);
        properties[1] = recyclerView;
        PropertyReference1Impl rankingAdapter = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScoreRankingFragment.class), "rankingAdapter",
                "getRankingAdapter()Lcom/velvera/live/common/EmptyAdapter;");
        Reflection.property1(rankingAdapter);
        properties[2] = rankingAdapter;
        $$delegatedProperties = properties;
    }

    /**
     * 联赛 ID
     */
    public final Lazy id$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            // Runs only on the first getLeagueId call, and the result is cached even when it is
            // null. A fragment that is detached, or hosted by an activity other than
            // LeagueDataActivity, therefore keeps a null league ID.
            FragmentActivity activity = getActivity();
            LeagueDataActivity dataActivity = activity instanceof LeagueDataActivity
                    ? (LeagueDataActivity) activity : null;
            return dataActivity != null ? dataActivity.getId() : null;
        }
    });

    /**
     * Package-private so that RankingAdapterProvider can read the league ID when a row is clicked.
     */
    final String getLeagueId() {
        Lazy lazy = id$delegate;
        KProperty property = $$delegatedProperties[0];
        return (String) lazy.getValue();
    }

    /**
     * 排行榜控件
     */
    public final Lazy recyclerView$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public RecyclerView invoke() {
            // Looked up once and cached, so onContentViewCreated looks the list up itself: the
            // view may be destroyed and rebuilt.
            return (RecyclerView) findViewById(R.id.recycler_view);
        }
    });

    private final RecyclerView getRecyclerView() {
        Lazy lazy = recyclerView$delegate;
        KProperty property = $$delegatedProperties[1];
        return (RecyclerView) lazy.getValue();
    }

    /**
     * 排行榜适配器
     */
    public final Lazy rankingAdapter$delegate = LazyKt.lazy(
            new RankingAdapterProvider(this));

    /**
     * The first call builds the adapter through RankingAdapterProvider. The same instance survives
     * view destruction, so a rebuilt view is given the adapter that already holds the earlier
     * data.
     */
    private final EmptyAdapter<ScoreRankingAdapter> getRankingAdapter() {
        Lazy lazy = rankingAdapter$delegate;
        KProperty property = $$delegatedProperties[2];
        return (EmptyAdapter<ScoreRankingAdapter>) lazy.getValue();
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        // The base class runs first, before the list is wired up.
        super.onContentViewCreated(contentView);
        // 排行榜
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(getRankingAdapter());
        // 监听排行榜的变化, 通知适配器
        viewModel.getRanking().observe(this, new Observer<List<Object>>() {
            @Override
            public void onChanged(List<Object> objects) {
                // The whole list is replaced on each update, and the view model may publish null
                // here.
                getRankingAdapter().getAdapter().setData(objects);
            }
        });
        // 监听队伍信息的变化, 通知适配器
        viewModel.getTeams().observe(this, new Observer<List<Team>>() {
            @Override
            public void onChanged(List<Team> teams) {
                // Team details come from a second request made after the ranking arrives, so rows
                // can be shown before their team data is set.
                getRankingAdapter().getAdapter().setTeams(teams);
            }
        });
        // 加载联赛的排行榜
        viewModel.getLeagueRanking(getLeagueId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
