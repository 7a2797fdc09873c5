package app.base.common.util;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class UtilManager {
    /**
     * Hands the application to the utility library.
     */
    public static void init(Context context) {
        // Any context may be passed: only its application context is kept, so an activity is not
        // held.
        Utils.init((Application) context.getApplicationContext());
    }
}
