/*
 * Wraps one competition-list entry with a type code (TODAY 1, HOT 2, AREA 3 or TITLE 4), an
 * untyped node and an optional title, all fixed at construction. Nothing checks that type is one
 * of those codes.
 */
package com.velvera.live.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompetitionLibrary {
    public static final int AREA = 3;

    public static final Companion Companion = new Companion(null);
    public static final int HOT = 2;
    public static final int TITLE = 4;
    public static final int TODAY = 1;

    /**
     * Untyped, so callers cast it themselves; the class does not tie its runtime type to type.
     */
    public final Object node;
    public final String title;
    public final int type;

    public CompetitionLibrary(int type, Object node, String title) {
        this.type = type;
        this.node = node;
        this.title = title;
    }

    // bit 2 of mask defaults node to null, bit 4 defaults title to null
    public /* synthetic */ CompetitionLibrary(int type, Object node, String title, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 6 clears both node and title, mask 2 keeps only title, and mask 0 passes
        // both through.
        this(type, (mask & 2) != 0 ? null : node, (mask & 4) != 0 ? null : title);
    }

    public final Object getNode() {
        return this.node;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
