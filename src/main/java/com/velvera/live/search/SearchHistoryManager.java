package com.velvera.live.search;

import c.b.a.d.f_2;

import com.google.gson.reflect.TypeToken;
import com.velvera.base.net.GsonManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps search history as one JSON string array under a fixed cache key.
 */
public final class SearchHistoryManager {
    public static final String CACHE_KEY = "Y29tLndlc3Rjb2FzdC5jYXJ0b29uLnNlYXJjaC5TZWFyY2hIaXN0b3J5TWFuYWdlcg==";
    public static final SearchHistoryManager INSTANCE = new SearchHistoryManager();

    public final void clear() {
        f_2.b().c(CACHE_KEY);
    }

    public final ArrayList<String> getSearchHistory() {
        String json = f_2.b().a(CACHE_KEY);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> list = GsonManager.getGson().fromJson(json, type);
        // A missing or empty cache entry gives an empty, mutable list, never null.
        ArrayList<String> result = list != null ? list : new ArrayList<String>();
        return result;
    }

    public final void saveSearchHistory(List<String> list) {
        // Overwrites the whole stored list; callers pass the full history each time.
        f_2.b().b(CACHE_KEY, GsonManager.getGson().toJson(list));
    }
}
