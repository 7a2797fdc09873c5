/*
 * Holds one content string that starts empty and can be replaced later; setContent throws on null
 * through Intrinsics.
 */
package com.velvera.live.event;

import kotlin.jvm.internal.Intrinsics;

public final class DanmuEvent {
    public String content = "";

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }
}
