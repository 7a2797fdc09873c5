package com.velvera.live;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velvera.live.dao.NetDao;
import com.velvera.live.dao.SDKManager;

/**
 * The Application: SDKManager.preInit with the channel and SDK keys from the manifest's meta-data
 * (UMENG_CHANNEL, UMENG_APPKEY, LELINK_APPID, LELINK_APPSECRET), then the API's base URL from the
 * bundled or cached domains.
 */
public class LiveApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Bundle meta = null;
        try {
            meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // metaData is null when the manifest declares none. An empty Bundle instead turns every
        // key below into "".
        if (meta == null) meta = new Bundle();
        // Missing keys are passed as empty strings, never as null, so preInit always gets four
        // non-null values.
        SDKManager.preInit(this, meta.getString("UMENG_CHANNEL", ""), meta.getString("UMENG_APPKEY", ""),
                meta.getString("LELINK_APPID", ""), meta.getString("LELINK_APPSECRET", ""));
        NetDao.getLocalHost();
    }
}
