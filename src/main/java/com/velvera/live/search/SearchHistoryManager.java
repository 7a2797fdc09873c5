/*
 * Persists the search history as a JSON array of strings in the disk cache under one fixed key,
 * using Gson in both directions. getSearchHistory falls back to a new empty list when parsing
 * yields null, and saveSearchHistory overwrites the stored list as a whole.
 */
package com.velvera.live.search;

import com.blankj.utilcode.util.CacheDiskUtils;

import com.google.gson.reflect.TypeToken;
import com.velvera.base.net.GsonManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryManager {
    public static final String CACHE_KEY = "Y29tLndlc3Rjb2FzdC5jYXJ0b29uLnNlYXJjaC5TZWFyY2hIaXN0b3J5TWFuYWdlcg==";
    public static final SearchHistoryManager INSTANCE = new SearchHistoryManager();

    public final void clear() {
        CacheDiskUtils.getInstance().remove(CACHE_KEY);
    }

    public final ArrayList<String> getSearchHistory() {
        String json = CacheDiskUtils.getInstance().getString(CACHE_KEY);
        // The anonymous TypeToken keeps the generic ArrayList<String> type, so Gson parses the
        // elements as strings.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> list = GsonManager.getGson().fromJson(json, type);
        // A missing cache entry gives null JSON, Gson returns null for it, and callers get an
        // empty list instead.
        ArrayList<String> result = list != null ? list : new ArrayList<String>();
        return result;
    }

    public final void saveSearchHistory(List<String> list) {
        // The serialized list replaces any earlier entry under the key; nothing is merged.
        CacheDiskUtils.getInstance().put(CACHE_KEY, GsonManager.getGson().toJson(list));
    }
}
