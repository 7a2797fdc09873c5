/*
 * Shows a match score notice as a floating overlay window near the bottom of the screen.
 * setMsgNotify fills team names, scores and texts from a MsgNotifyContent. show fills the view,
 * plays a sound and vibrates when the match settings allow, attaches it through WindowManager and
 * schedules dismiss five seconds later on the main thread. mIsShow records whether the view is
 * attached, so repeated show or dismiss calls neither add it twice nor remove it while detached.
 * The close button does not detach the view itself; it broadcasts a dismiss request when
 * MessageFloatingService is running.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.im.TaskRunner;
import app.media.SoundPlayer;

import com.solrenor.lib.entity.MsgNotifyContent;
import com.velvera.base.util.Config;
import com.velvera.live.R;
import com.velvera.live.main.schedule.match.MessageFloatingService;
import com.velvera.live.main.schedule.setting.MatchSetting;

public class MsgBoxNotify extends LinearLayout

{

    public View  lvMsgBox;

    public TextView tvHome;

    public TextView tvBall;

    public TextView tvAway;

    public TextView tvHomeScore;

    public TextView tvBallNum;

    public TextView tvAwayScore;



    public WindowManager mWindowManager;

    public WindowManager.LayoutParams mLayoutParams;



    public MsgNotifyContent msgNotifyContent;



    /**
     * True only between addView in show and removeView in dismiss.
     */
    public boolean mIsShow = false;



    public MsgBoxNotify(Context context) {

        super(context);

        init();

    }



    public MsgBoxNotify(Context context, @androidx.annotation.Nullable AttributeSet attrs) {

        super(context, attrs);

        init();

    }



    public MsgBoxNotify(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        init();

    }



    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    public MsgBoxNotify(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

        init();

    }



    private void dismissFloatingView() {

        // When the service is not running, no broadcast is sent and the close tap does nothing
        // here.
        if (MessageFloatingService.Companion.isStart()) {

            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_dismiss_floating"));

        }

    }



    private void init()

    {

        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);



        mLayoutParams = new WindowManager.LayoutParams();

        // From API 26, app overlay windows need TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {

            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        } else {

            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;

        }

        mLayoutParams.format = PixelFormat.RGBA_8888;

        mLayoutParams.gravity = Gravity.BOTTOM;

        // The window never takes key focus and lets touches outside its bounds reach the windows
        // behind it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;



        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        mLayoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;

        // With bottom gravity, y lifts the window this far above the bottom edge of the screen.
        mLayoutParams.y = (int) getResources().getDimension(R.dimen.dp150);



        View root = inflate(getContext(), R.layout.layout_match_notify, this);



        tvHome = root.findViewById(R.id.tvHome);

        tvAway = root.findViewById(R.id.tvAway);

        tvHomeScore = root.findViewById(R.id.tvHomeScore);

        tvAwayScore = root.findViewById(R.id.tvAwayScore);

        lvMsgBox = root.findViewById(R.id.lvMsgBox);

        tvBall = root.findViewById(R.id.tvBall);

        tvBallNum = root.findViewById(R.id.tvBallNum);

        root.findViewById(R.id.imgClose).setOnClickListener(v -> dismissFloatingView());



    }



    public void dismiss()

    {

        if(mIsShow)

        {

            // WindowManager.removeView throws for a view that is not attached, which the mIsShow
            // check avoids.
            mWindowManager.removeView(this);

            mIsShow = false;

        }

    }



    public MsgNotifyContent getMsgNotifyContent()

    {

        return msgNotifyContent;

    }



    public void setMsgNotify(MsgNotifyContent content)

    {

        msgNotifyContent = content;

        // Requires content and content.data to be non-null.
        tvHome.setText(content.data.home_name);

        tvAway.setText(content.data.away_name);

        // Appending an empty string makes setText receive text whatever type the score field has.
        tvHomeScore.setText(content.data.home_score + "");

        tvAwayScore.setText(content.data.away_score + "");

        tvBall.setText(content.data.title);

        tvBallNum.setText(content.data.time);



    }



    @Override

    public void setOnClickListener(@androidx.annotation.Nullable OnClickListener l) {

        // Clicks are routed to the message box child rather than this whole layout, so the close
        // button keeps its own listener.
        lvMsgBox.setOnClickListener(l);

    }



    public void show(MsgNotifyContent content)

    {

        // A null argument re-shows whatever content is already bound.
        if (content != null)

            setMsgNotify(content);

        // If the view is already showing, only the text changes: there is no sound, no vibration
        // and no new dismiss timer.
        if(!mIsShow)

        {

            // Both tips default to on when the setting has never been stored.
            if (Config.getBoolean(MatchSetting.INSTANCE.getMATCH_SOUND_TIP(), true)) {

                SoundPlayer.playSound(R.raw.goal, false);

            }

            if (Config.getBoolean(MatchSetting.INSTANCE.getMATCH_VIBRATE_TIP(), true)) {

                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

                // Vibrates for 200 milliseconds.
                vibrator.vibrate(200);

            }

            mIsShow = true;

            mWindowManager.addView(this, mLayoutParams);

            // hide the notification again after five seconds
            TaskRunner.getInstance().runOnMainThreadDelayed(this::dismiss, 5000);

        }

    }



}
