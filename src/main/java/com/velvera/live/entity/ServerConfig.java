/*
 * Holds app-wide settings that Gson fills from one JSON object. Each field is bound to its JSON
 * key through @SerializedName, so the Java name can differ from the key, as with customTab for
 * tap_show or hide_live for chat_home_status. Field initializers supply the values for absent
 * keys, because Gson builds the object through the implicit no-argument constructor and only
 * overwrites fields whose keys appear. The getters and setters read and write the same public
 * fields, so direct field access and accessor calls see one shared state. No value is checked or
 * converted here.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class ServerConfig {
    /**
     * Every String field here defaults to an empty string, so a missing key leaves "" in place. An
     * explicit JSON null still overwrites the field with null, so callers cannot rely on a
     * non-null value.
     */
    @SerializedName("start_up_img")
    public String start_up_img = "";
    @SerializedName("start_up_url")
    public String start_up_url = "";
    /**
     * Filled from the key tap_show. Renaming the Java field changes nothing for parsing, but
     * editing the annotation value changes which JSON key fills it.
     */
    @SerializedName("tap_show")
    public int customTab;
    /**
     * Filled from private_message_over. The int keeps whatever number the server sends, with no
     * unit or range applied here.
     */
    @SerializedName("private_message_over")
    public int messageOverTime;
    @SerializedName("chatroom_content")
    public String chatroom_content = "";
    @SerializedName("app_68")
    public String app_68 = "";
    /**
     * As an int field, it stays 0 when the key is absent. A non-numeric JSON value makes Gson's
     * parse fail instead of falling back to 0.
     */
    @SerializedName("service_uid")
    public int service_uid;
    @SerializedName("pmd_content")
    public String pmd_content = "";
    @SerializedName("pmd_url")
    public String pmd_url = "";
    @SerializedName("ad_img")
    public String ad_img = "";
    @SerializedName("ad_url")
    public String ad_url = "";
    @SerializedName("host_id_copy")
    public String host_id_copy = "";
    /**
     * Like every int field without an initializer, it is 0 when the key is missing, and callers
     * cannot tell that apart from an explicit 0 sent by the server.
     */
    @SerializedName("ad_status")
    public int ad_status;
    @SerializedName("all_chat")
    public int all_chat;
    @SerializedName("ball_news_comment")
    public int ball_news_comment;
    @SerializedName("is_has_intelligence")
    public int isHasIntelligence;
    @SerializedName("is_has_analysis")
    public int isHasAnalysis;
    @SerializedName("is_has_add_friend")
    public int isHasAddFriend;
    @SerializedName("is_has_chat")
    public int isHasChat;
    @SerializedName("is_has_history")
    public int isHasHistory;
    @SerializedName("is_has_private")
    public int isHasPrivate;
    @SerializedName("is_has_communication")
    public int isHasCommunication;
    @SerializedName("is_show_night")
    public int is_show_night;
    @SerializedName("match_ad_img")
    public String match_ad_img = "";
    @SerializedName("match_ad_url")
    public String match_ad_url = "";
    @SerializedName("is_tourists_chat")
    public int is_tourists_chat;
    /**
     * The Java name hide_live is bound to the key chat_home_status. Unlike most int fields here,
     * it defaults to 1 rather than 0 when the key is absent.
     */
    @SerializedName("chat_home_status")
    public int hide_live = 1;
    @SerializedName("home_red_img")
    public String home_red_img = "";
    @SerializedName("home_red_url")
    public String home_red_url = "";
    /**
     * Kept as a String, unlike the int settings around it. Any conversion to a number is left to
     * the caller, which must also cope with the empty default.
     */
    @SerializedName("chat_hb_price")
    public String chat_hb_price = "";
    /**
     * The annotation value must match the server's key exactly as written here, or this field
     * keeps its empty default.
     */
    @SerializedName("red_envelope_weclome")
    public String red_envelope_weclome ="";
    @SerializedName("chat_hb_time")
    public String chat_hb_time = "";
    @SerializedName("night_url")
    public String night_url = "";
    @SerializedName("shop_open_status")
    public int shop_open_status;
    @SerializedName("chat_interval_time")
    public int chat_interval_time;
    @SerializedName("top_title")
    public String top_title= "";
    /**
     * Stored exactly as received. No format check is done, so an empty or malformed value passes
     * through to whoever reads it.
     */
    @SerializedName("log_api_url")
    public String log_api_url = "";

    /**
     * Defaults to 8 only when the key is absent. An explicit 0 from the server replaces the 8.
     */
    @SerializedName("chat_ad_interval")
    public int chat_ad_interval=8;

    @SerializedName("openguest")
    public int openguest;

    @SerializedName("openad_time")
    public int openad_time;

    @SerializedName("openad_img")
    public String openad_img = "";
    @SerializedName("openad_url")
    public String openad_url = "";

    @SerializedName("live_load_img")
    public String live_load_img = "";
    /**
     * Defaults to 1 when the key is missing. It is read through is_show_up68_copy_share() and
     * written through set_show_up68_copy_share().
     */
    @SerializedName("is_show_up68_copy_share")
    public int is_show_up68_copy_share=1;
    @SerializedName("is_maintain")
    public int isMaintain;
    /**
     * Also defaults to 1 when the key is absent, and is read and written through is_lb() and
     * set_lb().
     */
    @SerializedName("is_lb")
    public int is_lb=1;

    @SerializedName("live_jump_url")
    public String live_jump_url="";

    /**
     * This accessor sits ahead of the field it returns. Neither Java nor Gson depends on
     * declaration order, so the placement has no effect on parsing.
     */
    public int getLive_jump_time() {
        return live_jump_time;
    }

    public void setLive_jump_time(int live_jump_time) {
        this.live_jump_time = live_jump_time;
    }

    /**
     * Defaults to 0 when the key is absent. The number is kept as sent, with no unit applied here.
     */
    @SerializedName("live_jump_time")
    public int live_jump_time;

    public String getLive_jump_url() {
        return live_jump_url;
    }

    public void setLive_jump_url(String live_jump_url) {
        this.live_jump_url = live_jump_url;
    }

    public String getLive_jump_info() {
        return live_jump_info;
    }

    public void setLive_jump_info(String live_jump_info) {
        this.live_jump_info = live_jump_info;
    }

    public String getLive_jump_new_channel() {
        return live_jump_new_channel;
    }

    public void setLive_jump_new_channel(String live_jump_new_channel) {
        this.live_jump_new_channel = live_jump_new_channel;
    }

    public String getLive_jump_bao() {
        return live_jump_bao;
    }

    public void setLive_jump_bao(String live_jump_bao) {
        this.live_jump_bao = live_jump_bao;
    }

    /**
     * These live_jump_* Strings default to "" like the others, and each is replaced only when its
     * own key is present.
     */
    @SerializedName("live_jump_info")
    public String live_jump_info="";
    @SerializedName("live_jump_new_channel")
    public String live_jump_new_channel="";
    @SerializedName("live_jump_bao")
    public String live_jump_bao="";
    /**
     * Starts as an empty list, so a missing key never leaves it null. A JSON null or
     * setForeverUrl(null) can still make it null.
     */
    @SerializedName("forever_url")
    public ArrayList<String> foreverUrl = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it alter this
     * config's list.
     */
    public ArrayList<String> getForeverUrl() {
        return foreverUrl;
    }

    /**
     * Stores the given reference as is, without copying it or checking for null.
     */
    public void setForeverUrl(ArrayList<String> foreverUrl) {
        this.foreverUrl = foreverUrl;
    }


    /**
     * Returns the raw int rather than a boolean, despite the is_ prefix. Callers compare the value
     * themselves.
     */
    public int is_show_up68_copy_share() {
        return is_show_up68_copy_share;
    }

    /**
     * The setter drops the is_ prefix from its name but writes the same field the getter above
     * reads.
     */
    public void set_show_up68_copy_share(int is_show_up68_copy_share) {
        this.is_show_up68_copy_share = is_show_up68_copy_share;
    }
    public int is_lb() {
        return is_lb;
    }

    public void set_lb(int is_lb) {
        this.is_lb = is_lb;
    }

    /**
     * Returns the int from is_show_night, which is 0 when the key was absent.
     */
    public int is_show_night() {
        return is_show_night;
    }

    public void set_show_night(int is_show_night) {
        this.is_show_night = is_show_night;
    }

    public String getStart_up_img() {
        return start_up_img;
    }

    public void setStart_up_img(String start_up_img) {
        this.start_up_img = start_up_img;
    }

    public String getStart_up_url() {
        return start_up_url;
    }

    public void setStart_up_url(String start_up_url) {
        this.start_up_url = start_up_url;
    }

    public String getChatroom_content() {
        return chatroom_content;
    }

    public void setChatroom_content(String chatroom_content) {
        this.chatroom_content = chatroom_content;
    }

    /**
     * Returns the value parsed from tap_show, because customTab is bound to that key.
     */
    public int getCustomTab() {
        return customTab;
    }

    public void setCustomTab(int customTab) {
        this.customTab = customTab;
    }

    public int getMessageOverTime() {
        return messageOverTime;
    }

    public void setMessageOverTime(int messageOverTime) {
        this.messageOverTime = messageOverTime;
    }

    public String getApp_68() {
        return app_68;
    }

    public void setApp_68(String app_68) {
        this.app_68 = app_68;
    }

    public int getService_uid() {
        return service_uid;
    }

    public void setService_uid(int service_uid) {
        this.service_uid = service_uid;
    }

    public String getPmd_content() {
        return pmd_content;
    }

    public void setPmd_content(String pmd_content) {
        this.pmd_content = pmd_content;
    }

    public String getPmd_url() {
        return pmd_url;
    }

    public void setPmd_url(String pmd_url) {
        this.pmd_url = pmd_url;
    }

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public int getAd_status() {
        return ad_status;
    }

    public void setAd_status(int ad_status) {
        this.ad_status = ad_status;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public int getAll_chat() {
        return all_chat;
    }

    public void setAll_chat(int all_chat) {
        this.all_chat = all_chat;
    }

    public int getBall_news_comment() {
        return ball_news_comment;
    }

    public void setBall_news_comment(int ball_news_comment) {
        this.ball_news_comment = ball_news_comment;
    }

    public String getHost_id_copy() {
        return host_id_copy;
    }

    public void setHost_id_copy(String host_id_copy) {
        this.host_id_copy = host_id_copy;
    }

    /**
     * The isHas* accessors follow one pattern. Each getter returns the int field of the same name,
     * each setter writes it, and no boolean conversion takes place.
     */
    public int isHasIntelligence() {
        return isHasIntelligence;
    }

    public void setHasIntelligence(int hasIntelligence) {
        isHasIntelligence = hasIntelligence;
    }

    public int isHasAnalysis() {
        return isHasAnalysis;
    }

    public void setHasAnalysis(int hasAnalysis) {
        isHasAnalysis = hasAnalysis;
    }

    public int isHasAddFriend() {
        return isHasAddFriend;
    }

    public void setHasAddFriend(int hasAddFriend) {
        isHasAddFriend = hasAddFriend;
    }

    public int isHasChat() {
        return isHasChat;
    }

    public void setHasChat(int hasChat) {
        isHasChat = hasChat;
    }

    public int isHasHistory() {
        return isHasHistory;
    }

    public void setHasHistory(int hasHistory) {
        isHasHistory = hasHistory;
    }

    public int isHasPrivate() {
        return isHasPrivate;
    }

    public void setHasPrivate(int hasPrivate) {
        isHasPrivate = hasPrivate;
    }

    public int isHasCommunication() {
        return isHasCommunication;
    }

    public void setHasCommunication(int hasCommunication) {
        isHasCommunication = hasCommunication;
    }

    public String getMatch_ad_img() {
        return match_ad_img;
    }

    public void setMatch_ad_img(String match_ad_img) {
        this.match_ad_img = match_ad_img;
    }

    public String getMatch_ad_url() {
        return match_ad_url;
    }

    public void setMatch_ad_url(String match_ad_url) {
        this.match_ad_url = match_ad_url;
    }

    public int is_tourists_chat() {
        return is_tourists_chat;
    }

    public void set_tourists_chat(int is_tourists_chat) {
        this.is_tourists_chat = is_tourists_chat;
    }

    /**
     * Returns the value read from chat_home_status, which is 1 unless the server sent another
     * number.
     */
    public int getHide_live() {
        return hide_live;
    }

    public void setHide_live(int hide_live) {
        this.hide_live = hide_live;
    }

    public String getHome_red_img() {
        return home_red_img;
    }

    public void setHome_red_img(String home_red_img) {
        this.home_red_img = home_red_img;
    }

    public String getHome_red_url() {
        return home_red_url;
    }

    public void setHome_red_url(String home_red_url) {
        this.home_red_url = home_red_url;
    }

    public String getChat_hb_price() {
        return chat_hb_price;
    }

    public void setChat_hb_price(String chat_hb_price) {
        this.chat_hb_price = chat_hb_price;
    }

    public String getRed_envelope_weclome() {
        return red_envelope_weclome;
    }

    public void setRed_envelope_weclome(String red_envelope_weclome) {
        this.red_envelope_weclome = red_envelope_weclome;
    }

    public String getChat_hb_time() {
        return chat_hb_time;
    }

    public void setChat_hb_time(String chat_hb_time) {
        this.chat_hb_time = chat_hb_time;
    }

    public String getNight_url() {
        return night_url;
    }

    public void setNight_url(String night_url) {
        this.night_url = night_url;
    }

    public int getShop_open_status() {
        return shop_open_status;
    }

    public void setShop_open_status(int shop_open_status) {
        this.shop_open_status = shop_open_status;
    }

    public int getChat_interval_time() {
        return chat_interval_time;
    }

    public void setChat_interval_time(int chat_interval_time) {
        this.chat_interval_time = chat_interval_time;
    }

    public String getTop_title() {
        return top_title;
    }

    public void setTop_title(String top_title) {
        this.top_title = top_title;
    }

    public String getLog_api_url() {
        return log_api_url;
    }

    public void setLog_api_url(String log_api_url) {
        this.log_api_url = log_api_url;
    }

    /**
     * Returns 8 unless the JSON carried chat_ad_interval or a setter changed the value.
     */
    public int getChat_ad_interval() {
        return chat_ad_interval;
    }

    public void setChat_ad_interval(int chat_ad_interval) {
        this.chat_ad_interval = chat_ad_interval;
    }

    public int getOpenguest() {
        return openguest;
    }

    public void setOpenguest(int openguest) {
        this.openguest = openguest;
    }

    public int getOpenad_time() {
        return openad_time;
    }

    public void setOpenad_time(int openad_time) {
        this.openad_time = openad_time;
    }

    public String getOpenad_img() {
        return openad_img;
    }

    public void setOpenad_img(String openad_img) {
        this.openad_img = openad_img;
    }

    public String getOpenad_url() {
        return openad_url;
    }

    public void setOpenad_url(String openad_url) {
        this.openad_url = openad_url;
    }

    public String getLive_load_img() {
        return live_load_img;
    }

    public void setLive_load_img(String live_load_img) {
        this.live_load_img = live_load_img;
    }

    /**
     * The method shares its name with the field isMaintain. Java allows this because methods and
     * fields live in separate namespaces.
     */
    public int isMaintain() {
        return isMaintain;
    }

    /**
     * Writes isMaintain directly. The parameter has a different name, so no this qualifier is
     * needed.
     */
    public void setMaintain(int maintain) {
        isMaintain = maintain;
    }
}
