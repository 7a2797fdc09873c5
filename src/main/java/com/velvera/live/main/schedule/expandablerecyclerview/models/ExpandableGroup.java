/*
 * Holds a title and the list of child items as given, without copying; a null item list counts as
 * zero children in getItemCount, though getItems still returns null.
 */
package com.velvera.live.main.schedule.expandablerecyclerview.models;

import android.os.Parcelable;

import java.util.List;

/**
 * A titled group of child items of an expandable list.
 */
public class ExpandableGroup {
    private final String title;
    private final List<? extends Parcelable> items;

    public ExpandableGroup(String title, List<? extends Parcelable> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<? extends Parcelable> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
