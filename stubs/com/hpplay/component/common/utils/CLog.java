// Stand-in for the Lelink SDK's logger (vendor SDK, host not rebuilt): writes to android.util.Log.
package com.hpplay.component.common.utils;

import android.util.Log;

public class CLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable e) {
        Log.w(tag, e);
    }

    public static String getExceptionStr(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
