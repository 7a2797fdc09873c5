/*
 * A single Gson instance shared app-wide, reached through the field or getGson.
 */
package com.velvera.base.net;

import com.google.gson.Gson;

/**
 * The app's shared Gson.
 */
public class GsonManager {
    public static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
