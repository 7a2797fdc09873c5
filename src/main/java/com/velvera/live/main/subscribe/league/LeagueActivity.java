/*
 * Screen that lists leagues, lets the user tick some and saves the ticked set. onCreate attaches a
 * lazily built LeagueAdapter to the RecyclerView, registers itself for tick-count changes,
 * observes the view model's league list and save result, then asks for the list, which is pushed
 * into the adapter when it arrives. Pressing confirm turns the checked leagues into string keys
 * and asks the view model to save them. A true result shows a success toast and closes the screen;
 * any other result shows a failure toast.
 */
package com.velvera.live.main.subscribe.league;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.live.R;
import com.velvera.live.entity.League;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LeagueActivity
  extends BaseStatefulActivity<LeagueViewModel>
  implements LeagueAdapter.CheckChangedListener
{
  public static final KProperty[] $$delegatedProperties = { Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueActivity.class), "adapter", "getAdapter()Lcom/velvera/live/main/subscribe/league/LeagueAdapter;")) };
  /**
   * Built on the first getAdapter call, so onCreate, the click handler and the observers all work
   * on one adapter instance.
   */
  public final Lazy adapter$delegate = LazyKt.lazy(LeagueActivity$adapter$2.INSTANCE);
  
  private final LeagueAdapter getAdapter()
  {
    Lazy delegate = this.adapter$delegate;
    KProperty property = $$delegatedProperties[0];
    return (LeagueAdapter)delegate.getValue();
  }
  
  @Override
  public void onCheckChanged(int count)
  {
    // The adapter reports how many leagues are checked. With 3, the button is enabled and reads
    // the chooseOk text followed by （3） in full-width brackets. With 0 or less, it is disabled and
    // shows the please_choose prompt.
    if (count > 0)
    {
      TextView confirmButton = (TextView)findViewById(R.id.confirmButton);
      confirmButton.setEnabled(true);
      confirmButton = (TextView)findViewById(R.id.confirmButton);
      StringBuilder text = new StringBuilder();
      text.append(getString(R.string.chooseOk));
      text.append("（");
      text.append(count);
      text.append('）');
      confirmButton.setText(text.toString());
      return;
    }
    TextView confirmButton = (TextView)findViewById(R.id.confirmButton);
    confirmButton.setEnabled(false);
    ((TextView)findViewById(R.id.confirmButton)).setText(R.string.please_choose);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_league_subscribe);
    RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
    recyclerView.setAdapter(getAdapter());
    getAdapter().setCheckChangedListener(this);
    ((TextView)findViewById(R.id.confirmButton)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        Collection<League> checked = LeagueActivity.this.getAdapter().getChecked();
        // A null or empty selection returns early, so no save request is sent.
        if (checked == null || checked.isEmpty()) {
          return;
        }
        LeagueViewModel leagueViewModel = (LeagueViewModel)LeagueActivity.this.viewModel;
        Collection<League> selected = LeagueActivity.this.getAdapter().getChecked();
        ArrayList<String> leagueKeys = null;
        if (selected != null)
        {
          leagueKeys = new ArrayList<>();
          // each selected league is sent as "<id>_<type>"
          for (League league : selected)
          {
            // A null league still produces a key, "null_null", because StringBuilder appends a
            // null reference as the text null.
            String leagueKey = new StringBuilder()
                .append(league != null ? league.getId() : null)
                .append('_')
                .append(league != null ? Integer.valueOf(league.getType()) : null)
                .toString();
            if (leagueKey != null) {
              leagueKeys.add(leagueKey);
            }
          }
        }
        // The outcome arrives later through getStarLeagueSuccess, which is observed below.
        leagueViewModel.starLeague(leagueKeys);
      }
    });
    ((LeagueViewModel)this.viewModel).getAllLeague().observe(this, new Observer<List<League>>()
    {
      @Override
      public final void onChanged(List<League> leagues)
      {
        // A failed load publishes null (see LeagueViewModel.requestAllLeague), and that null is
        // passed straight to the adapter.
        LeagueActivity.this.getAdapter().setData(leagues);
      }
    });
    LeagueViewModel leagueViewModel = (LeagueViewModel)this.viewModel;
    leagueViewModel.getStarLeagueSuccess().observe(this, new Observer<Boolean>()
    {
      @Override
      public final void onChanged(Boolean success)
      {
        // areEqual counts a null value as not true, so a null result also shows the failure toast.
        if (Intrinsics.areEqual(success, Boolean.valueOf(true)))
        {
          ToastUtils.showShort(R.string.change_sucess);
          LeagueActivity.this.finish();
          return;
        }
        ToastUtils.showShort(R.string.change_fail);
      }
    });
    // Starts the load once both observers are registered; the list comes back through
    // getAllLeague.
    leagueViewModel.requestAllLeague();
  }
}
