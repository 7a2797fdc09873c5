/*
 * Holds one team's profile as parsed from JSON by Gson. Each @SerializedName ties a snake_case key
 * to a camelCase field, and fields without it (id, logo, national, website) use their own names as
 * keys. Data flows one way: the parser fills the public fields, and callers read them back through
 * the getters or the fields directly. No field is derived from another, so setters need no
 * ordering and there is no cache to clear. Keys absent from the JSON leave String fields null and
 * numeric fields 0.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class TeamInfo {

    /**
     * Ids have mixed types: competition, country and team ids are Strings, while manager and venue
     * ids are ints. Comparing ids across these types needs an explicit conversion.
     */
    @SerializedName("competition_id")
    public String competitionId;

    @SerializedName("country_id")
    public String countryId;

    @SerializedName("country_logo")
    public String countryLogo;

    /**
     * The player counts (foreign, national, total) are stored as sent, and nothing here checks
     * that the foreign or national counts stay at or below totalPlayers.
     */
    @SerializedName("foreign_players")
    public int foreignPlayers;

    @SerializedName("foundation_time")
    public int foundationTime;

    public String id;

    public String logo;

    @SerializedName("manager_id")
    public int managerId;

    /**
     * The amount means something only together with marketValueCurrency, which holds its unit as a
     * separate string.
     */
    @SerializedName("market_value")
    public int marketValue;

    @SerializedName("market_value_currency")
    public String marketValueCurrency;

    /**
     * Three full-name variants and, below, three short-name variants are kept side by side.
     * Callers choose which to display, and any of them may be null.
     */
    @SerializedName("name_en")
    public String nameEn;

    @SerializedName("name_zh")
    public String nameZh;

    @SerializedName("name_zht")
    public String nameZht;

    public int national;

    @SerializedName("national_players")
    public int nationalPlayers;

    @SerializedName("short_name_en")
    public String shortNameEn;

    @SerializedName("short_name_zh")
    public String shortNameZh;

    @SerializedName("short_name_zht")
    public String shortNameZht;

    @SerializedName("total_players")
    public int totalPlayers;

    /**
     * Declared long, so values beyond the int range parse here, while every other numeric field in
     * this class is an int.
     */
    @SerializedName("updated_at")
    public long updatedAt;

    @SerializedName("venue_id")
    public int venueId;

    public String website;

    /**
     * Getters return the raw field with no defaulting, so a null from an absent key reaches the
     * caller unchanged.
     */
    public final String getCompetitionId() {
        return this.competitionId;
    }

    public final String getCountryId() {
        return this.countryId;
    }

    public final String getCountryLogo() {
        return this.countryLogo;
    }

    public final int getForeignPlayers() {
        return this.foreignPlayers;
    }

    public final int getFoundationTime() {
        return this.foundationTime;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final int getManagerId() {
        return this.managerId;
    }

    public final int getMarketValue() {
        return this.marketValue;
    }

    public final String getMarketValueCurrency() {
        return this.marketValueCurrency;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameZh() {
        return this.nameZh;
    }

    public final String getNameZht() {
        return this.nameZht;
    }

    public final int getNational() {
        return this.national;
    }

    public final int getNationalPlayers() {
        return this.nationalPlayers;
    }

    public final String getShortNameEn() {
        return this.shortNameEn;
    }

    public final String getShortNameZh() {
        return this.shortNameZh;
    }

    public final String getShortNameZht() {
        return this.shortNameZht;
    }

    public final int getTotalPlayers() {
        return this.totalPlayers;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final int getVenueId() {
        return this.venueId;
    }

    public final String getWebsite() {
        return this.website;
    }

    /**
     * Setters overwrite their field with no validation.
     */
    public final void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public final void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public final void setCountryLogo(String countryLogo) {
        this.countryLogo = countryLogo;
    }

    public final void setForeignPlayers(int foreignPlayers) {
        this.foreignPlayers = foreignPlayers;
    }

    public final void setFoundationTime(int foundationTime) {
        this.foundationTime = foundationTime;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public final void setMarketValue(int marketValue) {
        this.marketValue = marketValue;
    }

    public final void setMarketValueCurrency(String marketValueCurrency) {
        this.marketValueCurrency = marketValueCurrency;
    }

    public final void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public final void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public final void setNameZht(String nameZht) {
        this.nameZht = nameZht;
    }

    public final void setNational(int national) {
        this.national = national;
    }

    public final void setNationalPlayers(int nationalPlayers) {
        this.nationalPlayers = nationalPlayers;
    }

    public final void setShortNameEn(String shortNameEn) {
        this.shortNameEn = shortNameEn;
    }

    public final void setShortNameZh(String shortNameZh) {
        this.shortNameZh = shortNameZh;
    }

    public final void setShortNameZht(String shortNameZht) {
        this.shortNameZht = shortNameZht;
    }

    public final void setTotalPlayers(int totalPlayers) {
        this.totalPlayers = totalPlayers;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }
}
