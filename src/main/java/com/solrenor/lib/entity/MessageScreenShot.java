/*
 * Plain holder for a screenshot notice: a uid and an int screenshot value, with getters and
 * setters.
 */
package com.solrenor.lib.entity;

public class MessageScreenShot {
    public int uid;
    public int screenshot;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(int screenshot) {
        this.screenshot = screenshot;
    }
}
