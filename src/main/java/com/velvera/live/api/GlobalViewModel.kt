/*
 * A single shared view model, a Kotlin object, that holds app-wide state in LiveData and plain
 * fields and sends network calls through Model, NetDao and OkHttpUtils. Most loaders subscribe to
 * an RxJava Observable from the model and write the result, or null on failure, back into a
 * LiveData, so screens observing it update. The star loaders and fetchUserInfo keep an in-flight
 * flag that onFinish resets, so repeat calls are dropped while a request is pending. Login events
 * come over EventBus once register has run; the handler clears the stored user and starts a phone
 * or tourist login. The isStar, isFocusMatch and secretContent helpers answer from whatever the
 * last load cached, and exit wipes the per-user star caches.
 */
package com.velvera.live.api

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.im.AppContext
import com.velvera.base.vm.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.IMLoginEvent
import com.velvera.base.net.RequestListener
import com.velvera.base.net.Response
import com.velvera.base.util.App
import com.velvera.base.util.rx
import com.velvera.live.R
import com.velvera.live.common.AnnDialog
import com.velvera.live.dao.Maintain
import com.velvera.live.dao.NetDao
import com.velvera.live.entity.Banner
import com.velvera.live.entity.CheckUpdate
import com.velvera.live.entity.Gift
import com.velvera.live.entity.League
import com.velvera.live.entity.Live
import com.velvera.live.entity.Match
import com.velvera.live.entity.Msg
import com.velvera.live.entity.NoticeConfig
import com.velvera.live.entity.ServerConfig
import com.velvera.live.entity.ShareConfig
import com.velvera.live.entity.SystemMessage
import com.velvera.live.entity.User
import com.velvera.live.entity.UserInfo
import com.velvera.live.entity.UserSignStatus
import com.velvera.live.main.MainenAnnActivity
import com.velvera.live.room.RoomActivity
import com.zhy.http.okhttp.OkHttpUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription

object GlobalViewModel : BaseViewModel<Model>() {
    /**
     * Holds the pending notice re-check started by delayNoticeConfig, so a later delayNoticeConfig
     * or noticeConfig call can cancel it before starting another.
     */
    private var noticeSubscription: Subscription? = null
    /**
     * In-flight flags for starMatch, one per match type; the key is nullable because starMatch
     * accepts a null type.
     */
    internal val isLoadingStarMatch = hashMapOf<Int?, Boolean>()
    internal var isLoadingStarAnchor = false
    internal var isLoadingStarLeague = false
    val starAnchor: MutableLiveData<List<Live>> by lazy(GlobalViewModelStarAnchorClosure2)
    val starLeague: MutableLiveData<List<League>> by lazy(GlobalViewModelStarLeagueClosure2)
    val starMatchChanged: MutableLiveData<Int> by lazy(GlobalViewModelStarMatchChangedClosure2)

    /**
     * Starred matches cached per type; starMatchChanged carries the type whose entry changed, so
     * observers know which key to read.
     */
    val starMatch = hashMapOf<Int?, List<Match>?>()

    //用户信息
    val userInfo: MutableLiveData<UserInfo> by lazy(GlobalViewModelUserInfoClosure2)

    val systemMessages: MutableLiveData<List<SystemMessage>> by lazy(GlobalViewModelSystemMessagesClosure2)
    val gift: MutableLiveData<List<Gift>> by lazy(GlobalViewModelGiftClosure2)
    val mainTab: MutableLiveData<Int> by lazy(GlobalViewModelMainTabClosure2)
    val homeTab: MutableLiveData<Int> by lazy(GlobalViewModelHomeTabClosure2)
    val anchorTab: MutableLiveData<Int> by lazy(GlobalViewModelAnchorTabClosure2)
    val shareConfig: MutableLiveData<ShareConfig> by lazy(GlobalViewModelShareConfigClosure2)
    val serverConfig: MutableLiveData<ServerConfig> by lazy(GlobalViewModelServerConfigClosure2)

    val guestId: MutableLiveData<String> by lazy(GlobalViewModelGuestIdClosure2)
    val loginSuccess = MutableLiveData<Boolean>()
    val isMaintain: MutableLiveData<Maintain> by lazy(GlobalViewModelIsMaintainClosure2)
    var maintainUrl = ""
    val isNotMaintain: MutableLiveData<Maintain> by lazy(GlobalViewModelIsNotMaintainClosure2)
    var bannedWords: List<String>? = null
    val focusMatch = mutableListOf<Match>()
    val focusMatchChanged: MutableLiveData<Boolean> by lazy(GlobalViewModelFocusMatchChangedClosure2)
    /**
     * Marks actions that logAction must not report again; only action 1 is ever marked.
     */
    val logActionMap = mutableMapOf<Int, Boolean>()
    val banners: MutableLiveData<List<Banner>> by lazy(GlobalViewModelBannersClosure2)

