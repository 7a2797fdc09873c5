// Stand-in for GSYVideoPlayer's exo2 module (not served by any registry): player manager over ExoPlayer 2.14 SimpleExoPlayer.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

/**
 * Adapts an ExoPlayer instance to the player-manager interface: initVideoPlayer builds the player,
 * registers itself as its listener, and either hands the url to the cache manager (which calls
 * back setDataSource with caching on) or sets it directly. ExoPlayer state changes become listener
 * callbacks: the first READY reports prepared, later BUFFERING/READY pairs report buffering start
 * and end, ENDED reports completion. After release, the query methods return 0 or false.
 */
public class Exo2PlayerManager implements IPlayerManager, Player.Listener {
    private Context mContext;
    private SimpleExoPlayer mPlayer;
    private GSYMediaPlayerListener mListener;
    private Map<String, String> mHeaders;
    private boolean mLooping, mPrepared, mBuffering;

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping,
                                boolean cache, File cachePath, ICacheManager cacheManager, GSYMediaPlayerListener listener) {
        mContext = context.getApplicationContext();
        mHeaders = headers;
        mLooping = looping;
        mListener = listener;
        mPlayer = new SimpleExoPlayer.Builder(mContext).build();
        mPlayer.addListener(this);
        if (cache && cacheManager != null) {
            cacheManager.doCacheLogic(mContext, this, url, headers, cachePath);
        } else {
            setDataSource(url, false, null);
        }
    }

    /** Sets the media (read through the cache when asked) and starts preparing it. */
    public void setDataSource(String url, boolean cache, File cacheDir) {
        mPlayer.setMediaSource(ExoSourceManager.newInstance(mContext, mHeaders)
                .getMediaSource(url, false, cache, mLooping, cacheDir, null));
        mPlayer.prepare();
    }

    public SimpleExoPlayer getMediaPlayer() {
        return mPlayer;
    }

    @Override
    public void showDisplay(Surface surface) {
        if (mPlayer != null) mPlayer.setVideoSurface(surface);
    }

    @Override
    public void start() {
        if (mPlayer != null) mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (mPlayer != null) mPlayer.setPlayWhenReady(false);
    }

    @Override
    public void seekTo(long ms) {
        if (mPlayer != null) mPlayer.seekTo(ms);
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.removeListener((Player.Listener) this);
            mPlayer.release();
            mPlayer = null;
        }
        mListener = null;
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mPlayer == null) return 0;
        long d = mPlayer.getDuration();
        return d == C.TIME_UNSET ? 0 : d;
    }

    /** Playing means asked to play while buffering or ready, as the ijk players report it. */
    @Override
    public boolean isPlaying() {
        if (mPlayer == null) return false;
        int state = mPlayer.getPlaybackState();
        return (state == Player.STATE_BUFFERING || state == Player.STATE_READY) && mPlayer.getPlayWhenReady();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (mListener == null) return;
        if (state == Player.STATE_READY) {
            if (!mPrepared) {
                mPrepared = true;
                mListener.onPrepared();
            } else if (mBuffering) {
                mListener.onInfo(GSYMediaPlayerListener.MEDIA_INFO_BUFFERING_END, 0);
            }
            mBuffering = false;
        } else if (state == Player.STATE_BUFFERING && mPrepared) {
            mBuffering = true;
            mListener.onInfo(GSYMediaPlayerListener.MEDIA_INFO_BUFFERING_START, 0);
        } else if (state == Player.STATE_ENDED) {
            mListener.onAutoCompletion();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (mListener != null) mListener.onError(error.type, 0);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (mListener != null) mListener.onVideoSizeChanged(videoSize.width, videoSize.height);
    }
}
