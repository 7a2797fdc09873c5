/*
 * Holds the signed-in user's session as one process-wide object: the current user, the fast-login
 * key, the server list and the customer-service list. Each login path subscribes to a Model
 * observable. On a response with ret 0 it calls copy to fill this state, reports success, then
 * saves the whole response under "USER_INFO". fastLogin later reads that saved response for its
 * uid, and falls back to it when the request fails. The group helpers compare admin and host ids
 * with getUid, which reads the user that copy set.
 */
package com.solrenor.lib.data

import android.content.Context

import androidx.annotation.Keep

import app.res.R
import app.im.AppContext
import app.im.ErrorCode
import app.im.ResultCallback
import app.upload.DomainManager
import app.storage.PrefStore

import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.entity.Group
import com.solrenor.lib.http.api.Model
import com.solrenor.lib.http.api.been.CustomService
import com.solrenor.lib.http.api.been.ServerBeen
import com.solrenor.lib.http.api.been.UserBean
import com.solrenor.lib.http.api.been.UserInfo
import com.velvera.base.util.getString
import com.velvera.base.vm.BaseViewModel

import rx.Observable
import rx.Observer

@Keep
object UserData : BaseViewModel<Model>() {
    /**
     * A non-null user with a phone number also stores that number under "phone". Assigning null
     * leaves the stored phone untouched.
     */
    var user: UserInfo? = null
        set(value) {
            field = value
            value?.let {
                it.phonenum?.let { ph ->
                    PrefStore.put("phone", ph)
                }
            }
        }
    var ret: Int = -1
    /**
     * Non-null keys are saved under "fastkey". Setting null clears only the in-memory value.
     */
    var fastKey: String? = null
        set(value) {
            field = value
            value?.let {
                PrefStore.put("fastkey", it)
            }
        }
    var server: List<ServerBeen>? = null
    /**
     * Cursor for getDefaultServer; it only ever increases.
     */
    var serverIndex: Int = 0
    private var customInfoList: List<CustomService>? = null
    fun setCustomInfoList(info: List<CustomService>) {
        customInfoList = info
    }
    fun isAdmin(group: Group?):Boolean{
        group?.let {
            // The getter loads the admin list from the database (the field stays null until then).
            // A null group returns false.
            it.getGroupAdmins()!!.forEach { ad->
                if(ad?.userId == UserData.getUid()){
                    return true
                }
            }
        }
        return false
    }
    /**
     * Same admin scan as isAdmin, but for any given userId.
     */
    fun isAdminUser(group: Group?,userId: Long):Boolean{
        group?.let {
            it.getGroupAdmins()!!.forEach { ad->
                if(ad?.userId == userId){
                    return true
                }
            }
        }
        return false
    }
    fun isHost(group: Group?):Boolean{
        // A null group or null grouphost gives null, which never equals the uid, so the result is
        // false.
        return group?.grouphost?.toLong() == UserData.getUid()
    }
    fun isHostUser(group: Group?,userId: Long):Boolean{
        return group?.grouphost?.toLong() == userId
    }
    override fun createModel(): Model {
        return Model.INSTANCE
    }

    /**
     * Returns 0 when no user is set. Otherwise uid must be non-null, since !! throws on null.
     */
    fun getUid(): Long {
        val current = user ?: return 0
        return current.uid!!
    }
    fun getDefaultHeads(): Observable<HeadList> {
        return model.getHeadList()
    }
    fun getConfigCurrentUid():Long{
        return PrefStore.get("CURRENT_UID", 0L)
    }
    /**
     * User is assigned first so the next lines patch the new object. The user and fastKey setters
     * also write phone and fastkey to PrefStore.
     */
    fun copy(u: UserBean) {
        user = u.user
        ret = u.ret
        fastKey = u.fastkey
        server = u.server
        user?.shareurl = u.shareurl?.downurl
        user?.downurlcode = u.downurlcode
        // Take the response's fastkey only when the user has none yet
        user?.fastkey?.let {
            if (it.isEmpty()) {
                user?.fastkey = u.fastkey
            }
        } ?: let {
            user?.fastkey = u.fastkey
        }
        u.pushurl?.pushurl?.let {
            DomainManager.setImHost(it)
        }
        // Needs both user and uid to be present, or !! throws.
        PrefStore.put("CURRENT_UID",user!!.uid!!)
    }