    var mainIdx = 0
    var defaultIndex = 0

    override fun createModel(): Model = Model

    fun getRoomId(matchId: String, matchType: Int): Observable<Response<Int>>? =
        model.getRoomId(matchId, matchType)

    /**
     * Does nothing when NetDao has no maintenance domain; otherwise checks only the first one.
     */
    fun checkMaintain() {
        if (NetDao.maintainDomain.size > 0) {
            checkMaintain(NetDao.maintainDomain[0])
        }
    }

    fun checkMaintain(url: String) {
        OkHttpUtils.get().apply {
            url(url)
        }.build().execute(GlobalViewModelCheckMaintainClosure(url))
    }

    fun delayNoticeConfig(act: Activity) {
        // Cancels any pending re-check first, so only one scheduled notice check exists at a time.
        noticeSubscription?.unsubscribe()
        noticeSubscription = rx("", GlobalViewModelDelayNoticeConfigClosure, GlobalViewModelDelayNoticeConfigClosure2(act))
    }

    private fun encryptionCustomerLoginFree(phoneNumber: String, uid: Long, password: String, isFinish: Boolean) {
        model.encryptionCustomerLoginFree(phoneNumber, uid, password)
            .map(GlobalViewModelEncryptionCustomerLoginFreeClosure)
            .subscribe(GlobalViewModelEncryptionCustomerLoginFreeClosure2(isFinish))
    }

    private fun encryptionTouristsFree(fid: Long, isFinish: Boolean) {
        model.encryptionTouristsFree(fid)
            .map(GlobalViewModelEncryptionTouristsFreeClosure)
            .subscribe(GlobalViewModelEncryptionTouristsFreeClosure2(isFinish))
    }

    private fun getBannedWords() {
        model.getBannedWords().subscribe(GlobalViewModelGetBannedWordsClosure())
    }

    private fun getCheckId() = User.INSTANCE.getUid()

    private fun getCheckType() = User.INSTANCE.getCheckType()

    private fun getShareConfig() {
        model.getShareConfig().subscribe(GlobalViewModelGetShareConfigClosure())
    }

    /**
     * The version string, uid and check type come from checkUpdate; the closure given to subscribe
     * there handles the reply.
     */
    private fun getVersionApp(version: String, uid: String?, check_type: Int): Observable<Response<CheckUpdate>> =
        model.getVersionApp(version, uid, check_type)

    fun logAction(
        actionId: Int = 0,
        anchorId: Int = 0,
        roomKey: Long = 0L,
        typeId: Int = 0,
        match_id: String = "",
        liveId: String? = ""
    ) {
        // An action already marked in logActionMap is dropped before any other check.
        if (logActionMap[actionId] == true) return
        // Reporting needs a server config with a log URL, so nothing is sent until
        // fetchServerConfig has filled serverConfig.
        if (serverConfig.value == null || serverConfig.value?.log_api_url.isNullOrEmpty()) return
        // only the first room view is reported
        if (actionId == 1) {
            logActionMap.put(actionId, true)
        }
        if (TextUtils.isEmpty(serverConfig.value?.log_api_url)) return
        val url = "${serverConfig.value?.log_api_url}/api/logAction"

        val params = HashMap<String, String>()
        // Missing uid or identifier values are sent as empty strings instead of the text "null".
        params["check_id"] = User.INSTANCE.getUid() ?: ""
        params["check_type"] = User.INSTANCE.getIdentifier() ?: ""
        params["action_id"] = "${actionId}"
        params["anchor_id"] = "$anchorId"
        params["room_key"] = "$roomKey"
        params["client"] = "android"
        params["channel"] = "${AppContext.getDeviceToken()}"
        // UserData.user may be null, in which case the string template sends the text "null" for
        // free_id.
        params["free_id"] = "${UserData.user?.fid}"
        params["type_id"] = "$typeId"
        params["match_id"] = match_id
        params["live_id"] = liveId ?: ""
        params["url"] = "android.app"
        OkHttpUtils.post().apply {
            url(url)
            params(params)
        }?.build()?.execute(GlobalViewModelLogActionClosure())
    }

