/*
 * One search hit. match_id is a boxed Integer, so it stays null when the JSON omits it, whereas
 * match_type is a primitive and falls back to 0 in that case.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class HomeSearch {

    public Integer match_id;
    public int match_type;

    public String name;

    public final Integer getMatch_id() {
        return this.match_id;
    }

    public final int getMatch_type() {
        return this.match_type;
    }

    public final String getName() {
        return this.name;
    }

    public final void setMatch_id(Integer match_id) {
        this.match_id = match_id;
    }

    public final void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
