/*
 * A centered dialog for opening a red packet, built from the redBagId, groupId and content in its
 * arguments. In onViewCreated it registers on the EventBus and then calls resumeType; tapping the
 * open image calls stopType. The outcome arrives on the main thread as a RedBagGetEvent, which
 * picks the next screen, while a RedBagInfoEvent fills in the sender's avatar and name. The
 * subscription is removed in onDestroy, and the caller's Callback is notified after each result.
 */
package com.solrenor.im.hongbao

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.im.R
import app.im.ImApi
import app.chat.facade.ChatUtils
import app.media.ToastUtil

import com.solrenor.lib.data.RedBagInfo
import com.solrenor.lib.event.RedBagGetEvent
import com.solrenor.lib.event.RedBagInfoEvent
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.loadRound

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HongBaoDialog : BaseDialog() {

    /**
     * These lazy values fall back to 0, 0L or null when there are no arguments.
     */
    private val redBagId by lazy { arguments?.getInt("redBagId") ?: 0 }
    private val groupId by lazy { arguments?.getLong("groupId") ?: 0L }
    private val content by lazy { arguments?.getString("content") }
    /**
     * The callback is set only by show and lives in this field, not in the arguments bundle.
     */
    private var callback: Callback? = null
    /**
     * Cached from the latest RedBagInfoEvent; case 4 falls back to empty author and avatar strings
     * if it is still null.
     */
    private var bagInfo: RedBagInfo? = null

    override fun getLayout(): Int
        = R.layout.dialog_fr_get_hongbao

    override fun getGravity(): Int
        = Gravity.CENTER

    override fun getMargin(): Int
        = 0

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayAuth(event: RedBagGetEvent) {
        // Result codes 1, 4, 5 and 8 each dismiss the dialog, and any other code leaves it open.
        when (event.result) {
            // 打开红包详情
            1 -> {
                context?.run {
                    // The PSQ detail screen, which also receives content, is used when
                    // ChatUtils.fitsInInt(groupId) is true; otherwise the plain detail screen
                    // opens with the id alone.
                    if (ChatUtils.fitsInInt(groupId)) {
                        HongBaoPSQDetailActivity.Companion.start(this, redBagId, content)
                    } else {
                        HongBaoDetailActivity.Companion.start(this, redBagId)
                    }
                }
                dismiss()
            }
            // 显示已打开的红包弹窗
            4 -> {
                dismiss()
                val author = bagInfo?.nickname ?: ""
                val avater = bagInfo?.headurl ?: ""
                context?.run {
                    HongBaoOpenedDialog.Companion.show(
                            this, redBagId, content, author, avater
                    )
                }
            }
            // 过期了
            8 -> {
                ToastUtil.show(R.string.redPacketExpaire)
                dismiss()
            }
            // 已领取过,打开详情
            5 -> {
                ToastUtil.show(R.string.youAreadyGetPacket)
                dismiss()
                context?.run {
                    HongBaoDetailActivity.Companion.start(this, redBagId)
                }
            }
            else -> {

            }
        }
        // This runs for every result code, including ones that match no branch.
        callback?.updateMessage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayAuth(event: RedBagInfoEvent) {
        event.bagInfo?.apply {
            bagInfo = this
            // Fills the header image and the sender line from the received info, formatting the
            // nickname into the userSendPacket string.
            requireView().findViewById<ImageView>(R.id.header).loadRound(headurl)
            requireView().findViewById<TextView>(R.id.tvNickName)
                    .text = getString(R.string.userSendPacket, nickname)
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgOpen)
                .setOnClickListener {
                    // Tapping open only calls stopType; what happens next is driven by the
                    // RedBagGetEvent that follows.
                    ImApi.getInstance().stopType(redBagId)
                }
        requireView().findViewById<ImageView>(R.id.iv_close)
                .setOnClickListener {
                    dismiss()
                }
        requireView().findViewById<TextView>(R.id.tvSubTitle)
                .text = content
        // Registering before resumeType means any event that the call leads to already finds this
        // subscriber.
        EventBus.getDefault().register(this)
        ImApi.getInstance().resumeType(redBagId)
    }


    companion object {
        /**
         * Does nothing unless context is an AppCompatActivity, because it needs that activity's
         * supportFragmentManager.
         */
        fun show(
                context: Context,
                redBagId: Int,
                content: String,
                groupId: Long,
                callback: Callback
        ) {
            (context as? AppCompatActivity)?.run {
                val dialog = HongBaoDialog().apply {
                    this.callback = callback
                    arguments = Bundle().apply {
                        putInt("redBagId", redBagId)
                        putLong("groupId", groupId)
                        putString("content", content)
                    }
                }
                // The tag comes from the instance's hash code, so separately shown dialogs get
                // their own tags.
                dialog.show(
                        supportFragmentManager, dialog.hashCode().toString()
                )
            }
        }
    }

    /**
     * Implemented by the caller to refresh the message after a red packet result has been handled.
     */
    interface Callback {
        fun updateMessage()
    }
}