    fun checkLogin(): Boolean {
        // When not logged in, the login screen opens from the application context and false tells
        // the caller to stop.
        if (User.INSTANCE.isLogin()) return true
        LoginActivity.start(App.getApplicationContext())
        return false
    }

    fun checkUpdate(context: Context) {
        getVersionApp(
            AppContext.resolveVersionName(),
            getCheckId(),
            getCheckType()
        ).subscribe(GlobalViewModelCheckUpdateClosure(context))
    }

    fun completeTask(taskId: String?) {
        model.completeTask(taskId)?.subscribe(GlobalViewModelCompleteTaskClosure())
    }

    fun exit() {
        // Nulls the per-user star data; the starMatch map has no LiveData of its own, so
        // starMatchChanged is set to make observers re-read it.
        starAnchor.value = null
        starLeague.value = null
        starMatch.clear()
        starMatchChanged.value = 1
        userInfo.value = null
    }

    fun focusMatch(match: Match) {
        // The local list is changed before the server replies; on success getFocusMatch reloads
        // the followed matches from the server.
        focusMatch.add(match)
        // The last argument 1 asks to follow; unFocusMatch sends 0 through the same call.
        Model.encryptionFollowMatch(getCheckType(), getCheckId(), match.id, match.type, 1)
            ?.subscribe(object : RequestListener<Msg?>(this) {
                override fun onFail(e: Throwable?) {
                    ToastUtils.showShort(R.string.subscribe_fail)
                }

                override fun onSuccess(t: Msg?) {
                    getFocusMatch()
                    // Action 9 is not marked in logActionMap, so each successful follow is
                    // reported.
                    logAction(9)
                    ToastUtils.showShort(t?.msg)
                }
            })
    }

    fun getBanner() {
        model.getBanner().subscribe(GlobalViewModelGetBannerClosure())
    }

    fun getFocusMatch() {
        model.getMatchNew6(User.INSTANCE.getCheckType(), User.INSTANCE.getUid(), 4, 0, 0, 1, "0", 1, Int.MAX_VALUE, "0")
            ?.subscribe(GlobalViewModelGetFocusMatchClosure())
    }

    fun getGift() {
        model.getGift()?.subscribe(object : RequestListener<List<Gift>>(this) {
            override fun onFail(e: Throwable?) {
                // Failure publishes null, so observers see the previous gift list replaced rather
                // than kept.
                gift.value = null
            }

            override fun onSuccess(t: List<Gift>) {
                gift.value = t
            }
        })
    }

    fun getNoticeConfig(act: Activity) {
        model.getNoticeConfig()?.subscribe(object : RequestListener<NoticeConfig?>(this) {
            // A failed request schedules nothing, so notice polling stops until noticeConfig or
            // getNoticeConfig is called again.
            override fun onFail(e: Throwable?) {
            }

            override fun onSuccess(t: NoticeConfig?) {
                // Value 2 shows the pre-notice dialog once per process because isShowNoticeConfig
                // is never reset here; value 3 opens the forced notice screen and returns without
                // scheduling another check; any other value, and 2 after the dialog step,
                // schedules the next check.
                when (t?.notice_open) {
                    2 -> {
                        if (!isShowNoticeConfig) {
                            AnnDialog.show(act, t?.notice_pre_content)
                            isShowNoticeConfig = true
                        }
                    }

                    3 -> {
                        //强制公告页面显示
                        MainenAnnActivity.start(act, t?.notice_content)
                        return
                    }
                }
                delayNoticeConfig(act)
            }
        })
    }

    /**
     * Set once the pre-notice dialog has been shown; nothing here resets it.
     */
    internal var isShowNoticeConfig = false

    fun fetchServerConfig() {
        model.getServerConfig(getCheckId(), getCheckType()).subscribe(GlobalViewModelGetServerConfigClosure())
    }

    fun starAnchor() {
        // A logged-out user gets null published instead of a request.
        if (!User.INSTANCE.isLogin()) {
            starAnchor.value = null
            return
        }

        // Skips the call while a request is pending; onFinish clears the flag whether the request
        // succeeded or failed.
        if (isLoadingStarAnchor) return

        isLoadingStarAnchor = true
        model.starAnchor()?.subscribe(object : RequestListener<List<Live>>(this) {
            override fun onFail(e: Throwable?) {
                starAnchor.value = null
            }

            override fun onFinish() {
                super.onFinish()
                isLoadingStarAnchor = false
            }

            override fun onSuccess(t: List<Live>) {
                starAnchor.value = t
            }
        })
    }

