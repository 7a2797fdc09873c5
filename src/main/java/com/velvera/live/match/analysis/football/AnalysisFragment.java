/*
 * Shows a football match's analysis page: a score ranking list, a history list, a recent-match
 * list and summary counts. The host RoomActivity supplies the match type, id and team names
 * through lazy values, and three lazily built adapters back the three RecyclerViews.
 * onContentViewCreated labels the team radio buttons and wires the filter controls so they
 * re-query the AnalysisViewModel. It then attaches the adapters, observes the view model's
 * LiveData, and finally requests the load. Each result flows from the view model into an observer,
 * which either hands a list to an adapter or writes rates and tallies into TextViews.
 */
package com.velvera.live.match.analysis.football;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.SpannableBuilder;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.Model;
import com.velvera.live.entity.AnalysisCount;
import com.velvera.live.entity.AnalysisMatch;
import com.velvera.live.room.RoomActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import org.json.JSONObject;

public final class AnalysisFragment extends BaseFragment<AnalysisViewModel> {
    /**
     * Chooses the fragment class; only newAnalysisFragment is exposed through it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Each lazy runs its factory on the first getValue and caches the result. The four host-backed
     * values read the activity at that moment, so a first read made while not hosted by a
     * RoomActivity caches null for the fragment's lifetime.
     */
    public final Lazy awayName$delegate = LazyKt.lazy(new _awayName$2(this));
    /**
     * The adapters need no fragment state, so they share singleton factories. Each fragment
     * instance still gets its own adapter, because each fragment holds its own Lazy.
     */
    public final Lazy historyAdapter$delegate = LazyKt.lazy(AnalysisFragment$historyAdapter$2.INSTANCE);
    public final Lazy homeName$delegate = LazyKt.lazy(new _homeName$2(this));
    public final Lazy matchId$delegate = LazyKt.lazy(new _matchId$2(this));
    public final Lazy matchType$delegate = LazyKt.lazy(new _matchType$2(this));
    public final Lazy recentAdapter$delegate = LazyKt.lazy(AnalysisFragment$recentAdapter$2.INSTANCE);
    public final Lazy scoreRankingAdapter$delegate = LazyKt.lazy(AnalysisFragment$scoreRankingAdapter$2.INSTANCE);

    public static final class Companion {
        /**
         * A num of 2 returns the AnalysisFragment from the basketball package; null or any other
         * value, for example 1, returns this football fragment.
         */
        public final BaseFragment<? extends BaseViewModel<Model>> newAnalysisFragment(Integer num) {
            return (num != null && num.intValue() == 2) ? new com.velvera.live.match.analysis.basketball.AnalysisFragment() : new AnalysisFragment();
        }

        public Companion() {
        }
    }

    // The host RoomActivity supplies the match details; null when attached elsewhere.
    private static final class _matchType$2 extends Lambda<Integer> implements Function0<Integer> {
        private final AnalysisFragment fragment;

        _matchType$2(AnalysisFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Integer invoke() {
            // getActivity is null before attach and after detach. instanceof is false for null, so
            // that case also yields null instead of throwing.
            FragmentActivity activity = fragment.getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            // The nullable Integer is passed unchanged to AnalysisViewModel.analysis at the end of
            // onContentViewCreated.
            return roomActivity != null ? roomActivity.getMatchType() : null;
        }
    }

    private static final class _matchId$2 extends Lambda<String> implements Function0<String> {
        private final AnalysisFragment fragment;

        _matchId$2(AnalysisFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final String invoke() {
            FragmentActivity activity = fragment.getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getMatchId() : null;
        }
    }

    private static final class _homeName$2 extends Lambda<String> implements Function0<String> {
        private final AnalysisFragment fragment;

        _homeName$2(AnalysisFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final String invoke() {
            FragmentActivity activity = fragment.getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getHomeName() : null;
        }
    }

    private static final class _awayName$2 extends Lambda<String> implements Function0<String> {
        private final AnalysisFragment fragment;

        _awayName$2(AnalysisFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final String invoke() {
            FragmentActivity activity = fragment.getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getAwayName() : null;
        }
    }

    private final String getAwayName() {
        Lazy lazy = this.awayName$delegate;
        return (String) lazy.getValue();
    }

    private final MatchAdapter getHistoryAdapter() {
        Lazy lazy = this.historyAdapter$delegate;
        return (MatchAdapter) lazy.getValue();
    }

    private final String getHomeName() {
        Lazy lazy = this.homeName$delegate;
        return (String) lazy.getValue();
    }

    private final String getMatchId() {
        Lazy lazy = this.matchId$delegate;
        return (String) lazy.getValue();
    }

    private final Integer getMatchType() {
        Lazy lazy = this.matchType$delegate;
        return (Integer) lazy.getValue();
    }

