/*
 * Binds IMAnchor entries from all into item_home_anchor rows that show a portrait and a nickname,
 * and hands each star button's follow state to IMAnchor.isFocus.
 */
package com.velvera.live.main.home

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.IMAnchor

class RecommendAnchorAdapter : BaseAdapter<BaseViewHolder>() {
    var all: List<IMAnchor>? = null
        set(value) {
            field = value
            onDataChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Ignores viewType and always inflates item_home_anchor.
        return run { parent.newBaseViewHolder(R.layout.item_home_anchor, this) }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        all?.getOrNull(position)?.apply {
            holder.setOnClickListener()
            // Registers starButton for child clicks in addition to the row click.
            holder.addOnChildClickListener(R.id.starButton)
            holder.getImageView(R.id.ivPortrait)?.load(portrait)
            holder.getTextView(R.id.tvName)?.text = nickname
            // Passes true only when is_follow equals 1; any other value counts as not followed.
            IMAnchor.isFocus(holder.getView(R.id.starButton), is_follow == 1)
        }
    }

    override fun getItemCount(): Int {
        return all?.size ?: 0
    }
}
