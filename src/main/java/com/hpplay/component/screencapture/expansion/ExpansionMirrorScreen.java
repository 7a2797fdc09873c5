/*
 * Presentation that shows a supplied view on a secondary display and ties its life to the owning
 * activity. The main constructor registers lifecycle callbacks on the activity's application, so
 * destroying that activity releases the presentation. release marks it destroyed, detaches the
 * content view from its parent on the UI thread, unregisters the callbacks, dismisses it and
 * notifies the optional listener. Removal of the display also triggers release. Back-key presses
 * go to the activity instead of closing the presentation.
 */
package com.hpplay.component.screencapture.expansion;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Presentation;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hpplay.component.common.utils.CLog;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class ExpansionMirrorScreen extends Presentation {
    public static final String TAG = "ExpansionMirrorScreen";

    /**
     * The context is cast to Activity. Only this constructor registers the lifecycle callbacks.
     */
    public ExpansionMirrorScreen(Context outerContext, Display display, View view) {
        super(outerContext, display);
        this.activity = (Activity) outerContext;
        this.contentView = view;
        CLog.i(TAG, "------- ExpansionScreen ---- " + (contentView == null));
        activity.getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
    }

    /**
     * This themed constructor registers no lifecycle callbacks, so destroying the activity does
     * not release it.
     */
    public ExpansionMirrorScreen(Context context, Display display, View view, int theme) {
        super(context, display, theme);
        this.activity = (Activity) context;
        this.contentView = view;
    }

    /**
     * onShow and onHide are called only below API 26; onRelease is called on every release.
     */
    public interface ExpansionListener {
        void onShow();

        void onHide();

        void onRelease();
    }

    public ExpansionListener listener;
    public View contentView;
    /**
     * Set by release and never cleared. ExpansionDisplayListener reads it through isDestroyed to
     * decide whether to build a new screen.
     */
    public boolean destroyed;
    public Activity activity;
    public Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            CLog.i(TAG, " onActivityCreated ");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            CLog.i(TAG, " onActivityStarted ");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            CLog.i(TAG, " onActivityResumed ");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            CLog.i(TAG, " onActivityPaused ");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            CLog.i(TAG, " onActivityStopped ");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            CLog.i(TAG, " onActivitySaveInstanceState ");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The callbacks hear about every activity in the application. The field is null once
            // release has run.
            if (getActivity(ExpansionMirrorScreen.this) == null) {
                return;
            }
            CLog.i(TAG, " onActivityDestroyed " + activity.hashCode() + " hash code " + getActivity(ExpansionMirrorScreen.this).hashCode());
            // Activities are matched by hashCode, so only the owning activity's destruction
            // releases the presentation.
            if (activity.hashCode() == getActivity(ExpansionMirrorScreen.this).hashCode()) {
                release();
            }
        }
    };

    /**
     * Below API 26, showing is left to the listener's onShow. On 26 and above it calls show
     * directly when not already showing and the activity is still alive.
     */
    public void showExpansion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (listener != null) {
                listener.onShow();
            }
        } else {  // android 8.0
            if (!isShowing()) {
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    show();
                }
            }
        }
    }

    public void setListener(ExpansionListener listener) {
        this.listener = listener;
    }

    /**
     * Has no effect on API 26 and above.
     */
    public synchronized void hideExpansion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (isShowing()) dismiss();
            if (listener != null) listener.onHide();
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public synchronized void release() {
        // Set first so isDestroyed reports true even if the steps below throw.
        destroyed = true;
        onStop();
        CLog.i(TAG, " onDestroy  ");
        try {
            if (activity != null) {
                // Detaching the view from its parent is posted to the activity's UI thread. The
                // runnable reads only contentView, not the activity field cleared below.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getContentView(ExpansionMirrorScreen.this) != null) {
                                CLog.i(TAG, " remove view in Presentation");
                                ViewGroup viewGroup = (ViewGroup) getContentView(ExpansionMirrorScreen.this).getParent();
                                viewGroup.removeView(getContentView(ExpansionMirrorScreen.this));
                                assignView(ExpansionMirrorScreen.this, null);
                            }
                        } catch (Exception e) {
                            CLog.w(TAG, e);
                        }
                    }
                });
                // Unregistering and clearing the activity happen right after posting, before the
                // posted removal runs.
                activity.getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
                this.activity = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }

        // Dismissal and the onRelease notice follow even if the activity block threw.
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onRelease();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLog.i(TAG, "------- onCreate ---- " + (contentView == null) + " === " + hashCode());
        setContentView(contentView);
    }

    @Override
    public void onDisplayRemoved() {
        super.onDisplayRemoved();
        CLog.i(TAG, "------- onDisplayRemoved ---- ");
        // release has normally cleared the activity already; this also clears it when release
        // skipped that block.
        release();
        activity = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is forwarded to the activity and always consumed, so back never
            // dismisses the presentation.
            if (activity != null) {
                CLog.i(TAG, "------onKeyDown ----- ");
                activity.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static accessors used by the anonymous lifecycle callback and the posted runnable.
     */
    public static Activity getActivity(ExpansionMirrorScreen screen) {
        return screen.activity;
    }

    public static View assignView(ExpansionMirrorScreen screen, View view) {
        screen.contentView = view;
        return view;
    }

    public static View getContentView(ExpansionMirrorScreen screen) {
        return screen.contentView;
    }
}
