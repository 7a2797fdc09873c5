package com.solrenor.im.friends

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.im.R
import app.im.ImApi
import com.solrenor.im.IMApp
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.entity.Group
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseAdapter.OnItemClickListener
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

/**
 * Wraps the group list adapter so the empty layout and the "no group" tips show when the list has
 * no items.
 */
class GroupAdapter : BaseHeaderAdapter<GroupAdapter.Adapter>(Adapter()) {

    class Adapter : BaseAdapter<BaseViewHolder>() {

        var data: List<Group>? = null
            set(value) {
                field = value
                onDataChanged()
            }

        init {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, p: Int) {
                    // A click can arrive after data was replaced with a shorter list, so a stale
                    // position is ignored.
                    if (data?.getOrNull(p) == null) {
                        return
                    }
                    data?.getOrNull(p)?.also {
                        // With no group name the id is used as the chat title.
                        ChatActivity.chat(view.context, it.id, it.groupname ?: "${it.id}")
                    }
                }
            })
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: BaseViewHolder, p: Int) {
            data?.getOrNull(p)?.also { item ->
                holder.setOnClickListener()

                // A missing unread count is treated as zero, which hides the badge.
                val count = IMApp.getUnReadCount(item.id) ?: 0
                holder.getView(R.id.badge).visibility = if (count <= 0) View.GONE else View.VISIBLE
                // Counts above 99 are capped in the label, so 150 shows as "99+".
                holder.getTextView(R.id.tvUnread).text = if (count > 99) "99+" else count.toString()

                (holder.getView(R.id.ivPortrait) as UserIconView).also { iv ->
                    iv.setIconUrls(item.headUrls)
                    iv.setRadius(getDimen(R.dimen.dp20))
                }
                holder.getTextView(R.id.tvName).text = item.groupname
                holder.getTextView(R.id.tvOnlineNum).text = "${item.onlineCnt}/${item.memberCnt}"

                //群消息
                val txt = ImApi.getInstance().getTextByType(item.id.toInt())
                // The message icon and text are both hidden when there is no text, so a recycled
                // row never shows the previous group's message.
                if (TextUtils.isEmpty(txt)) {
                    holder.getImageView(R.id.imgMessage).gone()
                    holder.getTextView(R.id.tvMessage).gone()
                } else {
                    holder.getImageView(R.id.imgMessage).visible()
                    holder.getTextView(R.id.tvMessage).visible()
                    holder.getTextView(R.id.tvMessage).text = txt
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return parent.newBaseViewHolder(R.layout.item_fr_group, this)
        }
    }


    override fun getEmptyLayout(): Int {
        return R.layout.layout_fr_no_data
    }

    override fun getHeaderLayout(): Int {
        // Zero means this adapter has no header layout.
        return 0
    }

    override fun bindHeader(holder: BaseViewHolder?) {
    }

    /**
     * Fills the empty-state layout with the no-group tip and makes the sub tip visible.
     */
    override fun bindMore(holder: BaseViewHolder?) {
        (holder?.getView(R.id.tvTip) as? TextView)?.setText(R.string.no_group)
        (holder?.getView(R.id.tvSubTip) as? TextView)?.apply {
            this.setText(R.string.no_sub_group)
        }?.visible()
    }
}
