/*
 * Creates an empty MutableLiveData; TeamMemberViewModel passes INSTANCE to a lazy, so each view
 * model gets its own holder on the first read of teamMember.
 */
package com.velvera.live.league.info.team.member;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TeamMemberSupplier extends Lambda implements Function0 {
    public static final TeamMemberSupplier INSTANCE = new TeamMemberSupplier();

    @Override
    public final MutableLiveData invoke() {
        return new MutableLiveData();
    }

    public TeamMemberSupplier() {
        super(0);
    }
}
