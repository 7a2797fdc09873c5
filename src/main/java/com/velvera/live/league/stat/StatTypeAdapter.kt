/*
 * Shows a row of stat labels with one of them selected, and reports the chosen label through
 * OnTypeChangedListener. The constructor already reports the first label, so the listener is
 * called while the adapter is being built and must be usable by then. A tap on a different label
 * moves selected, redraws every row so only the new one takes the primary color, and reports that
 * label.
 */
package com.velvera.live.league.stat

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R

/**
 * A horizontal strip of stat types; the first type is chosen at start, and a tap on another one
 * selects it and reports it to the listener.
 */
class StatTypeAdapter(val types: List<String>, private val listener: OnTypeChangedListener) :
    BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Index into types of the highlighted label; it starts at 0 to match the label reported from
     * init.
     */
    var selected = 0

    interface OnTypeChangedListener {
        fun onTypeChanged(type: String)
    }

    init {
        setOnItemClickListener { _, position ->
            if (position != selected && position in types.indices) {
                selected = position
                notifyDataSetChanged()
                listener.onTypeChanged(types[position])
            }
        }
        // An empty types list reports nothing.
        types.firstOrNull()?.let { listener.onTypeChanged(it) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A layout manager set in the layout file is kept; only a bare RecyclerView gets the
        // horizontal one.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        }
    }

    override fun getItemCount(): Int = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.newBaseViewHolder(R.layout.item_stat_type, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setOnClickListener()
        holder.getTextView(R.id.tvName).apply {
            text = types[position]
            setTextColor(getColor(if (position == selected) R.color.colorPrimary else R.color._0D0D0D))
        }
    }

    companion object {
        val PJ = "扑救"
        val ZG = "助攻"
        val JQ = "进球"
        val BASKETBALL_PLAYER = listOf("得分榜", "篮板榜", "助攻榜", "抢断榜", "封盖榜", "失误榜", "犯规榜", "贡献值")
        val BASKETBALL_TEAM = listOf("得分榜", "篮板榜", "助攻榜", "抢断榜", "盖帽榜", "投篮命中率", "三分命中率")
        val FOOTBALL_PLAYER = listOf("射手", ZG, "关键传球", "过人", "抢断", PJ)
        val FOOTBALL_TEAM = listOf(JQ, "射门", "关键传球", "拦截", "解围", "点球", "黄牌", "红牌", "失球")
    }
}
