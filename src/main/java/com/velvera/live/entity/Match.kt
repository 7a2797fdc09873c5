/*
 * Match is a match or room record filled from JSON by Gson through its SerializedName keys, plus
 * helpers that turn its raw fields into display text and state checks. Nearly every helper
 * branches on type: value 1 and value 2 each have their own score layout and status ranges, and
 * any other value gives empty text or false. Scores live in two parallel home/away integer lists
 * read by position. Parceling carries only the identity, team, competition and status fields, so
 * the scores, hosts and stream data are not carried across.
 */
package com.velvera.live.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.im.AppContext
import com.google.gson.annotations.SerializedName
import com.velvera.live.R

@Keep
class Match() : Parcelable {
    var heat:Int = 0 //热度
    @SerializedName("home_scores")
    var homeScores: ArrayList<Int>? = null
    @SerializedName("away_scores")
    var awayScores: ArrayList<Int>? = null
    @SerializedName("set_data")
    var marqueeText: MarqueeText? = null
    var live_type: Int = 0 //状态 1:文字直播 2 视频  3音频
    @SerializedName("live_url")
    var liveUrl: String? = null
    var is_follow: Int = 0 //0 未关注 1 已经关注
    var cartoon_url: String? = null //视频房间地址
    var copy_content: String? = null //视频房间 二维码
    var groupId: String? = null

    @SerializedName("fans_number")
    var fansNumber: Int = 0
    @SerializedName("free_id")
    var free_id: Long = 0

    @SerializedName("live_trailer")
    var liveTrailer: String? = null
    @SerializedName("user_id")
    var userId: Long = 0
    @SerializedName("room_title")
    var roomTitle: String? = null//标题
    @SerializedName("room_cover")
    var roomCover: String? = null//图片
    @SerializedName("push_status")
    var pushStatus: Int = 0 /*推流状态 1 开始推流 0 断开推流 */

    @SerializedName("type_id")
    var type = 1//1 足球 2 篮球


    @SerializedName("nami")
    var nami: ArrayList<Nami>? = null

    var portrait: String? = null //头像地址

    var nickname: String? = null // 用户名称
    var zhishu: List<List<Any?>>? = null

    @SerializedName("show_time")
    var show_time: String? = ""

    @SerializedName("live_url_data")
    var live_url_data: String = ""

    @SerializedName("live_url_list")
    var live_url_list: List<String> = mutableListOf()

    var id: String? = null
    @SerializedName("competition_id")
    var competitionId: String? = null

    @SerializedName("competition_logo")
    var competitionLogo: String? = null

    @SerializedName("status_id")
    var status: Int = 0

    @SerializedName("match_time")
    var matchTime: Long = 0

    @SerializedName("home_name")
    var homeName: String? = null

    @SerializedName("home_log")
    var homeLogo: String? = null

    @SerializedName("away_name")
    var awayName: String? = null

    @SerializedName("away_log")
    var awayLogo: String? = null

    @SerializedName("competition_name")
    var competitionName: String? = null

    @SerializedName("short_name_zh")
    var shortNameZh: String? = null
    @SerializedName("is_hot")
    var hot = 0 //0 否 1 是

    @SerializedName("home_team_id")
    var homeId: String? = null//主队id

    @SerializedName("away_team_id")
    var awayId: String? = null//客队id。

    @SerializedName("host")
    var host: ArrayList<Anchor>? = null

    @SerializedName("lottery_type")
    var lotteryType: String? = null// 	1欧赔 2让球 3大小

    /**
     * 获取半场比分
     */
    val halfScore: String
        get() = AppContext.getString2(R.string.ban) + (homeScores?.getOrNull(1) ?: 0) + ":" + (awayScores?.getOrNull(1) ?: 0)

    /**
     * 角球比分
     */
    val cornerScore: String
        get() = AppContext.getString2(R.string.jiao) + (homeScores?.getOrNull(4) ?: 0) + ":" + (awayScores?.getOrNull(4) ?: 0)
    /**
     * Reads index 2, so a list shorter than three entries gives 0 rather than throwing.
     */
    val homeRedCard: Int
        get() = (homeScores?.getOrNull(2) ?: 0)
    val awayRedCard: Int
        get() = (awayScores?.getOrNull(2) ?: 0)
    val homeYellowCard: Int
        get() = (homeScores?.getOrNull(3) ?: 0)
    val awayYellowCard: Int
        get() = (awayScores?.getOrNull(3) ?: 0)
    /**
     * For type 2 each side is the sum of its list, e.g. home [20,25,18,22] and away [18,22,20,19]
     * give "85-79". A null list prints "0", so null home and away [1] gives "0-1".
     */
    val score: String
        get() = if (type == 1) {
            val s1 = (homeScores?.getOrNull(0) ?: "0")
            val s2 = (awayScores?.getOrNull(0) ?: "0")
            "$s1-$s2"
        } else if (type == 2) {
            val s1 = (homeScores?.sum() ?: "0")
            val s2 = (awayScores?.sum() ?: "0")
            "$s1-$s2"
        } else {
            ""
        }
    /**
     * Unlike score, any type other than 1 or 2 gives "" here.
     */
    val homeScore: String
        get() = if (type == 1) {
            (homeScores?.getOrNull(0) ?: 0).toString()
        } else if (type == 2) {
            val c = (homeScores?.sum() ?: 0)
            c.toString()
        } else {
            ""
        }
    val awayScore: String
        get() = if (type == 1) {
            (awayScores?.getOrNull(0) ?: 0).toString()

        } else if (type == 2) {
            val c = (awayScores?.sum() ?: 0)
            c.toString()

        } else {
            ""
        }

