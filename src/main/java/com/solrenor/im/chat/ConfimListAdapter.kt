/*
 * RecyclerView adapter that lists OtherInfo entries, showing each one's portrait and nickname in
 * an item_fr_confirm_list row.
 */
package com.solrenor.im.chat

import android.view.ViewGroup
import app.im.R
import com.solrenor.lib.entity.OtherInfo
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.newBaseViewHolder

class ConfimListAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * Assigning a new list refreshes the view through onDataChanged; a null list counts as zero
     * items.
     */
    var data: List<OtherInfo>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_fr_confirm_list, this)
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        // getOrNull skips binding when the position lies past the current list instead of
        // throwing.
        data?.getOrNull(position)?.let {
            val ivPortrait = holder.getView(R.id.ivPortrait) as UserIconView
            ivPortrait.setIconUrl(it.headurl)
            val tvName = holder.getTextView(R.id.tvName)
            tvName.text = it.nickname

            holder.setOnClickListener()
        }
    }
}
