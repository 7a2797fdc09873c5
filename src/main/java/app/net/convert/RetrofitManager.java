/*
 * Holds one shared Retrofit client, built lazily from the stored base URL or the default while
 * that is empty. An unforced setBaseUrl clears the cached client so the next getRetrofit rebuilds
 * it with the new URL. A forced call only updates the field, so an already built client keeps its
 * old URL.
 */
package app.net.convert;

import app.http.client.HttpClientManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitManager {
    public static String baseUrl = "";
    /** A domain of the bundled list, used while no domain has answered or been cached. */
    public static String defaultBaseUrl = "";
    public static Retrofit retrofit = null;

    public static boolean baseUrlLocked = false;

    public static Retrofit getRetrofit() {
        if (null == retrofit) {
            retrofit = new Retrofit.Builder()
                    .client(HttpClientManager.getInstance().getOkHttpClient())
                    .baseUrl(baseUrl.isEmpty() ? defaultBaseUrl : baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(new ResponseConverterFactory())
                    .build();
        }
        return retrofit;
    }

    public static void setBaseUrl(String url, boolean force) {
        if (url.isEmpty() || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            return;//路径不规范时直接抛弃
        }

        if (force) {
            baseUrl = url;
        } else {
            // The first unforced call locks the URL, and later unforced calls are ignored; only
            // forced calls can still change it.
            if (!baseUrlLocked) {
                baseUrlLocked = true;
                baseUrl = url;
                retrofit = null;
            }
        }
    }
    public static boolean isBaseUrlLocked() {
        return baseUrlLocked;
    }

}
