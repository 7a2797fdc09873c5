/*
 * Keeps a floating VoiceFloatingView on screen while a voice call is away from its own screen. The
 * view is shown and its timer started on every start command and on each ACTION_SHOW_FLOATING
 * local broadcast. It is hidden and its timer stopped on ACTION_DISMISS_FLOATING, on a tap that
 * reopens VoiceChatActivity, on a VoiceCallEvent of operation type 2 and on any VoiceCallingEvent.
 * Those two events also clear ImUtils.isSynced, stop VoiceCallManager's tick timer and reset audio
 * routing. The static isStart flag and mServiceVoice reference let other code check whether the
 * service is running and stop it through Companion.
 */
package com.solrenor.im.chat;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.im.ImUtils;
import game.voice.VoiceCallManager;
import com.solrenor.lib.event.VoiceCallEvent;
import com.solrenor.lib.event.VoiceCallingEvent;
import com.solrenor.lib.widget.VoiceFloatingView;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class VoiceFloatingService extends Service {
    public static final String ACTION_DISMISS_FLOATING = "action_dismiss_floating";
    public static final String ACTION_SHOW_FLOATING = "action_show_floating";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * True from onCreate until onDestroy; read and written through Companion.
     */
    public static boolean isStart;
    /**
     * Set in onCreate so Companion.stopSelf can reach the running instance; only
     * Companion.stopSelf clears it.
     */
    public static VoiceFloatingService mServiceVoice;
    /**
     * Null before onCreate and after onDestroy, which is why every use below checks for null
     * first.
     */
    public VoiceFloatingView mVoiceFloatingView;
    public BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent gives a null action, which matches neither constant and is ignored.
            String action = intent != null ? intent.getAction() : null;
            // Showing happens before the timer starts, while the dismiss branch stops the timer
            // before hiding; every path in this class uses the same order.
            if (ACTION_SHOW_FLOATING.equals(action)) {
                VoiceFloatingView voiceFloatingView = VoiceFloatingService.this.mVoiceFloatingView;
                if (voiceFloatingView != null) {
                    voiceFloatingView.show();
                }
                VoiceFloatingView voiceFloatingView2 = VoiceFloatingService.this.mVoiceFloatingView;
                if (voiceFloatingView2 != null) {
                    voiceFloatingView2.startTimer();
                }
            } else if (ACTION_DISMISS_FLOATING.equals(action)) {
                VoiceFloatingView voiceFloatingView = VoiceFloatingService.this.mVoiceFloatingView;
                if (voiceFloatingView != null) {
                    voiceFloatingView.stopTimer();
                }
                VoiceFloatingView voiceFloatingView2 = VoiceFloatingService.this.mVoiceFloatingView;
                if (voiceFloatingView2 != null) {
                    voiceFloatingView2.dismiss();
                }
            }
        }
    };

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isStart() {
            return VoiceFloatingService.isStart;
        }

        public final void setStart(boolean started) {
            VoiceFloatingService.isStart = started;
        }

        /**
         * Stops the instance recorded in onCreate, if there is one, and forgets it; with no
         * recorded instance it only clears the null reference.
         */
        public final void stopSelf() {
            VoiceFloatingService service = VoiceFloatingService.mServiceVoice;
            if (service != null) {
                service.stopSelf();
            }
            VoiceFloatingService.mServiceVoice = null;
        }
    }

    public static final void access$setMVoiceFloatingView$p(VoiceFloatingService service,
            VoiceFloatingView mVoiceFloatingView) {
        service.mVoiceFloatingView = mVoiceFloatingView;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mServiceVoice = this;
        isStart = true;
        // The view is created here but is shown only by onStartCommand or a show broadcast.
        this.mVoiceFloatingView = new VoiceFloatingView(this);
        IntentFilter intentFilter = new IntentFilter(ACTION_SHOW_FLOATING);
        intentFilter.addAction(ACTION_DISMISS_FLOATING);
        // Show and dismiss requests come through LocalBroadcastManager, which delivers only
        // broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mLocalBroadcastReceiver, intentFilter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Stops the timer and hides the view before dropping the reference, then clears isStart
        // and unregisters from both channels before calling super.onDestroy.
        VoiceFloatingView voiceFloatingView = this.mVoiceFloatingView;
        if (voiceFloatingView != null) {
            voiceFloatingView.stopTimer();
        }
        VoiceFloatingView voiceFloatingView2 = this.mVoiceFloatingView;
        if (voiceFloatingView2 != null) {
            voiceFloatingView2.dismiss();
        }
        this.mVoiceFloatingView = null;
        isStart = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mLocalBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventOperation(VoiceCallEvent voiceCallEvent) {
        // Other operation types are ignored and the view is left as it is.
        if (voiceCallEvent.operationType == 2) {
            VoiceFloatingView voiceFloatingView = this.mVoiceFloatingView;
            if (voiceFloatingView != null) {
                voiceFloatingView.stopTimer();
            }
            VoiceFloatingView voiceFloatingView2 = this.mVoiceFloatingView;
            if (voiceFloatingView2 != null) {
                voiceFloatingView2.dismiss();
            }
            // Same teardown as onEventVoiceCalling. The service keeps running and its view
            // reference stays set, so a later start command can show the view again.
            ImUtils.isSynced = false;
            VoiceCallManager.stopTickTimer();
            resetAudioState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventVoiceCalling(VoiceCallingEvent voiceCallingEvent) {
        // Runs the teardown for every VoiceCallingEvent, with no check on its contents.
        VoiceFloatingView voiceFloatingView = this.mVoiceFloatingView;
        if (voiceFloatingView != null) {
            voiceFloatingView.stopTimer();
        }
        VoiceFloatingView voiceFloatingView2 = this.mVoiceFloatingView;
        if (voiceFloatingView2 != null) {
            voiceFloatingView2.dismiss();
        }
        ImUtils.isSynced = false;
        VoiceCallManager.stopTickTimer();
        resetAudioState();
    }

    /**
     * The call screen is already closed while floating, so the audio mode, speaker and microphone
     * are put back to normal here, as the call screen does when it closes.
     */
    private void resetAudioState() {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMicrophoneMute(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command shows the view and restarts its timer, even if it is already visible,
        // and replaces its click listener.
        VoiceFloatingView voiceFloatingView = this.mVoiceFloatingView;
        if (voiceFloatingView != null) {
            voiceFloatingView.show();
        }
        VoiceFloatingView voiceFloatingView2 = this.mVoiceFloatingView;
        if (voiceFloatingView2 != null) {
            voiceFloatingView2.startTimer();
        }
        View floatingView = this.mVoiceFloatingView;
        if (floatingView != null) {
            floatingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent chatIntent = new Intent(VoiceFloatingService.this, VoiceChatActivity.class);
                    // A Service is not an activity context, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    VoiceFloatingService.this.startActivity(chatIntent);
                    // The view hides once the call screen is opened, while the service itself
                    // keeps running.
                    VoiceFloatingView view1 = VoiceFloatingService.this.mVoiceFloatingView;
                    if (view1 != null) {
                        view1.stopTimer();
                    }
                    VoiceFloatingView view2 = VoiceFloatingService.this.mVoiceFloatingView;
                    if (view2 != null) {
                        view2.dismiss();
                    }
                }
            });
        }
        // Returns Service's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
