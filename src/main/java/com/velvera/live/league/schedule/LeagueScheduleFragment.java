/*
 * Shows one league's schedule as a list of stages and the matches of the selected stage.
 * onContentViewCreated wires the round buttons and the stage overlay, binds both lists, observes
 * the view model's stages and matches and the global user info, then calls refresh to request the
 * stages. When StageAdapter reports a stage through onStageChanged, the fragment hides the
 * overlay, updates the round label and requests that stage's matches. League id and type are read
 * lazily from the host LeagueDataActivity. The animator field is shared by the show and hide
 * fades, so a running fade blocks the next one.
 */
package com.velvera.live.league.schedule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.Stage;
import com.velvera.live.entity.UserInfo;
import com.velvera.live.league.LeagueDataActivity;
import com.velvera.live.main.schedule.MatchListAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class LeagueScheduleFragment extends RefreshFragment<LeagueScheduleViewModel> implements StageAdapter.Callback {
    public static final KProperty[] $$delegatedProperties;
    /**
     * The last fade started by showStageView or hideStageView; while it is running, both methods
     * return without doing anything. onDestroyView cancels and clears it.
     */
    public Animator animator;
    /**
     * Kotlin lazy caches its first result, null included, so if this is read before the host
     * activity is attached, or the host is not a LeagueDataActivity, the id stays null for this
     * fragment's lifetime.
     */
    public final Lazy id$delegate = LazyKt.lazy(new IdInitializer());
    public final Lazy type$delegate = LazyKt.lazy(new TypeInitializer());
    public final Lazy stageAdapter$delegate = LazyKt.lazy(new StageAdapterInitializer());
    /**
     * The initializer is given this fragment so that the row click listener it creates can reach
     * the fragment's view model later.
     */
    public final Lazy matchAdapter$delegate = LazyKt.lazy(new MatchAdapterInitializer(this));

    public LeagueScheduleFragment() {
    }

    private final MatchListAdapter getMatchAdapter() {
        Lazy lazy = this.matchAdapter$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (MatchListAdapter) lazy.getValue();
    }

    private final StageAdapter getStageAdapter() {
        Lazy lazy = this.stageAdapter$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (StageAdapter) lazy.getValue();
    }

    private final String getLeagueId() {
        Lazy lazy = this.id$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (String) lazy.getValue();
    }

    private final Integer getType() {
        Lazy lazy = this.type$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (Integer) lazy.getValue();
    }

    /**
     * Fades stageView from alpha 1 to 0 over 100 ms and sets it gone only when the fade ends. It
     * returns early if a fade is still running or the view is already hidden, so two taps within
     * 100 ms start only one fade.
     */
    private final void hideStageView() {
        ValueAnimator fadeAnimator;
        Animator animator = this.animator;
        if (animator == null || !animator.isRunning()) {
            if (!FunctionKt.isVisible((FrameLayout) getView().findViewById(R.id.stageView))) {
                return;
            }
            fadeAnimator = ObjectAnimator.ofFloat((FrameLayout) getView().findViewById(R.id.stageView), "alpha", 1.0f, 0.0f);
            fadeAnimator.setDuration((long) 100);
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Hiding waits until the end of the fade; if the view were hidden at once, the
                    // fade would not be seen.
                    FunctionKt.gone((FrameLayout) getView().findViewById(R.id.stageView));
                }
            });
            fadeAnimator.start();
        } else {
            return;
        }
        // Stored so that a show or hide call made during these 100 ms is ignored.
        this.animator = fadeAnimator;
    }

    /**
     * Fades stageView in from alpha 0 to 1 over 100 ms. It is skipped when the view is already
     * visible or a fade is running.
     */
    private final void showStageView() {
        ValueAnimator fadeAnimator;
        Animator animator = this.animator;
        if (animator == null || !animator.isRunning()) {
            if (FunctionKt.isVisible((FrameLayout) getView().findViewById(R.id.stageView))) {
                return;
            }
            fadeAnimator = ObjectAnimator.ofFloat((FrameLayout) getView().findViewById(R.id.stageView), "alpha", 0.0f, 1.0f);
            fadeAnimator.setDuration((long) 100);
            // start() applies the starting alpha of 0 before the next line makes the view visible,
            // so the overlay does not flash at full opacity.
            fadeAnimator.start();
            FunctionKt.visible((FrameLayout) getView().findViewById(R.id.stageView));
        } else {
            return;
        }
        this.animator = fadeAnimator;
    }

    public int getContentLayout() {
        return R.layout.fragment_league_schedule;
    }

    /**
     * Order matters: the listeners and adapters are set up and the observers registered before
     * refresh() starts the first stage request, so its result is not missed.
     */
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((CardView) getView().findViewById(R.id.lastRoundButton)).setOnClickListener(v -> getStageAdapter().lastStage());
        ((CardView) getView().findViewById(R.id.nextRoundButton)).setOnClickListener(v -> getStageAdapter().nextStage());
        ((FrameLayout) getView().findViewById(R.id.stageView)).setOnClickListener(v -> hideStageView());
        ((LinearLayout) getView().findViewById(R.id.roundButton)).setOnClickListener(v -> showStageView());
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rvMatch);
        recyclerView.setAdapter(getMatchAdapter());
        RecyclerView stageRecyclerView = (RecyclerView) getView().findViewById(R.id.rvStage);
        stageRecyclerView.setAdapter(getStageAdapter());
        ((LeagueScheduleViewModel) this.viewModel).getStages().observe(this, (List<Stage> list) -> {
            // Stages are shown sorted by their order
            getStageAdapter().setData(list != null ? CollectionsKt.sortedWith(list, new StageOrderComparator<Stage>()) : null);
            // The view model posts null when the stage request fails, so null is the failure
            // signal here, not an empty league.
            if (list == null) {
                onFail(R.string.tip_request_error);
            } else if (getStageAdapter().getItemCount() == 0) {
                getMatchAdapter().finishLoadMore(false);
            }
        });
        ((LeagueScheduleViewModel) this.viewModel).getMatches().observe(this, (List<Match> list) -> {
            // The list may be null after a failed request; in both cases the loading state is
            // ended.
            getMatchAdapter().setData(list);
            getMatchAdapter().finishLoadMore(false);
        });
        // Match rows are redrawn on every change to the global user info.
        GlobalViewModel.INSTANCE.getUserInfo().observe(this, (UserInfo userInfo) -> getMatchAdapter().notifyDataSetChanged());
        // Performs the first load as soon as the view exists.
        refresh((View) null);
    }

    public void onDestroyView() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        super.onDestroyView();
    }

    /**
     * Called through StageAdapter.Callback. The round label shows the stage's round, or its name
     * when the round is null or empty; for example, round "" gives nameZh. The round is then
     * passed to the request unchanged, even when it is empty.
     */
    public void onStageChanged(Stage stage) {
        TextView textView;
        String nameZh;
        hideStageView();
        CharSequence round = stage.getRound();
        // Without a round the stage name is shown instead
        if (round == null || round.length() == 0) {
            textView = (TextView) getView().findViewById(R.id.tvRound);
            nameZh = stage.getNameZh();
        } else {
            textView = (TextView) getView().findViewById(R.id.tvRound);
            nameZh = stage.getRound();
        }
        textView.setText(nameZh);
        // The match list shows its loading state until the matches observer gets the response.
        getMatchAdapter().startLoading();
        // The stage id is sent as text. The league type and id may be null if the host is not a
        // LeagueDataActivity.
        this.viewModel.getLeagueMatch(getType(), getLeagueId(), String.valueOf(stage.getId()), stage.getRound());
    }

    /**
     * Reloads only the stage list; matches are requested again only after a stage is selected
     * through onStageChanged.
     */
    public void refresh(View view) {
        super.refresh(view);
        getMatchAdapter().startLoading();
        this.viewModel.getLeagueStage(getType(), getLeagueId());
    }

    /**
     * Yields the host activity's league id, or null when the fragment is not hosted by a
     * LeagueDataActivity.
     */
    private final class IdInitializer extends Lambda<String> implements Function0<String> {
        IdInitializer() {
            super(0);
        }

        public final String invoke() {
            FragmentActivity activity = getActivity();
            LeagueDataActivity leagueDataActivity = activity instanceof LeagueDataActivity ? (LeagueDataActivity) activity : null;
            return leagueDataActivity != null ? leagueDataActivity.getId() : null;
        }
    }

    /**
     * Yields the host activity's league type boxed as an Integer, or null when the host is not a
     * LeagueDataActivity.
     */
    private final class TypeInitializer extends Lambda<Integer> implements Function0<Integer> {
        TypeInitializer() {
            super(0);
        }

        public final Integer invoke() {
            FragmentActivity activity = getActivity();
            LeagueDataActivity leagueDataActivity = activity instanceof LeagueDataActivity ? (LeagueDataActivity) activity : null;
            return leagueDataActivity != null ? Integer.valueOf(leagueDataActivity.getType()) : null;
        }
    }

    /**
     * The fragment itself is passed to the adapter as its Callback, which is how stage selections
     * reach onStageChanged.
     */
    private final class StageAdapterInitializer extends Lambda<StageAdapter> implements Function0<StageAdapter> {
        StageAdapterInitializer() {
            super(0);
        }

        public final StageAdapter invoke() {
            return new StageAdapter(LeagueScheduleFragment.this);
        }
    }

    static {
        // The order of this array matches the indices used by the getters: 0 id, 1 type, 2
        // stageAdapter, 3 matchAdapter.
        $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueScheduleFragment.class), "id", "getId()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueScheduleFragment.class), "type", "getType()Ljava/lang/Integer;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueScheduleFragment.class), "stageAdapter", "getStageAdapter()Lcom/velvera/live/league/schedule/StageAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueScheduleFragment.class), "matchAdapter", "getMatchAdapter()Lcom/velvera/live/main/schedule/MatchListAdapter;"))};
    }
}
