/*
 * Binds SearchAll results to item_fr_search_all rows and groups them under section headers by
 * type. A row's header is shown only when its type differs from the previous item's, so callers
 * must keep items of one type together. The title and, for non-contact rows, the second line are
 * highlighted with the item's keyword through ChatUtils.highlightKeyword.
 */
package com.solrenor.im.conversion

import android.view.ViewGroup

import core.im.R
import app.chat.facade.ChatUtils

import com.solrenor.im.entity.SearchAll
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.getString
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class SearchAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {


    override fun getItemCount(): Int {
        // Null data shows no rows.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.apply {
            // 与上一项同类型时不重复显示分组标题
            if (data?.getOrNull(position - 1)?.type == type) {
                viewHolder.getView(R.id.tvTitle).gone()
            } else {
                viewHolder.getView(R.id.tvTitle).visible()
                viewHolder.getTextView(R.id.titleView)
                    .setText(
                        when (this.type) {
                            1 -> {
                                getString(R.string.contact)
                            }
                            3 -> {
                                getString(R.string.chatRecord)
                            }
                            else -> {
                                // Type 2 and any other value fall through to the group chat label.
                                getString(R.string.groupChat)
                            }
                        }
                    )
            }
            ChatUtils.highlightKeyword(
                viewHolder.getTextView(R.id.tvName),
                titleName,
                keyWord
            )

            (viewHolder.getView(R.id.ivPortrait) as UserIconView).setIconUrls(headUrls as List<String>)

            if (this.type == 1) {
                // Contacts show no second line; the other types make it visible again below.
                viewHolder.getTextView(R.id.tvId).gone()
            } else {
                viewHolder.getTextView(R.id.tvId).visible()
                ChatUtils.highlightKeyword(
                    viewHolder.getTextView(R.id.tvId),
                    content,
                    keyWord
                )
            }

            viewHolder.setOnClickListener()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_fr_search_all, this)
    }

    /**
     * Every assignment calls onDataChanged, even when the same list is assigned again, which is
     * how SearchActivity refreshes its reused list.
     */
    var data: List<SearchAll>? = null
        set(value) {
            field = value
            onDataChanged()
        }

}
