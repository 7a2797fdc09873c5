/*
 * Factory lambda given to LazyKt.lazy for LeagueViewModel's allLeague property; its shared
 * INSTANCE creates the MutableLiveData for the league list, which starts with no value until a
 * request finishes.
 */
package com.velvera.live.main.subscribe.league;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.League;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LeagueViewModel$allLeague$2
  extends Lambda<MutableLiveData<List<? extends League>>>
  implements Function0<MutableLiveData<List<? extends League>>>
{
  public static final LeagueViewModel$allLeague$2 INSTANCE = new LeagueViewModel$allLeague$2();
  
  public LeagueViewModel$allLeague$2()
  {
    super(0);
  }
  
  @Override
  public final MutableLiveData<List<? extends League>> invoke()
  {
    return new MutableLiveData<>();
  }
}
