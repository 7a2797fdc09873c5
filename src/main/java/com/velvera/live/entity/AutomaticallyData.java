/*
 * Pairs an int type with a content string. content starts as "", so getContent returns null only
 * if the payload holds null or setContent is given null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class AutomaticallyData {
    public String content = "";
    public int type;

    public final String getContent() {
        return this.content;
    }

    public final int getType() {
        return this.type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
