/*
 * Picks and keeps a working API host for the app, and also holds two small helpers for MD5 hashing
 * and the news-list request. getLocalHost runs first: it loads the bundled domain.json, applies
 * any cached host and then probes every candidate domain from the cached or bundled list. Each
 * probe calls checkDomains, which saves the first host that answers and points RetrofitManager at
 * every host that answers. When every probe fails, getDomains fetches a fresh list from the
 * Tencent config URL and then from the Aliyun one, and probes that list in turn.
 */
package com.velvera.live.dao;

import android.content.Context;
import android.text.TextUtils;

import app.im.AppLogger;
import app.im.AppContext;
import app.net.convert.RetrofitManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import com.velvera.base.util.App;
import com.velvera.base.util.Config;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.networks.BaseCallBack;
import com.velvera.live.networks.HttpApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetDao {

    /**
     * Default for the design flag; initDomainWithAsset overwrites it and showAgree from
     * domain.json when all earlier keys parse.
     */
    public static boolean showNewDesign = true;
    public static boolean showAgree = false;


    /**
     * URLs of the remote domain lists; getDomains tries the Tencent one first and the Aliyun one
     * only after it fails.
     */
    public static String ALDOMAINCFG = "";
    public static String TXDOMAINCFG = "";
    /**
     * JSON text of the bundled "domains" object, used when no domain list has been cached yet.
     */
    public static String LOCALCONFIG = "";
    public static ArrayList<String> maintainDomain = new ArrayList<>();

    /**
     * Only the first successful probe is saved and triggers a sync; later successes just update
     * the base URL.
     */
    public static boolean isFirstDomain = true;

    public static void getLocalHost() {
        // Must run first, because the fallback to LOCALCONFIG below reads the values it loads.
        initDomainWithAsset(App.getApplicationContext());

        // 获取缓存域名
        String domainHost = Config.getDomainHost();
        if (!domainHost.isEmpty()) {
            RetrofitManager.setBaseUrl(domainHost, true);
        }

        // 获取缓存域名配置列表
        String domainsConfig = Config.getDomainsConfig();
        boolean isLocal = false;
        // With neither a cached host nor a cached list, a bundled host is applied with the locking
        // flag further down; a missing list alone only switches to the bundled one.
        if (domainHost.isEmpty() && "".equals(domainsConfig)) {
            isLocal = true;
            domainsConfig = LOCALCONFIG;
        }

        if (domainsConfig.isEmpty()) {
            domainsConfig = LOCALCONFIG;
        }

        try {
            JSONObject jsonObject = new JSONObject(domainsConfig);
            JSONArray jsonArray = jsonObject.getJSONArray(App.getKeyDomain());
            if (jsonArray.length() > 0) {
                // Draws a random index, e.g. 2 for a three-host array; the draw on the next line
                // is separate and can pick another host.
                RetrofitManager.defaultBaseUrl = jsonArray.getString(new Random().nextInt(jsonArray.length()));
                if (isLocal) {
                    RetrofitManager.setBaseUrl(jsonArray.getString(new Random().nextInt(jsonArray.length())), true);
                }
                for (int index = 0; index < jsonArray.length(); index++) {
                    // isFinish is false, so if all of these probes fail the remote list is
                    // fetched.
                    checkDomains(jsonArray.getString(index), jsonArray.length(), false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Count of failed probes, shared by every checkDomains call and compared with that call's
     * total.
     */
    public static int mIdx;

    public static void initDomainWithAsset(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            reader = new InputStreamReader(context.getResources().getAssets().open("domain.json"));
            bufferedReader = new BufferedReader(reader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, which JSON parsing tolerates.
                stringBuilder.append(line);
            }
            JSONObject json = new JSONObject(stringBuilder.toString());
            // Any missing key throws, so the fields after it keep their earlier values; if
            // "maintain" is missing, maintainDomain stays empty because it was already cleared.
            ALDOMAINCFG = json.getString("aliyun");
            TXDOMAINCFG = json.getString("tencent");
            LOCALCONFIG = json.get("domains").toString();
            maintainDomain.clear();
            JSONArray maintains = json.getJSONArray("maintain");
            if (null != maintains && maintains.length() > 0) {
                for (int index = 0; index < maintains.length(); index++) {
                    maintainDomain.add(maintains.getString(index));
                }
            }
            showAgree = json.getBoolean("showAgree");
            showNewDesign = json.getBoolean("showNewDesign");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The BufferedReader is closed first, then the InputStreamReader under it.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 域名连通性测试
     */
    public static void checkDomains(final String domain, final int all, final boolean isFinish) {
        String url = domain + "/app/encryptionVersion";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                AppLogger.logError("TAG", e.toString());
                // With three hosts that all fail, mIdx goes 1, 2, 3, and the third failure starts
                // getTxConfig.
                mIdx++;
                if (mIdx >= all) {
                    // Probes of a downloaded list pass true here, so their failures start no
                    // further fetch and the chain ends.
                    if (!isFinish) {
                        getTxConfig();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                if (isFirstDomain) {
                    Config.setDomainHost(domain);
                    isFirstDomain = false;

                    GlobalViewModel.INSTANCE.sync();
                }
                RetrofitManager.setBaseUrl(domain, false);
            }
        });
    }

    public static void getTxConfig() {
        getDomains(TXDOMAINCFG);
    }

    public static void getAlConfig() {
        getDomains(ALDOMAINCFG);
    }

    public static void getDomains(final String url) {
        if (TextUtils.isEmpty(url))
            return;
        // A base URL that is already locked stops the remote lookup.
        if (RetrofitManager.isBaseUrlLocked()){
            return;
        }
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Only a failed Tencent fetch falls back to Aliyun; a failed Aliyun fetch ends the
                // lookup.
                if (TXDOMAINCFG.equals(url)) {
                    getAlConfig();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray(App.getKeyDomain());
                    if (jsonArray.length() > 0) {
                        // The response is cached only when it holds at least one host, so
                        // getLocalHost can use it on the next launch.
                        Config.setDomainConfig(response);
                        for (int index = 0; index < jsonArray.length(); index++) {
                            checkDomains(jsonArray.getString(index), jsonArray.length(), true);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed Tencent response falls back to Aliyun in the same way as a
                    // network error.
                    if (TXDOMAINCFG.equals(url)) {
                        getAlConfig();
                    }
                }
            }
        });
    }


    public static String md5(String value) {
        // Empty or null input returns an empty string instead of a hash.
        if (TextUtils.isEmpty(value)) return "";
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(value.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(0xFF & b);
                // Single-digit values are left-padded, so byte 0x0A gives "0a" and the result is
                // always 32 hex characters.
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }
            return hexString.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void news(final int pageIndex, final BaseCallBack baseCallBack) {
        // The page size is fixed at 20; pageIndex is passed through as given.
        String url = HttpApi.mainURL + HttpApi.news_list + "?pageSize=20&pageNum=" + pageIndex;
        long t = System.currentTimeMillis();
        String sign = HttpApi.news_list;
        String shaStr = "bro-news/" + sign + t;
        // The token is the MD5 of the client-type text, the news path and the same timestamp sent
        // in the "t" header, so the server can rebuild it.
        String token = md5(shaStr);
        OkHttpUtils.get().url(url).addHeader("t", "" + t).addHeader("client-type", "bro-news").addHeader("token", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                baseCallBack.failed(AppContext.getString(R.string.netError));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String data = jsonObject.getString("data");
                    // Only code 200 counts as success, and the "data" field is then passed on as
                    // raw text; other codes pass the server's "msg" on.
                    if (code == 200) {
                        baseCallBack.success(data);
                    } else {
                        baseCallBack.failed(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    baseCallBack.failed(AppContext.getString(R.string.netError));
                }
            }
        });
    }


}
