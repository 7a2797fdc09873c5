/*
 * Lists News2.ListBean items in the item_home_news_left layout with a cover, a title and a time
 * line, and opens NewsDetailActivity on a tap. Assigning data calls onDataChanged, and
 * getItemCount follows the list size with no cap.
 */
package com.velvera.live.main.home

import android.view.View
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseAdapter.OnItemClickListener
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.News2
import com.velvera.live.main.home.news.NewsDetailActivity

class NewsListAdapter2() : BaseAdapter<BaseViewHolder>() {
    var data: List<News2.ListBean>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    init {
        onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                data?.getOrNull(position)?.apply {
                    // Passes categoryId in the id slot, together with the item's title and
                    // content.
                    NewsDetailActivity.start(view.context, categoryId, title, content)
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
            holder.getImageView(R.id.ivCover)?.load(imgUrl)
            holder.getTextView(R.id.tvName)?.text = title
            // Shows the created date, then a space, then the publishment string.
            holder.getTextView(R.id.tvTime)?.text = createdDate + " " + getString(R.string.publishment)
        }
    }

    override fun getItemCount(): Int {
        return  data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every position uses the same left layout, which onCreateViewHolder receives as its
        // viewType.
        return R.layout.item_home_news_left
    }
}
