/*
 * Holds five free-text fields (contact, content, hobby, name and union) as a plain bean. Every
 * field starts null and the setters store values unchanged, so callers must handle null or empty
 * text themselves.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class AnchorVerifyInfo {
    public String contact;
    public String content;
    public String hobby;
    public String name;
    public String union;

    public final String getContact() {
        return this.contact;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getHobby() {
        return this.hobby;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUnion() {
        return this.union;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUnion(String union) {
        this.union = union;
    }
}
