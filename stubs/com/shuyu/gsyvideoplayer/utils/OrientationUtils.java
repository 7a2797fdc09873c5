// Stand-in for GSYVideoPlayer (not served by any registry): turns the activity between portrait and landscape for a player.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private final StandardGSYVideoPlayer mVideoPlayer;
    private final OrientationEventListener mListener;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
        // Follows the device: landscape when held sideways, portrait when upright.
        mListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // This stub follows the sensor even with system auto-rotate turned off; the
                // library by default ignores the sensor then.
                if (rotation < 0) return;
                if (rotation > 60 && rotation < 120) apply(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                else if (rotation > 240 && rotation < 300) apply(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else if ((rotation < 30 || rotation > 330) && mScreenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    apply(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        };
        mListener.enable();
    }

    public void setEnable(boolean enable) {
        if (enable) mListener.enable();
        else mListener.disable();
    }

    /** Fullscreen-button click: portrait goes landscape, landscape goes portrait. */
    public void resolveByClick() {
        apply(mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public int getScreenType() {
        return mScreenType;
    }

    private void apply(int type) {
        if (type == mScreenType) return;
        mScreenType = type;
        mActivity.setRequestedOrientation(type);
        ImageView button = mVideoPlayer.getFullscreenButton();
        int res = type == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? mVideoPlayer.getEnlargeImageRes() : mVideoPlayer.getShrinkImageRes();
        if (button != null && res != 0) button.setImageResource(res);
    }
}
