/*
 * Mutable record for one contact-style entry, with public fields plus plain getters and setters,
 * so writing a field directly has the same effect as calling its setter. Besides identifiers (key,
 * id, uid), it carries display strings, phone-contact fields and the strings firstLetter and
 * pinyin. Entries of the same type can be nested under one entry through list.
 */
package com.solrenor.lib.data;

import java.util.List;

public class AddressBook {
    public int key;
    public String firstLetter;
    public String id;
    public String pinyin;
    public String headUrl;
    public String icon;
    public long uid;
    public String phoneName;
    public String phone;
    public String nickName;
    /**
     * Null until set. setList stores the caller's list reference, so later changes to that list
     * are visible through getList.
     */
    public List<AddressBook> list;
    /**
     * Starts at 0 for every new instance; only setType or a direct field write changes it.
     */
    public int type = 0;
    /**
     * False by default as a Java boolean field, and only setSectionStart or a direct write sets
     * it.
     */
    public boolean sectionStart;

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getKey() {
        return key;
    }

    public List<AddressBook> getList() {
        return list;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public boolean isSectionStart() {
        return sectionStart;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setList(List<AddressBook> list) {
        this.list = list;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSectionStart(boolean sectionStart) {
        this.sectionStart = sectionStart;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
