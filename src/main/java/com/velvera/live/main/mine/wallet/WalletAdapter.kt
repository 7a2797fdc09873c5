/*
 * Builds the wallet screen as a header followed by a list of task rows. BaseHeaderAdapter wraps a
 * TaskAdapter instance, and the layout called activity_my_wallet serves as the header. The header
 * reads balance and money from User.INSTANCE at bind time, so its values change only when it is
 * bound again. Each task row shows its icon, name and coin reward, and the task's status picks the
 * text and style of its action button.
 */
package com.velvera.live.main.mine.wallet

import android.graphics.Color
import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Task
import com.velvera.live.entity.User
import com.velvera.live.main.mine.wallet.recharge.RechargeActivity
import com.velvera.live.main.mine.wallet.withdraw.WithdrawActivity

class WalletAdapter : BaseHeaderAdapter<WalletAdapter.TaskAdapter>(WalletAdapter.TaskAdapter()) {

    override fun getHeaderLayout(): Int = R.layout.activity_my_wallet

    override fun bindHeader(holder: BaseViewHolder?) {
        holder ?: return
        // With no user info or a null balance, the text shows 0.
        holder.getTextView(R.id.tvMyBallCoin).text = "${User.INSTANCE.getUserInfo()?.balance ?: 0}"
        // A null moneyString leaves the money text empty.
        holder.getTextView(R.id.tvMyMoney).text = User.INSTANCE.getUserInfo()?.moneyString
        holder.getView(R.id.buttonRecharge).setOnClickListener {
            RechargeActivity.start(it.context)
        }
        holder.getView(R.id.buttonWithdraw).setOnClickListener {
            WithdrawActivity.Companion.start(it.context)
        }
    }

    class TaskAdapter : BaseAdapter<BaseViewHolder>() {

        /**
         * While data is null the list reports zero items.
         */
        var data: List<Task>? = null

        override fun getItemCount(): Int = data?.size ?: 0

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // getOrNull leaves the row unbound if position is past the end of data, instead of
            // throwing.
            val task = data?.getOrNull(position) ?: return
            holder.getImageView(R.id.ivIcon).load(task.icon)
            holder.getTextView(R.id.tvName).text = task.name
            holder.getTextView(R.id.tvReward).text =
                holder.context.getString(R.string.rewardMoney, "${task.coin}")
            // Registers the action button for child-click callbacks, so that taps can be handled
            // outside this adapter.
            holder.addOnChildClickListener(R.id.button)
            // Status: 0 = to do, 1 = reward ready, 2 = all finished
            holder.getTextView(R.id.button).apply {
                // No branch handles any other status value, so a recycled row keeps the button
                // look from its earlier binding.
                when (task.status) {
                    0 -> {
                        text = getString(R.string.makeTask)
                        setTextColor(getColor(R.color._FF4949))
                        setBackgroundResource(R.drawable.shape_my_wallet_task_todo)
                    }
                    1 -> {
                        text = getString(R.string.reward)
                        setTextColor(Color.WHITE)
                        setBackgroundResource(R.drawable.shape_my_wallet_task_get)
                    }
                    2 -> {
                        text = getString(R.string.finishAll)
                        setTextColor(getColor(R.color._878787))
                        // A finished task shows no background shape, only grey text.
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Each row is inflated from item_my_wallet_task, and this adapter is passed along to
            // the view holder.
            return parent.newBaseViewHolder(R.layout.item_my_wallet_task, this)
        }

    }

}
