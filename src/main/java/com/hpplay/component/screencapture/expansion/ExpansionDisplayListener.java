/*
 * Picks one external display from display events and shows an ExpansionMirrorScreen presentation
 * on it. The first display added while nothing is picked becomes the target. A later change event
 * for that id creates and shows the presentation once, using the display from the controller's
 * displayManager and the activity and view from setScreenInfo. Removing the target clears the pick
 * and dismisses the presentation. quitDisplay resets the pick, and a true quit flag blocks
 * creation. Each callback returns early once the weakly held controller is gone.
 */
package com.hpplay.component.screencapture.expansion;

import android.annotation.TargetApi;
import android.app.Activity;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.View;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.ScreenCaptureController;

import java.lang.ref.WeakReference;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class ExpansionDisplayListener implements DisplayManager.DisplayListener {
    public static final String TAG = "ScreenCastDisplayListener";
    public boolean targetPicked = false;
    /**
     * -1 means no display is targeted yet.
     */
    public int targetDisplayId = -1;
    /**
     * While true, change events never create a presentation.
     */
    public boolean quit = false;
    public WeakReference<Activity> activityRef; //本地投屏Activity
    public WeakReference<ScreenCaptureController> controllerRef; // 镜像控制器
    public ExpansionMirrorScreen screen; // 第二镜像
    public View mirrorView;

    public ExpansionDisplayListener(ScreenCaptureController controller) {
        this.controllerRef = new WeakReference<>(controller);
        CLog.i(TAG, "ScreenCastDisplayListener create");
    }

    public void dismissScreen() {
        try {
            if (null != screen && screen.isShowing()) {
                screen.dismiss();
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public void setScreenInfo(Activity activity, View view) {
        this.activityRef = new WeakReference<>(activity);
        this.mirrorView = view;
    }

    /**
     * The pick is reset whatever value quit has, so the next added display can become the target.
     */
    public void quitDisplay(boolean quit) {
        this.quit = quit;
        targetDisplayId = -1;
        targetPicked = false;
        CLog.i(TAG, "------- quit -------  ");
    }

    /**
     * Returns null, with a log line, when the reference is missing or already cleared.
     */
    public ScreenCaptureController getController() {
        if (controllerRef == null) {
            CLog.i(TAG, "getReference Reference is null");
            return null;
        }
        ScreenCaptureController screenCast = controllerRef.get();
        if (screenCast == null) {
            CLog.i(TAG, " getReference screenCast is null");
            return null;
        }
        CLog.i(TAG, "screenCast not null");
        return screenCast;
    }

    public void releaseScreen() {
        try {
            if (null != screen) {
                this.screen.release();
                this.screen = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    @Override
    public void onDisplayAdded(int i) {
        CLog.d(TAG, "onDisplayAdded id=" + i + " " + targetPicked);
        if (getController() == null)
            return;
        // Only the first display added while nothing is picked becomes the target. Later ones are
        // ignored until a removal or quitDisplay resets the pick.
        if (!targetPicked && targetDisplayId == -1) {
            targetPicked = true;
            targetDisplayId = i;
        }
    }

    @Override
    public void onDisplayChanged(int i) {
        CLog.i(TAG, "onCreateScreen id=" + i + "  " + targetDisplayId);
        if (getController() == null)
            return;
        // targetPicked is cleared before creation, so each pick leads to at most one creation
        // attempt.
        if (targetDisplayId == i && !quit && targetPicked) {
            targetPicked = false;
            try {
                Display display = getController().displayManager.getDisplay(i);
                if (display == null)
                    return;
                // A new presentation is built only when there is none or the previous one was
                // released.
                if (screen == null || screen.isDestroyed()) {
                    screen = new ExpansionMirrorScreen(activityRef.get(), display, mirrorView);
                    // When the activity is gone or finishing, the presentation is kept in screen
                    // but never shown.
                    if (activityRef.get() != null && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing()) {
                        CLog.i(TAG, "-------------> onCreateScreen  call user ");
                        screen.show();
                    } else {
                        CLog.i(TAG, "the activity is finish");
                    }
                }
            } catch (Exception e) {
                CLog.w(TAG, e);
                // Failures call resetEncoder while the controller's retryCount is 0 or 1. The
                // third failure only logs.
                if (controllerRef.get().retryCount < 2) {
                    controllerRef.get().retryCount++;
                    controllerRef.get().resetEncoder();
                }
            }
        }
    }

    @Override
    public void onDisplayRemoved(int i) {
        CLog.i(TAG, "onDisplayRemoved id=" + i);
        if (getController() == null)
            return;
        // Only removal of the targeted display has any effect.
        if (targetDisplayId == i) {
            targetPicked = false;
            targetDisplayId = -1;
            dismissScreen();
        }
    }

}
