/*
 * One comment on a post, holding the post's bid, its own comment_id, a reply count, text, author
 * head and name, timestamps and like fields. Text fields default to "" and ints to 0, so a missing
 * key never leaves those strings null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class BallCircleDiscuss {
    public int bid;
    public int comment_id;
    @SerializedName("comment_num")
    public int comment_num;
    @SerializedName("content")
    public String content = "";
    @SerializedName("create_time")
    public int create_time;
    @SerializedName("head")
    public String head = "";
    public String name = "";
    /**
     * time is a display string with a fixed default. It is stored apart from the int create_time
     * and update_time values and is not derived from them.
     */
    @SerializedName("time")
    public String time = "1小时前发布";
    @SerializedName("update_time")
    public int update_time;
    /**
     * zan and is_zan are independent ints; nothing here updates one when the other changes, so
     * callers must keep them in step.
     */
    @SerializedName("zan")
    public int zan;
    @SerializedName("is_zan")
    public int is_zan;

    public final int getBid() {
        return this.bid;
    }

    public final int getComment_id() {
        return this.comment_id;
    }

    public final int getComment_num() {
        return this.comment_num;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getCreate_time() {
        return this.create_time;
    }

    public final String getHead() {
        return this.head;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTime() {
        return this.time;
    }

    public final int getUpdate_time() {
        return this.update_time;
    }

    public final int getZan() {
        return this.zan;
    }

    /**
     * The accessors are named is_zan() and set_zan rather than in the usual get/set form. Gson
     * still fills the field directly from its is_zan key.
     */
    public final int is_zan() {
        return this.is_zan;
    }

    public final void setBid(int bid) {
        this.bid = bid;
    }

    public final void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public final void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public final void setZan(int zan) {
        this.zan = zan;
    }

    public final void set_zan(int is_zan) {
        this.is_zan = is_zan;
    }
}
