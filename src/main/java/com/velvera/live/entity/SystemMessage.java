/*
 * Plain holder for a system message with a title, content and a long addTime, exposed through
 * public fields and final accessors, with no JSON key annotations.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class SystemMessage {
    public long addTime;
    public String content;
    public String title;

    public final long getAddTime() {
        return this.addTime;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
