/*
 * Binds a JSONArray of basketball statistic rows, each an array of type code, home value and
 * visiting value, to rows with a type name, two text values and a LineChartView. Setting data
 * triggers a full refresh.
 */
package com.velvera.live.match.realtime.basketball

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.widget.LineChartView
import com.velvera.live.R
import com.velvera.live.entity.BasketballStatus
import org.json.JSONArray

//篮球数据Adapter
class DataAdapter : BaseAdapter<BaseViewHolder>() {
    var data: JSONArray? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = data?.length() ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Entries that are not arrays are skipped, so the holder keeps whatever it showed before.
        // Indices 1 and 2 are read twice, as text for the labels and as ints for the chart, so a
        // non-numeric value still shows as text but charts as 0.
        data?.optJSONArray(position)?.also {
            holder.getTextView(R.id.tvName).text = BasketballStatus.INSTANCE.getType(it.optInt(0))
            holder.getTextView(R.id.tvHome).text = it.optString(1)
            holder.getTextView(R.id.tvVisit).text = it.optString(2)
            (holder.getView(R.id.lineChart) as LineChartView).apply {
                valueHome = it.optInt(1)
                valueVisit = it.optInt(2)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.newBaseViewHolder(R.layout.item_realtime_type, this)
}
