package com.solrenor.im.friends

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.R
import app.res.ResourceIds
import app.im.ImApi
import app.chat.facade.ChatUtils
import com.solrenor.im.detail.MemberDetailActivity
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseRefreshAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

//好友列表 adapter
class GoodFriendAdapter() : BaseRefreshAdapter<GoodFriendAdapter.Adapter>(Adapter()) {

    /**
     * Setting the list pushes it into the inner adapter and then refreshes this wrapper, so the
     * empty layout and the rows stay in step.
     */
    var friendList: List<User>? = null
        set(value) {
            field = value
            (adapter as Adapter).data = value
            onDataChanged()
        }

    override fun getEmptyLayoutWhenNoData() = R.layout.layout_fr_no_message

    /**
     * Assigning the count updates the header views at once if they are already bound.
     */
    var unReadCount: Int = 0
        set(value) {
            field = value
            updateUnReadCount()
        }

    /**
     * These point at the header's views once bindHeader runs and stay null before that, so updates
     * made earlier only take effect at bind.
     */
    var tvUnread: TextView? = null

    var badge: View? = null

    override fun getHeaderLayout(): Int {
        return R.layout.fragment_fr_goodfriend_header
    }

    private fun updateUnReadCount() {
        tvUnread?.apply {
            text = unReadCount.toString()
        }
        // The badge shows only for a positive count; zero or a negative count hides it.
        if (unReadCount > 0) {
            badge?.apply { visible(this) }
        } else {
            badge?.apply { gone(this) }
        }
    }

    override fun bindHeader(headerHolder: BaseAdapter.BaseViewHolder?) {
        headerHolder?.apply {
            headerHolder.getView(ResourceIds.buttonApplication).setOnClickListener { view ->
                ApplicationActivity.start(view.context)
            }
            headerHolder.getView(ResourceIds.buttonGroup).setOnClickListener { view ->
                GroupActivity.Companion.start(view.context)
            }
            // The header views are cached here and then refreshed, so a count set before binding
            // still shows.
            tvUnread = headerHolder.getTextView(ResourceIds.tvUnread)
            badge = headerHolder.getView(ResourceIds.badge)
            updateUnReadCount()
        }
    }

    class Adapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

        var data: List<User>? = null
            set(value) {
                field = value
                onDataChanged()
            }

        init {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    data?.getOrNull(position)?.apply {
                        MemberDetailActivity.start(view.context, this.id, 0L, "")
                    }
                }
            })
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
            val v = data?.getOrNull(i) ?: return
            holder.setOnClickListener()
            val iconView = holder.getView(ResourceIds.headerView) as UserIconView
            iconView.setIconUrls(arrayListOf(v.headUrl))
            iconView.showAnchor(v.userType == 1)
            val s = ImApi.getInstance().getNameByType(v.id.toInt())
            // A whitespace-only name counts as missing here, and the nickname is used instead.
            if (s == null || s.trim().isEmpty()) {
                holder.getTextView(ResourceIds.userName).text = "${v.nickName}  "
            } else {
                holder.getTextView(ResourceIds.userName).text = "$s  "
            }
            val formatTime = ChatUtils.formatRelativeTime(v.lastlogouttime.toLong())
            // An empty relative time hides the online label.
            if (formatTime.isEmpty()) {
                gone(holder.getTextView(ResourceIds.onlineTextView))
            } else {
                holder.getTextView(ResourceIds.onlineTextView).text = "$formatTime${getString(R.string.online)}"
            }
            // The letter header is made visible by default and hidden only when this row's first
            // letter equals the previous row's, so a header appears once per group, provided the
            // data is sorted by first letter.
            visible(holder.getView(ResourceIds.letterView))
            if (i != 0) {
                // Never true here, because i is nonzero and a valid index; row 0 always shows its
                // letter.
                if (i <= 0) {
                    return
                }
                if (data!![i - 1].firstLetter == v.firstLetter) {
                    gone(holder.getView(ResourceIds.letterView))
                    return
                }
            }
            holder.getTextView(ResourceIds.fistLetter).text = v.firstLetter
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
            // The view type is the layout id, which is why it can be passed as the layout.
            return newBaseViewHolder(parent, i, this)
        }

        //viewType 即布局 id
        override fun getItemViewType(i: Int): Int {
            return R.layout.item_fr_friend
        }
    }

}
