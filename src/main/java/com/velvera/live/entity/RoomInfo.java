/*
 * Carries one room's data as Gson parses it from JSON. @SerializedName ties each snake_case key to
 * a field, and unannotated fields are matched by their own names. Every field is public and has
 * its own getter and setter, but only some getters apply derived values: getRoomId hides the
 * string "0" as null, getHomeLogo and getAwayLogo fall back to homeLog and away_log when the main
 * logo is null or empty, and getMatchId falls back to the int id. Two setters reject null. Reading
 * the fields directly skips all of these rules.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class RoomInfo {
    @SerializedName("set_data")
    public MarqueeText marqueeText;
    /**
     * Starts at 1 rather than 0. The class has a no-argument constructor, so Gson runs this
     * initializer, and a response without live_status leaves 1 here; matchType below works the
     * same way.
     */
    @SerializedName("live_status")
    public int liveStatus = 1;
    /**
     * 房间ID
     */
    @SerializedName("room_id")
    public String roomId;
    /**
     * 房间开播状态
     */
    @SerializedName("room_status")
    public int roomStatus;
    /**
     * Read from the JSON key id. getMatchId turns it into text when matchId is missing, e.g. id 42
     * with matchId null gives "42".
     */
    public int id;
    /**
     * 赛事ID
     */
    @SerializedName("competition_id")
    public String competitionId;
    /**
     * 主队ID
     */
    @SerializedName("home_team_id")
    public String homeId;
    /**
     * 客队ID
     */
    @SerializedName("away_team_id")
    public String awayId;
    public int type;
    public String desc;
    /**
     * 封面图
     */
    @SerializedName("room_cover")
    public String roomCover;
    @SerializedName("copy_content")
    public String copyContent;
    /**
     * 主队logo
     */
    @SerializedName("home_logo")
    public String homeLogo;
    /**
     * 主队logo
     */
    @SerializedName("home_log")
    public String homeLog;
    /**
     * 客队logo
     */
    @SerializedName("away_logo")
    public String awayLogo;
    /**
     * 客队logo
     */
    @SerializedName("away_log")
    public String away_log;
    /**
     * 更新时间
     */
    @SerializedName("update_time")
    public int updateTime;
    /**
     * 直播url
     */
    @SerializedName("live_url")
    public String liveUrl;
    /**
     * 直播预告视频
     */
    @SerializedName("live_trailer")
    public String liveTrailer;
    /**
     * max_online
     */
    @SerializedName("max_online")
    public int maxOnline;
    @SerializedName("heat")
    public int heat;
    /**
     * 赛事语言地区
     */
    public int language;
    /**
     * match_id
     */
    @SerializedName("match_id")
    public String matchId;
    /**
     * 赛事类型
     * type_id
     */
    @SerializedName("type_id")
    public int matchType = 1;
    @SerializedName("home_name")
    public String homeName;
    @SerializedName("away_name")
    public String awayName;
    /**
     * Null when the response omits home_scores, so callers must check before indexing.
     * getHomeScores returns this same list object, not a copy, and awayScores behaves the same
     * way.
     */
    @SerializedName("home_scores")
    public ArrayList<Integer> homeScores;
    @SerializedName("away_scores")
    public ArrayList<Integer> awayScores;
    public String portrait;
    public String nickname;
    /**
     * 粉丝数
     */
    @SerializedName("fans_number")
    public int fansNumber;
    /**
     * 免付费id
     */
    @SerializedName("free_id")
    public long free_id;
    /**
     * 免付费id列表
     */
    @SerializedName("free_id_list")
    public ArrayList<Long> freeIdList;
    public String groupId;
    @SerializedName("cover_status")
    public int coverStatus;
    /**
     * Starts non-null, and setLive_url_data refuses null. Gson assigns fields by reflection
     * without calling that setter, so an explicit JSON null can still reach this field.
     */
    @SerializedName("live_url_data")
    public String live_url_data = "";
    @SerializedName("phone")
    public String phone;
    /**
     * 分辨率list
     */
    @SerializedName("live_url_list")
    public List<String> live_url_list = new ArrayList<>();

    /**
     * 房间标题
     */
    @SerializedName("room_title")
    public String roomTitle;

    /**
     * userId
     */
    @SerializedName("user_id")
    public long userId;
    /**
     * 首页推荐类型显示状态
     */
    @SerializedName("recomm_type_status")
    public int recommTypeStatus;

    /**
     * recomm_type_sort 排序因子
     */
    @SerializedName("recomm_type_sort")
    public int recommTypeSort;

    /**
     * 底部推荐列表显示状态
     */
    @SerializedName("recomm_footer_status")
    public int recommFooterStatus;

    /**
     * recomm_footer_sort 排序因子
     */
    @SerializedName("recomm_footer_sort")
    public int recommFooterSort;
    /**
     * push_status
     */
    @SerializedName("push_status")
    public int pushStatus;

    public final MarqueeText getMarqueeText() {
        return marqueeText;
    }

    public final void setMarqueeText(MarqueeText marqueeText) {
        this.marqueeText = marqueeText;
    }

    public final int getLiveStatus() {
        return liveStatus;
    }

    public final void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public final int getRoomStatus() {
        return this.roomStatus;
    }

    public final void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    /**
     * Treats the string "0" as no room: a stored "0" comes back as null, and any other value such
     * as "123" is returned unchanged. A null field also returns null, because Intrinsics.areEqual
     * compares null-safely. setRoomId stores its argument as given, so the field can hold "0"
     * while this getter reports null.
     */
    public final String getRoomId() {
        return Intrinsics.areEqual(this.roomId, "0") ? null : this.roomId;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getCompetitionId() {
        return this.competitionId;
    }

    public final void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public final String getHomeId() {
        return this.homeId;
    }

    public final void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public final String getAwayId() {
        return this.awayId;
    }

    public final void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getRoomCover() {
        return this.roomCover;
    }

    public final void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public final String getCopyContent() {
        return this.copyContent;
    }

    public final void setCopyContent(String copyContent) {
        this.copyContent = copyContent;
    }

    /**
     * Prefers homeLogo and falls back to homeLog, the value under the home_log key; e.g. homeLogo
     * "" with homeLog "a.png" returns "a.png". The fallback value is not checked, so when both are
     * missing the result is null or empty.
     */
    public final String getHomeLogo() {
        CharSequence logo = this.homeLogo;
        boolean isEmpty;
        boolean useFallback = false;
        // The null test comes first so length() is never called on null; a null value and a
        // zero-length value both count as empty.
        if (logo != null && logo.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (isEmpty) {
            useFallback = true;
        }

        return useFallback ? this.homeLog : this.homeLogo;
    }

    public final void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public final String getHomeLog() {
        return this.homeLog;
    }

    public final void setHomeLog(String homeLog) {
        this.homeLog = homeLog;
    }

    /**
     * Same fallback as getHomeLogo for the away side: awayLogo wins when it has at least one
     * character, otherwise away_log is returned as it is, possibly null.
     */
    public final String getAwayLogo() {
        CharSequence logo = this.awayLogo;
        boolean isEmpty;
        boolean useFallback = false;
        if (logo != null && logo.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (isEmpty) {
            useFallback = true;
        }

        return useFallback ? this.away_log : this.awayLogo;
    }

    public final void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public final String getAway_log() {
        return this.away_log;
    }

    public final void setAway_log(String away_log) {
        this.away_log = away_log;
    }

    public final int getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public final String getLiveUrl() {
        return this.liveUrl;
    }

    public final void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public final String getLiveTrailer() {
        return this.liveTrailer;
    }

    public final void setLiveTrailer(String liveTrailer) {
        this.liveTrailer = liveTrailer;
    }

    public final int getMaxOnline() {
        return this.maxOnline;
    }

    public final void setMaxOnline(int maxOnline) {
        this.maxOnline = maxOnline;
    }

    public final int getHeat() {
        return this.heat;
    }

    public final void setHeat(int heat) {
        this.heat = heat;
    }

    public final int getLanguage() {
        return this.language;
    }

    public final void setLanguage(int language) {
        this.language = language;
    }

    /**
     * Returns matchId when it has text, otherwise the int id as a string. Because id defaults to
     * 0, a room with neither key yields "0", and this getter never returns null.
     */
    public final String getMatchId() {
        CharSequence id = this.matchId;
        boolean isEmpty;
        boolean useFallback = false;
        if (id != null && id.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (isEmpty) {
            useFallback = true;
        }

        return useFallback ? String.valueOf(this.id) : this.matchId;
    }

    public final void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public final int getMatchType() {
        return this.matchType;
    }

    public final void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public final String getHomeName() {
        return this.homeName;
    }

    public final void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public final String getAwayName() {
        return this.awayName;
    }

    public final void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public final ArrayList<Integer> getHomeScores() {
        return this.homeScores;
    }

    public final void setHomeScores(ArrayList<Integer> homeScores) {
        this.homeScores = homeScores;
    }

    public final ArrayList<Integer> getAwayScores() {
        return this.awayScores;
    }

    public final void setAwayScores(ArrayList<Integer> awayScores) {
        this.awayScores = awayScores;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final int getFansNumber() {
        return this.fansNumber;
    }

    public final void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public final long getFree_id() {
        return this.free_id;
    }

    public final void setFree_id(long free_id) {
        this.free_id = free_id;
    }

    /**
     * Null when free_id_list is absent from the JSON, unlike live_url_list, which starts as an
     * empty list.
     */
    public final ArrayList<Long> getFreeIdList() {
        return this.freeIdList;
    }

    public final void setFreeIdList(ArrayList<Long> freeIdList) {
        this.freeIdList = freeIdList;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final int getCoverStatus() {
        return this.coverStatus;
    }

    public final void setCoverStatus(int coverStatus) {
        this.coverStatus = coverStatus;
    }

    public final String getLive_url_data() {
        return this.live_url_data;
    }

    public final void setLive_url_data(String live_url_data) {
        // Kotlin's Intrinsics check throws on a null argument before the assignment runs, so the
        // previous value stays in place.
        Intrinsics.checkParameterIsNotNull(live_url_data, "<set-?>");
        this.live_url_data = live_url_data;
    }

    /**
     * Returns the list object itself, so adding to the result changes this room's list. It starts
     * empty rather than null, and its setter rejects null just as setLive_url_data does.
     */
    public final List<String> getLive_url_list() {
        return this.live_url_list;
    }

    public final void setLive_url_list(List<String> live_url_list) {
        Intrinsics.checkParameterIsNotNull(live_url_list, "<set-?>");
        this.live_url_list = live_url_list;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getRoomTitle() {
        return this.roomTitle;
    }

    public final void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final int getRecommTypeStatus() {
        return this.recommTypeStatus;
    }

    public final void setRecommTypeStatus(int recommTypeStatus) {
        this.recommTypeStatus = recommTypeStatus;
    }

    public final int getRecommTypeSort() {
        return this.recommTypeSort;
    }

    public final void setRecommTypeSort(int recommTypeSort) {
        this.recommTypeSort = recommTypeSort;
    }

    public final int getRecommFooterStatus() {
        return this.recommFooterStatus;
    }

    public final void setRecommFooterStatus(int recommFooterStatus) {
        this.recommFooterStatus = recommFooterStatus;
    }

    public final int getRecommFooterSort() {
        return this.recommFooterSort;
    }

    public final void setRecommFooterSort(int recommFooterSort) {
        this.recommFooterSort = recommFooterSort;
    }

    public final int getPushStatus() {
        return this.pushStatus;
    }

    public final void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }
}