    /**
     * Reads the three current recent-match filters from the view and asks the view model for a new
     * recent list. It is called from both recent checkboxes and from the team radio group. It
     * relies on getView being non-null, so it only works while the view exists.
     */
    private final void getRecent() {
        AnalysisViewModel analysisViewModel = (AnalysisViewModel) this.viewModel;
        RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.rgTeam);
        boolean isHome = true;
        // Any checked id other than rbHome counts as the away side, including -1, which RadioGroup
        // returns when nothing is checked.
        if (radioGroup.getCheckedRadioButtonId() != R.id.rbHome) {
            isHome = false;
        }
        CheckBox checkBox = (CheckBox) getView().findViewById(R.id.cbRecentSameSide);
        boolean isChecked = checkBox.isChecked();
        CheckBox checkBox2 = (CheckBox) getView().findViewById(R.id.cbRecentSameLeague);
        // The arguments are passed in this order: team side, same-side filter, same-league filter.
        analysisViewModel.getRecent(isHome, isChecked, checkBox2.isChecked());
    }

    private final MatchAdapter getRecentAdapter() {
        Lazy lazy = this.recentAdapter$delegate;
        return (MatchAdapter) lazy.getValue();
    }

    private final ScoreRankingAdapter getScoreRankingAdapter() {
        Lazy lazy = this.scoreRankingAdapter$delegate;
        return (ScoreRankingAdapter) lazy.getValue();
    }

    @Override // com.velvera.base.fragment.BaseFragment
    public int getContentLayout() {
        return R.layout.fragment_match_detail_football_analysis;
    }

