package app.message;

/**
 * Guards the strings put into protobuf requests: a protobuf setter throws on null, so null becomes "".
 */
public class AppContext {

    public static String setChannel(String value) {
        return value == null ? "" : value;
    }
}
