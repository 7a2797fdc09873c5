/*
 * Supplies the thirteen legend labels shown by IconAdapter, through a single shared instance that
 * IconAdapter's lazy delegate runs once. The labels are read from string resources through
 * AppContext at that first use, so the adapter keeps those strings for its whole life. The last
 * entry is a literal rather than a resource. The order must match IconAdapter$icons$2 entry by
 * entry, because IconAdapter pairs the two lists by index.
 */
package com.velvera.live.match.realtime.football;

import app.im.AppContext;

import com.velvera.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;

public final class IconAdapter$data$2 extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {

    public static final IconAdapter$data$2 INSTANCE = new IconAdapter$data$2();

    public IconAdapter$data$2() {
        // Arity 0, matching Function0.
        super(0);
    }

    public final ArrayList<String> invoke() {
        // Wrapping Arrays.asList in a new ArrayList gives the ArrayList type that IconAdapter
        // casts to.
        return new ArrayList(
                Arrays.asList(new String[]{
                                AppContext.getString2(R.string.goal),
                                AppContext.getString2(R.string.shotOnTarget),
                                AppContext.getString2(R.string.missShot),
                                AppContext.getString2(R.string.penaltyKick),
                                AppContext.getString2(R.string.penaltyKickMissed),
                                AppContext.getString2(R.string.ownGoals),
                                AppContext.getString2(R.string.assistBall),
                                AppContext.getString2(R.string.cornerKick),
                                AppContext.getString2(R.string.yellowCard),
                                AppContext.getString2(R.string.redCard),
                                AppContext.getString2(R.string.substitution),
                                AppContext.getString2(R.string.twoYellowTurnRed),
                                "VAR"
                        }
                )
        );
    }
}
