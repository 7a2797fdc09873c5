/*
 * Gson deserializer that turns any JSON value into its JSON text, so a String field accepts
 * numbers, objects or arrays. For example, 5 becomes 5, {"a":1} stays that text, and a JSON string
 * keeps its quotes.
 */
package com.velvera.live.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class ForceStringAdapter implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        if (null != jsonElement) {
            try {
                return jsonElement.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null element, or an exception thrown while writing the text, yields an empty string.
        return "";
    }
}
