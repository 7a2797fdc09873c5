/*
 * Renders the basketball analysis tab of a match room: a head-to-head history list, a
 * recent-matches list, and three rate summaries with their breakdowns. Match id, match type and
 * team names are read lazily from the host RoomActivity. onContentViewCreated labels the team
 * radio buttons, wires the checkboxes and radio group to reload calls on the AnalysisViewModel,
 * attaches the two lazily built adapters, observes the view model's history, recent and two count
 * streams, and finally asks the view model to load the analysis. The data lives in the view model;
 * this fragment forwards filter choices and renders what the streams emit.
 */
package com.velvera.live.match.analysis.basketball;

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
import com.velvera.live.R;
import com.velvera.live.entity.AnalysisCount;
import com.velvera.live.entity.AnalysisMatch;
import com.velvera.live.match.analysis.football.MatchAdapter;
import com.velvera.live.room.RoomActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class AnalysisFragment extends BaseFragment<AnalysisViewModel> {
   /**
    * Property descriptors for the six lazy delegates in the order matchType, matchId, homeName,
    * awayName, historyAdapter, recentAdapter; each getter picks its entry by that index but takes
    * the value only from the delegate.
    */
   public static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalysisFragment.class), "matchType", "getMatchType()Ljava/lang/Integer;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalysisFragment.class), "matchId", "getMatchId()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalysisFragment.class), "homeName", "getHomeName()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalysisFragment.class), "awayName", "getAwayName()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalysisFragment.class), "historyAdapter", "getHistoryAdapter()Lcom/velvera/live/match/analysis/football/MatchAdapter;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalysisFragment.class), "recentAdapter", "getRecentAdapter()Lcom/velvera/live/match/analysis/football/MatchAdapter;"))};
   /**
    * Computed on first read and then cached for the fragment's life, so a null obtained while no
    * RoomActivity is attached stays null.
    */
   @NotNull
   public final Lazy awayName$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Nullable
      public final String invoke() {
         FragmentActivity activity = AnalysisFragment.this.getActivity();
         // Any other host activity, or none, yields null instead of a cast failure.
         if(!(activity instanceof RoomActivity)) {
            activity = null;
         }

         RoomActivity roomActivity = (RoomActivity)activity;
         return roomActivity != null ? roomActivity.getAwayName() : null;
      }
   }));
   /**
    * Built on first use and reused, so the one adapter attached to rvHistory receives every
    * history update.
    */
   @NotNull
   public final Lazy historyAdapter$delegate = LazyKt.lazy((Function0)AnalysisFragment$historyAdapter$2.INSTANCE);
   @NotNull
   public final Lazy homeName$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Nullable
      public final String invoke() {
         FragmentActivity activity = AnalysisFragment.this.getActivity();
         if(!(activity instanceof RoomActivity)) {
            activity = null;
         }

         RoomActivity roomActivity = (RoomActivity)activity;
         return roomActivity != null ? roomActivity.getHomeName() : null;
      }
   }));
   /**
    * Read once from the host RoomActivity like the other lazies and passed to analysis at the end
    * of view setup.
    */
   @NotNull
   public final Lazy matchId$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Nullable
      public final String invoke() {
         FragmentActivity activity = AnalysisFragment.this.getActivity();
         if(!(activity instanceof RoomActivity)) {
            activity = null;
         }

         RoomActivity roomActivity = (RoomActivity)activity;
         return roomActivity != null ? roomActivity.getMatchId() : null;
      }
   }));
   @NotNull
   public final Lazy matchType$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Nullable
      public final Integer invoke() {
         FragmentActivity activity = AnalysisFragment.this.getActivity();
         if(!(activity instanceof RoomActivity)) {
            activity = null;
         }

         RoomActivity roomActivity = (RoomActivity)activity;
         return roomActivity != null ? roomActivity.getMatchType() : null;
      }
   }));
   @NotNull
   public final Lazy recentAdapter$delegate = LazyKt.lazy((Function0)AnalysisFragment$recentAdapter$2.INSTANCE);

   private final String getAwayName() {
      Lazy delegate = this.awayName$delegate;
      KProperty property = $$delegatedProperties[3];
      return (String)delegate.getValue();
   }

   private final MatchAdapter getHistoryAdapter() {
      Lazy delegate = this.historyAdapter$delegate;
      KProperty property = $$delegatedProperties[4];
      return (MatchAdapter)delegate.getValue();
   }

   private final String getHomeName() {
      Lazy delegate = this.homeName$delegate;
      KProperty property = $$delegatedProperties[2];
      return (String)delegate.getValue();
   }

   private final String getMatchId() {
      Lazy delegate = this.matchId$delegate;
      KProperty property = $$delegatedProperties[1];
      return (String)delegate.getValue();
   }

   private final Integer getMatchType() {
      Lazy delegate = this.matchType$delegate;
      KProperty property = $$delegatedProperties[0];
      return (Integer)delegate.getValue();
   }

   /**
    * Reads the current recent-match filters straight from the views at call time and hands them to
    * the view model; every recent-filter listener goes through here.
    */
   private final void getRecent() {
      AnalysisViewModel viewModel = (AnalysisViewModel)this.viewModel;
      RadioGroup group = (RadioGroup)this.getView().findViewById(R.id.rgTeam);
      Intrinsics.checkNotNullExpressionValue(group, "rgTeam");
      boolean isHome;
      // Only rbHome counts as home; rbAway or no selection at all (checked id -1) both mean away.
      if(group.getCheckedRadioButtonId() == R.id.rbHome) {
         isHome = true;
      } else {
         isHome = false;
      }

      CheckBox sameSideBox = (CheckBox)this.getView().findViewById(R.id.cbRecentSameSide);
      Intrinsics.checkNotNullExpressionValue(sameSideBox, "cbRecentSameSide");
      boolean sameSide = sameSideBox.isChecked();
      CheckBox sameLeagueBox = (CheckBox)this.getView().findViewById(R.id.cbRecentSameLeague);
      Intrinsics.checkNotNullExpressionValue(sameLeagueBox, "cbRecentSameLeague");
      viewModel.getRecent(isHome, sameSide, sameLeagueBox.isChecked());
   }

   private final MatchAdapter getRecentAdapter() {
      Lazy delegate = this.recentAdapter$delegate;
      KProperty property = $$delegatedProperties[5];
      return (MatchAdapter)delegate.getValue();
   }

   @Override
   public int getContentLayout() {
      return R.layout.fragment_match_detail_basketball_analysis;
   }

   @Override
   public void onContentViewCreated(@NotNull View view) {
      super.onContentViewCreated(view);
      // The names come from the lazy delegates, so a null name leaves the button with empty text.
      RadioButton button = (RadioButton)this.getView().findViewById(R.id.rbHome);
      Intrinsics.checkNotNullExpressionValue(button, "rbHome");
      button.setText((CharSequence)this.getHomeName());
      button = (RadioButton)this.getView().findViewById(R.id.rbAway);
      Intrinsics.checkNotNullExpressionValue(button, "rbAway");
      button.setText((CharSequence)this.getAwayName());
      ((CheckBox)this.getView().findViewById(R.id.cbSameSide)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AnalysisViewModel viewModel = (AnalysisViewModel)AnalysisFragment.this.viewModel;
            CheckBox box = (CheckBox)AnalysisFragment.this.getView().findViewById(R.id.cbSameSide);
            Intrinsics.checkNotNullExpressionValue(box, "cbSameSide");
            viewModel.getHistory(box.isChecked());
         }
      });
      ((CheckBox)this.getView().findViewById(R.id.cbRecentSameSide)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CheckBox box = (CheckBox)AnalysisFragment.this.getView().findViewById(R.id.cbRecentSameLeague);
            Intrinsics.checkNotNullExpressionValue(box, "cbRecentSameLeague");
            box.setChecked(false);
            AnalysisFragment.this.getRecent();
         }
      });
      ((CheckBox)this.getView().findViewById(R.id.cbRecentSameLeague)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CheckBox box = (CheckBox)AnalysisFragment.this.getView().findViewById(R.id.cbRecentSameSide);
            Intrinsics.checkNotNullExpressionValue(box, "cbRecentSameSide");
            box.setChecked(false);
            AnalysisFragment.this.getRecent();
         }
      });
      ((RadioGroup)this.getView().findViewById(R.id.rgTeam)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(RadioGroup group, int checkedId) {
            AnalysisFragment.this.getRecent();
         }
      });
      // Adapters are attached before the observers below, so the first emitted lists land in
      // adapters the lists already display.
      RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.rvHistory);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "rvHistory");
      recyclerView.setAdapter(this.getHistoryAdapter());
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.rvRecent);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "rvRecent");
      recyclerView.setAdapter(this.getRecentAdapter());
      ((AnalysisViewModel)this.viewModel).getHistory().observe(this.getViewLifecycleOwner(), new Observer<List<AnalysisMatch>>() {
         @Override
         public final void onChanged(List<AnalysisMatch> it) {
            AnalysisFragment.this.getHistoryAdapter().setData(it);
         }
      });
      ((AnalysisViewModel)this.viewModel).getRecent().observe(this.getViewLifecycleOwner(), new Observer<List<AnalysisMatch>>() {
         @Override
         public final void onChanged(List<AnalysisMatch> it) {
            AnalysisFragment.this.getRecentAdapter().setData(it);
         }
      });
      ((AnalysisViewModel)this.viewModel).getCount().observe(this.getViewLifecycleOwner(), new Observer<AnalysisCount>() {
         @Override
         public final void onChanged(AnalysisCount count) {
            if(count != null) {
               // A zero total is replaced by 1 so the rate prints 0 instead of NaN from 0f/0f; for
               // 3 wins, 1 fail and 1 draw the total is 5 and the rate is 3 * 100 / 5 = 60.0
               // before toFixed with two places.
               int total = count.getWin() + count.getFail() + count.getDraw();
               int divisor = 1;
               if(total == 0) {
                  total = 1;
               }

               TextView rateView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvWinRate);
               Intrinsics.checkNotNullExpressionValue(rateView, "tvWinRate");
               StringBuilder rateBuilder = new StringBuilder();
               rateView.setText((CharSequence)rateBuilder.append(FunctionKt.toFixed(Float.valueOf((float)count.getWin() * 100.0F / (float)total), 2)).append('%').toString());
               TextView valueView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvWinRateValue);
               Intrinsics.checkNotNullExpressionValue(valueView, "tvWinRateValue");
               StringBuilder valueBuilder = new StringBuilder();
               // Counts appear in the order win, draw, fail here, while the second breakdown lists
               // asiaWin, asiaFail, asiaDraw.
               valueView.setText((CharSequence)valueBuilder.append(count.getWin()).append("胜").append(count.getDraw()).append("平").append(count.getFail()).append("负").toString());
               rateView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvWinRateAsia);
               Intrinsics.checkNotNullExpressionValue(rateView, "tvWinRateAsia");
               // divisor still holds 1 from its declaration and takes the Asia total only when
               // that total is non-zero, e.g. no Asia results give 0 * 100 / 1 = 0.
               total = count.getAsiaWin() + count.getAsiaFail() + count.getAsiaDraw();
               if(total != 0) {
                  divisor = total;
               }

               rateBuilder = new StringBuilder();
               rateView.setText((CharSequence)rateBuilder.append(FunctionKt.toFixed(Float.valueOf((float)count.getAsiaWin() * 100.0F / (float)divisor), 2)).append('%').toString());
               valueView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvWinRateValueAsia);
               Intrinsics.checkNotNullExpressionValue(valueView, "tvWinRateValueAsia");
               valueBuilder = new StringBuilder();
               valueView.setText((CharSequence)valueBuilder.append(count.getAsiaWin()).append("赢").append(count.getAsiaFail()).append("输").append(count.getAsiaDraw()).append("走").toString());
               rateView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvBigBallRate);
               Intrinsics.checkNotNullExpressionValue(rateView, "tvBigBallRate");
               // divisor is reused for the third rate as da + xiao + zou, again falling back to 1
               // when all three are zero.
               divisor = count.getDa() + count.getXiao() + count.getZou();
               if(divisor == 0) {
                  divisor = 1;
               }

               rateBuilder = new StringBuilder();
               rateView.setText((CharSequence)rateBuilder.append(FunctionKt.toFixed(Float.valueOf((float)count.getDa() * 100.0F / (float)divisor), 2)).append('%').toString());
               valueView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvBigBallRateValue);
               Intrinsics.checkNotNullExpressionValue(valueView, "tvBigBallRateValue");
               valueBuilder = new StringBuilder();
               valueView.setText((CharSequence)valueBuilder.append(count.getDa()).append("大").append(count.getXiao()).append("小").append(count.getZou()).append("走").toString());
            }

         }
      });
      ((AnalysisViewModel)this.viewModel).getRecentCount().observe(this.getViewLifecycleOwner(), new Observer<AnalysisCount>() {
         @Override
         public final void onChanged(AnalysisCount count) {
            if(count != null) {
               TextView totalView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvTotal);
               Intrinsics.checkNotNullExpressionValue(totalView, "tvTotal");
               // The three ints are summed before the suffix is appended because + evaluates left
               // to right, so 5, 2 and 3 give 10 followed by the suffix, not 523.
               SpannableBuilder builder = SpannableBuilder.newInstance().appendText(R.dimen.sp12, R.color._878787, count.getWin() + count.getDraw() + count.getFail() + "场  ").appendText(R.dimen.sp12, R.color._FC2E34, count.getWin() + "胜  ").appendText(R.dimen.sp12, R.color._34CF16, count.getDraw() + "平  ").appendText(R.dimen.sp12, R.color._1692E1, count.getFail() + "负");
               Intrinsics.checkNotNullExpressionValue(builder, "SpannableBuilder.newInst\u2026olor._1692E1, \"${fail}\u8d1f\")");
               totalView.setText(builder.getResult());
            }

         }
      });
      ((AnalysisViewModel)this.viewModel).analysis(this.getMatchType(), this.getMatchId());
   }

   /**
    * Adds nothing to the base class's teardown.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
