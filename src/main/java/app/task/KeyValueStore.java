/*
 * Declares string reads and writes by key; Factory builds a store from a Context.
 */
package app.task;

import android.content.Context;

public interface KeyValueStore {
    String readValue(String key, String defaultValue);

    void writeValue(String key, String value);

    public interface Factory {
        KeyValueStore create(Context context);
    }
}
