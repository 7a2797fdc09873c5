/*
 * Shows News1 items in rows that alternate between left and right layouts, optionally capped at
 * max items. A tap opens NewsDetailActivity with the item's id and title. Assigning data calls
 * notifyDataSetChanged.
 */
package com.velvera.live.main.home

import android.view.View
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseAdapter.OnItemClickListener
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.News1
import com.velvera.live.main.home.news.NewsDetailActivity

class NewsListAdapter(private val max: Int = -1) : BaseAdapter<BaseViewHolder>() {
    var data: List<News1>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                data?.getOrNull(position)?.apply {
                    // The last argument is always an empty string here.
                    NewsDetailActivity.start(view.context, id, title, "")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return run { parent.newBaseViewHolder(viewType, this) }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Nothing is bound when data is null or the position is out of range.
        data?.getOrNull(position)?.apply {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivCover)?.load(cover)
            holder.getTextView(R.id.tvName)?.text = title
        }
    }

    override fun getItemCount(): Int {
        return run {
            val count = data?.size ?: 0
            // A max of zero or less means no cap. Example: 10 items with max 4 give 4 rows, while
            // the default -1 shows all 10.
            if (max > 0) kotlin.math.min(count, max) else count
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is a layout id: even positions such as 0 and 2 use item_home_news_left,
        // and odd ones use item_home_news_right.
        return if (position % 2 == 0) R.layout.item_home_news_left else R.layout.item_home_news_right
    }
}
