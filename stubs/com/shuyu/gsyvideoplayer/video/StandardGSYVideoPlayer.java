// Stand-in for GSYVideoPlayer (not served by any registry): the player view the app extends; plays through GSYVideoManager (ExoPlayer 2) onto a TextureView.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;

/**
 * Inflates getLayoutId() and finds its views by the library's id names: start, back, fullscreen,
 * progress, current, total, title, layout_top, layout_bottom, surface_container, loading, thumb
 * (each optional).
 */
public class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener, View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1, mBackUpPlayingBufferState = -1;
    protected Context mContext;
    protected AudioManager mAudioManager;
    protected String mUrl, mTitle;
    protected boolean mCache, mLooping, mPauseBeforePrepared;
    protected File mCachePath;
    protected boolean mIfCurrentIsFullscreen, mLockCurScreen, mNeedLockFull, mTouchingProgressBar;
    protected boolean mChangeVolume, mChangePosition, mShowVKey, mBrightness, mFirstTouch;
    protected float mDownX, mDownY, mSeekRatio = 1f;
    protected int mDownPosition, mSeekTimePosition, mGestureDownVolume, mScreenWidth, mScreenHeight;
    protected int mThreshold = 80, mSeekEndOffset, mDismissControlTime = 2500, mEnlargeImageRes, mShrinkImageRes;
    protected int mDialogProgressHighLightColor, mDialogProgressNormalColor, mVideoWidth, mVideoHeight;
    protected View mStartButton, mLoadingProgressBar, mThumbImageViewLayout;
    protected ImageView mBackButton, mFullscreenButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView, mTotalTimeTextView, mTitleTextView;
    protected ViewGroup mTopContainer, mBottomContainer, mTextureViewContainer;
    protected TextureView mTextureView;
    protected Surface mSurface;
    protected VideoAllCallBack mVideoAllCallBack;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                int position = getCurrentPositionWhenPlaying(), duration = getDuration();
                if (!mTouchingProgressBar && mProgressBar != null && duration > 0)
                    mProgressBar.setProgress((int) (position * 100L / duration));
                if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
                if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
                mHandler.postDelayed(this, 300);
            }
        }
    };

    private final Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) hideAllWidget();
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        int layout = getLayoutId();
        if (layout != 0) View.inflate(context, layout, this);
        mStartButton = find("start");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mTitleTextView = find("title");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mTextureViewContainer = find("surface_container");
        mLoadingProgressBar = find("loading");
        mThumbImageViewLayout = find("thumb");
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mSeekEndOffset = (int) (50 * dm.density);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnTouchListener(this);
            mTextureView = new TextureView(context);
            mTextureView.setSurfaceTextureListener(this);
            mTextureViewContainer.addView(mTextureView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        // Ids are looked up by name in the app's package, so an id the app does not define gives
        // null here, whereas the library binds its own R.id constants.
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /** The library's own layout name; subclasses give theirs. */
    public int getLayoutId() {
        // This layout is also looked up in the app's package, so unless the app has a layout of
        // this name the result is 0 and init() inflates nothing; the library returns the layout it
        // ships.
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        if (isCurrentMediaListener()) GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) return;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        mPauseBeforePrepared = false;
        GSYVideoManager.instance().prepare(getContext(), mUrl, mLooping, mCache, mCachePath, this);
        if (mSurface != null) GSYVideoManager.instance().setDisplay(mSurface);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startProgressTimer();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    // ---- player events (GSYMediaPlayerListener) ----

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MEDIA_INFO_BUFFERING_START) {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                mBackUpPlayingBufferState = mCurrentState;
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MEDIA_INFO_BUFFERING_END && mBackUpPlayingBufferState != -1) {
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) setStateAndUi(mBackUpPlayingBufferState);
            mBackUpPlayingBufferState = -1;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        fitVideo();
    }

    /** Scales the picture to fit the view, keeping its aspect ratio. */
    private void fitVideo() {
        if (mTextureView == null || mVideoWidth == 0 || mVideoHeight == 0) return;
        float w = mTextureView.getWidth(), h = mTextureView.getHeight();
        if (w == 0 || h == 0) return;
        float s = Math.min(w / mVideoWidth, h / mVideoHeight);
        Matrix m = new Matrix();
        m.setScale(mVideoWidth * s / w, mVideoHeight * s / h, w / 2, h / 2);
        mTextureView.setTransform(m);
    }

    /** Like the library's render view: without an exact height the player takes the 16:9 shape of a video. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ---- TextureView surface ----

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (isCurrentMediaListener()) GSYVideoManager.instance().setDisplay(mSurface);
        fitVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        fitVideo();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (isCurrentMediaListener()) GSYVideoManager.instance().setDisplay(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    // ---- playback control ----

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) mPauseBeforePrepared = true;
        if (isCurrentMediaListener() && GSYVideoManager.instance().isPlaying()) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            GSYVideoManager.instance().pause();
        }
    }

    public void onVideoResume() {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            // Play goes on from wherever the engine stands. The library's onVideoResume() by
            // default seeks back to the position it saved in onVideoPause().
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (isCurrentMediaListener()) GSYVideoManager.instance().releaseMediaPlayer();
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public void seekTo(long position) {
        if (isCurrentMediaListener() && isInPlayingState()) GSYVideoManager.instance().seekTo(position);
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getDuration() {
        return isCurrentMediaListener() ? (int) GSYVideoManager.instance().getDuration() : 0;
    }

    public int getCurrentPositionWhenPlaying() {
        if (!isCurrentMediaListener()) return 0;
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            return (int) GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) return;
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            // Play starts at once here. The library by default first shows a mobile-data
            // confirmation dialog for a network URL when the device is not on Wi-Fi.
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) clickStartIcon();
    }

    // ---- controls ----

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    private void showUi(int top, int bottom, int start, int loading, int thumb) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
    }

    protected void changeUiToNormal() {
        showUi(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        showUi(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        showUi(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showUi(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingClear() {
        showUi(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        showUi(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPauseClear() {
        showUi(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        showUi(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingClear() {
        showUi(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        showUi(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToCompleteClear() {
        showUi(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToError() {
        showUi(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /** The start button shows "selected" while playing. */
    protected void updateStartImage() {
        if (mStartButton != null) mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
    }

    /** A tap on the picture shows the controls, or hides them when shown. */
    protected void onClickUiToggle() {
        // Nothing in this stub sets mLockCurScreen, because there is no lock button, so this
        // returns early only if a subclass sets it. In the library, the fullscreen lock button
        // toggles it.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) return;
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) changeUiToPrepareingClear(); else changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) changeUiToPlayingClear(); else changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) changeUiToPauseClear(); else changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) changeUiToPlayingBufferingClear(); else changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) changeUiToCompleteClear(); else changeUiToCompleteShow();
                break;
            default:
                break;
        }
        if (!shown) startDismissControlViewTimer();
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        mHandler.postDelayed(mProgressTask, 300);
    }

    protected void cancelProgressTimer() {
        mHandler.removeCallbacks(mProgressTask);
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        mHandler.postDelayed(mDismissTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        mHandler.removeCallbacks(mDismissTask);
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    // ---- seek bar ----

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (seekBar != null && isInPlayingState()) seekTo((long) seekBar.getProgress() * getDuration() / 100);
        startProgressTimer();
        startDismissControlViewTimer();
    }

    // ---- gestures on the picture: seek (horizontal), brightness (left), volume (right) ----

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != mTextureViewContainer) return false;
        float x = event.getX(), y = event.getY();
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            if (event.getAction() == MotionEvent.ACTION_UP) onClickUiToggle();
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangeVolume = mChangePosition = mShowVKey = mBrightness = false;
                mFirstTouch = true;
                mTouchingProgressBar = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX, deltaY = y - mDownY;
                if (!mChangePosition && !mChangeVolume && !mBrightness)
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean gesture = mChangePosition || mChangeVolume || mBrightness;
                startDismissControlViewTimer();
                touchSurfaceUp();
                startProgressTimer();
                if (!gesture && event.getAction() == MotionEvent.ACTION_UP) onClickUiToggle();
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isLand() {
        Context activity = getActivityContext();
        return activity != null && CommonUtil.getCurrentScreenLand((Activity) activity);
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int curWidth = isLand() ? mScreenHeight : mScreenWidth;
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();
            if (absDeltaX >= mThreshold) {
                if (Math.abs(CommonUtil.getScreenWidth(getContext()) - mDownX) > mSeekEndOffset) {
                    mChangePosition = true;
                    mDownPosition = getCurrentPositionWhenPlaying();
                } else {
                    mShowVKey = true;
                }
            } else {
                boolean noEnd = Math.abs(CommonUtil.getScreenHeight(getContext()) - mDownY) > mSeekEndOffset;
                if (mFirstTouch) {
                    mBrightness = mDownX < curWidth * 0.5f && noEnd;
                    mFirstTouch = false;
                }
                if (!mBrightness) {
                    mChangeVolume = noEnd;
                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                mShowVKey = !noEnd;
            }
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        boolean land = isLand();
        int curWidth = land ? mScreenHeight : mScreenWidth, curHeight = land ? mScreenWidth : mScreenHeight;
        if (mChangePosition) {
            int total = getDuration();
            mSeekTimePosition = (int) (mDownPosition + deltaX * total / curWidth / mSeekRatio);
            if (mSeekTimePosition > total) mSeekTimePosition = total;
            showProgressDialog(deltaX, CommonUtil.stringForTime(mSeekTimePosition), mSeekTimePosition,
                    CommonUtil.stringForTime(total), total);
        } else if (mChangeVolume) {
            float up = -deltaY;
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + (int) (max * up * 3 / curHeight), 0);
            showVolumeDialog(-up, (int) (mGestureDownVolume * 100 / max + up * 3 * 100 / curHeight));
        } else if (mBrightness && Math.abs(deltaY) > mThreshold) {
            onBrightnessSlide(-deltaY / curHeight);
            mDownY = y;
        }
    }

    protected void touchSurfaceUp() {
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        if (mChangePosition && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            seekTo(mSeekTimePosition);
            int duration = getDuration();
            if (mProgressBar != null && duration > 0) mProgressBar.setProgress((int) (mSeekTimePosition * 100L / duration));
        }
    }

    protected void onBrightnessSlide(float percent) {
        Context activity = getActivityContext();
        if (activity == null) return;
        Window window = ((Activity) activity).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float current = lp.screenBrightness <= 0f ? 0.5f : Math.max(lp.screenBrightness, 0.01f);
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, current + percent));
        showBrightnessDialog(lp.screenBrightness);
        window.setAttributes(lp);
    }

    /** No dialog here: the current-time text follows the seek. */
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(seekTime);
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(totalTime);
    }

    protected void dismissProgressDialog() {
    }

    /**
     * Empty in this stub, so a volume swipe changes the stream volume with no on-screen bar; the
     * library shows a volume dialog.
     */
    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    protected void dismissVolumeDialog() {
    }

    /**
     * Empty in this stub, so a brightness swipe changes the window brightness with no indicator;
     * the library shows a brightness dialog.
     */
    protected void showBrightnessDialog(float percent) {
    }

    protected void dismissBrightnessDialog() {
    }

    /**
     * The colors are only stored, because this stub has no seek dialog to use them; the library
     * tints its progress dialog text with them.
     */
    public void setDialogProgressColor(int highLightColor, int normalColor) {
        mDialogProgressHighLightColor = highLightColor;
        mDialogProgressNormalColor = normalColor;
    }

    // ---- accessors ----

    /** The Activity this view is in, or null. */
    public Context getActivityContext() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    public boolean isNeedLockFull() {
        return mNeedLockFull;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /**
     * Gives 0 until set, and OrientationUtils then leaves the icon as it is; the library falls
     * back to its own enlarge drawable.
     */
    public int getEnlargeImageRes() {
        return mEnlargeImageRes;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        if (!mIfCurrentIsFullscreen && mFullscreenButton != null && res != 0) mFullscreenButton.setImageResource(res);
    }

    /**
     * Also 0 until set; the library falls back to its own shrink drawable.
     */
    public int getShrinkImageRes() {
        return mShrinkImageRes;
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        if (mIfCurrentIsFullscreen && mFullscreenButton != null && res != 0) mFullscreenButton.setImageResource(res);
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
