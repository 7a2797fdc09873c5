/*
 * Declares static debug and error logging calls taking two strings each.
 */
package app.im;

public final class AppLogger {
    public static void logDebug(String msg1, String msg2) {
    }

    public static void logError(String tag, String err_msg) {
    }
}