    fun starLeague() {
        if (!User.INSTANCE.isLogin()) {
            starLeague.value = null
            return
        }

        if (isLoadingStarLeague) return

        isLoadingStarLeague = true
        model.starLeague()?.subscribe(object : RequestListener<List<League>>(this) {
            override fun onFail(e: Throwable?) {
                starLeague.value = null
            }

            override fun onFinish() {
                super.onFinish()
                isLoadingStarLeague = false
            }

            override fun onSuccess(t: List<League>) {
                starLeague.value = t
            }
        })
    }

    fun starMatch(type: Int?) {
        // User info is refreshed on each call, since isStar(Match) reads starred matches from
        // userInfo and not from the starMatch map.
        fetchUserInfo()

        if (!User.INSTANCE.isLogin()) {
            // Logging out clears every type's cache, but only the requested type is announced.
            starMatch.clear()
            starMatchChanged.value = type
            return
        }

        if (isLoadingStarMatch[type] == true) return

        isLoadingStarMatch[type] = true
        model.starMatch(type)?.subscribe(object : RequestListener<List<Match>>(this) {
            override fun onFail(e: Throwable?) {
                // Failure stores null for this type and still notifies, so observers can tell the
                // load ended.
                starMatch[type] = null
                starMatchChanged.value = type
            }

            override fun onFinish() {
                super.onFinish()
                isLoadingStarMatch[type] = false
            }

            override fun onSuccess(t: List<Match>) {
                starMatch[type] = t
                starMatchChanged.value = type
            }
        })
    }

    fun sync() {
        // Starts both loads together, with no ordering between them.
        getShareConfig()
        getBannedWords()
    }

    fun unFocusMatch(match: Match) {
        // Removal relies on Match equality; the server request is sent whether or not an entry was
        // removed.
        focusMatch.remove(match)
        Model.encryptionFollowMatch(
            getCheckType(),
            getCheckId(),
            match.id,
            match.type,
            0
        )?.subscribe(object : RequestListener<Msg?>(this) {
            override fun onFail(e: Throwable?) {
                ToastUtils.showShort(R.string.unsubscribe_fail)
            }

            override fun onSuccess(t: Msg?) {
                getFocusMatch()
                ToastUtils.showShort(t?.msg)
            }
        })
    }

    fun unRegister() {
        // The flag is cleared first, so a later register call subscribes again.
        isRegister = false
        EventBus.getDefault().unregister(this)
    }

    fun userSignStatus(): Observable<Response<UserSignStatus>>? = model.userSignStatus()

    fun logOffCustomer(): Observable<Response<Any>>? = model.logOffCustomer()

    /**
     * False both when banners were never loaded and when the list is empty.
     */
    fun hasBanner(): Boolean = banners.value?.let { it.size > 0 } ?: false

    fun hostRankingList() {
        model.hostRankingList().subscribe(GlobalViewModelHostRankingListClosure())
    }

    /**
     * Matches are compared by id only, so entries of different types with the same id count as
     * followed.
     */
    fun isFocusMatch(m: Match?): Boolean {
        for (match in focusMatch) {
            if (match.id == m?.id) return true
        }
        return false
    }

    /**
     * messageOverTime is treated as days and messageSentTime as seconds; for example, sent at
     * 1,000,000 s with a limit of 2 days gives (1,000,000 + 172,800) × 1000 = 1,172,800,000 ms,
     * and the message is out of date once the current millis pass that. A limit of 0 or no server
     * config means nothing expires.
     */
    fun isOutOfDate(messageSentTime: Long): Boolean {
        val messageOverTime = serverConfig.value?.messageOverTime ?: 0
        return messageOverTime > 0 && (System.currentTimeMillis() - (messageSentTime + messageOverTime * 24 * 60 * 60) * 1000) > 0
    }

    fun isStar(league: League): Boolean {
        // Empty or unloaded starred leagues answer false; otherwise membership uses League
        // equality.
        if (starLeague.value.isNullOrEmpty()) return false
        starLeague.value?.apply {
            return contains(league)
        }
        return false
    }

    fun isStar(match: Match?): Boolean {
        // Builds the key as id and type joined by an underscore, e.g. match 12 of type 1 gives
        // "12_1", and looks it up in the user info from fetchUserInfo.
        if (userInfo.value?.starMatch?.contains("${match?.id}_${match?.type}") == true) return true
        return false
    }

    fun isStar(uid: String?): Boolean {
        if (starAnchor.value.isNullOrEmpty()) return false
        starAnchor.value?.forEach {
            // The uid string is parsed to Long and compared with each anchor's userId.
            if (it.userId == uid?.toLong()) return true
        }
        return false
    }

