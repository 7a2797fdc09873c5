package app.http.client;

import com.velvera.live.entity.User;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one OkHttpClient of the sports API. Calls that name no user in their parameters are told
 * apart by the session token, sent as a header while a user is logged in.
 */
public class HttpClientManager {
    private static HttpClientManager instance;
    private final OkHttpClient okHttpClient;

    private HttpClientManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    String token = User.INSTANCE.getToken();
                    Request request = chain.request();
                    return chain.proceed(token == null ? request : request.newBuilder().header("token", token).build());
                })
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
