/*
 * Binds mixed search results in which type 1 rows are contacts and all other types are group
 * chats. Each row has a section title, a portrait, a name, an optional keyword line and a checkbox
 * whose state is read from the item's isSelected. A title appears only where the type changes from
 * the previous row, so same-type results must be adjacent to form one section each.
 */
package com.solrenor.im.detail

import android.view.ViewGroup
import android.widget.CheckBox
import app.res.R
import com.solrenor.im.entity.SearchAll
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class RecommCardSearchAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<SearchAll>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_fr_search_all, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data?.getOrNull(position) ?: return

        // getOrNull(position - 1) is null at position 0, so the first row always shows a title;
        // for types 1, 1, 2 titles show at positions 0 and 2.
        val preData = data?.getOrNull(position - 1)
        if (preData != null && preData.type == item.type) {
            holder.getView(R.id.tvTitle).gone()
        } else {
            holder.getView(R.id.tvTitle).visible()
            // Visibility is toggled on tvTitle while the text goes to titleView.
            holder.getTextView(R.id.titleView).text = if (item.type == 1) getString(app.res.R.string.contact) else getString(app.res.R.string.groupChat)
        }

        (holder.getView(R.id.ivPortrait) as UserIconView).run {
            setIconUrls(item.headUrls as List<String>)
        }
        holder.getTextView(R.id.tvName).text = item.titleName
        if (item.type == 1) {
            // Type 1 rows hide tvId, and other rows set it visible again here.
            holder.getTextView(R.id.tvId).gone()
        } else {
            // Non-contact rows show the containKey label, a colon and then the matched keyWord.
            holder.getTextView(R.id.tvId).visible()
            holder.getTextView(R.id.tvId).text = getString(app.res.R.string.containKey) + ":" + item.keyWord
        }
        // Checked state is taken from item.isSelected, so a toggle survives rebinding only if
        // isSelected is updated too.
        val checkBox = holder.getView(R.id.icCheckBox) as CheckBox
        holder.addOnChildClickListener(R.id.icCheckBox)
        checkBox.visible()
        checkBox.isChecked = item.isSelected
    }
}
