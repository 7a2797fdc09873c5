/*
 * Debounces clicks across the app: isFastClick returns true within 500 ms of the last accepted
 * click, and only accepted clicks restart the timer.
 */
package com.velvera.base.widget;

public class ZTextViewClickUtil {
    public static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
