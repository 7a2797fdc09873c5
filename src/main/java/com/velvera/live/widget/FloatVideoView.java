/*
 * Plays a live stream in a floating 16:9 window added through WindowManager above other content.
 * The user can drag it, it snaps to a fixed x offset on release, and a tap opens the full room
 * screen. show stores the room parameters, adds the window once and starts playback; dismiss
 * removes the window and releases the player. mIsShow guards both the add and the remove so each
 * happens once per show cycle. onTouch moves the window and lets short taps through to the click
 * listener.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ScreenUtils;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.room.RoomActivity;
import com.velvera.player.VideoFloat;

public class FloatVideoView extends LinearLayout implements View.OnTouchListener {
    /**
     * Room parameters from the last show call, passed on to RoomActivity when the video is tapped.
     */
    public String roomId;
    public String liveUrl;
    public String matchId;
    public int matchType;
    public String chatRoomId;
    public int liveType;
    public WindowManager mWindowManager = null;
    public WindowManager.LayoutParams mLayoutParams = null;
    public boolean mIsShow = false;
    /**
     * Which side the window last settled on, or move while it is being dragged.
     */
    public FloatVideoView.Direction mDirection = Direction.right;
    public int mOrientation = 0;
    /**
     * Screen width in pixels, refreshed on rotation; on release the window picks left or right by
     * comparing against half of it.
     */
    public int mWidthPixels = 0;
    public int mDefaultWidth = 0;
    public int mDefaultHeight = 0;
    /**
     * mx/my hold the previous pointer position for incremental moves; dx/dy hold the press
     * position for tap detection.
     */
    public int mx = 0, my = 0;
    public int dx, dy;
    public VideoFloat videoFloat;
    public String liveId;

    public FloatVideoView(Context context) {
        super(context);
        init();
    }

    public FloatVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_float_video, this);
        videoFloat = findViewById(R.id.videoPlayer);
        RelativeLayout touchLayout = findViewById(R.id.touchLayout);
        CardView btnBack = findViewById(R.id.btnBack);
        // 直播视频宽高比16:9
        mDefaultWidth = ScreenUtils.getScreenWidth() - FunctionKt.getDimen(R.dimen.dp16);
        // e.g. screen 1080 minus 16dp (48 px at density 3) gives width 1032 and height 580, with
        // the fraction truncated.
        mDefaultHeight = mDefaultWidth * 9 / 16;
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        // From API 26 the application overlay type is required; older releases use TYPE_PHONE.
        mLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // Not focusable and not touch-modal, so key events and touches outside the window go to
        // whatever lies beneath.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mLayoutParams.width = mDefaultWidth;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        btnBack.setOnClickListener(v -> dismiss());

        // 设置视频高度
        RelativeLayout.LayoutParams touchParams = (RelativeLayout.LayoutParams) touchLayout.getLayoutParams();
        touchParams.height = mDefaultHeight;
        touchLayout.setLayoutParams(touchParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoFloat.getLayoutParams();
        params.height = mDefaultHeight;
        videoFloat.setLayoutParams(params);

        touchLayout.setOnTouchListener(this);
        touchLayout.setOnClickListener(v -> {
            RoomActivity.Companion.start(getContext(), roomId, liveUrl, matchId, matchType, chatRoomId, liveType, liveId);
            dismiss();
        });

        recordScreenWidth();
    }

    // 记录屏幕宽度和当前的方向
    private void recordScreenWidth() {
        mOrientation = getResources().getConfiguration().orientation;
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mWidthPixels = dm.widthPixels;
    }

    public void dismiss() {
        if (mIsShow) {
            // Removing a view that is not attached makes WindowManager throw, hence the mIsShow
            // guard.
            mWindowManager.removeView(FloatVideoView.this);
            mIsShow = false;
            if (videoFloat != null) {
                videoFloat.onVideoPause();
                videoFloat.release();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean isClick = false;
        if (mWindowManager == null) {
            return false;
        }

        // After a rotation the width is re-read, so the half-screen test uses the current
        // orientation.
        if (getResources().getConfiguration().orientation != mOrientation) {

            recordScreenWidth();
        }
        // Raw screen coordinates match the window position space, unlike coordinates relative to
        // the view, which move with the window.
        int curX = (int) event.getRawX();
        int curY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mx = curX;
                my = curY;
                dx = curX;
                dy = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = curX - mx;
                int deltaY = curY - my;
                mx = curX;
                my = curY;
                // Moves by the delta since the previous event; e.g. a pointer going from 300 to
                // 320 shifts the window 20 px. Only the top and left edges are clamped.
                mLayoutParams.x += deltaX;
                mLayoutParams.y += deltaY;
                if (mLayoutParams.x < 0) {
                    mLayoutParams.x = 0;
                }
                if (mLayoutParams.y < 0) {
                    mLayoutParams.y = 0;
                }
                if (mDirection != Direction.move) {
                    mDirection = Direction.move;
                    invalidate();
                }

                mWindowManager.updateViewLayout(FloatVideoView.this, mLayoutParams);
                break;
            case MotionEvent.ACTION_UP:
                handleDirection((int) event.getRawX());
                invalidate();
                mWindowManager.updateViewLayout(FloatVideoView.this, mLayoutParams);
                // Under 5 px of travel on both axes since the press counts as a tap. Returning
                // false leaves the event unconsumed, so the click listener opens the room. A real
                // drag returns true to suppress that click.
                if (Math.abs(dx - curX) < 5 && Math.abs(dy - curY) < 5) {
                    return false;
                }

                return true;
            default:
                break;

        }
        return isClick;
    }

    private void handleDirection(int x) {
        // x always resets to the 8dp left offset whichever side wins; only mDirection records the
        // half. e.g. width 1080 with release at 700 gives right, since 700 > 540.
        mLayoutParams.x = FunctionKt.getDimen(R.dimen.dp8);
        mDirection = x > mWidthPixels / 2 ? Direction.right : Direction.left;
    }

    /**
     * 显示悬浮窗并开始播放
     *
     * @param url 播放地址
     */
    public void show(String url, String roomId, String matchId, int matchType, String chatRoomId, int liveType, String liveId) {
        this.roomId = roomId;
        this.liveUrl = url;
        this.matchId = matchId;
        this.matchType = matchType;
        this.chatRoomId = chatRoomId;
        this.chatRoomId = chatRoomId;
        this.liveType = liveType;
        this.liveId = liveId;

        if (!mIsShow) {

            // On the first show (origin position, default direction) the window starts 8dp from
            // the left and half the video height down.
            if (mLayoutParams.x == 0 && mLayoutParams.y == 0 && mDirection == Direction.right) {
                mLayoutParams.x = FunctionKt.getDimen(R.dimen.dp8);
                mLayoutParams.y = mDefaultHeight / 2;
            }

            // If the window was hidden mid-drag, it is settled by its current x before being shown
            // again.
            if (mDirection == Direction.move) {
                handleDirection(mLayoutParams.x);
            }

            mWindowManager.addView(FloatVideoView.this, mLayoutParams);
            mIsShow = true;
        }
        // Playback restarts on every call, even when the window is already visible, so calling
        // show again switches to the new URL.
        videoFloat.setUp(url, true, "");
        videoFloat.startPlayLogic();
    }

    public enum Direction {
        left,
        right,
        move
    }

}