    fun login(
        zone: String,
        phone: String,
        verifyCode: String,
        type: Int,
        callback: ResultCallback
    ) {
        // A stream error becomes LOGIN_ERROR. A response with ret other than 0 passes on the
        // server's own ret and msg.
        frLogin(zone,phone,verifyCode,type).subscribe(object : Observer<UserBean>{
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                callback.onError(ErrorCode.LOGIN_ERROR.code,ErrorCode.LOGIN_ERROR.message)
            }

            override fun onNext(u: UserBean?) {
                if(u!=null && u.ret == 0) {
                    UserData.copy(u)
                    callback.onSuccess()
                    // Saved after onSuccess, so a success handler that reads "USER_INFO" still
                    // sees the previous response.
                    PrefStore.putObject("USER_INFO",u)
                }else{
                    callback.onError(u!!.ret,u.msg)
                }
            }

        })
    }
    fun guestLogin(callback: ResultCallback){
       // Guest login sends an empty parameter map.
       val map = LinkedHashMap<String,String?>()
        model.guestLogin(map).subscribe(object : Observer<UserBean>{
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                callback.onError(ErrorCode.LOGIN_ERROR.code,ErrorCode.LOGIN_ERROR.message)
            }

            override fun onNext(u: UserBean?) {
                if(u!=null && u.ret == 0) {
                    copy(u)
                    callback.onSuccess()
                    PrefStore.putObject("USER_INFO",u)
                }else{
                    callback.onError(u!!.ret,u.msg)
                }
            }

        })
    }
    fun fastLogin(
        phone: String,
        fastKey: String,
        callback: ResultCallback
    ) {
        val map = LinkedHashMap<String, String?>()
        map.put("uno", phone)
        map.put("fastkey", fastKey)
        // Adds the uid from the last saved response, when one exists.
        val bean = PrefStore.getObject("USER_INFO", UserBean::class.java)
        bean?.let {
            it.user?.uid?.let {uid->
                map.put("uid",uid.toString())
            }
        }
        model.fastLogin(map).subscribe(object : Observer<UserBean>{
            override fun onCompleted() {
            }

            // On failure the saved response is replayed through copy and reported as success.
            // LOGIN_ERROR is reported only when nothing is saved.
            override fun onError(e: Throwable?) {
                val user = PrefStore.getObject("USER_INFO", UserBean::class.java)
                if(user!=null){
                    copy(user)
                    callback.onSuccess()
                }else{
                    callback.onError(ErrorCode.LOGIN_ERROR.code,ErrorCode.LOGIN_ERROR.message)
                }
            }

            override fun onNext(u: UserBean?) {
                if(u!=null && u.ret == 0) {
                    UserData.copy(u)
                    callback.onSuccess()
                    PrefStore.putObject("USER_INFO",u)
                }else{
                    callback.onError(u!!.ret,u.msg)
                }
            }

        })
    }
    fun logout() {

        // Only opens the login screen. Clearing the in-memory session is clearUserData's job.
        LoginActivity.start(AppContext.getContext())
    }

    private fun frLogin(zone:String, phone: String, verifyCode: String, type: Int): Observable<UserBean> {
       // Type 0 sends verifyCode as an SMS-style code. Any other type sends it as a password.
       if(type == 0) {
           return model.verifyLogin(phone, zone, verifyCode)
       }
        return model.passwdLogin(phone,verifyCode)
    }
    fun clearUserData() {
        user = null
        fastKey = null
    }
    fun getDefaultServer(): ServerBeen? {
        var s = server ?: return null
        if (s.isEmpty()) return null
        // Round robin with post-increment: with 3 servers, successive calls return indices 0, 1,
        // 2, 0.
        return s[(serverIndex++) % s.size]
    }
    fun isLogin(): Boolean {
        // The elvis operator binds tighter than >, so this reads (length ?: 0) > 0. A user without
        // a phone number counts as not logged in.
        return user?.phonenum?.length ?: 0 > 0
    }

    fun toServiceChat(context: Context?, type: Int) {
        var screen: Long? = null
        user?.uid?.let {
            // packIds combines the type and the uid into one chat id. Without a uid or a context,
            // nothing opens.
            screen = AppContext.packIds(type + 0L, it)
        }
        context?.let { screen?.let { ChatActivity.chat(context, screen!!, getString(R.string.service),false,false) } }
    }
    fun isMe(uid:Long):Boolean{
        if(uid == 0L)return false
        return getUid() == uid
    }
    fun getCustomUid():Int{
        customInfoList?.forEach {
            if(it.customType == 1){
               return it.uid
            }
        }
        // Returns 10000 when the list is unset or has no entry with customType 1.
        return 10000
    }

    fun getPayPasswdState(){
        model.getPayPasswdState().subscribe(object :Observer<HttpData<Int>>{
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {

            }

            override fun onNext(t: HttpData<Int>?) {
                // Only a successful reply with isset 1 changes the flag, and only to true. Errors
                // are ignored.
                if(t!=null && t.ret == 0 && t.isset == 1){
                    UserData.user?.let {user->
                       user.pay_pwd_flag = true
                    }
                }
            }

        })

    }
}
