/*
 * Runs a floating message box: onCreate builds a MsgBoxNotify and registers a local broadcast
 * receiver, and each start command parses a MsgNotifyContent from the JSON "data" extra and shows
 * it. While the service runs, local broadcasts can replace the shown content or dismiss the box.
 * Tapping the box opens the room for the match in whatever content is shown at that moment. The
 * companion holds the running instance and an isStart flag so other code can check for the service
 * and stop it.
 */
package com.velvera.live.main.schedule.match

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.upload.GsonProvider
import com.solrenor.lib.entity.MsgNotifyContent
import com.velvera.live.room.RoomActivity
import com.velvera.live.widget.MsgBoxNotify
import org.greenrobot.eventbus.EventBus

class MessageFloatingService : Service() {

    private var mFloatingView: MsgBoxNotify? = null

    companion object {
        const val ACTION_SHOW_FLOATING = "action_show_floating"
        const val ACTION_DISMISS_FLOATING = "action_dismiss_floating"
        /**
         * Set true in onCreate and false in onDestroy.
         */
        var isStart = false
        /**
         * The running instance, held so the companion stopSelf can stop it; that call does nothing
         * when none is held.
         */
        private var mServiceVoice: MessageFloatingService? = null
        fun stopSelf() {
            mServiceVoice?.stopSelf()
            mServiceVoice = null
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        TODO("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        mServiceVoice = this
        isStart = true
        mFloatingView = MsgBoxNotify(this)
        val mLocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        val mIntentFilter = IntentFilter(ACTION_SHOW_FLOATING)
        mIntentFilter.addAction(ACTION_DISMISS_FLOATING)
        // One filter carries both actions; the receiver is unregistered in onDestroy.
        mLocalBroadcastManager.registerReceiver(mLocalBroadcastReceiver, mIntentFilter)
    }

    override fun onDestroy() {
        mFloatingView?.dismiss()
        mFloatingView = null
        isStart = false
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With a null intent or no "data" extra, Gson is given null and returns null content.
        val msgNotifyContent = GsonProvider.getGson().fromJson(
            intent?.getStringExtra("data"),
            MsgNotifyContent::class.java
        )
        mFloatingView?.show(msgNotifyContent)
        // The listener is replaced on each start command and reads the content at click time, not
        // the msgNotifyContent parsed here.
        mFloatingView?.setOnClickListener(View.OnClickListener {
            // The content shown at click time, which broadcasts may have replaced
            val shownContent = mFloatingView?.msgNotifyContent
            RoomActivity.start(
                this,
                matchType = shownContent?.data?.match_type,
                matchId = shownContent?.data?.match_id
            )
            mFloatingView?.dismiss()
        })
        return super.onStartCommand(intent, flags, startId)
    }

    private val mLocalBroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // Parses the same "data" extra as onStartCommand; if parsing throws, the current box
            // stays as it is.
            if (ACTION_SHOW_FLOATING == intent?.action) {
                try {
                    val msgNotifyContent = GsonProvider.getGson().fromJson(
                        intent?.getStringExtra("data"),
                        MsgNotifyContent::class.java
                    )
                    mFloatingView?.show(msgNotifyContent)
                } catch (e: Exception) {
                }
            } else if (ACTION_DISMISS_FLOATING == intent?.action) {
                mFloatingView?.dismiss()
            }
        }

    }
}
