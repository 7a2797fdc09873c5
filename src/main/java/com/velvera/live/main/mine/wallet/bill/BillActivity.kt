/*
 * Loads the bill entries from Model once, when the screen is created, and shows them through the
 * nested BillAdapter. The adapter holds the last list received and is redrawn in full on each
 * success; a failed request leaves it empty.
 */
package com.velvera.live.main.mine.wallet.bill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.net.RequestListener
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.api.Model
import com.velvera.live.entity.Bill

/**
 * The wallet's bill: one row per entry with its title, date and amount.
 */
class BillActivity : BaseStatefulActivity<DefaultViewModel>() {
    private val billAdapter = BillAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill)
        setTitle(R.string.bill)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = billAdapter
        Model.getBill().subscribe(object : RequestListener<List<Bill>>(viewModel) {
            override fun onSuccess(data: List<Bill>?) {
                // A null result is treated as no entries.
                billAdapter.data = data.orEmpty()
                billAdapter.notifyDataSetChanged()
            }

            override fun onFail(e: Throwable?) {
            }
        })
    }

    /**
     * Holds a plain list that the activity replaces and then notifies; the adapter itself never
     * changes the list.
     */
    class BillAdapter : BaseAdapter<BaseViewHolder>() {
        var data: List<Bill> = emptyList()

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            parent.newBaseViewHolder(R.layout.item_bill, this)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val bill = data[position]
            // icon is passed as a resource id, so it must name a drawable.
            holder.getImageView(R.id.ivIcon).setImageResource(bill.icon)
            holder.getTextView(R.id.tvName).text = bill.title
            // The parts are joined with hyphens as they are, with no padding: year 2024, month 3
            // and day 5 read 2024-3-5.
            holder.getTextView(R.id.tvTime).text = "${bill.year}-${bill.month}-${bill.day}"
            holder.getTextView(R.id.tvMoney).text = "${bill.money}"
        }
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, BillActivity::class.java))
        }
    }
}
