/*
 * Gson-mapped match detail holding the id, show time, incidents, stats, text-live entries and a
 * score kept as a raw string. getScoreArray parses that string into a JSONArray on demand and
 * caches it in a transient field, and getMatchScore and getStatus both read from that cache.
 * Calling setScore after a successful parse therefore changes neither result until
 * setScoreArray(null) clears the cache. getStatMap builds a map from stat type to Stat once, on
 * first call, through a Kotlin lazy delegate backed by StatMapFactory. Incident turns its position
 * into a side-specific icon and text.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.velvera.live.match.realtime.football.TextLiveAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

@Keep
public final class MatchDetail {
    /**
     * Holds the property reference for statMap, filled in by the static initializer.
     */
    public static final KProperty[] $$delegatedProperties;
    public int id;

    public List<Incident> incidents;
    /**
     * Gson reads and writes this field through ForceStringAdapter instead of its default String
     * handling.
     */
    @JsonAdapter(ForceStringAdapter.class)
    public String score;
    /**
     * Transient cache of the parsed score; it stays null until getScoreArray succeeds or
     * setScoreArray supplies an array.
     */
    public transient JSONArray scoreArray;
    public String show_time;
    /**
     * Lazy holder created per instance in the constructor; its value is computed from stats on
     * first access and then kept.
     */
    public final Lazy statMap$delegate;
    public List<Stat> stats;
    /**
     * Private and transient, so JSON never sets it; getStatus overwrites it on each call.
     */
    private transient int status;
    /**
     * Read from the JSON key tlive.
     */
    @SerializedName("tlive")
    public List<TextLive> textLive;

    /**
     * Binds the lazy map to this instance, so each MatchDetail builds its map from its own stats.
     */
    public MatchDetail() {
        statMap$delegate = LazyKt.lazy(new StatMapFactory(this));
    }

    public final int getId() {
        return id;
    }

    public final List<Incident> getIncidents() {
        return incidents;
    }

    /**
     * Joins the first int of element 2 and the first int of element 3 of the parsed score with " -
     * ". optInt gives 0 when a first value is missing or not numeric. The result is null if either
     * element is not an array or the score cannot be parsed. Example: score "[1,8,[2,0],[1,1]]"
     * gives "2 - 1".
     */
    @Nullable
    public final String getMatchScore() {
        JSONArray scoreArray = getScoreArray();

        if (scoreArray != null) {
            JSONArray jSONArray = scoreArray.optJSONArray(2);
            Integer integer1;

            if (jSONArray != null) {
                integer1 = Integer.valueOf(jSONArray.optInt(0));
            } else {
                integer1 = null;
            }

            jSONArray = scoreArray.optJSONArray(3);

            Integer integer2;

            if (jSONArray != null) {
                integer2 = Integer.valueOf(jSONArray.optInt(0));
            } else {
                integer2 = null;
            }

            if (integer1 != null && integer2 != null) {
                return integer1 + " - " + integer2;
            }
        }

        return null;
    }

    public final String getScore() {
        return score;
    }

    /**
     * Parses score only while the cache is null. A null or malformed score makes the constructor
     * throw inside the try; the stack trace is printed, null is returned, and the next call tries
     * the parse again.
     */
    @Nullable
    public final JSONArray getScoreArray() {
        if (scoreArray == null) {
            try {
                scoreArray = new JSONArray(score);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return scoreArray;
    }

    public final String getShow_time() {
        return show_time;
    }

    /**
     * The first call runs StatMapFactory, and every later call returns that same map, so stats
     * replaced with setStats afterwards do not appear in it.
     */
    @NonNull
    public final HashMap<Integer, Stat> getStatMap() {
        Lazy lazy = statMap$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (HashMap) lazy.getValue();
    }

    public final List<Stat> getStats() {
        return stats;
    }

    /**
     * Reads element 1 of the parsed score as an int, stores it in status and returns it. The
     * result is 0 when the score cannot be parsed or that element is missing or not numeric.
     * Example: "[1,8,[2,0],[1,1]]" gives 8. A value passed to setStatus is replaced by the next
     * call.
     */
    public final int getStatus() {
        JSONArray jSONArray = getScoreArray();
        int i = 0;

        if (jSONArray != null) {
            i = jSONArray.optInt(1);
        }

        status = i;
        return status;
    }

    @Nullable
    public final List<TextLive> getTextLive() {
        return textLive;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIncidents(List<Incident> incidents) {
        this.incidents = incidents;
    }

    public final void setScore(String score) {
        this.score = score;
    }

    /**
     * Passing null clears the cache so the next getScoreArray parses score again; passing an array
     * makes it take precedence over score.
     */
    public final void setScoreArray(JSONArray scoreArray) {
        this.scoreArray = scoreArray;
    }

    public final void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public final void setStats(List<Stat> stats) {
        this.stats = stats;
    }

    /**
     * The value lasts only until the next getStatus call, which recomputes the field from the
     * score.
     */
    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTextLive(List<TextLive> textLive) {
        this.textLive = textLive;
    }

    /**
     * One stat row with home and away values; type is the key getStatMap indexes it by.
     */
    @Keep
    public static final class Stat {
        public int away;
        public int home;
        public int type;

        public final int getAway() {
            return away;
        }

        public final int getHome() {
            return home;
        }

        public final int getType() {
            return type;
        }

        public final void setAway(int away) {
            this.away = away;
        }

        public final void setHome(int home) {
            this.home = home;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Function0 body of the statMap lazy delegate, holding the MatchDetail whose stats it reads.
     */
    static final class StatMapFactory extends Lambda implements Function0 {
        final MatchDetail matchDetail;

        StatMapFactory(MatchDetail matchDetail) {
            super(0);
            this.matchDetail = matchDetail;
        }

        /**
         * Maps each Stat's type to that Stat, and a null stats list gives an empty map. With
         * duplicate types, the later entry in the list wins. Example: types 3, 5, 3 give two keys,
         * with key 3 holding the third stat.
         */
        @NonNull
        public final HashMap invoke() {
            HashMap hashMap = new HashMap();

            List list = this.matchDetail.getStats();

            if (list != null) for (Stat stat : (List<Stat>) list) {
                hashMap.put(Integer.valueOf(stat.getType()), stat);
            }

            return hashMap;
        }
    }

    /**
     * One match event carrying scores, player ids and names, position, time fields and type.
     * Position 1 or 2 decides which side's icon and text getters return values.
     */
    @Keep
    public static final class Incident {
        @SerializedName("away_score")
        public int awayScore;
        @SerializedName("home_score")
        public int homeScore;
        @SerializedName("in_player_id")
        public String inPlayerId;
        @SerializedName("in_player_name")
        public String inPlayerName;
        @SerializedName("out_player_id")
        public String outPlayerId;
        @SerializedName("out_player_name")
        public String outPlayerName;
        @SerializedName("player_id")
        public String playerId;
        @SerializedName("player_name")
        public String playerName;

        public int position;
        public int second;
        public int time;
        public int type;

        /**
         * Only position 2 gets an icon, taken from TextLiveAdapter.Companion.getTypeIcon for this
         * type, and other positions give 0; getHomeIcon does the same for position 1.
         */
        public final int getAwayIcon() {
            return position == 2 ? TextLiveAdapter.Companion.getTypeIcon(type) : 0;
        }

        public final int getAwayScore() {
            return awayScore;
        }

        /**
         * Gives playerName for position 2 and null otherwise. Position 1 fills getHomeText
         * instead, and any other position leaves both sides null.
         */
        public final String getAwayText() {
            return position == 2 ? playerName : null;
        }

        public final int getHomeIcon() {
            return position == 1 ? TextLiveAdapter.Companion.getTypeIcon(type) : 0;
        }

        public final int getHomeScore() {
            return homeScore;
        }

        public final String getHomeText() {
            return position == 1 ? playerName : null;
        }

        public final String getInPlayerId() {
            return inPlayerId;
        }

        public final String getInPlayerName() {
            return inPlayerName;
        }

        public final String getOutPlayerId() {
            return outPlayerId;
        }

        public final String getOutPlayerName() {
            return outPlayerName;
        }

        public final String getPlayerId() {
            return playerId;
        }

        public final String getPlayerName() {
            return playerName;
        }

        public final int getPosition() {
            return position;
        }

        public final int getSecond() {
            return second;
        }

        public final int getTime() {
            return time;
        }

        public final int getType() {
            return type;
        }

        public final void setAwayScore(int awayScore) {
            this.awayScore = awayScore;
        }

        public final void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }

        public final void setInPlayerId(String inPlayerId) {
            this.inPlayerId = inPlayerId;
        }

        public final void setInPlayerName(String inPlayerName) {
            this.inPlayerName = inPlayerName;
        }

        public final void setOutPlayerId(String outPlayerId) {
            this.outPlayerId = outPlayerId;
        }

        public final void setOutPlayerName(String outPlayerName) {
            this.outPlayerName = outPlayerName;
        }

        public final void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public final void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final void setSecond(int second) {
            this.second = second;
        }

        public final void setTime(int time) {
            this.time = time;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One entry of the tlive array, with data and time strings plus position and type ints.
     */
    @Keep
    public static final class TextLive {
        public String data;
        public int position;
        public String time;
        public int type;

        public final String getData() {
            return data;
        }

        public final int getPosition() {
            return position;
        }

        public final String getTime() {
            return time;
        }

        public final int getType() {
            return type;
        }

        public final void setData(String data) {
            this.data = data;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    static {
        // Builds the statMap property reference that $$delegatedProperties holds for getStatMap.
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchDetail.class), "statMap", "getStatMap()Ljava/util/HashMap;");
        Reflection.property1(propertyReference);
        $$delegatedProperties = new KProperty[]{(KProperty) propertyReference};
    }
}
