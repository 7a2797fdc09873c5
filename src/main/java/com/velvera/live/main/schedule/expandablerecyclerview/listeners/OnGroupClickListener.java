package com.velvera.live.main.schedule.expandablerecyclerview.listeners;

/**
 * Told of a tap on a group row, by its flat adapter position; true when the tap was handled.
 */
public interface OnGroupClickListener {
    /**
     * flatPos counts title and child rows together, not group indices.
     */
    boolean onGroupClick(int flatPos);
}
