/*
 * Holds a join-group message: the hoster as MyInfo, the OtherInfo users involved and a reason. It
 * also has an isHanded flag that starts false and changes through setHanded or the public field.
 */
package com.solrenor.lib.entity;

import java.util.List;

public class MessageJoinGroup {
    public MyInfo hoster;
    public List<OtherInfo> users;
    public String reason;
    public boolean isHanded;

    public MessageJoinGroup() {
        this.isHanded = false;
    }

    public MyInfo getHoster() {
        return hoster;
    }

    public void setHoster(MyInfo hoster) {
        this.hoster = hoster;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<OtherInfo> getUsers() {
        return users;
    }

    public void setUsers(List<OtherInfo> users) {
        this.users = users;
    }

    public boolean isHanded() {
        return isHanded;
    }

    public void setHanded(boolean handed) {
        isHanded = handed;
    }
}
