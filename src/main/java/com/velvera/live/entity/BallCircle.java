/*
 * Represents one post in a list, mapped from JSON keys that often differ from the field names
 * (head to cover, zan to likes, img_list to imgs). Field initialisers and the constructor set
 * defaults. Gson runs the no-argument constructor before filling fields, so these defaults survive
 * for keys absent from the payload. Getters return fields as stored; getImgs hands out the live
 * list, so a caller's edits change this object.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class BallCircle {
    @SerializedName("comment_num")
    public int comment_num;
    public String content;
    /**
     * cover is bound to the head key, so the constructor's default image address is replaced
     * whenever head is present.
     */
    @SerializedName("head")
    public String cover;
    @SerializedName("create_time")
    public Integer create_time;
    public int id;
    @SerializedName("img_list")
    public ArrayList<String> imgs = new ArrayList<>();
    @SerializedName("info")
    public String info = "";
    @SerializedName("zan")
    public int likes;
    @SerializedName("name")
    public String name = "";
    /**
     * sort and status are boxed Integers defaulting to 0. A null in the payload makes them null,
     * so unboxing them needs a check.
     */
    @SerializedName("sort")
    public Integer sort = 0;
    @SerializedName("status")
    public Integer status = 0;
    @SerializedName("tag")
    public String tag = "";
    @SerializedName("time")
    public String time = "1小时前发布";
    @SerializedName("title")
    public String title = "";
    @SerializedName("is_zan")
    public int is_zan;

    /**
     * The field initialisers run first, then this body sets create_time, content and cover.
     * create_time and content therefore start as 0 and "" rather than null, and cover starts as a
     * fixed image address.
     */
    public BallCircle() {
        Integer zero = 0;
        this.create_time = zero;
        this.content = "";
        this.cover = "https://images.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg";
    }

    public final int getComment_num() {
        return this.comment_num;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCover() {
        return this.cover;
    }

    public final Integer getCreate_time() {
        return this.create_time;
    }

    public final int getId() {
        return this.id;
    }

    public final ArrayList<String> getImgs() {
        return this.imgs;
    }

    public final String getInfo() {
        return this.info;
    }

    public final int getLikes() {
        return this.likes;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getSort() {
        return this.sort;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int is_zan() {
        return this.is_zan;
    }

    public final void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setCreate_time(Integer create_time) {
        this.create_time = create_time;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setLikes(int likes) {
        this.likes = likes;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSort(Integer sort) {
        this.sort = sort;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void set_zan(int is_zan) {
        this.is_zan = is_zan;
    }
}
