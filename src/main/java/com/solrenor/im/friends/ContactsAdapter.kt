/*
 * Keeps a full friend list and a search word, and shows the friends that match the word as
 * item_fr_friend rows. Setting either friends or word reruns search, which assigns the private
 * data list that the rows read. Because each setter refilters, the two can be set in either order
 * and give the same result. Tapping a row opens ChatActivity with that friend.
 */
package com.solrenor.im.friends

import android.view.View
import android.view.ViewGroup
import app.res.R
import app.res.ResourceIds
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.entity.User
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder

//通讯录 adapter
class ContactsAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<User>? = null
        /**
         * Only search assigns data, and every assignment calls onDataChanged.
         */
        private set(value) {
            field = value
            onDataChanged()
        }

    var friends: List<User>? = null
        set(value) {
            field = value
            search()
        }
    var word: String? = null
        set(value) {
            field = value
            search()
        }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                data?.getOrNull(position)?.apply {
                    // A null nickName makes the chat title the id as text.
                    ChatActivity.chat(view.context, this.id, this.nickName ?: "${this.id}")
                }
            }
        })
    }

    /**
     * A null or empty word keeps every friend. Otherwise the filter keeps friends whose nickName
     * or decimal id contains the word, and case must match. For example, "12" keeps id 3120 and
     * the nickName "a12x". A null friends list yields null data and zero rows.
     */
    private fun search() {
        data = if (word.isNullOrEmpty()) {
            friends
        } else {
            friends?.filter { it ->
                it.nickName?.contains(word!!) ?: false || it.id.toString().contains(word!!)
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        val v = data?.getOrNull(i) ?: return
        holder.setOnClickListener()
        // The badge is hidden and the unread count reset to "0" on every bind, so no row ever
        // shows an unread count.
        holder.getView(ResourceIds.badge).visibility = View.GONE
        holder.getTextView(ResourceIds.tvUnread).text = "0"
        val iv = holder.getImageView(ResourceIds.ivPortrait)
        load(iv, v.headUrl, R.drawable.default_head)
        holder.getTextView(ResourceIds.tvName).text = v.nickName
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        return newBaseViewHolder(parent, R.layout.item_fr_friend, this)
    }
}
