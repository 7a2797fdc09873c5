package com.velvera.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of the floating window: only the picture and a loading indicator, no controls.
 */
public class VideoFloat extends StandardGSYVideoPlayer {
    public VideoFloat(Context context) {
        super(context);
    }

    public VideoFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the layout changes, to the floating-window one. Everything else is inherited unchanged
     * from StandardGSYVideoPlayer.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_video_float;
    }
}
