/*
 * Lazy initializer that creates the empty MutableLiveData behind RoomViewModel's match property,
 * read through getMatch.
 */
package com.velvera.live.room;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomViewModel$match$2 extends Lambda<MutableLiveData<Match>> implements Function0<MutableLiveData<Match>> {
    public static final RoomViewModel$match$2 INSTANCE = new RoomViewModel$match$2();

    public RoomViewModel$match$2() {
        super(0);
    }

    public final MutableLiveData<Match> invoke() {
        return new MutableLiveData();
    }
}
