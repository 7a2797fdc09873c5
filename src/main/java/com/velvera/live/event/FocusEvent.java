package com.velvera.live.event;

/**
 * Asks the schedule screen to switch to its hot tab.
 */
public final class FocusEvent {
}
