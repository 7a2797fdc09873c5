/*
 * Remote playback through the Lelink source SDK, kept in one singleton. preInit stores the
 * credentials, init binds the SDK with them, and the bind callback then registers this object as
 * the SDK's browse and play listener. startBrowse clears the published device list, sets browsing
 * to true and arms a 20-second timeout that ends the search through stopBrowse. Browse results of
 * type 1 are published through devices. The player callbacks only write debug logs.
 */
package com.velvera.live.remoteplay

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.hpplay.sdk.source.api.IBindSdkListener
import com.hpplay.sdk.source.api.ILelinkPlayerListener
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.velvera.base.util.debugLog

/**
 * 远程播放
 */
object RemotePlayService : ILelinkPlayerListener, IBrowseListener, IBindSdkListener {

    /**
     * Main-looper handler, so the timeout runnable runs stopBrowse on the main thread, where
     * LiveData.setValue must be called.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    var leboId: String = ""
    var leboSecret: String = ""
    /**
     * onBrowse fills this with postValue, which works from any thread; startBrowse clears it with
     * setValue, so startBrowse must run on the main thread.
     */
    val devices: MutableLiveData<List<LelinkServiceInfo>> by lazy { MutableLiveData() }
    val browsing: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Must run before init, because init reads these fields; otherwise init binds with the empty
     * defaults.
     */
    fun preInit(id: String, secret: String) {
        leboId = id
        leboSecret = secret
    }

    fun init() {
        LelinkSourceSDK.getInstance().bindSdk(Utils.getApp(), leboId, leboSecret, this)
    }

    /**
     * IBindSdkListener.onBindCallback
     */
    override fun onBindCallback(isSuccess: Boolean) {
        debugLog("RemotePlayService bind $isSuccess")
        // The listeners are registered whatever isSuccess is, and only once binding reports back,
        // so no browse or play events arrive through this object before that.
        LelinkSourceSDK.getInstance().setBrowseResultListener(this)
        LelinkSourceSDK.getInstance().setPlayListener(this)
    }

    override fun onBrowse(type: Int, list: MutableList<LelinkServiceInfo>?) {
        // only result type 1 publishes the device list
        if (type == 1) {
            // A null list is posted as is, so observers see the same null as after startBrowse
            // clears the list.
            devices.postValue(list)
        }
    }

    /**
     * 开始搜索
     */
    fun startBrowse() {
        // Removing the pending timeout first means a repeated call restarts the 20-second window
        // instead of adding a second stop.
        handler.removeCallbacks(browseTimeoutRunnable)
        handler.postDelayed(browseTimeoutRunnable, 20_000)
        // Earlier results are dropped, so observers see null until the first type-1 result
        // arrives.
        devices.value = null
        browsing.value = true
        LelinkSourceSDK.getInstance().startBrowse()
    }

    /**
     * 搜索超时Runnable
     */
    val browseTimeoutRunnable by lazy {
        Runnable {
            stopBrowse()
        }
    }

    /**
     * 停止搜索
     */
    fun stopBrowse() {
        // A direct call does not remove a pending timeout, so stopBrowse runs again when that
        // timeout fires.
        LelinkSourceSDK.getInstance().stopBrowse()
        browsing.value = false
    }

    /**
     * 远程播放
     * @param device 设备
     * @param url 播放地址
     */
    fun startPlay(device: LelinkServiceInfo?, url: String?) {
        // The device and url are passed to the SDK as given, nulls included.
        LelinkSourceSDK.getInstance().startPlayMediaImmed(device, url, 102, false)
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        LelinkSourceSDK.getInstance().stopPlay()
    }

    /**
     * Only the callback name is logged; the type and status values are not used.
     */
    override fun onInfo(type: Int, status: Int) {
        debugLog(
            "${
                RemotePlayService::class.java.name
            } onInfo"
        )
    }

    override fun onInfo(type: Int, code: String?) {

    }

    override fun onLoading() {
        debugLog(
            "${
                RemotePlayService::class.java.name
            } onLoading"
        )
    }

    override fun onPause() {
        debugLog(
            "${
                RemotePlayService::class.java.name
            } onPause"
        )
    }

    override fun onPositionUpdate(duration: Long, position: Long) {
        debugLog(
            "${
                RemotePlayService::class.java.name
            } onPositionUpdate"
        )
    }

    override fun onSeekComplete(position: Int) {
        debugLog(
            "${
                RemotePlayService::class.java.name
            } onSeekComplete"
        )
    }

    override fun onStart() {
        debugLog(
            "${
                RemotePlayService::class.java.name
            } onStart"
        )
    }

    override fun onStop() {
        debugLog(
            "${
                RemotePlayService::class.java.name
            } onStop"
        )
    }

    override fun onCompletion() {
        debugLog(
            "${
                RemotePlayService::class.java.name
            } onCompletion"
        )
    }

    override fun onError(type: Int, code: Int) {
        debugLog(
            "${
                RemotePlayService::class.java.name
            } onError"
        )
    }

    override fun onVolumeChanged(percent: Float) {
        debugLog(
            "${
                RemotePlayService::class.java.name
            } onVolumeChanged"
        )
    }

}
