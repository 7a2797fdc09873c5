/*
 * Keeps an offset between server time and the device clock so that getCurrentTime can return
 * corrected time without a network call. getNetTime fetches the server timestamp through getTime
 * on an IO thread, then on the main thread stores the device clock and the server time together.
 * getCurrentTime adds their difference to the current clock. Until values are stored, the result
 * depends on what Config.getLong returns for missing keys.
 */
package com.velvera.base.util;

import androidx.annotation.Keep;

import com.lzy.okgo.OkGo;

import com.google.gson.annotations.SerializedName;
import com.velvera.base.net.GsonManager;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Time {
    public static final String KEY_LOCAL_TIME = "KEY_LOCAL_TIME";
    public static final String KEY_NET_TIME = "KEY_NET_TIME";

    public static long getCurrentTime() {
        long currentTime = System.currentTimeMillis();
        long localTime = Config.getLong(KEY_LOCAL_TIME, currentTime);
        long netTime = Config.getLong(KEY_NET_TIME, currentTime);
        // Example: a stored local time of 1000 and net time of 1500 give an offset of +500, so a
        // clock reading of 2000 returns 2000+500 = 2500.
        return currentTime + (netTime - localTime);
    }

    public static void getNetTime() {

        // subscribeOn runs the blocking fetch on Schedulers.io, and observeOn delivers the result
        // to the main thread for storing.
        Observable.just("")
                .map(new Func1<String, Long>() {
                    @Override
                    public Long call(String s) {
                        try {
                            long time = getTime();
                            if (time > 0L)
                                return time;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // On an exception or a non-positive result the device clock is used, so
                        // the stored offset comes out near zero.
                        return System.currentTimeMillis();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long time) {
                        // Both values are saved at the same moment so that their difference is the
                        // offset.
                        Config.putLong(KEY_LOCAL_TIME, System.currentTimeMillis());
                        Config.putLong(KEY_NET_TIME, time);
                    }
                });
    }

    /**
     * Blocking HTTP GET that must not run on the main thread. Returns 0 when the body is absent or
     * does not parse into data.t.
     */
    public static long getTime() throws IOException {
        Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url(Config.getDomainHost() + "/rest/api3.do?api=mtop.common.getTimestamp").build()).execute();
        if (response.body() != null) {
            String json = response.body().string();
            try {
                return GsonManager.getGson().fromJson(json, TimeResponse.class).getTime().t;
            } catch (Exception e) {
                return 0L;
            }
        }
        return 0L;
    }

    @Keep
    public static class TimeResponse {
        @SerializedName("data")
        public Data time;

        public Data getTime() {
            return time;
        }

        @Keep
        public static class Data {
            public long t;
        }
    }
}
