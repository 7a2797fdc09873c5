/*
 * Shows a basketball match's live detail inside a RoomActivity: a per-team score table, a text
 * play-by-play list, a stats list and a ranking list, switched by a two-button radio group. Match
 * type, id and team names come lazily from the host activity, and the adapters are built lazily
 * from those names. onResume and swipe-to-refresh ask the view model for match detail, whose
 * LiveData feeds setData. setData fills the adapters, updates the activity's status and score
 * header through showScore, and then re-runs select to choose which card or the no-data view
 * shows. A separate ranking LiveData goes straight into the ranking adapter, and isLoading drives
 * the refresh spinner.
 */
package com.velvera.live.match.realtime.basketball;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.BasketballStatus;
import com.velvera.live.room.RoomActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RealtimeFragment extends BaseFragment<RealtimeViewModel> {
   /**
    * Each lazy runs its block once on first access and keeps the result, null included. The four
    * activity-backed ones return null when the host is not a RoomActivity, so reading them first
    * while detached would fix null for the fragment's life.
    */
   public final Lazy matchType$delegate;
   public final Lazy matchId$delegate;
   public final Lazy homeName$delegate;
   public final Lazy awayName$delegate;
   public final Lazy teamScoreAdapter$delegate;
   public final Lazy textLiveRoundAdapter$delegate;
   public final Lazy rankingAdapter$delegate;
   public final Lazy dataAdapter$delegate;
   /**
    * Filled in the static block. Each getter reads the slot matching its own index, from 0 for
    * matchType to 7 for dataAdapter, so the order must stay in step with that block.
    */
   public static final KProperty[] $$delegatedProperties;

   private final Integer getMatchType() {
      Lazy lazy = this.matchType$delegate;
      KProperty property = $$delegatedProperties[0];
      return (Integer) lazy.getValue();
   }

   private final String getMatchId() {
      Lazy lazy = this.matchId$delegate;
      KProperty property = $$delegatedProperties[1];
      return (String) lazy.getValue();
   }

   private final String getHomeName() {
      Lazy lazy = this.homeName$delegate;
      KProperty property = $$delegatedProperties[2];
      return (String) lazy.getValue();
   }

   private final String getAwayName() {
      Lazy lazy = this.awayName$delegate;
      KProperty property = $$delegatedProperties[3];
      return (String) lazy.getValue();
   }

   /**
    * Built on first use with the home and away names, so those names are read from the activity at
    * that moment and later changes are not seen.
    */
   private final TeamScoreAdapter getTeamScoreAdapter() {
      Lazy lazy = this.teamScoreAdapter$delegate;
      KProperty property = $$delegatedProperties[4];
      return (TeamScoreAdapter) lazy.getValue();
   }

   private final TextLiveRoundAdapter getTextLiveRoundAdapter() {
      Lazy lazy = this.textLiveRoundAdapter$delegate;
      KProperty property = $$delegatedProperties[5];
      return (TextLiveRoundAdapter) lazy.getValue();
   }

   private final RankingAdapter getRankingAdapter() {
      Lazy lazy = this.rankingAdapter$delegate;
      KProperty property = $$delegatedProperties[6];
      return (RankingAdapter) lazy.getValue();
   }

   private final DataAdapter getDataAdapter() {
      Lazy lazy = this.dataAdapter$delegate;
      KProperty property = $$delegatedProperties[7];
      return (DataAdapter) lazy.getValue();
   }

   public int getContentLayout() {
      return R.layout.fragment_match_detail_basketball_realtime;
   }

   public void onContentViewCreated(View view) {
      super.onContentViewCreated(view);
      ((RadioGroup) this.getView().findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         public final void onCheckedChanged(RadioGroup group, int id) {
            RealtimeFragment.this.select(id);
         }
      });
      ((SwipeRefreshLayout) this.getView().findViewById(R.id.refreshLayout)).setColorSchemeColors(FunctionKt.getColor(R.color.colorPrimary));
      ((SwipeRefreshLayout) this.getView().findViewById(R.id.refreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         public final void onRefresh() {
            RealtimeFragment.this.refresh();
         }
      });
      ((RadioGroup) this.getView().findViewById(R.id.radioGroup)).check(R.id.right);
      // check() only notifies the listener when the checked button changes, so select is called
      // directly to lay out the views even if the right button was already checked.
      this.select(R.id.right);
      TextView tvHome = (TextView) this.getView().findViewById(R.id.tvHome);
      Intrinsics.checkExpressionValueIsNotNull((Object) tvHome, "tvHome");
      // First read of homeName, which triggers the lazy lookup in the host activity.
      tvHome.setText(this.getHomeName());
      TextView tvAway = (TextView) this.getView().findViewById(R.id.tvAway);
      Intrinsics.checkExpressionValueIsNotNull((Object) tvAway, "tvAway");
      tvAway.setText(this.getAwayName());
      RecyclerView rvTeamScore = (RecyclerView) this.getView().findViewById(R.id.rvTeamScore);
      Intrinsics.checkExpressionValueIsNotNull((Object) rvTeamScore, "rvTeamScore");
      rvTeamScore.setAdapter(this.getTeamScoreAdapter());
      RecyclerView rvTextLive = (RecyclerView) this.getView().findViewById(R.id.rvTextLive);
      Intrinsics.checkExpressionValueIsNotNull((Object) rvTextLive, "rvTextLive");
      rvTextLive.setAdapter(this.getTextLiveRoundAdapter());
      rvTextLive = (RecyclerView) this.getView().findViewById(R.id.rvTextLive);
      Intrinsics.checkExpressionValueIsNotNull((Object) rvTextLive, "rvTextLive");
      // Without an item animator, updates to the text list redraw rows at once, with no change
      // animations.
      rvTextLive.setItemAnimator(null);
      RecyclerView rvRanking = (RecyclerView) this.getView().findViewById(R.id.rvRanking);
      Intrinsics.checkExpressionValueIsNotNull((Object) rvRanking, "rvRanking");
      rvRanking.setAdapter(this.getRankingAdapter());
      RecyclerView rvData = (RecyclerView) this.getView().findViewById(R.id.rvData);
      Intrinsics.checkExpressionValueIsNotNull((Object) rvData, "rvData");
      rvData.setAdapter(this.getDataAdapter());
      ((RealtimeViewModel) this.viewModel).isLoading.observe(this, new Observer<Boolean>() {
         public final void onChanged(Boolean it) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) RealtimeFragment.this.getView().findViewById(R.id.refreshLayout);
            Intrinsics.checkExpressionValueIsNotNull((Object) refreshLayout, "refreshLayout");
            // areEqual treats null as false, so the spinner stops unless the value is exactly
            // true.
            refreshLayout.setRefreshing(Intrinsics.areEqual(it, true));
         }
      });
      ((RealtimeViewModel) this.viewModel).getMatchDetail().observe(this, new Observer<JSONObject>() {
         public final void onChanged(JSONObject it) {
            // Every match-detail emission, null included, goes through setData.
            RealtimeFragment.this.setData(it);
         }
      });
      ((RealtimeViewModel) this.viewModel).getRanking().observe(this, new Observer<List<? extends JSONObject>>() {
         public final void onChanged(List<? extends JSONObject> it) {
            RealtimeFragment.this.getRankingAdapter().setData(it);
         }
      });
   }

   public void onDestroyView() {
      super.onDestroyView();
   }

   public void onResume() {
      super.onResume();
      // Reloads each time the fragment returns to the foreground, not just on creation.
      this.refresh();
   }

   private final void refresh() {
      // Both values may be null when the host is not a RoomActivity; they are passed on as they
      // are.
      viewModel.getMatchDetail(getMatchType(), getMatchId());
   }

   /**
    * Any id other than R.id.left takes the right-hand path. Card visibility depends on the
    * adapters' row counts at call time, so this must run after the adapters are updated, which is
    * why setData calls it last.
    */
   public final void select(int id) {
      if (id == R.id.left) {
         if (((TextLiveRoundAdapter) this.getTextLiveRoundAdapter()).getData().size() != 0) {
            FunctionKt.gone(this.getView().findViewById(R.id.lvNoData));
            FunctionKt.visible((CardView) this.getView().findViewById(R.id.cvTextLive));
         } else {
            FunctionKt.visible(this.getView().findViewById(R.id.lvNoData));
            FunctionKt.gone((CardView) this.getView().findViewById(R.id.cvTextLive));
         }
      } else if (((TeamScoreAdapter) this.getTeamScoreAdapter()).getData().size() != 0) {
         FunctionKt.gone(this.getView().findViewById(R.id.lvNoData));
         FunctionKt.gone((CardView) this.getView().findViewById(R.id.cvTextLive));
         FunctionKt.visible((CardView) this.getView().findViewById(R.id.cvDataView));
         // Returning early skips the last line, so the data card stays visible only in this case.
         return;
      } else {
         FunctionKt.visible(this.getView().findViewById(R.id.lvNoData));
         FunctionKt.gone((CardView) this.getView().findViewById(R.id.cvTextLive));
      }

      // Reached from the left branch and from the empty right branch, so the data card is hidden
      // in both.
      FunctionKt.gone((CardView) this.getView().findViewById(R.id.cvDataView));
   }

   /**
    * Fills the adapters from one match-detail object, then resets the visible tab.
    */
   private final void setData(JSONObject data) {
      try {
         if (data != null) {
            JSONArray score = data.optJSONArray("score");
            // When score is absent, the team score table and the activity header keep their
            // earlier values.
            if (score != null) {
               this.getTeamScoreAdapter().setScore(score);
               // A missing show_time reads as an empty string.
               this.showScore(score, data.optString("show_time"));
            }

            // optJSONArray gives null for a missing key, and that null is passed on to both
            // adapters.
            this.getTextLiveRoundAdapter().setTextLive(data.optJSONArray("tlive"));
            this.getDataAdapter().setData(data.optJSONArray("stats"));
         }

         ((RadioGroup) this.getView().findViewById(R.id.radioGroup)).check(R.id.right);
         // Every update, null included, checks the right button and lays the views out again, so a
         // viewer on the left tab is moved back to the right one.
         this.select(R.id.right);
      } catch (Throwable throwable) {
         // The caught throwable goes back out unchanged, checked or not.
         throw sneakyThrow(throwable);
      }
   }

   private final void showScore(JSONArray score, String time) {
      FragmentActivity activity = this.getActivity();
      // Without a RoomActivity host, neither the status nor the score is shown.
      RoomActivity it = activity instanceof RoomActivity ? (RoomActivity) activity : null;
      if (it != null) {
         // optInt gives 0 when index 1 is missing or not numeric, which counts as not in progress.
         int status = score.optInt(1);

         boolean inProgress;
         checkProgress: {
            // In progress means 2 to 9 inclusive; for example, 5 is true, while 1 and 10 are
            // false.
            if (status > 1) {
               if (status < 10) {
                  inProgress = true;
                  break checkProgress;
               }
            }

            inProgress = false;
         }

         if (inProgress) {
            // Only in-progress matches pass the activity's match type and id to the view model's
            // delay.
            this.viewModel.delay(it.getMatchType(), it.getMatchId());
         }

         // The status label is followed by a space and show_time; when show_time is missing, this
         // leaves a trailing space.
         it.setStatus(BasketballStatus.INSTANCE.getStatus(status) + " " + time);
         // The score is shown for 2 through 10 inclusive, one wider than the in-progress range, so
         // status 10 shows a score but makes no delay call.
         if (2 <= status) {
            if (10 >= status) {
               // Index 3 fills the left of the dash and index 4 the right; for example,
               // [20,25,18,22] and [19,30,21,20] give "85 - 90".
               it.setScore(this.getScore(score.optJSONArray(3)) + " - " + this.getScore(score.optJSONArray(4)));
            }
         }
      }

   }

   /**
    * Sums the first five entries. optInt turns a missing entry into 0, so a four-entry array such
    * as [20,25,18,22] gives 85, and a null array gives 0.
    */
   private final int getScore(JSONArray scores) {
      int total = 0;
      if (scores != null) {
         total = scores.optInt(0) + scores.optInt(1) + scores.optInt(2) + scores.optInt(3) + scores.optInt(4);
      }

      return total;
   }

   /**
    * Only sets up the lazies; nothing reads the activity until a getter is first called.
    */
   public RealtimeFragment() {
      this.matchType$delegate = LazyKt.lazy((Function0) (new Function0<Integer>() {
         public final Integer invoke() {
            FragmentActivity activity = RealtimeFragment.this.getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getMatchType() : null;
         }
      }));
      this.matchId$delegate = LazyKt.lazy((Function0) (new Function0<String>() {
         public final String invoke() {
            FragmentActivity activity = RealtimeFragment.this.getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getMatchId() : null;
         }
      }));
      this.homeName$delegate = LazyKt.lazy((Function0) (new Function0<String>() {
         public final String invoke() {
            FragmentActivity activity = RealtimeFragment.this.getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getHomeName() : null;
         }
      }));
      this.awayName$delegate = LazyKt.lazy((Function0) (new Function0<String>() {
         public final String invoke() {
            FragmentActivity activity = RealtimeFragment.this.getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getAwayName() : null;
         }
      }));
      this.teamScoreAdapter$delegate = LazyKt.lazy((Function0) (new Function0<TeamScoreAdapter>() {
         public final TeamScoreAdapter invoke() {
            return new TeamScoreAdapter(RealtimeFragment.this.getHomeName(), RealtimeFragment.this.getAwayName());
         }
      }));
      this.textLiveRoundAdapter$delegate = LazyKt.lazy((Function0) (new Function0<TextLiveRoundAdapter>() {
         public final TextLiveRoundAdapter invoke() {
            return new TextLiveRoundAdapter(RealtimeFragment.this.getHomeName(), RealtimeFragment.this.getAwayName());
         }
      }));
      this.rankingAdapter$delegate = LazyKt.lazy((Function0) (new Function0<RankingAdapter>() {
         public final RankingAdapter invoke() {
            return new RankingAdapter();
         }
      }));
      this.dataAdapter$delegate = LazyKt.lazy((Function0) (new Function0<DataAdapter>() {
         public final DataAdapter invoke() {
            return new DataAdapter();
         }
      }));
   }

   static {
      // Slot order must match the indices the getters read, from 0 to 7.
      KProperty[] properties = new KProperty[8];
      PropertyReference1Impl matchTypeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RealtimeFragment.class), "matchType", "getMatchType()Ljava/lang/Integer;");
      Reflection.property1(matchTypeProperty);
      properties[0] = matchTypeProperty;
      PropertyReference1Impl matchIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RealtimeFragment.class), "matchId", "getMatchId()Ljava/lang/String;");
      Reflection.property1(matchIdProperty);
      properties[1] = matchIdProperty;
      PropertyReference1Impl homeNameProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RealtimeFragment.class), "homeName", "getHomeName()Ljava/lang/String;");
      Reflection.property1(homeNameProperty);
      properties[2] = homeNameProperty;
      PropertyReference1Impl awayNameProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RealtimeFragment.class), "awayName", "getAwayName()Ljava/lang/String;");
      Reflection.property1(awayNameProperty);
      properties[3] = awayNameProperty;
      PropertyReference1Impl teamScoreAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RealtimeFragment.class), "teamScoreAdapter", "getTeamScoreAdapter()Lcom/velvera/live/match/realtime/basketball/TeamScoreAdapter;");
      Reflection.property1(teamScoreAdapterProperty);
      properties[4] = teamScoreAdapterProperty;
      PropertyReference1Impl textLiveRoundAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RealtimeFragment.class), "textLiveRoundAdapter", "getTextLiveRoundAdapter()Lcom/velvera/live/match/realtime/basketball/TextLiveRoundAdapter;");
      Reflection.property1(textLiveRoundAdapterProperty);
      properties[5] = textLiveRoundAdapterProperty;
      PropertyReference1Impl rankingAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RealtimeFragment.class), "rankingAdapter", "getRankingAdapter()Lcom/velvera/live/match/realtime/basketball/RankingAdapter;");
      Reflection.property1(rankingAdapterProperty);
      properties[6] = rankingAdapterProperty;
      PropertyReference1Impl dataAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RealtimeFragment.class), "dataAdapter", "getDataAdapter()Lcom/velvera/live/match/realtime/basketball/DataAdapter;");
      Reflection.property1(dataAdapterProperty);
      properties[7] = dataAdapterProperty;
      $$delegatedProperties = properties;
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
