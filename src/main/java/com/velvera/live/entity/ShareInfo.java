/*
 * Groups three blocks of share settings, Host, Match and Pop, each parsed by Gson into its own
 * nested class under the outer keys host, match and pop. Those outer keys match the field names
 * because the fields carry no @SerializedName. Inside each block the JSON keys use the prefix
 * host_share_, match_share_ or pop_share_, while the Java fields use short names such as title and
 * url. A block missing from the JSON leaves its field null, so callers check getHost, getMatch or
 * getPop before reading deeper.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ShareInfo {
    public Host host;
    public Match match;
    public Pop pop;

    /**
     * The class is static nested, so Gson can create it without an enclosing ShareInfo instance.
     */
    @Keep
    public static final class Host {
        @SerializedName("host_share_title")
        public String title;
        @SerializedName("host_share_url")
        public String url;

        public final String getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    @Keep
    public static final class Match {
        @SerializedName("match_share_title")
        public String title;
        @SerializedName("match_share_url")
        public String url;

        public final String getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    public static final class Pop {
        /**
         * num and time are boxed Integers, so an absent key gives null. Unboxing that null into an
         * int throws NullPointerException.
         */
        @SerializedName("pop_share_num")
        public Integer num;
        @SerializedName("pop_share_trigger_time")
        public Integer time;
        @SerializedName("pop_share_title")
        public String title;
        @SerializedName("pop_share_url")
        public String url;

        /**
         * Returns the boxed value as stored, which may be null.
         */
        public final Integer getNum() {
            return this.num;
        }

        public final Integer getTime() {
            return this.time;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setNum(Integer num) {
            this.num = num;
        }

        public final void setTime(Integer time) {
            this.time = time;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Returns null when the JSON had no host object or setHost(null) was called.
     */
    public final Host getHost() {
        return this.host;
    }

    public final Match getMatch() {
        return this.match;
    }

    public final Pop getPop() {
        return this.pop;
    }

    public final void setHost(Host host) {
        this.host = host;
    }

    public final void setMatch(Match match) {
        this.match = match;
    }

    public final void setPop(Pop pop) {
        this.pop = pop;
    }
}
