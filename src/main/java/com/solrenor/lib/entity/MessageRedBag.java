/*
 * Parses red bag message content from JSON with Gson and keeps each red bag's status on the device
 * rather than in the object. getStatus and setStatus go through PrefStore under a key built from
 * redbag_id, so all instances with the same id share one status that persists.
 */
package com.solrenor.lib.entity;

import app.storage.PrefStore;

import com.google.gson.Gson;

public class MessageRedBag {
    /**
     * Status values stored per red bag; STATUS_NULL is also what getRedBagStatus returns when
     * nothing has been stored for an id.
     */
    public static final int STATUS_NULL = 0;
    public static final int STATUS_GET = 1;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_EXPIRE = 8;

    public int cointype;
    public int redbag_id;
    public String redbagname;
    public int redbagnum;
    public int redbagtype;
    public int redbagvalue;
    public int status;

    public static final int TYPE_REDBAG_PSQ = 0x01; // 拼手气
    public static final int TYPE_REDBAG_NORMAL = 0x02; // 普通

    /**
     * Prefix of the PrefStore key, so red bag 42 is stored under KEY_RED_BAG_42.
     */
    public static final String RED_BAG_PRE = "KEY_RED_BAG_";


    /**
     * Returns null instead of throwing when content is not valid JSON for this class, since Gson's
     * exception is caught and dropped.
     */
    public static MessageRedBag loadFromContent(String content) {
        MessageRedBag bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(content, MessageRedBag.class);
        } catch (Exception e) {

        }
        return bean;
    }

    public static int getRedBagStatus(int redbagId) {
        String key = RED_BAG_PRE + redbagId;
        return PrefStore.getInt(key, STATUS_NULL);
    }

    public static void setRedBagStatus(int redbagId, int status) {
        String key = RED_BAG_PRE + redbagId;
        PrefStore.putInt(key, status);
    }

    public int getCointype() {
        return cointype;
    }

    public void setCointype(int cointype) {
        this.cointype = cointype;
    }

    public int getRedbag_id() {
        return redbag_id;
    }

    public void setRedbag_id(int redbag_id) {
        this.redbag_id = redbag_id;
    }

    public String getRedbagname() {
        return redbagname;
    }

    public void setRedbagname(String redbagname) {
        this.redbagname = redbagname;
    }

    public int getRedbagnum() {
        return redbagnum;
    }

    public void setRedbagnum(int redbagnum) {
        this.redbagnum = redbagnum;
    }

    public int getRedbagtype() {
        return redbagtype;
    }

    public void setRedbagtype(int redbagtype) {
        this.redbagtype = redbagtype;
    }

    public int getRedbagvalue() {
        return redbagvalue;
    }

    public void setRedbagvalue(int redbagvalue) {
        this.redbagvalue = redbagvalue;
    }

    /**
     * Ignores the status field filled by Gson and reads the stored value for redbag_id, so
     * redbag_id must be set first; setStatus likewise writes only to PrefStore.
     */
    public int getStatus() {
        return getRedBagStatus(getRedbag_id());
    }

    public void setStatus(int status) {
        setRedBagStatus(getRedbag_id(), status);
    }
}
