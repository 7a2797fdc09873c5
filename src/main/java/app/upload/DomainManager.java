/*
 * Keeps the list of server hosts and picks the one the Retrofit clients use as their base URL.
 * restoreHosts is the entry point. It seeds hosts from the bundled fim.json asset and overrides
 * them with lists saved in PrefStore. It then probes each host asynchronously, and the first host
 * to answer becomes currentHost and imHost. If every probe of that round fails, fetchDomainConfig
 * downloads a fresh list from the primary config URL, falling back once to the backup, then saves
 * and probes those hosts. All state is static and shared, and getRetrofit and getImRetrofit read
 * the chosen host only when they first build their instance.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import app.im.AppContext;
import app.storage.PrefStore;

import com.velvera.base.util.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DomainManager {

    /**
     * Built lazily by getRetrofit from currentHost and not rebuilt here once set, so it keeps the
     * host that was current at that moment.
     */
    public static Retrofit retrofit;
    public static Retrofit imRetrofit;
    /**
     * Every host read from the asset file; restoreHosts probes these only when no downloaded list
     * was saved. Entries are appended, so loading the asset twice duplicates them.
     */
    public static ArrayList<String> hostList = new ArrayList<>();
    public static String currentHost = "";
    public static String imHost = "";
    /**
     * Hosts that answered a probe, in answer order; after each answer the whole list is saved
     * under IM_HOST, and its first entry becomes the preferred host on the next restoreHosts if it
     * starts with http.
     */
    public static List<String> imHosts = new ArrayList<>();
    /**
     * Set true by the first probe that gets a response; while true, later probes no longer change
     * the host and fetchDomainConfig returns immediately.
     */
    public static boolean fetching = false;
    /**
     * PrefStore key for the host list downloaded by fetchDomainConfig.
     */
    public static String domainKey = "IM_DOMAINS";
    public static String tencentDomain = "";
    public static String aliyunDomain = "";
    /**
     * Shared by every probe round; probeHost compares it with the round's host count to decide
     * when to download a new list.
     */
    public static int failureCount = 0;

    public static int getFailureCount() {
        return failureCount;
    }

    /**
     * Reads fim.json from the assets and stores the two config URLs. It then takes the host array
     * under domains[key], or domains.default when that key is absent or null. Any parse error is
     * printed and keeps whatever was already set, so a file without domains still sets both config
     * URLs.
     */
    public static void loadDomainsFromAssets(Context context) {
        JSONObject json;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("fim.json"));
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                jsonBuilder.append(line);
            }
            json = new JSONObject(jsonBuilder.toString());
            aliyunDomain = json.getString("aliyun");
            tencentDomain = json.getString("tencent");

            // 获取域名列表
            JSONObject domains = json.getJSONObject("domains");
            // This local shadows the static domainKey field, which is the PrefStore key rather
            // than an asset key.
            String domainKey = App.getKeyDomain();
            JSONArray dns = domains.getJSONArray(domains.isNull(domainKey) ? "default" : domainKey);
            // 在现有的地址中，挑个地址
            if (dns.length() > 0) {
                // Random index in [0, length); with three hosts, nextInt(3) yields 0, 1 or 2.
                currentHost = dns.getString(new Random().nextInt(dns.length()));
                imHost = currentHost;
            }
            // 把域名都加入到集合中
            for (int i = 0; i < dns.length(); i++) {
                hostList.add(dns.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try so a failure closing one reader does not skip the other.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Downloads a host list from reqUrl, doing nothing for an empty URL or once a probe has
     * succeeded. On success it saves the array found under App.getKeyDomain() in PrefStore. It
     * then probes each entry with loaded set, so those probes cannot trigger another download.
     */
    public static void fetchDomainConfig(String reqUrl) {
        if (TextUtils.isEmpty(reqUrl)) {
            return;
        }
        if (fetching) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(reqUrl)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 主域名访问失败，转为备用域名
                if (tencentDomain.equals(reqUrl)) {
                    fetchFromAliyun();
                }
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // onResponse is also called for HTTP error statuses, so a non-JSON error body
                    // is handled by the catch below and takes the same fallback.
                    String respText = response.body().string();
                    JSONObject jsonObject = new JSONObject(respText);
                    String key = App.getKeyDomain();
                    // 拿到域名的key 再拿去域名
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    // An empty array is neither saved nor probed, leaving the previously saved
                    // list in place.
                    if (jsonArray.length() > 0) {
                        PrefStore.putString(getDomainKey(), jsonArray.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            probeHost(jsonArray.getString(i), jsonArray.length(), true);
                        }
                    }
                } catch (Exception e) {
                    // 主域名访问失败，转为备用域名
                    if (tencentDomain.equals(reqUrl)) {
                        fetchFromAliyun();
                    }
                }
            }
        });
    }

    /**
     * Sends a GET to host plus /api/flashapi.php and treats any HTTP response, whatever its
     * status, as proof the host is reachable. total is the size of the current round. For example,
     * if all three hosts from restoreHosts fail, failureCount reaches 3 on the third failure,
     * which equals total and starts the primary download.
     */
    public static void probeHost(final String host, final int total, final boolean loaded) {

        String url = host + "/api/flashapi.php";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The returned pre-increment value is ignored; the check below reads the updated
                // count.
                incrementFailureCount();
                // loaded is false only for rounds started by restoreHosts, so failures of
                // downloaded hosts never start another download.
                if (getFailureCount() >= total && !loaded) {
                    fetchFromTencent();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only the first responder while fetching is false becomes the active host; later
                // responders are only recorded.
                if (!isFetching() && !host.isEmpty()) {
                    setFetching(true);
                    setImHost(host);
                    currentHost = host;
                }
                // Repeated hosts are added again, and the full list is rewritten to IM_HOST each
                // time so the saved order matches answer order.
                getImHosts().add(host);
                JSONArray jsonArray = new JSONArray();

                for (int i = 0; i < getImHosts().size(); i++) {
                    jsonArray.put(getImHosts().get(i));
                }
                PrefStore.putString("IM_HOST", jsonArray.toString());
            }
        });
    }

    public static int incrementFailureCount() {
        return failureCount++;
    }

    public static boolean setFetching(boolean fetching) {
        DomainManager.fetching = fetching;
        return fetching;
    }

    /**
     * Ignores an empty host so imHost keeps its previous value.
     */
    public static void setImHost(String host) {
        if (!host.isEmpty()) {
            imHost = host;
        }
    }

    public static boolean isFetching() {
        return fetching;
    }

    /**
     * Returns the live shared list, so anything added through it is included in the next IM_HOST
     * save.
     */
    public static List getImHosts() {
        return imHosts;
    }

    public static String getDomainKey() {
        return domainKey;
    }


    public static void fetchFromTencent() {
        fetchDomainConfig(tencentDomain);
    }

    public static void fetchFromAliyun() {
        fetchDomainConfig(aliyunDomain);
    }

    // 初始化本地存储域名
    public static void restoreHosts() {
        List<String> defaultHosts = new ArrayList<>();
        List<String> hosts = new ArrayList<>();
        // Must run before the saved lists are read: it fills hostList and the config URLs that
        // probe failures fall back on, and sets a random initial host that a saved IM_HOST entry
        // may replace.
        loadDomainsFromAssets(AppContext.getContext());
        try {
            // When nothing valid is saved the parse fails and is caught, leaving hosts empty.
            String domain = PrefStore.getString(DomainManager.getDomainKey(), "");
            JSONArray jsonArray = new JSONArray(domain);
            for (int i = 0; i < jsonArray.length(); i++) {
                hosts.add(jsonArray.get(i).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String domain = PrefStore.getString("IM_HOST", "");
            JSONArray jsonArray = new JSONArray(domain);
            for (int i = 0; i < jsonArray.length(); i++) {
                defaultHosts.add(jsonArray.get(i).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the previous run's first responder right away, before any probe of this run
        // answers.
        if (defaultHosts.size() > 0 && !defaultHosts.get(0).isEmpty() && defaultHosts.get(0).startsWith("http")) {
            currentHost = defaultHosts.get(0);
            imHost = defaultHosts.get(0);
        }
        // Saved downloaded hosts take priority; the asset list is probed only when none were
        // saved.
        if (hosts.size() == 0) {
            hosts.addAll(hostList);
        }
        for (String host : hosts) {
            // Each probe gets the round size so the last failure can be detected, and loaded is
            // false so that failure starts a download.
            probeHost(host, hosts.size(), false);
        }
    }

    /**
     * Built once on first call from currentHost; Retrofit rejects an empty or malformed base URL,
     * so a host must be set first. Later host changes do not reach an existing instance.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(com.lzy.okgo.OkGo.getInstance().getOkHttpClient())
                    .baseUrl(currentHost)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson())).build();
        }
        return retrofit;
    }


    /**
     * Same as getRetrofit but bound to imHost; FileUploader sends its uploads through this
     * instance.
     */
    public static Retrofit getImRetrofit() {
        if (imRetrofit == null) {
            imRetrofit = new Retrofit.Builder()
                    .client(com.lzy.okgo.OkGo.getInstance().getOkHttpClient())
                    .baseUrl(imHost)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson())).build();
        }

        return imRetrofit;
    }




}
