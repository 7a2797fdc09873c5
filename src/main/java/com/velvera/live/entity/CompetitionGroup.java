/*
 * Groups a list of Competition entries under an index and a name that are fixed at construction;
 * only the list can be replaced afterwards.
 */
package com.velvera.live.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class CompetitionGroup {

    /**
     * A group-name constant that nothing in this class applies.
     */
    public static final String COMPETITION_1 = "一级赛事";


    /**
     * Companion carries no state or methods; its marker constructor only delegates to the
     * no-argument one.
     */
    public static final Companion Companion = new Companion(null);


    public final int index;

    public final String name;

    public List<Competition> competitions;

    public CompetitionGroup(int index, String name, List<Competition> competitions) {
        this.index = index;
        this.name = name;
        this.competitions = competitions;
    }


    public final List<Competition> getCompetitions() {
        return this.competitions;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCompetitions(List<Competition> competitions) {
        this.competitions = competitions;
    }


    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
