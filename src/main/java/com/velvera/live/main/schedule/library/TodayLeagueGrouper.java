/*
 * Groups a list of matches into one League per competition id and counts how many matches each
 * competition has. LeagueLibraryViewModel passes this function to FunctionKt.rx. The untyped
 * invoke(Object) casts its argument to a List and delegates to the typed invoke.
 */
package com.velvera.live.main.schedule.library;

import com.velvera.live.entity.League;
import com.velvera.live.entity.Match;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

public final class TodayLeagueGrouper extends Lambda implements Function1 {

    public static final TodayLeagueGrouper INSTANCE = new TodayLeagueGrouper();

    public TodayLeagueGrouper() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((List) p1);
    }

    public final List<League> invoke(List<Match> schedules) {
        HashMap<String, League> leagueMap = new HashMap<>();
        if (schedules != null) {
            for (Match match : schedules) {
                if (match != null) {
                    String id = match.getCompetitionId();
                    if (id != null) {
                        League l = leagueMap.get(id);
                        // The first match seen for an id supplies the type, short name and logo,
                        // and later matches only raise the count. For example, ids A, B, A give
                        // two leagues: A gains two counts and B one. Null matches and null ids are
                        // skipped.
                        if (l == null) {
                            l = new League();
                            l.setId(id);
                            l.setType(match.getType());
                            l.setName(match.getShortNameZh());
                            l.setLogo(match.getCompetitionLogo());
                            leagueMap.put(id, l);
                        }
                        l.setCount(l.getCount() + 1);
                    }
                }
            }
        }

        // Result order follows HashMap iteration, not schedule order.
        return CollectionsKt.toList(leagueMap.values());
    }
}
