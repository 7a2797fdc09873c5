/*
 * Shows one row per match statistic. Each row has the statistic's name, taken from
 * TextLiveAdapter.getType by its type code, the home and away values as text, and both values
 * passed to a LineChartView for comparison. Assigning data redraws the whole list.
 */
package com.velvera.live.match.realtime.football

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.widget.LineChartView
import com.velvera.live.R
import com.velvera.live.entity.MatchDetail

class DataAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Null means no rows. Any new assignment replaces the list and refreshes every row.
     */
    var data: List<MatchDetail.Stat>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        // A null list or an index past its end skips binding, so the holder keeps whatever it
        // showed before.
        val detail = data?.getOrNull(i) ?: return
        holder.getTextView(R.id.tvName).setText(TextLiveAdapter.getType(detail.type))
        holder.getTextView(R.id.tvHome).setText(detail.home.toString())
        holder.getTextView(R.id.tvVisit).setText(detail.away.toString())
        (holder.getView(R.id.lineChart) as LineChartView).let {
            it.setValueHome(detail.home)
            it.setValueVisit(detail.away)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder = newBaseViewHolder(parent, R.layout.item_realtime_type, this)
}
