/*
 * Shows the user's balance and a list of charge options from Model, lets the user pick one, and
 * answers the recharge button with a toast. ChargeAdapter holds the options and the chosen
 * position; a row tap stores the position and redraws, and the button only checks that the stored
 * position falls inside the current list.
 */
package com.velvera.live.main.mine.wallet.recharge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.net.RequestListener
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.entity.Charge
import com.velvera.live.entity.User
import com.velvera.live.api.Model

/**
 * Recharge: the server's charge options; the app holds no payment channel, so a chosen option
 * stays unpaid and the balance is unchanged.
 */
class RechargeActivity : BaseStatefulActivity<DefaultViewModel>() {
    private val chargeAdapter = ChargeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge)
        setTitle(R.string.recharge)
        // With no user info the balance reads 0.
        findViewById<TextView>(R.id.tvMyBallCoin).text = "${User.INSTANCE.getUserInfo()?.balance ?: 0}"
        findViewById<RecyclerView>(R.id.recycler_view).adapter = chargeAdapter
        chargeAdapter.setOnItemClickListener { _, position ->
            chargeAdapter.selected = position
            // A full redraw is needed so the previously chosen row loses its selected state, not
            // only the new one gaining it.
            chargeAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.buttonRecharge).setOnClickListener {
            // selected starts at -1 and is not reset when a new list arrives, so the range check
            // covers both no choice and a choice beyond a shorter list.
            if (chargeAdapter.selected !in chargeAdapter.data.indices) {
                ToastUtils.showShort(R.string.chooseRecharge)
            } else {
                ToastUtils.showShort(R.string.rechargeUnpaid)
            }
        }
        Model.getChargeList().subscribe(object : RequestListener<List<Charge>>(viewModel) {
            override fun onSuccess(data: List<Charge>?) {
                chargeAdapter.data = data.orEmpty()
                chargeAdapter.notifyDataSetChanged()
            }

            override fun onFail(e: Throwable?) {
            }
        })
    }

    class ChargeAdapter : BaseAdapter<BaseViewHolder>() {
        var data: List<Charge> = emptyList()
        var selected = -1

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            parent.newBaseViewHolder(R.layout.item_charge, this)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val charge = data[position]
            holder.setOnClickListener()
            // Only the row at the selected position is marked; with selected 2, rows 0, 1, 3 and
            // so on are drawn unselected.
            holder.itemView.isSelected = position == selected
            holder.getTextView(R.id.tvCoin).text = "${charge.coin}"
            holder.getTextView(R.id.tvMoney).text = "${charge.money}"
        }
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, RechargeActivity::class.java))
        }
    }
}
