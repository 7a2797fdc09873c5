/*
 * Adds a notice-config fetch and a repeating heartbeat to the message view model. heartBeat(delay)
 * waits the given minutes, decides whether a logged-in user or a guest is present, and hands that
 * to heartBeat(deviceType, userId). That call sends the matching request and schedules the next
 * round three minutes later, whether the request succeeds or fails. One call therefore starts a
 * loop that repeats about every three minutes. getNoticeConfig publishes its result into
 * isPreMaintain.
 */
package com.velvera.live.main

import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.live.entity.NoticeConfig
import com.velvera.live.entity.User
import com.velvera.live.main.mine.message.MessageViewModel
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

class MainViewModel : MessageViewModel() {

    /**
     * Receives whatever the server returns, so observers may also see null.
     */
    val isPreMaintain: MutableLiveData<NoticeConfig> by lazy { MutableLiveData<NoticeConfig>() }

    fun getNoticeConfig() {
        model.getNoticeConfig()?.subscribe(object : RequestListener<NoticeConfig>(this) {
            // A failed fetch leaves isPreMaintain unchanged.
            override fun onFail(e: Throwable?) {
            }

            override fun onSuccess(t: NoticeConfig?) {
                isPreMaintain.value = t
            }
        })
    }

    fun heartBeat(deviceType: Int, userId: String) {
        // Type 1 is the guest case from the mapping below and sends its id. Any other type, such
        // as 2 for a logged-in user, calls heartLogCustomer, and userId goes unused.
        if (deviceType == 1) {
            model.heartBeat(deviceType, userId).subscribe(object : RequestListener<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    // Both outcomes schedule the next beat, so server errors never end the loop.
                    heartBeat(3L)
                }

                override fun onFail(e: Throwable?) {
                    heartBeat(3L)
                }
            })
        } else {
            model.heartLogCustomer().subscribe(object : RequestListener<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    heartBeat(3L)
                }

                override fun onFail(e: Throwable?) {
                    heartBeat(3L)
                }
            })
        }
    }

    fun heartBeat(delay: Long = 0L) {
        // The empty string only triggers the chain. The delay is in minutes, so the default of 0
        // runs the check at once.
        Observable.just("").delay(delay, TimeUnit.MINUTES).map(object : Func1<String, Pair<Int, Long>?> {
            // 2 for a logged-in user, 1 for a guest, null when neither id is known
            override fun call(t: String?): Pair<Int, Long>? {
                return if (User.INSTANCE.isLogin()) {
                    Pair(2, User.INSTANCE.getId())
                } else {
                    // Copying guestId into a local lets it be smart-cast to non-null.
                    val id = guestId
                    if (id != null) {
                        Pair(1, id)
                    } else {
                        null
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Pair<Int, Long>?> {
                override fun onCompleted() {
                }

                override fun onError(
                    e: Throwable?
                ) {
                    // An error anywhere in the chain retries three minutes later.
                    heartBeat(3L)
                }

                override fun onNext(g: Pair<Int, Long>?) {
                    if (g != null) {
                        // For example, a guest with id 42 yields Pair(1, 42), which becomes
                        // heartBeat(1, "42").
                        heartBeat(g.first, "${g.second}")
                    } else {
                        // With no id known yet, it checks again in three minutes until one
                        // appears.
                        heartBeat(3L)
                    }
                }
            })
    }
}
