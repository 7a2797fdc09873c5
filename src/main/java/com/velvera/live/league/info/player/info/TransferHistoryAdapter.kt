/*
 * Fills a transfer history list with exactly three rows, each bound to the same fixed club logo,
 * name, date and amount, whatever player is shown.
 */
package com.velvera.live.league.info.player.info

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R

class TransferHistoryAdapter : BaseAdapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        return 3
    }

    /**
     * position is never read, so all three rows look identical.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        with(holder) {
            getImageView(R.id.ivLogo).load("https://duihui.duoduocdn.com/zuqiu/youwentusi.png")
            getTextView(R.id.tvName).text = "尤文图斯"
            getTextView(R.id.tvDate).text = "2018-07-10"
            getTextView(R.id.tvSalary).text = "11700万欧元"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_transfer_history, this)
    }
}
