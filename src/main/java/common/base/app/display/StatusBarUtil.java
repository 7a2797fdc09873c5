package common.base.app.display;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar colour, icon tone and visibility.
 */
public class StatusBarUtil {
    public static void setStatusBarColor(Window window, @ColorInt int color) {
        // The colour only shows if translucent status is off and the window draws the bar
        // background itself. Both flags must be set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Light means dark icons on a light bar.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        BarUtils.setStatusBarLightMode(activity, light);
    }

    public static void setStatusBarVisible(Activity activity, boolean visible) {
        BarUtils.setStatusBarVisibility(activity, visible);
    }
}
