package app.http.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the sports API.
 */
public class HttpClientManager {
    private static HttpClientManager instance;
    private final OkHttpClient okHttpClient;

    private HttpClientManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpClientManager getInstance() {
        if (instance == null) instance = new HttpClientManager();
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
