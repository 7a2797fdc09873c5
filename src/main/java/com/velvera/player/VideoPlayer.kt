/*
 * A video player view built on GSYVideoPlayer's StandardGSYVideoPlayer, with its own layout,
 * control icons and touch gestures. It extends the library's changeUiTo callbacks so the progress
 * bar and the back/forward skip row hide along with the other controls, and appear only when movie
 * is set. Touch moves are reassigned: horizontal drags seek unless supportDragProgress is false,
 * and vertical drags change brightness on the left third and volume on the right third. Brightness
 * and volume share one changeValueLayout overlay. setMovie and setPictureInPicture store flags
 * that changeUiToPlayingShow reads the next time it runs.
 */
package com.velvera.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.velvera.base.util.SoftKeyBoardUtil
import com.velvera.base.util.gone
import com.velvera.base.util.invisible
import com.velvera.base.util.setSize
import com.velvera.base.util.visible
import com.velvera.base.widget.MarqueeTextView

import kotlin.math.abs

class VideoPlayer : StandardGSYVideoPlayer {

    /**
     * Each lazy view is looked up once, on first access, and that result is cached, so these must
     * not be read before the base init has inflated the layout from getLayoutId.
     */
    val errorRetryButton by lazy { findViewById<View>(R.id.errorRetryButton) }
    val errorBackButton by lazy { findViewById<View>(R.id.errorBackButton) }
    val remotePlayButton by lazy { findViewById<View >(R.id.remotePlay)}
    val danmuSwitch by lazy { findViewById<ImageView>(R.id.danmu) }
    val ivQRCode by lazy { findViewById<ImageView>(R.id.ivQRCode) }
    val qrCodeView by lazy { findViewById<View >(R.id.qr_code_view)}
    val ivPicInPic by lazy { findViewById<View >(R.id.ivPicInPic)}
    val tvMarquee by lazy { findViewById<MarqueeTextView>(R.id.tvMarquee)}
    val lvVideoMarquee by lazy { findViewById<View>(R.id.lvVideoMarquee)}
    val editDanmu by lazy { findViewById<EditText>(R.id.editDanmu) }
    val tvDanmu by lazy { findViewById<TextView>(R.id.tvDanmu) }
    val changeRouter by lazy { findViewById<TextView>(R.id.ivChangeRouter) }
    val shareButton by lazy { findViewById<View >(R.id.share)}
    val lvInputDanmu by lazy { findViewById<View >(R.id.lvInputDanmu)}
    val ivP by lazy { findViewById<ImageView>(R.id.iv_p) }

    /**
     * Gates both showErrorView() and hideErrorView(); when false, neither touches errorView and it
     * keeps its current visibility.
     */
    var showErrorView = true
    /**
     * When false, horizontal drags compute no seek in touchSurfaceMove, and touchSurfaceUp skips
     * the base handling after such a drag.
     */
    var supportDragProgress = true

