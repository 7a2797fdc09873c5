/*
 * Lists news items in one fixed row layout, optionally capped at max rows. Setting data redraws
 * all rows. A click listener registered once in init opens the news detail screen with the item's
 * category, title and content.
 */
package com.velvera.live.main.home

import android.view.View
import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.News2
import com.velvera.live.main.home.news.NewsDetailActivity

import kotlin.collections.getOrNull

class HomeNewsListAdapter(val max: Int = -1): BaseAdapter<BaseAdapter.BaseViewHolder>(){
    var data: List<News2.ListBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // Clicks on positions outside data are ignored.
                data?.getOrNull(position)?.let {
                    NewsDetailActivity.start(view.context, it.categoryId, it.title, it.content)
                }
            }

        })

    }
    /**
     * The layout id itself serves as the view type, which onCreateViewHolder inflates directly, so
     * every row shares one type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_home_new_item
    }

    override fun getItemCount(): Int {
        val count = data?.size ?: 0
        // A max of zero or less means no cap. Otherwise, for example, 10 items with max 3 show 3
        // rows.
        return if (max > 0) {
            minOf(count, max)
        } else {
            count
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.let {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivCover).load(it.imgUrl)
            holder.getTextView(R.id.tvName).text = it.title
            // The creation date, a space, then the localized publishment string.
            holder.getTextView(R.id.tvTime).text = "${it.createdDate} ${getString(R.string.publishment)}"
            // The divider is hidden only for the last element of data, not the last shown row.
            // With 10 items and max 3, the third row keeps its line.
            if(data?.size == position + 1){
                holder.getView(R.id.line).invisible()
            }else{
                holder.getView(R.id.line).visible()
            }
        }
    }
}
