/*
 * Holds a text content, a url and an int is_copy flag read from JSON by Gson, with Keep preserving
 * the member names.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class RoomAdText {
    public int is_copy;
    /**
     * Starts as an empty string, so a missing JSON key leaves "" rather than null; url below works
     * the same way.
     */
    public String content = "";
    public String url = "";

    public final String getContent() {

        return this.content;
    }

    public final String getUrl() {

        return this.url;
    }

    /**
     * Returns the raw int flag with no boolean conversion; set_copy writes the same field.
     */
    public final int is_copy() {

        return this.is_copy;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void set_copy(int is_copy) {

        this.is_copy = is_copy;
    }
}
