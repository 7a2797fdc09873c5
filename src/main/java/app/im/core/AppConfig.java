package app.im.core;

import app.im.AppContext;

/**
 * Device settings sent to the messenger server.
 */
public class AppConfig {

    /**
     * The device token (the channel id) as the socket's int token field wants it: its digits, or
     * "0" when it holds none.
     */
    public static String getDeviceToken() {
        String token = AppContext.getDeviceToken();
        return token != null && token.matches("\\d{1,9}") ? token : "0";
    }
}
