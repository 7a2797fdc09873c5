package com.velvera.base.widget;

/**
 * One text of the chat's welcome flipper, with the VIP level of the user it welcomes.
 */
public class AutoText {
    public String text;
    public int level;

    /**
     * Both fields are public and can still change after construction.
     */
    public AutoText(String text, int level) {
        this.text = text;
        this.level = level;
    }

    public String getText() {
        return text;
    }
}
