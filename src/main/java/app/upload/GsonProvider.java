/*
 * Lazily creates one Gson instance on first call, under a lock on the class, and returns it to the
 * Retrofit converters.
 */
package app.upload;

import com.google.gson.Gson;

public class GsonProvider {

    public static Gson gson;

    public GsonProvider() {
    }

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }

        return gson;
    }
}
