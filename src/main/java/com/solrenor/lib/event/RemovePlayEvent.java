/*
 * Holds a Context and a live URL through setters, with liveUrl starting as an empty string.
 * setLiveUrl rejects null through Kotlin's Intrinsics check, which throws, while setContext
 * accepts any value.
 */
package com.solrenor.lib.event;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class RemovePlayEvent {
    public Context context;
    public String liveUrl = "";

    public final Context getContext() {
        return this.context;
    }

    public final String getLiveUrl() {
        return this.liveUrl;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setLiveUrl(String liveUrl) {
        Intrinsics.checkParameterIsNotNull(liveUrl, "<set-?>");
        this.liveUrl = liveUrl;
    }
}
