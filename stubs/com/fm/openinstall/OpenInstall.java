// Stand-in for the OpenInstall SDK (install attribution, host not rebuilt): answers that there is no install data.
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static Context sContext;

    public static void preInit(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        if (adapter == null) return;
        if (sContext == null) throw new IllegalStateException("OpenInstall.init was not called");
        // This stub always reports an empty channel and empty data; the SDK delivers this
        // install's channel and parameters.
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("", "")));
    }
}
