/*
 * Holds a user's profile and contact data as public fields with accessors. Two getters derive
 * values: getNickName falls back to last name plus first name when no nickname is set, and
 * getPrivacyByType reads one byte-sized setting out of the packed privacy long. The other
 * accessors only read or write their field.
 */
package com.solrenor.lib.entity;

import android.text.TextUtils;

public class User {

    /**
     * uid
     */
    public long id;

    /**
     * nickname
     */
    public String nickName;

    /**
     * 头像
     */
    public String headUrl;

    /**
     * 朋友关系
     */
    public int fid;

    /**
     * 手机号
     */
    public String phone;

    /**
     * 上次下线时间
     */
    public int lastlogouttime;

    /**
     * 签名
     */
    public String sign;

    /**
     * 地区
     */
    public String region;

    /**
     * 拼音
     */
    public String pinyin;

    /**
     * 主播
     */
    public boolean isAnchor;

    /**
     * 全拼首字母
     */
    public String firstLetter;
    public String alias;

    /**
     * vip level
     */
    public int vipLevel;

    /**
     * 用户类型
     */
    public int userType;

    /**
     * 二维码
     */
    public String qrcode;
    /**
     * Packs per-type privacy settings, one byte each; read them with getPrivacyByType.
     */
    public long privacy;
    public String firstName;
    public String lastName;
    /**
     * Not set by the full constructor, so it stays false until assigned.
     */
    public boolean selected;

    public User() {

    }

    /**
     * Sets every field except isAnchor and selected, which keep their default of false.
     */
    public User(long id, String nickName, String headUrl, int fid, String phone, int lastlogouttime, String sign,
                String region, String pinyin, String firstLetter, String alias, int vipLevel, int userType, String qrcode, long privacy, String firstName, String lastName) {
        this.id = id;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.fid = fid;
        this.phone = phone;
        this.lastlogouttime = lastlogouttime;
        this.sign = sign;
        this.region = region;
        this.pinyin = pinyin;
        this.firstLetter = firstLetter;
        this.alias = alias;
        this.vipLevel = vipLevel;
        this.userType = userType;
        this.qrcode = qrcode;
        this.privacy = privacy;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns nickName unless it is null or empty and at least one name part is set. In that case
     * it returns lastName followed by firstName, reading a missing part as empty, so lastName Lee
     * with firstName null gives Lee. Reading the field directly skips this fallback.
     */
    public String getNickName() {
        if (TextUtils.isEmpty(nickName) && (!TextUtils.isEmpty(getFirstName()) || !TextUtils.isEmpty(getLastName()))){
            String lastName = getLastName() == null ? "" : getLastName();
            String firstName = getFirstName() == null ? "" : getFirstName();
            return lastName+firstName;
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getLastlogouttime() {
        return lastlogouttime;
    }

    public void setLastlogouttime(int lastlogouttime) {
        this.lastlogouttime = lastlogouttime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public long getPrivacy() {
        return privacy;
    }

    public void setPrivacy(long privacy) {
        this.privacy = privacy;
    }

    /**
     * Reads byte type-1 of privacy: type 1 gives bits 0 to 7 and type 2 gives bits 8 to 15, so for
     * privacy 0x0201, type 1 yields 1 and type 2 yields 2. Java uses only the low six bits of a
     * long shift count, so type 0 reads the top byte and type 9 reads byte 0 again.
     */
    public int getPrivacyByType(int type) {
        int shift = (type - 1) * 8;
        return (int) ((privacy >> shift) & 0xFF);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
