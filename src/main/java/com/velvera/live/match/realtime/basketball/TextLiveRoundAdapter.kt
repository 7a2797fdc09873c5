/*
 * Lists basketball text-live rounds as collapsible rows, each hosting a nested RecyclerView.
 * setTextLive turns each input array into a JSONObject holding its events, a round label from
 * BasketballStatus.ROUNDS and an expand flag. It then reverses the list so the newest round comes
 * first and expands that one. A click toggles the stored flag and rebinds only that row. Binding
 * swaps the arrow icon and either builds a TextLiveAdapter for the events or hides the nested list
 * and drops its adapter.
 */
package com.velvera.live.match.realtime.basketball

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.BasketballStatus
import org.json.JSONArray
import org.json.JSONObject

/**
 * 文字直播的轮
 */
class TextLiveRoundAdapter(val homeName: String, val awayName: String) :
    BaseAdapter<BaseViewHolder>() {

    val data by lazy {
        ArrayList<JSONObject>()
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data.getOrNull(position)?.also {
            holder.setOnClickListener()
            val expand = it.optBoolean("expand")
            holder.getTextView(R.id.tvRound).apply {
                text = it.optString("round")
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (expand) {
                        R.mipmap.ic_pack
                    } else {
                        R.mipmap.ic_expand
                    },
                    0
                )
            }
            (holder.getView(R.id.rvTextLive) as RecyclerView).apply {
                if (expand) {
                    visible()
                    // A new TextLiveAdapter is built on every bind of an expanded row.
                    adapter = TextLiveAdapter(homeName, awayName, it.optJSONArray("data"))
                } else {
                    gone()
                    adapter = null
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.newBaseViewHolder(R.layout.item_match_detail_basketball_realtime_text_live_round, this)

    init {
        setOnItemClickListener { _, position ->
            data.getOrNull(position)?.apply {
                // The flag lives in the row's JSONObject, so the expanded state survives recycling
                // and rebinding.
                put("expand", !optBoolean("expand"))
            }
            notifyItemChanged(position)
        }
    }

    fun setTextLive(textLive: JSONArray?) {
        data.clear()
        (textLive?.length() ?: 0).also {
            (0 until it).forEach { position ->
                data.add(JSONObject().apply {
                    put("data", textLive?.optJSONArray(position))
                    put("expand", false)
                    // Labels are taken by the original index before reversing, so the first input
                    // array keeps the first label. An index past the end of ROUNDS stores a null
                    // label.
                    put("round", BasketballStatus.ROUNDS.getOrNull(position))
                })
            }
        }
        data.reverse()
        // Only the first item, the newest round, starts expanded. Empty input expands
        // nothing.
        data.firstOrNull()?.apply {
            put("expand", true)
        }
        onDataChanged()
    }
}
