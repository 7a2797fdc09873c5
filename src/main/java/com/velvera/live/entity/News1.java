/*
 * Plain holder for an item's cover, id and title strings; each field starts null, and the setters
 * store any value, null included.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class News1 {
    public String cover;
    public String id;
    public String title;

    public final String getCover() {
        return this.cover;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
