/*
 * Gson-mapped record for one live room; annotated fields take their JSON keys from @SerializedName
 * and the other fields use their own names. Most accessors read and write fields directly.
 * getRoomId turns the id "0" into null, and getCover consults that id before returning the cover.
 * living() combines liveType, liveStatus and pushStatus into one flag, and the type and status
 * constants are the values those checks compare against. @Keep stops code shrinking from removing
 * or renaming the class and its fields, which Gson finds by reflection.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class Live {

    public static final Companion Companion = new Companion(null);
    /**
     * Same value that living() requires of liveStatus for TYPE_ANCHOR rooms.
     */
    public static final int STATUS_LIVE = 1;
    public static final int STATUS_REST = 2;
    /**
     * 1主播
     * 2机器人
     * 4录播
     */
    public static final int TYPE_ANCHOR = 1;
    /**
     * living() treats type 3 like TYPE_ROBOT, so only pushStatus decides whether it counts as
     * live.
     */
    public static final int TYPE_CUSTOM = 3;

    /**
     * 4录播
     */
    public static final int TYPE_PLAYBACK = 4;
    public static final int TYPE_ROBOT = 2;
    @SerializedName("room_cover")
    public String cover;
    @SerializedName("fans_number")
    public int fansNumber;
    @SerializedName("groupId")
    public String groupId;
    public long heat;
    @SerializedName("is_hot")
    public int isHot;
    @SerializedName("live_status")
    public int liveStatus;
    @SerializedName("live_type")
    public int liveType;
    @SerializedName("live_url")
    public String liveUrl;
    @SerializedName("live_url_data")
    public String liveUrlData;
    @SerializedName("live_id")
    public String live_id;
    @SerializedName("live_url_list")
    public List<String> live_url_list = new ArrayList<>();
    @SerializedName("match_id")
    public String matchId;
    @SerializedName("match_type")
    public int matchType;
    /**
     * nickName and nickname are separate fields read from the JSON keys nickName and nickname, and
     * neither is derived from the other.
     */
    public String nickName;
    public String nickname;
    @SerializedName("play_time")
    public long playTime;
    public String portrait;
    @SerializedName("push_status")
    public int pushStatus;
    /**
     * Being transient, Gson neither reads nor writes this flag, so it changes only through
     * setRecommend.
     */
    public transient boolean recommend;
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("screen_shots")
    public String screenShots;
    @SerializedName("short_name_zh")
    public String short_name_zh = "";
    @SerializedName("tag")
    public String tag;

    @SerializedName("tag2")
    public String tag2;
    @SerializedName("room_title")
    public String title;
    @SerializedName("user_id")
    public long userId;

    /**
     * The cover field is returned on every path. When getRoomId gives a non-empty id,
     * FunctionKt.toInt is also applied to that id, but its result only chooses between branches
     * that both return cover.
     */
    public final String getCover() {
        CharSequence charSequence;

        Boolean bl;

        if (getRoomId() != null) {
            charSequence = getRoomId();

            if (charSequence != null) {
                bl = ((CharSequence) charSequence).length() > 0;
            } else {
                bl = null;
            }

            if (bl == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                if (bl.booleanValue() && FunctionKt.toInt(getRoomId()) != 0) {
                    return cover;
                }
            }
        }

        return cover;
    }

    public final int getFansNumber() {
        return fansNumber;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final long getHeat() {
        return heat;
    }

    public final int getLiveStatus() {
        return liveStatus;
    }

    public final int getLiveType() {
        return liveType;
    }

    public final String getLiveUrl() {
        return liveUrl;
    }

    public final String getLiveUrlData() {
        return liveUrlData;
    }

    public final String getLive_id() {
        return live_id;
    }

    public final List<String> getLive_url_list() {
        return live_url_list;
    }

    public final String getMatchId() {
        return matchId;
    }

    public final int getMatchType() {
        return matchType;
    }

    public final String getNickName() {
        return nickName;
    }

    public final String getNickname() {
        return nickname;
    }

    public final long getPlayTime() {
        return playTime;
    }

    public final String getPortrait() {
        return portrait;
    }

    public final int getPushStatus() {
        return pushStatus;
    }

    public final boolean getRecommend() {
        return recommend;
    }

    /**
     * Maps the stored id "0" to null and returns any other value unchanged, null included.
     * Example: "0" gives null and "1205" gives "1205". getCover reads the id through this method,
     * so it sees the mapped value.
     */
    public final String getRoomId() {
        if (Intrinsics.areEqual(roomId, "0")) {
            return null;
        }

        return roomId;
    }

    public final String getScreenShots() {
        return screenShots;
    }

    public final String getShort_name_zh() {
        return short_name_zh;
    }

    public final String getTag() {
        return tag;
    }

    public final String getTag2() {
        return tag2;
    }

    public final String getTitle() {
        return title;
    }

    public final long getUserId() {
        return userId;
    }

    public final int isHot() {
        return isHot;
    }

    /**
     * Type 1 counts as live only when liveStatus and pushStatus are both 1, and types 2 and 3 need
     * only pushStatus 1. Type 4 and any other type always give false. Example: liveStatus 2
     * (STATUS_REST) with pushStatus 1 gives false for liveType 1 but true for liveType 2.
     */
    public final boolean living() {
        if (liveType == TYPE_ANCHOR) {
            if (liveStatus == 1 && pushStatus == 1) return true;
        } else if (liveType == TYPE_ROBOT || liveType == TYPE_CUSTOM) {
            if (pushStatus == 1) return true;
        }

        return false;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setHeat(long heat) {
        this.heat = heat;
    }

    /**
     * Writes the field that isHot() returns, which Gson reads from the JSON key is_hot.
     */
    public final void setHot(int isHot) {
        this.isHot = isHot;
    }

    public final void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public final void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public final void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public final void setLiveUrlData(String liveUrlData) {
        this.liveUrlData = liveUrlData;
    }

    public final void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * checkParameterIsNotNull throws on a null list, so a value set here is never null.
     */
    public final void setLive_url_list(List<String> live_url_list) {
        Intrinsics.checkParameterIsNotNull(live_url_list, "<set-?>");
        this.live_url_list = live_url_list;
    }

    public final void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public final void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public final void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    /**
     * Stored raw; "0" becomes null only when read through getRoomId.
     */
    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setScreenShots(String screenShots) {
        this.screenShots = screenShots;
    }

    public final void setShort_name_zh(String short_name_zh) {
        Intrinsics.checkParameterIsNotNull(short_name_zh, "<set-?>");
        this.short_name_zh = short_name_zh;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Holds no state; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
