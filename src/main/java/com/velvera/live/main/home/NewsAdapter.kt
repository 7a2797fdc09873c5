/*
 * Feeds News titles to a list view using the item_home_news layout. It reuses rows through a
 * ViewHolder kept in each view's tag, and on a tap it calls the entry's jump with the row's
 * context.
 */
package com.velvera.live.main.home

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.velvera.base.util.inflate
import com.velvera.live.R
import com.velvera.live.entity.News

class NewsAdapter : BaseAdapter() {

    var data: List<News>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Returns null instead of throwing when data is null or the position is out of range.
     */
    override fun getItem(position: Int): News? {
        return data?.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder
        // A fresh row stores its holder in the tag, so the else branch can cast the tag back when
        // the row is reused.
        if (view == null) {
            view = inflate(parent, R.layout.item_home_news).also {
                holder = ViewHolder()
                holder.tvName = it.findViewById(R.id.tvName)
                it.tag = holder
            }
        } else {
            holder = view.tag as ViewHolder
        }
        // Set on every call so that a reused row's listener reads the current position, not the
        // one it was built for.
        view!!.setOnClickListener {
            data?.getOrNull(position)?.apply {
                jump(view.context)
            }
        }
        holder.tvName?.text = data?.getOrNull(position)?.title

        return view
    }

    class ViewHolder {
        var tvName: TextView? = null
    }
}
