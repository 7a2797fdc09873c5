/*
 * Creates the skill adapter for the fragment's lazy property; it runs once per fragment, on first
 * read, and the adapter starts with no list and therefore no rows.
 */
package com.velvera.live.league.info.player.skill;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SkillAdapterProvider extends Lambda<PlayerSkillAdapter> implements Function0<PlayerSkillAdapter> {
    public static final SkillAdapterProvider INSTANCE = new SkillAdapterProvider();

    public SkillAdapterProvider() {
        super(0);
    }

    @Override
    public final PlayerSkillAdapter invoke() {
        return new PlayerSkillAdapter();
    }
}
