package com.velvera.live.networks;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.velvera.base.net.GsonManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers over the shared Gson instance.
 */
public class JsonUtil {

    public static <T> T stringToObject(String json, Class<T> cls) {
        // Parses by raw class. Generic arguments are lost, so a List.class result holds
        // LinkedTreeMap elements.
        return GsonManager.getGson().fromJson(json, cls);
    }

    public static String objectToString(Object object) {
        return GsonManager.getGson().toJson(object);
    }

    /**
     * A null or empty text, or JSON null (what objectToString gives for null), gives null;
     * otherwise each element of the JSON array becomes a T.
     */
    public static <T> List<T> stringToList(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) return null;
        JsonElement parsed = JsonParser.parseString(json);
        if (parsed.isJsonNull()) return null;
        List<T> list = new ArrayList<>();
        // Text that is not a JSON array, such as an object, makes getAsJsonArray throw
        // IllegalStateException.
        for (JsonElement element : parsed.getAsJsonArray()) {
            list.add(GsonManager.getGson().fromJson(element, cls));
        }
        return list;
    }

    public static <T> T convertLinkedTreeMapToObject(LinkedTreeMap<?, ?> map, Class<T> cls) {
        // Goes through a JSON tree to turn an untyped map from a raw-class parse into a typed
        // object.
        return GsonManager.getGson().fromJson(GsonManager.getGson().toJsonTree(map), cls);
    }
}