    @Override // com.velvera.base.fragment.BaseFragment
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // The first read of the lazy team names happens here, after the fragment is attached. A
        // null name leaves the radio label empty.
        RadioButton radioButton = (RadioButton) getView().findViewById(R.id.rbHome);
        radioButton.setText(getHomeName());
        RadioButton radioButton2 = (RadioButton) getView().findViewById(R.id.rbAway);
        radioButton2.setText(getAwayName());
        ((CheckBox) getView().findViewById(R.id.cbSameSide)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // The click has already toggled the checkbox, so its current state is the new
                // filter value for the history query.
                AnalysisViewModel analysisViewModel = (AnalysisViewModel) AnalysisFragment.this.viewModel;
                CheckBox checkBox = (CheckBox) AnalysisFragment.this.getView().findViewById(R.id.cbSameSide);
                analysisViewModel.getHistory(checkBox.isChecked());
            }
        });
        // The two recent filters are mutually exclusive.
        ((CheckBox) getView().findViewById(R.id.cbRecentSameSide)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // The other box is cleared before getRecent reads both boxes, so each request
                // carries at most one of the two filters.
                CheckBox checkBox = (CheckBox) AnalysisFragment.this.getView().findViewById(R.id.cbRecentSameLeague);
                checkBox.setChecked(false);
                AnalysisFragment.this.getRecent();
            }
        });
        ((CheckBox) getView().findViewById(R.id.cbRecentSameLeague)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Mirrors the listener above: the same-side box is cleared first, so getRecent
                // sends only the same-league filter.
                CheckBox checkBox = (CheckBox) AnalysisFragment.this.getView().findViewById(R.id.cbRecentSameSide);
                checkBox.setChecked(false);
                AnalysisFragment.this.getRecent();
            }
        });
        ((RadioGroup) getView().findViewById(R.id.rgTeam)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching teams keeps the current checkbox filters and re-queries recent matches
                // for the newly checked side.
                AnalysisFragment.this.getRecent();
            }
        });
        // The adapters are attached before the observers below, so the first data delivered goes
        // into lists that are already on screen.
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rvScoreRanking);
        recyclerView.setAdapter(getScoreRankingAdapter());
        RecyclerView recyclerView2 = (RecyclerView) getView().findViewById(R.id.rvHistory);
        recyclerView2.setAdapter(getHistoryAdapter());
        RecyclerView recyclerView3 = (RecyclerView) getView().findViewById(R.id.rvRecent);
        recyclerView3.setAdapter(getRecentAdapter());
        ((AnalysisViewModel) this.viewModel).getRanking().observe(this, new Observer<List<? extends JSONObject>>() {
            @Override
            public final void onChanged(List<? extends JSONObject> list) {
                AnalysisFragment.this.getScoreRankingAdapter().setData(list);
            }
        });
        ((AnalysisViewModel) this.viewModel).getHistory().observe(this, new Observer<List<AnalysisMatch>>() {
            @Override
            public final void onChanged(List<AnalysisMatch> list) {
                // The history and recent lists each go to their own MatchAdapter instance, so the
                // two lists never share data.
                AnalysisFragment.this.getHistoryAdapter().setData(list);
            }
        });
        ((AnalysisViewModel) this.viewModel).getRecent().observe(this, new Observer<List<AnalysisMatch>>() {
            @Override
            public final void onChanged(List<AnalysisMatch> list) {
                AnalysisFragment.this.getRecentAdapter().setData(list);
            }
        });
        ((AnalysisViewModel) this.viewModel).getCount().observe(this, new Observer<AnalysisCount>() {
            @Override
            public final void onChanged(AnalysisCount analysisCount) {
                // Null counts are ignored and the previous text stays on screen.
                if (analysisCount != null) {
                    // Despite its name, win holds the total of wins, losses and draws. For
                    // example, 3 wins, 1 draw and 1 loss give 5, so the rate is 3 * 100 / 5 = 60,
                    // which is passed to toFixed with 2 and suffixed with %.
                    int win = (analysisCount.getWin() + analysisCount.getFail()) + analysisCount.getDraw();
                    // Using 1 when no games were counted avoids the float division 0 / 0, which
                    // would give NaN, so zero games show a rate of 0.
                    if (win == 0) {
                        win = 1;
                    }
                    TextView textView = (TextView) AnalysisFragment.this.getView().findViewById(R.id.tvWinRate);
                    textView.setText(FunctionKt.toFixed(Float.valueOf(analysisCount.getWin() * 100.0F / ((float) win)), 2) + "%");
                    TextView textView2 = (TextView) AnalysisFragment.this.getView().findViewById(R.id.tvWinRateValue);
                    // The tally lists wins, draws and losses in that order, each followed by its
                    // character label.
                    textView2.setText(analysisCount.getWin() + "胜" + analysisCount.getDraw() + "平" + analysisCount.getFail() + "负");
                    // Same scheme for the Asia counts: asiaWin holds AsiaWin + AsiaFail +
                    // AsiaDraw, and the shown rate is AsiaWin over that total, with 1 used when
                    // the total is 0.
                    int asiaWin = (analysisCount.getAsiaWin() + analysisCount.getAsiaFail()) + analysisCount.getAsiaDraw();
                    if (asiaWin == 0) {
                        asiaWin = 1;
                    }
                    TextView textView3 = (TextView) AnalysisFragment.this.getView().findViewById(R.id.tvWinRateAsia);
                    textView3.setText(FunctionKt.toFixed(Float.valueOf(analysisCount.getAsiaWin() * 100.0F / ((float) asiaWin)), 2) + "%");
                    TextView textView4 = (TextView) AnalysisFragment.this.getView().findViewById(R.id.tvWinRateValueAsia);
                    // Here the order is AsiaWin, AsiaFail, then AsiaDraw, unlike the tally above,
                    // which puts draws second.
                    textView4.setText(analysisCount.getAsiaWin() + "赢" + analysisCount.getAsiaFail() + "输" + analysisCount.getAsiaDraw() + "走");
                    // da holds Da + Xiao + Zou, and the shown rate is Da over that total. For
                    // example, 4, 4 and 2 give 4 * 100 / 10 = 40.
                    int da = (analysisCount.getDa() + analysisCount.getXiao()) + analysisCount.getZou();
                    if (da == 0) {
                        da = 1;
                    }
                    TextView textView5 = (TextView) AnalysisFragment.this.getView().findViewById(R.id.tvBigBallRate);
                    textView5.setText(FunctionKt.toFixed(Float.valueOf(analysisCount.getDa() * 100.0F / ((float) da)), 2) + "%");
                    TextView textView6 = (TextView) AnalysisFragment.this.getView().findViewById(R.id.tvBigBallRateValue);
                    textView6.setText(analysisCount.getDa() + "大" + analysisCount.getXiao() + "小" + analysisCount.getZou() + "走");
                }
            }
        });
        ((AnalysisViewModel) this.viewModel).getRecentCount().observe(this, new Observer<AnalysisCount>() {
            @Override
            public final void onChanged(AnalysisCount analysisCount) {
                // Null counts are ignored, leaving tvTotal as it was.
                if (analysisCount != null) {
                    TextView textView = (TextView) AnalysisFragment.this.getView().findViewById(R.id.tvTotal);
                    // Builds one styled line at sp12: the game total (win + draw + fail) in
                    // _878787, followed by wins, draws and losses, each in its own color. For
                    // example, 2, 1 and 3 give a total of 6 followed by 2, 1 and 3.
                    SpannableBuilder newInstance = SpannableBuilder.newInstance().appendText(R.dimen.sp12, R.color._878787, ((analysisCount.getWin() + analysisCount.getDraw()) + analysisCount.getFail()) + "场  ").appendText(R.dimen.sp12, R.color._FC2E34, analysisCount.getWin() + "胜  ").appendText(R.dimen.sp12, R.color._34CF16, analysisCount.getDraw() + "平  ").appendText(R.dimen.sp12, R.color._1692E1, analysisCount.getFail() + "负");
                    textView.setText(newInstance.getResult());
                }
            }
        });
        ((AnalysisViewModel) this.viewModel).analysis(getMatchType(), getMatchId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
