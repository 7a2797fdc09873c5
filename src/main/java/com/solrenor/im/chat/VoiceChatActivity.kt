/*
 * Runs a one-to-one voice call screen with three states (calling, incoming and talking), and the
 * state decides which button grid shows. Call values arrive either as launch extras, which are
 * then written into VoiceUtil, or are read back from VoiceUtil when no chatKey extra is given, so
 * a screen reopened later continues the same call. User buttons and EventBus call events drive
 * VoiceUtil and move mState; each state change is stored in VoiceUtil and redrawn by refreshState.
 * Microphone and speaker flags are applied directly to the system AudioManager, and close() marks
 * the screen so that onDestroy restores normal audio.
 */
package com.solrenor.im.chat

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.im.R
import app.im.ImApi
import app.im.ImUtils
import app.media.ImageLoader as AvatarLoader
import app.im.lib.util.TimeFormatter
import app.media.ToastUtil
import app.media.SoundPlayer
import game.voice.VoiceCallManager as VoiceUtil
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.VoiceCallEvent
import com.solrenor.lib.event.VoiceCallingEvent
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoiceChatActivity : BaseStatefulActivity<DefaultViewModel>(), CountTimer.View {

    /**
     * Launch extras default to 0 or null when absent, and onCreate treats a chatKey of 0 as the
     * case with no new call.
     */
    private val mUid: Long by lazy { intent.getLongExtra("uid", 0L) }
    private val mCallType: Int by lazy { intent.getIntExtra("callType", 0) }
    private val mAgoraToken: String? by lazy { intent.getStringExtra("token") }
    private val mChatKey: Long by lazy { intent.getLongExtra("chatKey", 0L) }

    /**
     * Working call values, filled in onCreate either from the extras or from VoiceUtil.
     */
    var uid = 0L
    var callType = 0
    var agoraToken = ""
    var chatKey = 0L

    var mState: Int = 0 // 0，正在呼叫，1，来电，2，正在通话

    // 是否开启麦克风
    private var isOpenMcf = false
    // 是否开启扬声器
    private var isOpenYsq = false
    var audioManager: AudioManager? = null
    /**
     * Ticks call back into onTick through the CountTimer.View interface this activity implements.
     */
    var countTimer = CountTimer(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        // Both toggles start from the system's current microphone and speaker state, so the
        // refresh calls later in onCreate re-apply that state rather than force defaults.
        audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        isOpenMcf = !audioManager!!.isMicrophoneMute
        isOpenYsq = audioManager!!.isSpeakerphoneOn

        val isFloat: Boolean
        // With no chatKey extra, the call is restored from VoiceUtil, which holds what the else
        // branch stored. isFloat is true, so neither callUser nor the ring runs again. If the call
        // was already in state 2, the timer resumes and onTick continues from VoiceUtil's stored
        // count.
        if (mChatKey == 0L) {
            chatKey = VoiceUtil.getActiveCallId()
            uid = VoiceUtil.getStartTime()
            callType = VoiceUtil.getCallTimeout()
            agoraToken = VoiceUtil.getRoomName()
            mState = VoiceUtil.getPendingCount()
            isFloat = true
            // 判断状态
            if (mState == 2) {
                startTimer()
            }
        } else {
            // For a new call, the extras are stored in VoiceUtil under the same getter/setter
            // pairs the branch above reads, and the tick count is reset to 0. callType becomes the
            // starting state, so type 0 starts as calling and type 1 as incoming.
            chatKey = mChatKey
            uid = mUid
            callType = mCallType
            agoraToken = mAgoraToken.toString()

            VoiceUtil.setCallId(chatKey)
            VoiceUtil.setStartTime(uid)
            VoiceUtil.setCallTimeout(callType)
            VoiceUtil.setRoomName(agoraToken)
            VoiceUtil.setRetryCount(0)
            mState = callType
            VoiceUtil.setPendingCount(mState)
            isFloat = false
        }

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_fr_voice)

        titleBar.hide()

        ImUtils.isSynced = true
        findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener {
            // On API 23 and later without overlay permission, the system settings page for this
            // package opens and the screen stays. Otherwise the floating view is shown and the
            // screen finishes without close(), so mIsClose stays false and onDestroy leaves the
            // audio settings as they are.
            if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this) == false) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                startActivity(intent)
                return@setOnClickListener
            }
            showFloatingView()
            finish()
        }

        // btnRefuse, btnClose and btnClose1 all end the call through VoiceUtil and then close the
        // screen.
        findViewById<ImageView>(R.id.btnRefuse).setOnClickListener {
            VoiceUtil.endCall()
            close()
        }

        // Accepting switches to state 2 and saves it in VoiceUtil. The timer is not started by
        // this button.
        findViewById<ImageView>(R.id.btnChat).setOnClickListener {
            VoiceUtil.sendCallStatus()
            mState = 2
            VoiceUtil.setPendingCount(mState)
            refreshState()
        }

        // The two microphone buttons share one flag, as do the two speaker buttons, but each
        // button redraws only its own icon and label.
        findViewById<ImageView>(R.id.btnMcf).setOnClickListener {
            isOpenMcf = !isOpenMcf
            refreshMaf()
        }

        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            VoiceUtil.endCall()
            close()
        }

        findViewById<ImageView>(R.id.btnYsq).setOnClickListener {
            isOpenYsq = !isOpenYsq
            refreshYsq()
        }

        findViewById<ImageView>(R.id.btnMcf1).setOnClickListener {
            isOpenMcf = !isOpenMcf
            refreshMaf1()
        }

        findViewById<ImageView>(R.id.btnClose1).setOnClickListener {
            VoiceUtil.endCall()
            close()
        }

        findViewById<ImageView>(R.id.btnYsq1).setOnClickListener {
            isOpenYsq = !isOpenYsq
            refreshYsq1()
        }

        refresh()

        // Each of these calls also pushes its flag to AudioManager, so refreshYsq sets the audio
        // mode to MODE_IN_COMMUNICATION on start whichever way the speaker flag is set.
        refreshMaf()
        refreshMaf1()
        refreshYsq()
        refreshYsq1()

        // Registration happens before the call is placed or the ring is played below.
        EventBus.getDefault().register(this)

        refreshState()

        // Only a freshly launched screen starts work: type 0 places the outgoing call, type 1 only
        // rings, and any other type does neither.
        if (isFloat == false) {
            if (callType == 0) {
                callUser()
            } else if (callType == 1) {
                SoundPlayer.playCallSound()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled on every destroy, but audio is reset only after close(), not
        // after leaving for the floating view.
        EventBus.getDefault().unregister(this)
        countTimer.cancel()
        if (mIsClose) {
            resetAudioState()
        }
    }

    /**
     * The empty body does not call super, so the back key never leaves the call screen; only the
     * buttons and call events do.
     */
    override fun onBackPressed() {

    }

    /**
     * 接听回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOperation(event: VoiceCallEvent) {
        // Any operation stops the ringing first.
        SoundPlayer.stopPlayback()
        when (event.operationType) {
            // Without a token, the accept ends after the toast, leaving mState and VoiceUtil's
            // tick timer unchanged. With a token, it joins the room, moves to state 2, starts this
            // screen's CountTimer and stops the tick timer that callUser started.
            1 -> {
                // 同意
                if (agoraToken.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.routerNoAnwser))
                    return
                }
                VoiceUtil.joinRoom(agoraToken, event.chatKey)
                mState = 2
                VoiceUtil.setPendingCount(mState)
                refreshState()
                startTimer()
                VoiceUtil.stopTickTimer()
            }
            // The message depends on the call direction and the current state. For example, an
            // outgoing call (callType 0) still in state 0 shows chatCancel, an incoming call
            // (callType 1) in state 1 shows chatRefused, and either direction in state 2 shows
            // soundChatOver.
            2 -> {
                // 拒绝 或者 通话结束
                val msg = if (callType == 0) {
                    when (mState) {
                        2 -> R.string.soundChatOver
                        1 -> R.string.error
                        else -> R.string.chatCancel
                    }
                } else {
                    when (mState) {
                        2 -> R.string.soundChatOver
                        1 -> R.string.chatRefused
                        else -> R.string.error
                    }
                }
                ToastUtil.showToast(getString(msg))
                close()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventVoiceCalling(event: VoiceCallingEvent) {
        // Closes with the noAnswer message; the event's fields are not read.
        close()
        ToastUtil.showToast(getString(R.string.noAnswer))
    }

    override fun onTick() {
        // Shows the count first and then increments it, so the first tick shows the stored value,
        // which is 0 for a new call.
        findViewById<TextView>(R.id.tvTitle).text = TimeFormatter.format(VoiceUtil.getRetryCount())
        VoiceUtil.incrementRetryCount()
    }

    private fun callUser() {
        SoundPlayer.playCallSound()
        // uid is narrowed to Int here. The VoiceUtil tick timer started alongside is stopped on
        // accept or close.
        VoiceUtil.startCall(uid.toInt(), agoraToken)
        VoiceUtil.startTickTimer()
    }

    /**
     * 关闭界面
     */
    private var mIsClose = false
    /**
     * Setting mIsClose before finish lets onDestroy restore audio. Each end-call button and both
     * call events come through here, which stops the sound, the floating service and both timers,
     * and clears the ImUtils.isSynced flag that onCreate set.
     */
    private fun close() {
        SoundPlayer.stopPlayback()
        mIsClose = true
        VoiceFloatingService.Companion().stopSelf()
        ImUtils.isSynced = false
        countTimer.cancel()
        VoiceUtil.stopTickTimer()
        finish()
    }

    private fun dismissFloatingView() {
        if (VoiceFloatingService.isStart) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_dismiss_floating"))
        }
    }

    private fun refresh() {
        // If the user lookup returns null, the avatar and name stay as the layout has them, but
        // the title is still set by state.
        val info = ImApi.getInstance().getUser(uid)
        info?.let {
            AvatarLoader.loadAvatar(findViewById<ImageView>(R.id.headImg), it.headUrl)
            // A non-null, non-empty name from getNameByType takes priority over the user's
            // nickName.
            val name = ImApi.getInstance().getNameByType(uid.toInt())
            if (name != null && name.isNotEmpty()) {
                findViewById<TextView>(R.id.tvName).text = name
            } else {
                findViewById<TextView>(R.id.tvName).text = it.nickName
            }
        }
        when (mState) {
            0 -> findViewById<TextView>(R.id.tvTitle).text = getString(R.string.waitingForAccept)
            1 -> findViewById<TextView>(R.id.tvTitle).text = getString(R.string.inviteForSound)
            // In state 2, the title shows the count kept in VoiceUtil, so a reopened screen
            // continues the displayed value.
            2 -> findViewById<TextView>(R.id.tvTitle).text = TimeFormatter.format(VoiceUtil.getRetryCount())
        }
    }

    /**
     * 刷新状态
     */
    private fun refreshState() {
        // Exactly one grid is visible per state: callLayout for 0, telLayout for 1 and
        // listenLayout for 2. Any other value changes nothing.
        when (mState) {
            0 -> {
                visible(findViewById<GridLayout>(R.id.callLayout))
                gone(findViewById<GridLayout>(R.id.telLayout))
                gone(findViewById<GridLayout>(R.id.listenLayout))
            }
            1 -> {
                gone(findViewById<GridLayout>(R.id.callLayout))
                visible(findViewById<GridLayout>(R.id.telLayout))
                gone(findViewById<GridLayout>(R.id.listenLayout))
            }
            2 -> {
                gone(findViewById<GridLayout>(R.id.callLayout))
                gone(findViewById<GridLayout>(R.id.telLayout))
                visible(findViewById<GridLayout>(R.id.listenLayout))
            }
        }
    }

    private fun refreshMaf() {
        if (isOpenMcf) {
            findViewById<ImageView>(R.id.btnMcf).setImageResource(R.drawable.icon_voice_mcf1)
            findViewById<TextView>(R.id.tvMcf).text = getString(R.string.microphoneOpen)
        } else {
            findViewById<ImageView>(R.id.btnMcf).setImageResource(R.drawable.icon_voice_mcf)
            findViewById<TextView>(R.id.tvMcf).text = getString(R.string.microphoneClose)
        }
        // The flag is passed inverted to isMicrophoneMute, so "open" here sets mute to false; both
        // microphone buttons share the same flag.
        setVoiceOn(isOpenMcf)
    }

    private fun refreshMaf1() {
        if (isOpenMcf) {
            findViewById<ImageView>(R.id.btnMcf1).setImageResource(R.drawable.icon_voice_mcf1)
            findViewById<TextView>(R.id.tvMcf1).text = getString(R.string.microphoneOpen)
        } else {
            findViewById<ImageView>(R.id.btnMcf1).setImageResource(R.drawable.icon_voice_mcf)
            findViewById<TextView>(R.id.tvMcf1).text = getString(R.string.microphoneClose)
        }
        setVoiceOn(isOpenMcf)
    }

    private fun refreshYsq() {
        if (isOpenYsq) {
            findViewById<ImageView>(R.id.btnYsq).setImageResource(R.drawable.icon_voice_ysq1)
            findViewById<TextView>(R.id.tvYsq).text = getString(R.string.voiceOpen)
        } else {
            findViewById<ImageView>(R.id.btnYsq).setImageResource(
                R.drawable.icon_voice_ysq
            )
            findViewById<TextView>(R.id.tvYsq).text = getString(R.string.voiceClose)
        }
        setSpeakerPhoneOn(isOpenYsq)
    }

    private fun refreshYsq1() {
        if (isOpenYsq) {
            findViewById<ImageView>(R.id.btnYsq1).setImageResource(
                R.drawable.icon_voice_ysq1
            )
            findViewById<TextView>(R.id.tvYsq1).text = getString(R.string.voiceOpen)
        } else {
            findViewById<ImageView>(R.id.btnYsq1).setImageResource(
                R.drawable.icon_voice_ysq
            )
            findViewById<TextView>(R.id.tvYsq1).text = getString(R.string.voiceClose)
        }
        setSpeakerPhoneOn(isOpenYsq)
    }

    private fun resetAudioState() {
        // After a closed call, this restores normal mode, turns the speakerphone on and unmutes
        // the microphone.
        audioManager?.mode = AudioManager.MODE_NORMAL
        audioManager?.let {
            val volume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
            it.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        }
        audioManager?.isSpeakerphoneOn = true
        setVoiceOn(true)
    }

    /**
     * Speaker on always uses MODE_IN_COMMUNICATION. Speaker off uses MODE_IN_COMMUNICATION from
     * Lollipop on and MODE_IN_CALL below that, then turns the speakerphone off.
     */
    private fun setSpeakerPhoneOn(open: Boolean) {
        if (open) {
            audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager?.let {
                val volume = it.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                it.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0)
            }
            audioManager?.isSpeakerphoneOn = true
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager?.let {
                    val volume = it.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                    it.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0)
                }
            } else {
                audioManager?.mode = AudioManager.MODE_IN_CALL
                audioManager?.let {
                    val volume = it.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                    it.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0)
                }
            }
            audioManager?.isSpeakerphoneOn = false
        }
    }

    private fun setVoiceOn(open: Boolean) {
        audioManager?.isMicrophoneMute = !open
    }

    private fun showFloatingView() {
        // If the service is already running, a local broadcast asks it to show. Otherwise this
        // screen's timer is cancelled and the service is started.
        if (VoiceFloatingService.isStart) {
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent("action_show_floating"))
        } else {
            countTimer.cancel()
            startService(Intent(this, VoiceFloatingService::class.java))
        }
    }

    private fun startTimer() {
        countTimer.start()
    }

    companion object {
        fun start(context: Context, uid: Long, callType: Int, token: String, chatKey: Long) {
            // Returns without starting anything when uid is 0.
            if (uid == 0L) {
                return
            }
            val intent = Intent(context, VoiceChatActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("callType", callType)
            intent.putExtra("token", token)
            intent.putExtra("chatKey", chatKey)
            // NEW_TASK lets this be called from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
