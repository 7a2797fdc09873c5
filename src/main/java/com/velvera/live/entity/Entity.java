/*
 * Holds a live room listing joined with its match data: match id, type and play time, live and
 * push status, stream URL, room cover and title, plus portrait and nickName. Gson maps snake_case
 * keys such as room_cover and live_url onto these fields, while heat, portrait and nickName use
 * their own names as keys. Unlike the other entities here, neither the class nor its accessors are
 * final, so subclasses can extend it and override them.
 */
package com.velvera.live.entity;

import com.google.gson.annotations.SerializedName;

public class Entity {
    @SerializedName("match_type")
    public int matchType;
    @SerializedName("match_id")
    public String matchId;
    /**
     * Stored as a raw long, with no unit conversion here.
     */
    @SerializedName("play_time")
    public long playTime;
    @SerializedName("live_type")
    public int liveType;
    public int heat;
    @SerializedName("screen_shots")
    public String screenShots;
    /**
     * The room_cover key feeds the field cover and room_title feeds title, so these Java names
     * differ from their keys.
     */
    @SerializedName("room_cover")
    public String cover;
    @SerializedName("room_title")
    public String title;
    @SerializedName("room_id")
    public String roomId;
    public String portrait;
    @SerializedName("live_status")
    public int liveStatus;
    @SerializedName("push_status")
    public int pushStatus;
    @SerializedName("live_url")
    public String liveUrl;
    public String nickName;


    public String getCover() {
        return this.cover;
    }

    public int getHeat() {
        return this.heat;
    }

    public int getLiveStatus() {
        return this.liveStatus;
    }

    public int getLiveType() {
        return this.liveType;
    }

    public String getLiveUrl() {
        return this.liveUrl;
    }

    public String getMatchId() {
        return this.matchId;
    }

    public int getMatchType() {
        return this.matchType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public long getPlayTime() {
        return this.playTime;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public int getPushStatus() {
        return this.pushStatus;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getScreenShots() {
        return this.screenShots;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenShots(String screenShots) {
        this.screenShots = screenShots;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
