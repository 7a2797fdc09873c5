/*
 * Typed reads and writes over one SharedPreferences file named "app_prefs", opened through the
 * application context on first use and then cached. Booleans, ints, longs and strings go straight
 * into the preferences, while objects and lists are turned into JSON text by the shared Gson from
 * GsonProvider and parsed back by class or array type on reading. Every write is handed over with
 * apply(), so it returns before the data reaches disk, and later reads in the same process already
 * see the new value.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.upload.GsonProvider;

/**
 * App-wide key/value store over one SharedPreferences file. Objects and lists are kept as Gson
 * JSON text.
 */
public class PrefStore {
    private static SharedPreferences prefs;

    /**
     * Opens the file once and keeps it in the static field; Utils.getApp() must already return the
     * application when the first read or write happens.
     */
    private static SharedPreferences prefs() {
        if (prefs == null) {
            prefs = Utils.getApp().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean get(String key, boolean def) {
        return getBoolean(key, def);
    }

    public static long get(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static String get(String key, String def) {
        return getString(key, def);
    }

    /**
     * Reads a list stored by put(key, list) as a JSON array; null when the key is absent.
     */
    public static <T> List<T> get(String key, Class<T[]> arrayType) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        // Gson parses the JSON array into T[] using the array class the caller passes, e.g.
        // String[].class gives a String[].
        T[] items = GsonProvider.getGson().fromJson(json, arrayType);
        // Arrays.asList is copied into an ArrayList so the caller gets a list it can grow; stored
        // text that parses to null gives null, the same as a missing key.
        return items == null ? null : new ArrayList<>(Arrays.asList(items));
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    /**
     * Java picks this overload for any argument with no closer match, including a boxed Boolean or
     * Long, which is then stored as JSON text rather than as a native preference value.
     */
    public static void put(String key, Object value) {
        putObject(key, value);
    }

    public static <T> T getObject(String key, Class<T> type) {
        String json = getString(key, null);
        // A missing key gives null without calling Gson; otherwise the stored JSON is parsed as
        // the given class.
        return json == null ? null : GsonProvider.getGson().fromJson(json, type);
    }

    /**
     * A null value removes the key.
     */
    public static void putObject(String key, Object value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            putString(key, GsonProvider.getGson().toJson(value));
        }
    }

    /**
     * JSON of a message's file info, written back as the message content.
     */
    public static String encodeFileInfo(Object info) {
        // Only serializes the object; nothing is written to the preferences here.
        return GsonProvider.getGson().toJson(info);
    }
}
