/*
 * Advertisement entry with content, image, title, url, type, a dao value and a time value, plus an
 * array of AdUser entries from which getUser picks one.
 */
package com.solrenor.lib.data;

import com.solrenor.lib.entity.AdUser;

public class MessageAd {
    public String content;
    public String img;
    public String title;
    public String url;
    public int adType;
    /**
     * Starts at 10 rather than 0 unless setDao overrides it.
     */
    public int dao = 10;
    public int time;
    public AdUser[] chat_ids;

    public int getAdType() {
        return adType;
    }

    public String getContent() {
        return content;
    }

    public int getDao() {
        return dao;
    }

    public String getImg() {
        return img;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Scales Math.random() to a whole number from 0 to 99 and reduces it modulo the array length.
     * For example, 0.4237 gives 42, and with three users 42 % 3 is 0, so the first user is
     * returned. An empty array returns null.
     */
    public AdUser getUser() {
        if (chat_ids.length > 0) {
            return chat_ids[(int) (Math.random() * 100) % chat_ids.length];
        }
        return null;
    }

    public AdUser[] getUsers() {
        return chat_ids;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDao(int dao) {
        this.dao = dao;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsers(AdUser[] chat_ids) {
        this.chat_ids = chat_ids;
    }
}
