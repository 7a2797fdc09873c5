/*
 * Factory lambda given to LazyKt.lazy for LeagueViewModel's starLeagueSuccess property; its shared
 * INSTANCE creates the MutableLiveData that carries the result of a save request.
 */
package com.velvera.live.main.subscribe.league;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LeagueViewModel$starLeagueSuccess$2
  extends Lambda<MutableLiveData<Boolean>>
  implements Function0<MutableLiveData<Boolean>>
{
  public static final LeagueViewModel$starLeagueSuccess$2 INSTANCE = new LeagueViewModel$starLeagueSuccess$2();
  
  public LeagueViewModel$starLeagueSuccess$2()
  {
    super(0);
  }
  
  @Override
  public final MutableLiveData<Boolean> invoke()
  {
    return new MutableLiveData<>();
  }
}
