/*
 * Represents one emoji: a filter string, an icon bitmap, a description and display dimensions.
 */
package com.solrenor.lib.data;

import android.graphics.Bitmap;

import com.velvera.base.util.ScreenUtil;

public class Emoji {
    /**
     * Computed once when the class is initialized from ScreenUtil.getPxByDp for 32 dp, so every
     * instance shares the same default.
     */
    public static final int deaultSize = ScreenUtil.getPxByDp(32.0F);
    public String filter;
    public Bitmap icon;
    public String desc;
    /**
     * Both dimensions start at deaultSize until a setter replaces them.
     */
    public int width = deaultSize, height = deaultSize;

    public String getDesc() {
        return desc;
    }

    public String getFilter() {
        return filter;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
