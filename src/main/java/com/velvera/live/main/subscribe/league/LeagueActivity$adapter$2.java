/*
 * Factory lambda handed to LazyKt.lazy in LeagueActivity; its shared INSTANCE builds the
 * LeagueAdapter the activity keeps using after first access.
 */
package com.velvera.live.main.subscribe.league;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LeagueActivity$adapter$2
  extends Lambda<LeagueAdapter>
  implements Function0<LeagueAdapter>
{
  public static final LeagueActivity$adapter$2 INSTANCE = new LeagueActivity$adapter$2();
  
  public LeagueActivity$adapter$2()
  {
    super(0);
  }
  
  @Override
  public final LeagueAdapter invoke()
  {
    return new LeagueAdapter();
  }
}
