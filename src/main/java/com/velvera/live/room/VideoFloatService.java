/*
 * Keeps a floating video player alive as a background Service. Callers store the stream's
 * parameters in the static fields through Companion's setters and then start the service. onCreate
 * builds one FloatVideoView and registers a local-broadcast receiver. Each start command or SHOW
 * broadcast passes the current static values to show, while a DISMISS broadcast hides the view.
 * isStart and mServiceVoice expose the running instance so other code can test for it and stop it
 * through Companion.stopSelf, and onDestroy dismisses the view and removes the receiver.
 */
package com.velvera.live.room;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvera.live.widget.FloatVideoView;

import kotlin.NotImplementedError;

import org.greenrobot.eventbus.EventBus;

public final class VideoFloatService extends Service {

    /**
     * The receiver listens for these actions, and they reach it only through
     * LocalBroadcastManager, not through a system-wide sendBroadcast.
     */
    public static final String ACTION_SHOW_FLOATING = "action_show_video_float";
    public static final String ACTION_DISMISS_FLOATING = "action_dismiss_video_float";

    /**
     * True from onCreate until onDestroy, though Companion.setStart can also change it from
     * outside.
     */
    public static boolean isStart;
    /**
     * Set to the running instance in onCreate so that the static Companion.stopSelf can reach it.
     */
    public static VideoFloatService mServiceVoice;

    /**
     * These stream parameters are read when show runs, not when the service starts, so set them
     * before starting the service or sending the SHOW broadcast.
     */
    public static String liveUrl;
    public static String roomId;
    public static String matchId;
    public static int matchType;
    public static String chatRoomId;
    public static int liveType;
    /**
     * Starts as an empty string, while the other string parameters start as null.
     */
    public static String liveId = "";

    public static final Companion Companion = new Companion();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered: any bindService call lands here and throws, so work reaches the
        // service through start commands and broadcasts.
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mServiceVoice = this;
        isStart = true;

        // The view is created once per service instance, and later start commands reuse it instead
        // of building another.
        mVideoFloatingView = new FloatVideoView(this);

        //注册广播
        IntentFilter intentFilter = new IntentFilter(ACTION_SHOW_FLOATING);
        intentFilter.addAction(ACTION_DISMISS_FLOATING);
        // The receiver is registered here and unregistered in onDestroy, so it lives as long as
        // the service does.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        // The view is dismissed before the reference is dropped so it is not left on screen after
        // the service ends.
        if (mVideoFloatingView != null) {
            mVideoFloatingView.dismiss();
        }

        mVideoFloatingView = null;

        isStart = false;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver);

        super.onDestroy();
    }


    public FloatVideoView mVideoFloatingView;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each start command, including repeat starts of a service that is already running, calls
        // show again with whatever the static fields hold at that moment.
        FloatVideoView floatVideoView = mVideoFloatingView;
        if (floatVideoView != null) {
            floatVideoView.show(liveUrl, roomId, matchId, matchType, chatRoomId, liveType, liveId);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    // Shows or hides the floating player when the matching local broadcast arrives
    public BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent gives a null action, which matches neither branch, so the broadcast is
            // ignored; any other action is ignored as well.
            if (ACTION_SHOW_FLOATING.equals(intent == null ? null : intent.getAction())) {
                FloatVideoView floatVideoView = mVideoFloatingView;
                if (floatVideoView != null) {
                    floatVideoView.show(liveUrl, roomId, matchId, matchType, chatRoomId, liveType, liveId);
                }
            } else if (ACTION_DISMISS_FLOATING.equals(intent == null ? null : intent.getAction())) {

                FloatVideoView floatVideoView = mVideoFloatingView;
                if (floatVideoView != null) {
                    floatVideoView.dismiss();
                }
            }
        }
    };

    public static final class Companion {

        public Companion() {
        }

        public final boolean isStart() {
            return isStart;
        }

        /**
         * Unlike the other Companion members, this one is static. It stops the service if one is
         * running and clears the reference, so a second call does nothing.
         */
        public static void stopSelf() {
            if (mServiceVoice != null) {
                mServiceVoice.stopSelf();
            }

            mServiceVoice = null;
        }

        public final String getLiveUrl() {
            return liveUrl;
        }

        public final void setLiveUrl(String liveUrl) {
            VideoFloatService.liveUrl = liveUrl;
        }

        public final String getRoomId() {
            return roomId;
        }

        public final void setRoomId(String roomId) {
            VideoFloatService.roomId = roomId;
        }

        public final String getMatchId() {
            return matchId;
        }

        public final void setMatchId(String matchId) {
            VideoFloatService.matchId = matchId;
        }

        public final int getMatchType() {
            return matchType;
        }

        public final void setMatchType(int matchType) {
            VideoFloatService.matchType = matchType;
        }

        public final String getChatRoomId() {
            return chatRoomId;
        }

        public final void setChatRoomId(String chatRoomId) {
            VideoFloatService.chatRoomId = chatRoomId;
        }

        public final int getLiveType() {
            return liveType;
        }

        public final void setLiveType(int liveType) {
            VideoFloatService.liveType = liveType;
        }

        public final void setStart(boolean start) {
            isStart = start;
        }

        public final String getLiveId() {
            return liveId;
        }

        public final void setLiveId(String liveId) {
            VideoFloatService.liveId = liveId;
        }
    }

}
