/*
 * Wraps one private preferences file with typed getters and putters; each call fetches the file
 * afresh, and every write goes through apply. On top of these sit a generated device id, the app's
 * version name, and the stored domain host and domains config, each defaulting to an empty string
 * when absent.
 */
package com.velvera.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * The app's settings, kept in shared preferences.
 */
public class Config {
    private static final String KEY_DEVICE_ID = "DEVICE_ID";
    private static final String KEY_DOMAIN_HOST = "DOMAIN_HOST";
    private static final String KEY_DOMAINS_CONFIG = "DOMAINS_CONFIG";

    // The file app.storage.PrefStore keeps: the app writes some keys through one and reads them
    // through the other ("WebAPP", "phone").
    private static SharedPreferences prefs() {
        return App.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and disk in the background, so a read right after sees the
        // value, but a crash before the write may lose it.
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * A random id made on first use and kept from then on.
     */
    public static synchronized String getDeviceId() {
        // synchronized stops two first calls from both seeing the empty default and each storing a
        // different id.
        String id = getString(KEY_DEVICE_ID, "");
        if (id.isEmpty()) {
            // A UUID without its dashes: 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            putString(KEY_DEVICE_ID, id);
        }
        return id;
    }

    public static String getVersionName() {
        Context context = App.getApplicationContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null version name and a missing package both read as an empty string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDomainHost() {
        return getString(KEY_DOMAIN_HOST, "");
    }

    public static void setDomainHost(String host) {
        putString(KEY_DOMAIN_HOST, host);
    }

    public static String getDomainsConfig() {
        return getString(KEY_DOMAINS_CONFIG, "");
    }

    public static void setDomainConfig(String config) {
        putString(KEY_DOMAINS_CONFIG, config);
    }
}
