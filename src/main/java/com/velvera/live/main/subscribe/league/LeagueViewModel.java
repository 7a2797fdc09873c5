/*
 * Holds the league screen's data and runs its two requests through the shared Model.
 * requestAllLeague fetches the leagues, marks each one checked when GlobalViewModel reports it as
 * starred, and publishes the list (or null on failure) through allLeague. starLeague sends the
 * chosen keys and publishes the outcome through starLeagueSuccess, notifying GlobalViewModel after
 * a successful response. Both LiveData holders are created lazily and shared by every caller of
 * their getters.
 */
package com.velvera.live.main.subscribe.league;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.League;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

import rx.Observable;

public final class LeagueViewModel
  extends BaseViewModel<Model>
{
  /**
   * Index 0 is starLeagueSuccess and index 1 is allLeague, matching the getters below.
   */
  public static final KProperty[] $$delegatedProperties = { Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueViewModel.class), "starLeagueSuccess", "getStarLeagueSuccess()Landroidx/lifecycle/MutableLiveData;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueViewModel.class), "allLeague", "getAllLeague()Landroidx/lifecycle/MutableLiveData;")) };
  public final Lazy allLeague$delegate = LazyKt.lazy(LeagueViewModel$allLeague$2.INSTANCE);
  public final Lazy starLeagueSuccess$delegate = LazyKt.lazy(LeagueViewModel$starLeagueSuccess$2.INSTANCE);
  
  @Override
  public Model createModel()
  {
    return Model.INSTANCE;
  }
  
  public final MutableLiveData<List<League>> getAllLeague()
  {
    Lazy delegate = this.allLeague$delegate;
    KProperty property = $$delegatedProperties[1];
    return (MutableLiveData)delegate.getValue();
  }
  
  public final MutableLiveData<Boolean> getStarLeagueSuccess()
  {
    Lazy delegate = this.starLeagueSuccess$delegate;
    KProperty property = $$delegatedProperties[0];
    return (MutableLiveData)delegate.getValue();
  }
  
  public final void requestAllLeague()
  {
    ((Model)this.model).getAllLeague().subscribe(new RequestListener<List<League>>(this)
    {
      @Override
      public void onFail(Throwable error)
      {
        // Observers see null, not an empty list, when the load fails.
        LeagueViewModel.this.getAllLeague().setValue(null);
      }
      
      @Override
      public void onSuccess(List<League> leagues)
      {
        MutableLiveData<List<League>> allLeague = LeagueViewModel.this.getAllLeague();
        if (leagues != null)
        {
          for (League league : leagues)
          {
            if (league != null) {
              // Pre-ticks the leagues already starred, so the list opens showing the current
              // selection.
              league.setChecked(GlobalViewModel.INSTANCE.isStar(league));
            }
          }
        }
        // Published even when null, so a null success body looks the same to observers as a
        // failure.
        allLeague.setValue(leagues);
      }
    });
  }
  
  public final void starLeague(List<String> leagueKeys)
  {
    Observable<Response<Boolean>> observable = ((Model)this.model).starLeague(leagueKeys);
    // When the observable is null, no request is made and starLeagueSuccess keeps its old value,
    // so the activity shows no toast.
    if (observable != null) {
      observable.subscribe(new RequestListener<Boolean>(this)
      {
        @Override
        public void onFail(Throwable error)
        {
          LeagueViewModel.this.getStarLeagueSuccess().setValue(Boolean.valueOf(false));
        }
        
        @Override
        public void onSuccess(Boolean success)
        {
          LeagueViewModel.this.getStarLeagueSuccess().setValue(success);
          // Runs after the value is published, even when the response value is false or null.
          GlobalViewModel.INSTANCE.starLeague();
        }
      });
    }
  }
}