    /**
     * All three constructors repeat the same setup: controls auto-hide after 5000 ms, and the
     * fullscreen toggle uses this module's enlarge and shrink icons.
     */
    constructor(context: Context?) : super(context) {
        setDismissControlTime(5000)
        setEnlargeImageRes(R.drawable.ic_player_fullscreen)
        setShrinkImageRes(R.drawable.ic_player_small)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setDismissControlTime(5000)
        setEnlargeImageRes(R.drawable.ic_player_fullscreen)
        setShrinkImageRes(R.drawable.ic_player_small)
    }

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag) {
        setDismissControlTime(5000)
        setEnlargeImageRes(R.drawable.ic_player_fullscreen)
        setShrinkImageRes(R.drawable.ic_player_small)
    }

    /**
     * Public wrapper so outside code can keep the controls on screen; startDismissTimer restarts
     * the auto-hide.
     */
    fun stopDismissTimer() {
        cancelDismissControlViewTimer()
    }

    fun setTitleAndRoom(title: String?, room: String?) {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvRoom).text = room
    }

    fun hideControlIcons() {
        invisible(danmuSwitch)
        invisible(remotePlayButton)
        invisible(ivPicInPic)
        invisible(findViewById<TextView>(R.id.tvTitle))
        invisible(findViewById<TextView>(R.id.tvRoom))
        invisible(findViewById<ImageView>(R.id.fullscreen))
        invisible(findViewById<ImageView>(R.id.start))
    }

    fun hideErrorView() {
        if (showErrorView) {
            gone(findViewById<RelativeLayout>(R.id.errorView))
        }
    }

    /**
     * After the base error UI, shows errorView only if showErrorView allows it and hides the skip
     * row, since seeking is pointless in the error state.
     */
    override fun changeUiToError() {
        super.changeUiToError()
        showErrorView()
        setViewShowState(findViewById<LinearLayout>(R.id.backForward), View.INVISIBLE)
    }

    /**
     * Hides the soft keyboard so the danmu input cannot keep it open once the controls are
     * cleared.
     */
    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        SoftKeyBoardUtil.hideKeyBoard(editDanmu)
        setViewShowState(findViewById<LinearLayout>(R.id.backForward), View.INVISIBLE)
        setViewShowState(findViewById<SeekBar>(R.id.progress), View.INVISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        // Progress bar and skip buttons are only shown for movies
        val state = if (movie) View.VISIBLE else View.INVISIBLE
        setViewShowState(findViewById<SeekBar>(R.id.progress), state)
        setViewShowState(findViewById<LinearLayout>(R.id.backForward), state)
        // In picture-in-picture mode the start button stays hidden even while the other controls
        // are shown.
        if (pictureInPicture) {
            invisible(findViewById<ImageView>(R.id.start))
        } else {
            visible(findViewById<ImageView>(R.id.start))
        }
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        SoftKeyBoardUtil.hideKeyBoard(editDanmu)
        setViewShowState(findViewById<LinearLayout>(R.id.backForward), View.INVISIBLE)
        setViewShowState(findViewById<SeekBar>(R.id.progress), View.INVISIBLE)
    }

    /**
     * Exposes the base class's lock flag, which callers cannot read directly.
     */
    fun isScreenLocked(): Boolean {
        return mLockCurScreen
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_video_player
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        setViewShowState(findViewById<LinearLayout>(R.id.backForward), View.INVISIBLE)
        setViewShowState(findViewById<SeekBar>(R.id.progress), View.INVISIBLE)
    }

    override fun init(context: Context?) {
        super.init(context)
        // With mSeekEndOffset at 0, the edge checks in touchSurfaceMoveFullLogic pass for any
        // touch that is not exactly on the screen edge.
        isNeedLockFull = true
        mSeekEndOffset = 0
        findViewById<ImageView>(R.id.pausePlayBig).setOnClickListener {
            clickStartIcon()
        }
        findViewById<ImageView>(R.id.back10s).setOnClickListener {
            // Seeks back 10,000 ms and clamps at zero; for example, from 4,000 ms it seeks to 0,
            // and from 25,000 ms to 15,000 ms. The controls are then hidden.
            val cur = GSYVideoManager.instance().currentPosition - 10_000
            val pos = if (cur < 0L) 0L else cur
            seekTo(pos)
            hideAllWidget()
        }
        findViewById<ImageView>(R.id.forward10s).setOnClickListener {
            // Adds 10,000 ms to the current position, then hides the controls as the back button
            // does.
            val pos = GSYVideoManager.instance().currentPosition + 10_000
            seekTo(pos)
            hideAllWidget()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        // Only user drags are handled. progress is read as a percentage of duration: 25 on a
        // 200,000 ms video gives 50,000 ms, capped at duration.
        if (fromUser && seekBar != null) {
            val duration = duration
            mSeekTimePosition = ((progress * 1.0f) / 100 * duration).toInt()
            if (mSeekTimePosition > duration) {
                mSeekTimePosition = duration
            }
            setDialogProgressColor(ColorUtils.getColor(R.color._91E71C), ColorUtils.getColor(R.color.white))
            val seekTime = CommonUtil.stringForTime(mSeekTimePosition)
            val totalTime = CommonUtil.stringForTime(duration)
            // The change since the previous callback is passed as the direction argument, so the
            // dialog reflects the latest step and not the whole drag.
            showProgressDialog((progress - lastProgress).toFloat(), seekTime, mSeekTimePosition, totalTime, duration)
            mCurrentTimeTextView.text = seekTime
            lastProgress = progress
            // The start button is removed while dragging so it does not cover the progress dialog.
            gone(startButton)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The QR image is a square a quarter of the shorter side, and qrCodeView is given a 16:9
        // width from the height; for example, h 1080 gives side 270 and width 1920.
        setSize(ivQRCode, Math.min(w, h) / 4)
        qrCodeView.also {
            it.layoutParams = it.layoutParams.apply {
                width = (h / 9.0f * 16.0f).toInt()
            }
        }
    }

    /**
     * Set to the bar's progress when a drag starts, then updated on every change, so
     * onProgressChanged always measures a single step.
     */
    private var lastProgress: Int = 0

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        lastProgress = seekBar?.progress ?: 0
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        dismissProgressDialog()
    }

    override fun showBrightnessDialog(percent: Float) {
        findViewById<LinearLayout>(R.id.changeValueLayout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivValueType).setImageResource(R.drawable.ic_player_brightness)
        // percent is a fraction; it is scaled to 0–100 and clamped, so 1.2 shows 100.
        findViewById<TextView>(R.id.tvValue).text = (percent * 100).toInt()
            .coerceAtLeast(0)
            .coerceAtMost(100)
            .toString()
    }

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        findViewById<LinearLayout>(R.id.changeValueLayout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivValueType).setImageResource(R.drawable.ic_player_volume)
        findViewById<TextView>(R.id.tvValue).text = volumePercent
            .coerceAtLeast(0)
            .coerceAtMost(100)
            .toString()
    }

    /**
     * Brightness and volume share one overlay, so each dismiss simply hides it.
     */
    override fun dismissBrightnessDialog() {
        findViewById<LinearLayout>(R.id.changeValueLayout).visibility = View.GONE
    }

    override fun dismissVolumeDialog() {
        findViewById<LinearLayout>(R.id.changeValueLayout).visibility = View.GONE
    }

    override fun touchSurfaceMove(deltaX: Float, deltaY: Float, mDownY: Float) {
        var curVolume = 0
        var screenHeight = 0
        var screenWidth = 0
        if (activityContext != null) {
            // In landscape, the stored screen dimensions are swapped so screenWidth lies along the
            // current horizontal axis; without activityContext, both stay 0.
            screenWidth = if (CommonUtil.getCurrentScreenLand(activityContext as Activity)) mScreenHeight else mScreenWidth
            screenHeight = if (CommonUtil.getCurrentScreenLand(activityContext as Activity)) mScreenWidth else mScreenHeight
        }
        if (mChangePosition && supportDragProgress) {
            val totalTimeDuration = duration
            // The seek offset is scaled by how far across the screen the finger has moved; for
            // example, duration 600,000 ms, deltaX 540 and width 1080 with mSeekRatio 1 add
            // 300,000 ms to mDownPosition, capped at duration.
            mSeekTimePosition = (mDownPosition + totalTimeDuration * deltaX / screenWidth / mSeekRatio).toInt()
            if (mSeekTimePosition > totalTimeDuration) mSeekTimePosition = totalTimeDuration
            val seekTime = CommonUtil.stringForTime(mSeekTimePosition)
            val totalTime = CommonUtil.stringForTime(totalTimeDuration)
            showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration)
        } else if (mChangeVolume) {
            // Upward drags have negative deltaY, so the sign is flipped to make upward drags raise
            // the volume.
            val upDelta = -deltaY
            curVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) // 音量
            // curVolume holds the stream's maximum here, and a drag of a third of the screen
            // height spans the full range; for example, max 15, upDelta 360 and height 1080 give
            // 15 steps.
            val deltaVolume = (curVolume * upDelta * 3f / screenHeight).toInt()
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaVolume, 0)
            // The shown percent is the volume at touch-down as a percent, plus 300 times upDelta
            // over height; showVolumeDialog then clamps it to 0–100.
            val volumePercent = (mGestureDownVolume * 100 / curVolume + 3f * upDelta * 100 / screenHeight).toInt()
            showVolumeDialog(-upDelta, volumePercent)
        } else if (mBrightness) {
            // Brightness changes by the fraction of the screen height dragged, upward positive,
            // and the current mDownY is stored on the view.
            onBrightnessSlide(-deltaY / screenHeight)
            this.mDownY = mDownY
        }
    }

    /**
     * Decides which gesture a move becomes once either delta exceeds mThreshold; touchSurfaceMove
     * then acts on the flags set here.
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        var screenWidth = 0
        if (activityContext != null) {
            screenWidth = if (CommonUtil.getCurrentScreenLand(activityContext as Activity)) mScreenHeight else mScreenWidth
        }
        val threshold = mThreshold
        if (absDeltaX > threshold || absDeltaY > threshold) {
            cancelProgressTimer()
            // Horizontal movement wins whenever absDeltaX reaches the threshold, even if vertical
            // movement is larger.
            if (absDeltaX >= threshold) {
                // Seeking starts only if the touch began more than mSeekEndOffset from the right
                // edge, and it starts from the current playback position; otherwise mShowVKey is
                // set.
                if (abs(CommonUtil.getScreenWidth(context) - mDownX) > mSeekEndOffset) {
                    mChangePosition = true
                    mDownPosition = currentPositionWhenPlaying
                } else {
                    mShowVKey = true
                }
            } else {
                val screenHeight = CommonUtil.getScreenHeight(context)
                var noEnd = abs(screenHeight - mDownY) > mSeekEndOffset
                // The brightness or volume choice is made only while mFirstTouch is set, and
                // clearing it keeps that choice for the rest of the move. Touches in the middle
                // third select neither.
                if (mFirstTouch) {
                    mFirstTouch = false
                    mBrightness = mDownX < screenWidth * 0.33f && noEnd
                    if (!mBrightness) {
                        mChangeVolume = mDownX > screenWidth * 0.67f && noEnd
                        // The starting volume is recorded here because touchSurfaceMove adds its
                        // delta to this value.
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    }
                }
                // mShowVKey is true only when the touch began within mSeekEndOffset of the bottom
                // edge.
                if (!noEnd) {
                    mShowVKey = true
                } else {
                    mShowVKey = false
                }
            }
        }
    }

    override fun touchSurfaceUp() {
        // The base up handling runs for every gesture except a seek drag made while
        // supportDragProgress is false.
        if (!mChangePosition) {
            super.touchSurfaceUp()
        } else if (supportDragProgress) {
            super.touchSurfaceUp()
        }
    }

    private var movie = false

    fun setMovie(movie: Boolean) {
        this.movie = movie
    }

    private var pictureInPicture = false

    fun setPictureInPicture(pictureInPicture: Boolean) {
        this.pictureInPicture = pictureInPicture
    }

    fun showControlIcons() {
        visible(danmuSwitch)
        visible(remotePlayButton)
        visible(ivPicInPic)
        visible(findViewById<TextView>(R.id.tvTitle))
        visible(findViewById<TextView>(R.id.tvRoom))
        visible(findViewById<ImageView>(R.id.fullscreen))
        visible(findViewById<ImageView>(R.id.start))
    }

    fun showErrorView() {
        if (showErrorView) {
            visible(findViewById<RelativeLayout>(R.id.errorView))
        }
    }

    fun startDismissTimer() {
        startDismissControlViewTimer()
    }

    override fun updateStartImage() {
        val startButton = mStartButton
        // Icons are updated only when the start view is an ImageView; in the error state, resource
        // 0 clears the image.
        if (startButton is ImageView) {
            val imageView = startButton
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_player_pause)
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(0)
            } else {
                imageView.setImageResource(R.drawable.ic_player_play)
            }
            // The large centre button mirrors the small one's state with its own larger icons.
            findViewById<ImageView>(R.id.pausePlayBig).also {
                when (mCurrentState) {
                    CURRENT_STATE_PLAYING -> it.setImageResource(R.drawable.ic_player_pause_big)
                    CURRENT_STATE_ERROR -> it.setImageResource(0)
                    else -> it.setImageResource(R.drawable.ic_player_play_big)
                }
            }
        }
    }
}