    /**
     * Passes the raw status code to the type-specific lookup and returns "" for any other type.
     */
    fun getStatus_2(): String {
        return if (type == 1) {
            FootballStatus.INSTANCE.getStatus(status)
        } else if (type == 2) {
            BasketballStatus.INSTANCE.getStatus(status)
        } else {
            ""
        }
    }

    /**
     * For type 2 each of the four per-section pairs prints only when not "0:0", but its trailing
     * space stays. Home [25,20,0,0] and away [18,22,0,0] give the section label, ": 25:18 20:22  "
     * and one final space.
     */
    fun getScoreInfo(): String {
        val stringBuilder = StringBuilder()
        return if (type == 1) {
            stringBuilder.append(halfScore).append("    ").append(cornerScore).toString()
        } else if (type == 2) {
            val s1 = "${homeScores?.getOrNull(0) ?: 0}:${awayScores?.getOrNull(0) ?: 0}"
            val s2 = "${homeScores?.getOrNull(1) ?: 0}:${awayScores?.getOrNull(1) ?: 0}"
            val s3 = "${homeScores?.getOrNull(2) ?: 0}:${awayScores?.getOrNull(2) ?: 0}"
            val s4 = "${homeScores?.getOrNull(3) ?: 0}:${awayScores?.getOrNull(3) ?: 0}"
            stringBuilder.append(AppContext.getString2(R.string.section)).append(": ")
                .append(if (s1 == "0:0") "" else s1).append(" ")
                .append(if (s2 == "0:0") "" else s2).append(" ")
                .append(if (s3 == "0:0") "" else s3).append(" ")
                .append(if (s4 == "0:0") "" else s4).toString()

        } else {
            ""
        }
    }

    /**
     * 是否显示比分
     */
    fun showScore(): Boolean {
        // The upper bounds are inclusive, so status 8 (type 1) and 10 (type 2) still show scores,
        // matching finished().
        return if (type == 1) {
            status > 1 && status <= 8
        }
        else if (type == 2) {
            status > 1 && status <= 10
        }
        else {
            false
        }

    }

    /**
     * Identity is id plus type only, so two records with null ids and the same type are equal.
     * hashCode below uses the same two fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Match

        if (id != other.id) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + type
        return result
    }

    /**
     * Bounds are exclusive, so status 1 and the finished codes 8 and 10 are not live. Types other
     * than 1 and 2 are judged by pushStatus instead.
     */
    fun living(): Boolean {
        return if (type == 1) {
            status > 1 && status < 8
        } else if (type == 2) {
            status > 1 && status < 10
        } else {
            return pushStatus == 1
        }
    }

    /**
     * Starts at 1, so not-started matches (status 1) count as not finished. Status 0 and anything
     * at or past 8 or 10 do not.
     */
    fun notFinished(): Boolean {
        return if (type == 1) {
            status > 0 && status < 8
        } else if (type == 2) {
            status > 0 && status < 10
        } else {
            return false
        }
    }

    //是否已经完赛
    fun finished(): Boolean {
        // Only the exact finished code counts. A status above 8 or 10 is neither finished nor
        // notFinished.
        return if (type == 1) {
            status == 8
        } else if (type == 2) {
            status == 10
        } else {
            return false
        }
    }

    //是否未开赛
    fun notStarted(): Boolean {
        // Both known types use status 1 for not started.
        return if (type == 1) {
            status == 1
        } else if (type == 2) {
            status == 1
        } else {
            return false
        }
    }


    /**
     * Needs the live status range of living() and at least one non-null host whose living() is
     * true. A null host list compares as null and yields false. Unlike living(), other types are
     * never streaming.
     */
    fun streaming(): Boolean {
        return if (type == 1) {
            status > 1 && status < 8 && host?.any { it != null && it.living() } == true
        } else if (type == 2) {
            status > 1 && status < 10 && host?.any { it != null && it.living() } == true
        } else {
            return false
        }
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, or values shift into the
     * wrong fields. Fields not written keep their defaults, e.g. homeScores stays null, so scores
     * read as 0 after unparceling.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        competitionId = parcel.readString()
        competitionLogo = parcel.readString()
        status = parcel.readInt()
        matchTime = parcel.readLong()
        homeName = parcel.readString()
        homeLogo = parcel.readString()
        awayName = parcel.readString()
        awayLogo = parcel.readString()
        competitionName = parcel.readString()
        shortNameZh = parcel.readString()
        type = parcel.readInt()
        hot = parcel.readInt()
        homeId = parcel.readString()
        awayId = parcel.readString()
        lotteryType = parcel.readString()
        show_time = parcel.readString()
    }

    /**
     * Any field added here needs a matching read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(competitionId)
        parcel.writeString(competitionLogo)
        parcel.writeInt(status)
        parcel.writeLong(matchTime)
        parcel.writeString(homeName)
        parcel.writeString(homeLogo)
        parcel.writeString(awayName)
        parcel.writeString(awayLogo)
        parcel.writeString(competitionName)
        parcel.writeString(shortNameZh)
        parcel.writeInt(type)
        parcel.writeInt(hot)
        parcel.writeString(homeId)
        parcel.writeString(awayId)
        parcel.writeString(lotteryType)
        parcel.writeString(show_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static field named CREATOR, which this named companion object
     * provides. newArray returns null-filled slots for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Match> {
        override fun createFromParcel(parcel: Parcel): Match {
            return Match(parcel)
        }

        override fun newArray(size: Int): Array<Match?> {
            return arrayOfNulls(size)
        }
    }
}
