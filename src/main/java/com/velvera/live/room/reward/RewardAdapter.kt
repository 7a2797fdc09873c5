/*
 * Keeps a stack of incoming gift notices on screen, sliding new ones in and dropping each one five
 * seconds after it last arrived. onGiftNotice either adds a notice or raises the count of an equal
 * one already shown. It then posts a delayed Handler message whose what is the notice's hash code.
 * RemoveRewardHandler receives that message and passes the code to removeReward, which deletes the
 * matching rows.
 */
package com.velvera.live.room.reward

import android.os.Handler
import android.os.Message
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.animation.SlideInLeftAnimation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.solrenor.im.entity.GroupNotice.GiftNotice
import com.velvera.live.R

import java.lang.ref.WeakReference

class RewardAdapter : BaseQuickAdapter<GiftNotice, BaseViewHolder>(R.layout.item_reward) {

    companion object {
        /**
         * Delay in milliseconds between a notice's latest arrival and its removal.
         */
        const val TIME_TO_DISMISS = 5000L
    }

    /**
     * Reaches the adapter only through a weak reference, so a pending dismiss message does not
     * keep it reachable; once it is collected the message is ignored.
     */
    class RemoveRewardHandler(holder: RewardAdapter) : Handler() {
        private val weakReference by lazy { WeakReference(holder) }

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            msg?.apply {
                val holder = weakReference.get()
                holder?.removeReward(this.what)
            }
        }

    }

    private val handler by lazy { RemoveRewardHandler(this) }

    init {
        // Lets the slide-in animation play for every newly added row, not just the first time a
        // position appears.
        isAnimationFirstOnly = false
        adapterAnimation = SlideInLeftAnimation()
    }

    override fun convert(holder: BaseViewHolder, item: GiftNotice) {
        holder.getView<TextView>(R.id.tvName).text = item.nickname
        holder.getView<ImageView>(R.id.ivPortrait).load(item.portrait)
        holder.getView<ImageView>(R.id.ivGift).load(item.giftImage)
        holder.getView<TextView>(R.id.tvGift).text = getString(R.string.sendOut) + item.giftName
        holder.getView<TextView>(R.id.tvCount).text = "×" + item.count
    }

    fun onGiftNotice(giftNotice: GiftNotice?) {
        giftNotice ?: return
        // The message id is the notice's hash code, so a repeated notice restarts its dismiss timer
        handler.apply {
            removeMessages(giftNotice.hashCode())
        }
        val existingReward = data.find { it == giftNotice }
        if (existingReward == null) {
            isAnimationFirstOnly = false
            addData(giftNotice)
        } else {
            // A second equal notice turns a row showing ×1 into ×2; setting isAnimationFirstOnly
            // keeps that rebind from sliding the row in again.
            ++existingReward.count
            isAnimationFirstOnly = true
            notifyItemChanged(data.indexOf(existingReward))
        }
        handler.sendEmptyMessageDelayed(giftNotice.hashCode(), TIME_TO_DISMISS)
    }

    fun removeReward(hashCode: Int) {
        // Every notice whose hash equals the key is removed, so distinct notices that share a hash
        // code leave together.
        data.removeAll {
            it.hashCode() == hashCode
        }
        // Set before the full refresh so the remaining rows are rebound without replaying their
        // slide-in.
        isAnimationFirstOnly = true
        notifyDataSetChanged()
    }
}
