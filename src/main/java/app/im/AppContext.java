/*
 * Holds process-wide state in static fields and offers helpers for startup, login, strings, device
 * details and outbound intents. initApp must run first: it stores the Application that getContext
 * returns, and the string, manifest and intent helpers all read that context. initModules then
 * fills siteId and appVersion from the manifest, and the resolvers return those cached values on
 * later calls. fastLogin and logout2 share the stored fast key, so logging out changes which login
 * path runs next.
 */
package app.im;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import app.chat.facade.ConversationQueue;
import app.chat.facade.HtmlTextHelper;
import app.chat.facade.LoginHelper;
import app.chat.facade.SockManager;
import app.storage.DraftStore;
import app.storage.PrefStore;
import app.media.ThirdPartyInit;
import app.upload.DomainManager;

import com.blankj.utilcode.util.Utils;

import com.solrenor.im.IMApp;
import com.solrenor.im.util.Language;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.event.ConversationEvent;
import com.velvera.base.util.Config;

import game.voice.VoiceCallManager;

public class AppContext {
    public static Context appContext;
    /**
     * Empty means not yet resolved; a non-empty value short-circuits resolveSiteId.
     */
    public static String siteId = "";
    public static String appVersion = "";
    public static String appLanguage = "";
    /**
     * Holds the channel string, loaded by initApp and replaced by setChannel.
     */
    public static String deviceToken;
    public static int appType;

    public static int getAppType() {
        return appType;
    }

    /**
     * Pairs other with the signed-in user's uid; packIds orders the two, so the result does not
     * depend on which is larger.
     */
    public static long packUid(long other) {
        return packIds(other, UserData.INSTANCE.getUser().getUid());
    }

    // Combines two ids into one key, the smaller id in the high 32 bits
    public static long packIds(long id1, long id2) {
        // Example: packIds(5, 3) takes the second branch and returns (3 << 32) + 5 = 12884901893,
        // equal to packIds(3, 5). The larger id is added, not masked, so keys stay distinct only
        // while it fits in 32 bits.
        if (id1 < id2) {
            return (id1 << 32) + id2;
        }

        return (id2 << 32) + id1;
    }

    public static String getString2(@StringRes int id) {
        return getContext().getResources().getString(id);
    }

    public static String getString(@StringRes int id) {
        return getString2(id);
    }

    public static String getFormattedString(@StringRes int strId, Object... formatArgs) {
        return getContext().getResources().getString(strId, formatArgs);
    }

    /**
     * Must follow initApp, because resolveSiteId and resolveVersionName read the package manager
     * through getContext.
     */
    public static void initModules(Application context, String channel) {
        Utils.init(context);
        ThirdPartyInit.init();
        AppContext.siteId = AppContext.resolveSiteId();
        AppContext.appVersion = AppContext.resolveVersionName();
        AppContext.getDeviceId();
        HtmlTextHelper.init();
        VoiceCallManager.initEngine(context);
        DraftStore.init();
        Language.setAppLanguage(context);
    }

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tries quickLogin when the stored account and fast key are both non-empty, then a guest login
     * if allowed, else reports an error. Example: after logout2 empties the fast key, a build
     * without guests gets code 10001.
     */
    public static void fastLogin(final LoginCallback loginCallback) {

        final String string = PrefStore.getString("KEY_ACCOUNT", "");
        final String string2 = PrefStore.getString("KEY_FAST_KEY", "");
        if ((!string.isEmpty()) && (!string2.isEmpty())) {
            LoginHelper.quickLogin(string, string2, loginCallback);
            return;
        }
        if (IMApp.INSTANCE.getAllowGuest()) {
            LoginHelper.login(loginCallback);
            return;
        }
        // Same code as ErrorCode.LOGIN_ERROR.
        loginCallback.onError("fastLogin", 10001, getString2(R.string.accountNotExsit));
    }

    /**
     * On later starts, initApp uses this saved channel in preference to the one it is passed.
     */
    public static void setChannel(String channel) {
        PrefStore.putString("app.channel", channel);
        AppContext.setDeviceToken(channel);
    }

    public static void sendSms(String s, String s2) {
        if (s != null && !s.isEmpty()) {
            if (s2 != null && !s2.isEmpty()) {
                final Uri parse = Uri.parse("smsto:" + s);
                final Intent intent = new Intent(Intent.ACTION_SENDTO, parse);
                intent.putExtra("sms_body", s2);
                intent.addFlags(268435456);
                getContext().startActivity(intent);
            }
        }
    }

    public static void loginByAccount(String str, String str2, String str3, int i, LoginCallback loginCallback) {
        LoginHelper.loginWithZone(str, str2, str3, i, loginCallback);
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setAppType(int appType) {
        AppContext.appType = appType;
    }

    public static void initApp(Application application, String channelId) {
        AppContext.appContext = application;
        AppContext.setDeviceToken(PrefStore.getString("app.channel", channelId));
        new Handler(Looper.getMainLooper());
        // TaskRunner builds a Handler on the calling thread's Looper, so initApp must run on a
        // thread that has one, normally the main thread.
        TaskRunner.initialize();
        DomainManager.restoreHosts();
        final long configCurrentUid = UserData.INSTANCE.getConfigCurrentUid();
        // The database is opened only for a positive stored uid.
        if (configCurrentUid > 0L) {
            DaoManager.getInstance().init(configCurrentUid);
        }
    }

    public static void setDeviceToken(String str) {
        AppContext.deviceToken = str;
    }

    public static String getDeviceModel() {
        return Build.BRAND + " " + Build.MODEL;
    }


    public static String getDeviceToken() {
        return deviceToken;
    }

    public static CacheConfig getCacheConfig() {
        return CacheConfig.getInstance();
    }

    public static String getAppLanguage() {
        return appLanguage;
    }

    public static String readLanguageFromManifest() {
        try {
            ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null for a missing key, and the concatenation turns that into
            // the text "null".
            return "" + applicationInfo.metaData.getString("language");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String getOsVersion() {
        // No separator: release 13 yields "Android13".
        return "Android" + Build.VERSION.RELEASE;
    }

    public static String resolveSiteId() {
        if (!TextUtils.isEmpty(siteId)) {
            return siteId;
        }
        try {
            ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            // A missing siteid reads as 0 and yields "0"; a failed package lookup falls back to
            // "1".
            return "" + applicationInfo.metaData.getInt("siteid");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1";
        }
    }

    public static String getAccount() {
        return PrefStore.getString("KEY_ACCOUNT", "");
    }


    public static String getDeviceId() {
        return Config.getDeviceId();
    }

    public static String resolveVersionName() {
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }
        String versionName = "";
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getZone() {
        return PrefStore.getString("KEY_ZONE", "");
    }

    /**
     * Empties the fast key so the next fastLogin cannot quick-login; KEY_ACCOUNT and KEY_ZONE stay
     * stored.
     */
    public static void logout2() {
        PrefStore.putString("KEY_FAST_KEY", "");
        SockManager.getInstance().disconnect();
        ConversationEvent.clearConversation();
        ConversationQueue.getInstance().clearQueue();
    }
}