    fun jumpToRoom(context: Context, matchId: String, matchType: Int) {
        // Reported before the room id request, and only for the first room view in the process.
        logAction(1)
        getRoomId(matchId, matchType)?.subscribe(object : RequestListener<Int?>(this) {
            override fun onFail(e: Throwable?) {
                // Without a room id the room still opens, with null in the room id slot.
                RoomActivity.start(context, null, null, matchId, matchType)
            }

            override fun onSuccess(t: Int?) {
                RoomActivity.start(context, "$t", null, matchId, matchType)
            }
        })
    }

    fun fetchUserInfo() {
        if (!User.INSTANCE.isLogin()) {
            userInfo.value = null
            return
        }

        // Drops the call while a request is pending; onFinish clears the flag.
        if (isLoadingUserInfo) return

        isLoadingUserInfo = true
        model.getUserInfo()?.subscribe(object : RequestListener<UserInfo?>(this) {
            override fun onFail(e: Throwable?) {
                userInfo.value = null
            }

            override fun onFinish() {
                super.onFinish()
                isLoadingUserInfo = false
            }

            override fun onSuccess(t: UserInfo?) {
                userInfo.value = t
            }
        })
    }

    internal var isLoadingUserInfo = false

    fun maintain() {
        var url = maintainUrl
        // An explicit maintainUrl takes priority; the first NetDao domain is used only when it is
        // empty, and the call returns if neither exists.
        if (TextUtils.isEmpty(url) && NetDao.maintainDomain.size > 0) {
            url = NetDao.maintainDomain[0]
        }
        if (url.isEmpty()) return
        OkHttpUtils.get().apply {
            url(url)
        }.build().execute(GlobalViewModelMaintainClosure())
    }

    fun noticeConfig(act: Activity) {
        // Cancels the scheduled re-check so the immediate request does not run alongside it.
        noticeSubscription?.unsubscribe()
        getNoticeConfig(act)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(event: IMLoginEvent) {
        // Only result 1 is handled; the stored user is cleared before either login path runs.
        if (event.result == 1) {
            User.INSTANCE.clear()
            // A non-empty phone number selects the phone login, which needs both fastkey and uid;
            // if either is missing, nothing is sent and the tourist path is not tried.
            if (event.user?.phonenum != null && event.user?.phonenum!!.length > 0) {
                val phonenum = event.user?.phonenum!!
                val fastkey = event.user.fastkey
                if (fastkey != null) {
                    val uid = event.user.uid
                    if (uid != null) {
                        encryptionCustomerLoginFree(phonenum, uid.toLong(), fastkey, event.isLoginUser)
                    }
                }
                return
            }
            // Without a phone number, the tourist login runs with the uid.
            if (event.user?.uid != null) {
                encryptionTouristsFree(event.user?.uid!!.toLong(), event.isLoginUser)
            }
        }
    }

    private var isRegister = false

    fun register() {
        // The guard keeps the object from being registered with EventBus twice, which EventBus
        // rejects.
        if (isRegister) return
        EventBus.getDefault().register(this)
        isRegister = true
    }

    fun secretContent(content: String): String {
        var result = content
        // Each non-empty banned word is replaced in list order; a null bannedWords list returns
        // the content unchanged.
        bannedWords?.filterNotNull()?.forEach {
            if (it.isNotEmpty()) {
                result = result.replace(it, secret(it))
            }
        }
        return result
    }

    /**
     * Gives one asterisk per character for words of 1 to 9 characters; longer words, and a null
     * input, get ten asterisks.
     */
    private fun secret(str: String?) = when (str?.length) {
        1 -> "*"
        2 -> "**"
        3 -> "***"
        4 -> "****"
            5 -> "*****"
            6 -> "******"
            7 -> "*******"
            8 -> "********"
            9 -> "*********"
        else -> "**********"
    }

    fun sendGift(gift: Gift, mid: String?) {
        // The reply is ignored on both success and failure.
        model.sendGift(gift.id, mid)?.subscribe(object : RequestListener<Boolean>(this) {
            override fun onFail(e: Throwable?) {

            }

            override fun onSuccess(t: Boolean?) {

            }
        })
    }

    fun setUserJGPushId(pushId: String?) {
        model.setUserJGPushId(getCheckId(), getCheckType(), pushId)?.subscribe(GlobalViewModelSetUserJGPushIdClosure())
    }

}
