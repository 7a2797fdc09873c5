/*
 * Describes one group of emoji faces for a paged picker: a group id, a description, an icon, the
 * Emoji list and the page grid size. The list and bitmap are held by reference, so changes the
 * caller makes after setFaces show here. The column and row counts default to 0 until they are
 * set.
 */
package com.solrenor.lib.data;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class FaceGroup {
    public int groupId;
    /**
     * Together with pageRowCount, this gives the faces per page; for example, 7 columns and 3 rows
     * hold 21 faces.
     */
    public int pageColumnCount;
    public int pageRowCount;
    public ArrayList<Emoji> faces;
    public String desc;
    public Bitmap groupIcon;

    public String getDesc() {
        return desc;
    }

    public ArrayList<Emoji> getFaces() {
        return faces;
    }

    public Bitmap getGroupIcon() {
        return groupIcon;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getPageColumnCount() {
        return pageColumnCount;
    }

    public int getPageRowCount() {
        return pageRowCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFaces(ArrayList<Emoji> faces) {
        this.faces = faces;
    }

    public void setGroupIcon(Bitmap groupIcon) {
        this.groupIcon = groupIcon;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setPageColumnCount(int pageColumnCount) {
        this.pageColumnCount = pageColumnCount;
    }

    public void setPageRowCount(int pageRowCount) {
        this.pageRowCount = pageRowCount;
    }
}
