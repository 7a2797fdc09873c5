/*
 * Holds one odds record for a match as Gson binds it: a scores string, an initial flag, a company
 * id, a match id and the asia, bs and eu string lists. The transient realTime and init fields are
 * never filled by parsing. Code sets them with setRealTime and setInit to link this record to two
 * other Index objects. getCompanyName turns the company id into a display name through a fixed
 * switch.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 指数实体
 */
@Keep
public class Index {

    public String scores;
    @SerializedName(value = "is_initial")
    public int isInitial;

    public String id;
    /**
     * Gson skips transient fields by default, and so does Java serialisation, so both stay null
     * after parsing until code sets them.
     */
    public transient Index realTime;
    public transient Index init;

    /**
     * Starts at 4. Gson builds this class through its implicit no-arg constructor, so a response
     * without company_id keeps 4. getCompanyName then returns the case-4 name, not an empty
     * string.
     */
    @SerializedName(value = "company_id")
    public Integer companyId = 4;

    @SerializedName(value = "match_id")
    public String matchId;
    public List<String> asia;
    public List<String> bs;
    public List<String> eu;

    public final List<String> getAsia() {
        return asia;
    }

    public final List<String> getBs() {
        return bs;
    }

    public final Integer getCompanyId() {
        return companyId;
    }

    /**
     * Returns a fixed name for ids 2 to 19, 21 and 22. Id 20, any other id and a null companyId
     * all give an empty string. Example: companyId 12 hits case 12 and returns that name, while
     * companyId 20 falls to default and returns an empty string.
     */
    public final String getCompanyName() {
        String title = "";
        if (companyId != null) {
            // Switching on the Integer unboxes it, so the null check just above must come first or
            // a null id would throw NullPointerException.
            switch (companyId) {
                case 2:
                    title = "BET365";
                    break;
                case 3:
                    title = "皇冠";
                    break;
                case 4:
                    title = "10BET";
                    break;
                case 5:
                    title = "立博";
                    break;
                case 6:
                    title = "明陞";
                    break;
                case 7:
                    title = "澳彩";
                    break;
                case 8:
                    title = "SNAI";
                    break;
                case 9:
                    title = "威廉希尔";
                    break;
                case 10:
                    title = "易胜博";
                    break;
                case 11:
                    title = "韦德";
                    break;
                case 12:
                    title = "EuroBet";
                    break;
                case 13:
                    title = "Inter wetten";
                    break;
                case 14:
                    title = "12bet";
                    break;
                case 15:
                    title = "利记";
                    break;
                case 16:
                    title = "盈禾";
                    break;
                case 17:
                    title = "18Bet";
                    break;
                case 18:
                    title = "Fun88";
                    break;
                case 19:
                    title = "竞彩官方";
                    break;
                case 21:
                    title = "188";
                    break;
                case 22:
                    title = "平博";
                    break;
                default:
                    title = "";
            }
        }
        return title;
    }

    public final List<String> getEu() {
        return eu;
    }

    public final String getId() {
        return this.id;
    }

    public final Index getInit() {
        return this.init;
    }

    public final String getMatchId() {
        return matchId;
    }

    public final Index getRealTime() {
        return this.realTime;
    }

    public final String getScores() {
        return scores;
    }

    /**
     * Named like a boolean getter but returns the raw int read from is_initial.
     */
    public final int isInitial() {
        return isInitial;
    }

    public final void setAsia(List<String> asia) {
        this.asia = asia;
    }

    public final void setBs(List<String> bs) {
        this.bs = bs;
    }

    public final void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public final void setEu(List<String> eu) {
        this.eu = eu;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInit(Index init) {
        this.init = init;
    }

    /**
     * Writes the isInitial field; its name pairs with the isInitial getter, not with the field
     * name.
     */
    public final void setInitial(int isInitial) {
        this.isInitial = isInitial;
    }

    public final void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public final void setRealTime(Index realTime) {
        this.realTime = realTime;
    }

    public final void setScores(String scores) {
        this.scores = scores;
    }
}
