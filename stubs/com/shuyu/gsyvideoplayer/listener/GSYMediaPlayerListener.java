// Stand-in for GSYVideoPlayer (not served by any registry): events a player manager reports to the view that plays.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void onPrepared();
    void onAutoCompletion();
    void onError(int what, int extra);
    void onInfo(int what, int extra);
    void onVideoSizeChanged(int width, int height);
}
