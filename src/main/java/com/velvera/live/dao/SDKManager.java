/*
 * Starts the app's third-party SDKs in two phases. preInit takes the Application, sets up the
 * shared contexts and stores the Umeng key, and it must run before initSdk, which needs an
 * Activity and starts IM, push, screen casting and OpenInstall. Umeng is started last, from the
 * OpenInstall install callback, with a channel taken from the install data or else from the
 * manifest meta-data.
 */
package com.velvera.live.dao;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.common.util.PermissionHelper;
import app.base.common.util.UtilManager;
import app.im.AppContext;
import app.upload.GsonProvider;
import app.push.core.PushHelper;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import com.solrenor.im.IMApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.velvera.base.util.App;
import com.velvera.live.entity.OpenInstallEntity;
import com.velvera.live.remoteplay.RemotePlayService;
import com.velvera.live.remoteplay.ScreenPlayService;

public class SDKManager {
    /**
     * Umeng app key from preInit; initUmeng reads it, so it must be set first.
     */
    public static String umeng = "";
    /**
     * Cache for the manifest channel, filled on the first call to getUmengChannel.
     */
    public static String umeng_channel = "";

    public static void preInit(Application application, String im, String umeng, String appId, String appSecret) {
        App.init(application);
        AppContext.initApp(application, im);
        RemotePlayService.INSTANCE.preInit(appId, appSecret);
        // The parameter has the same name as the field, so the class name is needed to set the
        // field.
        SDKManager.umeng = umeng;
        ScreenPlayService.INSTANCE.preInit(application);
        OpenInstall.preInit(application);
    }

    public static void initSdk(Activity activity) {
        // Runs before the other SDK calls.
        UtilManager.init(App.getApplicationContext());
        initIM(AppContext.getDeviceToken());
        initPush(activity);
        initLebo();
        OpenInstall.init(activity);
        // OpenInstall.init must run before getInstall is called here.
        initOpenInstall();
    }

    public static void initOpenInstall() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String s = appData.getData();
                String channel = "";
                if (s != null) {
                    try {
                        OpenInstallEntity entity = GsonProvider.getGson().fromJson(s, OpenInstallEntity.class);
                        // Parse errors are ignored and leave channel empty, which makes initUmeng
                        // fall back to the manifest value.
                        if (entity != null && !TextUtils.isEmpty(entity.getSubChannel())) {
                            channel = entity.getSubChannel();
                        }
                    } catch (Exception ignored) {
                    }
                }
                Log.i("bindData", s + " channel=" + channel);
                initUmeng(channel);
            }
        });
    }

    public static void initUmeng(String channel) {
        if (TextUtils.isEmpty(channel))
            channel = getUmengChannel();
        // preInit and init get the same key and channel, in this order.
        UMConfigure.preInit(App.getApplicationContext(), umeng, channel);
        UMConfigure.init(App.getApplicationContext(), umeng, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static String getUmengChannel() {
        if (!TextUtils.isEmpty(umeng_channel))
            return umeng_channel;

        try {
            ApplicationInfo appInfo = App.getApplicationContext().getPackageManager().getApplicationInfo(App.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            // When the key is absent, getString gives null and appending "" turns it into the text
            // "null", which is then cached as non-empty.
            umeng_channel = appInfo.metaData.getString("UMENG_CHANNEL") + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return umeng_channel;
    }

    public static void initLebo() {
        RemotePlayService.INSTANCE.init();
    }

    public static void initIM(String deviceToken) {
        IMApp.INSTANCE.init(deviceToken);
    }

    public static void initPush(Activity activity) {
        // On API 31 and above, the three Bluetooth permissions are requested under request code
        // 1024 when any of them is missing.
        if (SDKManager.isAndroid12()) {
            String[] permissions = {
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN
            };
            if (!PermissionHelper.hasPermissions(permissions)) {
                ActivityCompat.requestPermissions(activity, permissions, 1024);
            }
        }
        // The permission request does not block, so push starts at once whatever the user answers.
        PushHelper.init(App.getApplicationContext());
    }

    public static boolean checkPermission(Context context, String Permission) {
        boolean hasBase = false;
        // Below API 23 permissions are granted at install time, so the result is true.
        if (Build.VERSION.SDK_INT >= 23) {
            // 判断权限
            int checkSelfPermission = ContextCompat.checkSelfPermission(context, Permission);
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                hasBase = true;
            }
        } else {
            hasBase = true;
        }
        return hasBase;
    }

    public static boolean hasPermission(String permission) {
        return PermissionHelper.hasPermissions(new String[]{permission});
    }

    public static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

}
