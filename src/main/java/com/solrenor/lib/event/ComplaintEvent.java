/*
 * Wraps, as a boolean, whether a complaint reply succeeded. getInstance builds the event.
 */
package com.solrenor.lib.event;

/**
 * Event: complaint reply.
 */
public class ComplaintEvent {
    public boolean result;

    public static ComplaintEvent getInstance(boolean result) {
        ComplaintEvent e = new ComplaintEvent();
        e.result = result;
        return e;
    }
}
