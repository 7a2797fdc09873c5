package com.velvera.live.match.realtime.football;

import app.im.i_2;

import com.velvera.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the legend names once, on first use. The order must match IconAdapter$icons$2 entry for
 * entry, because the adapter pairs the two lists by index. There are 13 entries, ending with VAR,
 * which is shown as a literal rather than a string resource.
 */
public final class IconAdapter$data$2 extends Lambda implements Function0<ArrayList<String>> {

    public static final IconAdapter$data$2 INSTANCE = new IconAdapter$data$2();

    public IconAdapter$data$2() {
        super(0);
    }

    public final ArrayList<String> invoke() {
        return new ArrayList(
                Arrays.asList(new String[]{
                                i_2.a(R.string.goal),
                                i_2.a(R.string.shotOnTarget),
                                i_2.a(R.string.missShot),
                                i_2.a(R.string.penaltyKick),
                                i_2.a(R.string.penaltyKickMissed),
                                i_2.a(R.string.ownGoals),
                                i_2.a(R.string.assistBall),
                                i_2.a(R.string.cornerKick),
                                i_2.a(R.string.yellowCard),
                                i_2.a(R.string.redCard),
                                i_2.a(R.string.substitution),
                                i_2.a(R.string.twoYellowTurnRed),
                                "VAR"
                        }
                )
        );
    }
}
