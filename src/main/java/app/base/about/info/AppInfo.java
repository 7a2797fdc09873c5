/*
 * Reads the app's version name and code through AppUtils and joins them with the device model and
 * Android release into one line.
 */
package app.base.about.info;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;

public class AppInfo {
    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    /**
     * Version, version code and device, e.g. "1.2.0(12) Pixel 4 Android 11".
     */
    public static String getBuildInfo() {
        return getVersionName() + "(" + AppUtils.getAppVersionCode() + ") " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
