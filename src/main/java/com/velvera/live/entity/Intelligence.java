/*
 * Holds the intelligence notes for one match: good and bad groups split into home and away sides,
 * a neutral list, an id and an updated_at number. Every note group is a list of string lists bound
 * by Gson. The getters return the stored lists through unchecked casts that narrow the wildcard
 * types.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 情报实体
 */
@Keep
public final class Intelligence {

    @SerializedName("match_id")
    public String matchId;
    public Item good;
    public Item bad;
    public List<? extends List<String>> neutral;
    public String id;
    @SerializedName("updated_at")
    public long updatedAt;

    public final Item getBad() {
        return bad;
    }

    public final Item getGood() {
        return good;
    }

    public final String getId() {
        return id;
    }

    public final String getMatchId() {
        return matchId;
    }

    public final List<List<String>> getNeutral() {
        // The cast is unchecked at run time and returns the same list object the setter or Gson
        // stored.
        return (List<List<String>>) neutral;
    }

    public final long getUpdatedAt() {
        return updatedAt;
    }

    public final void setBad(Item bad) {
        this.bad = bad;
    }

    public final void setGood(Item good) {
        this.good = good;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public final void setNeutral(List<? extends List<String>> neutral) {
        this.neutral = neutral;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Keep
    public static final class Item {
        public List<? extends List<String>> away;
        public List<? extends List<String>> home;

        public final List<List<String>> getAway() {
            return (List<List<String>>) away;
        }

        public final List<List<String>> getHome() {
            return (List<List<String>>) home;
        }

        public final void setAway(List<? extends List<String>> away) {
            this.away = away;
        }

        public final void setHome(List<? extends List<String>> home) {
            this.home = home;
        }
    }
}
