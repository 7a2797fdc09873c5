/*
 * Shows a ranked list of anchors, with the first three in a fixed header and the rest in an inner
 * list whose rank numbers start at 4. Setting data on the outer adapter splits the list, hands the
 * tail to the inner Adapter and refreshes the view. Tapping a portrait or a list row opens that
 * anchor's room. Tapping a subscribe button checks GlobalViewModel.isStar for the anchor's userId
 * and calls unStartAnchor or startAnchor on the Callback. The constructor gives both adapters the
 * same callback, but reassigning the outer callback later leaves the inner one unchanged.
 */
package com.velvera.live.main.anchor.star

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.Anchor
import com.velvera.live.room.RoomActivity

class AnchorStarAdapter(var callback: Callback? = null) : BaseHeaderAdapter<AnchorStarAdapter.Adapter>(Adapter(callback)) {

    /**
     * Holds the full ranked list; the header reads indices 0 to 2 from it directly, while the
     * inner adapter only gets the tail.
     */
    var data: List<Anchor>? = null
        set(value) {
            field = value
            // The first three anchors are shown in the header, the rest in the list below it
            if (value != null && value.size > 3) {
                // For example, 10 anchors give the inner list indices 3 to 9, which are 7 rows
                // ranked 4 to 10.
                adapter.data = value.subList(3, value.size)
            } else {
                // With three or fewer anchors (or null), the inner list gets no data and so
                // reports zero items.
                adapter.data = null
            }
            // Both the header and the inner list are derived from data, so both need a refresh
            // after every assignment.
            notifyDataSetChanged()
        }

    /**
     * Toggles based on current state: an anchor already starred gets unStartAnchor, any other gets
     * startAnchor.
     */
    private fun subscribe(anchor: Anchor) {
        if (GlobalViewModel.isStar(anchor.userId)) {
            callback?.unStartAnchor(anchor)
        } else {
            callback?.startAnchor(anchor)
        }
    }

    override fun getHeaderLayout(): Int {
        return R.layout.layout_anchor_star_header
    }

    /**
     * Each block binds header slot N from data index N-1. If there are fewer than three anchors,
     * getOrNull skips the missing slots and leaves their views untouched.
     */
    override fun bindHeader(holder: BaseViewHolder?) {
        data?.getOrNull(0)?.let { model ->
            holder?.run {
                getImageView(R.id.ivPortrait1).load(model.portrait)
                getImageView(R.id.ivPortrait1).setOnClickListener {
                    RoomActivity.start(it.context, model.roomId)
                }
                getTextView(R.id.tvName1).text = model.nickname
                getTextView(R.id.tvHeat1).text = "${getString(R.string.hotPerson)}: ${model.heat.toString()}"
                getView(R.id.subscribeButton1).let {
                    Anchor.isAnchorStar(it, model.userId)
                    it.setOnClickListener {
                        subscribe(model)
                    }
                }
            }
        }
        data?.getOrNull(1)?.let { model ->
            holder?.run {
                getImageView(R.id.ivPortrait2).load(model.portrait)
                getImageView(R.id.ivPortrait2).setOnClickListener {
                    RoomActivity.start(it.context, model.roomId)
                }
                getTextView(R.id.tvName2).text = model.nickname
                getTextView(R.id.tvHeat2).text = "${getString(R.string.hotPerson)}: ${model.heat.toString()}"
                getView(R.id.subscribeButton2).let {
                    Anchor.isAnchorStar(it, model.userId)
                    it.setOnClickListener {
                        subscribe(model)
                    }
                }
            }
        }
        data?.getOrNull(2)?.let { model ->
            holder?.run {
                getImageView(R.id.ivPortrait3).load(model.portrait)
                getImageView(R.id.ivPortrait3).setOnClickListener {
                    RoomActivity.start(it.context, model.roomId)
                }
                getTextView(R.id.tvName3).text = model.nickname
                getTextView(R.id.tvHeat3).text = "${getString(R.string.hotPerson)}: ${model.heat.toString()}"
                getView(R.id.subscribeButton3).let {
                    Anchor.isAnchorStar(it, model.userId)
                    it.setOnClickListener {
                        subscribe(model)
                    }
                }
            }
        }
    }

    /**
     * Renders the anchors after the first three and routes row and subscribe-button taps.
     */
    class Adapter(var callback: Callback? = null) : BaseAdapter<BaseViewHolder>() {

        init {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(itemView: View, position: Int) {
                    // The position indexes this adapter's data, so the tail offset of 3 is already
                    // applied; an out-of-range position does nothing.
                    data?.getOrNull(position)?.let {
                        RoomActivity.start(itemView.context, it.roomId)
                    }
                }
            })
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(itemView: View, position: Int) {
                    when (itemView.id) {
                        // Only subscribeButton taps arrive here, because it is the only child view
                        // registered in onBindViewHolder.
                        R.id.subscribeButton -> {
                            data?.getOrNull(position)?.let { model ->
                                if (GlobalViewModel.isStar(model.userId)) {
                                    callback?.unStartAnchor(model)
                                } else {
                                    callback?.startAnchor(model)
                                }
                            }
                        }
                    }
                }
            })
        }

        /**
         * Set only by the outer adapter's data setter.
         */
        var data: List<Anchor>? = null

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            data?.getOrNull(position)?.let { model ->
                holder.setOnClickListener()
                // Registering the child view is what routes subscribeButton taps to
                // onItemChildClick above.
                holder.addOnChildClickListener(R.id.subscribeButton)
                // Ranking continues after the three anchors shown in the header
                holder.getTextView(R.id.tvRanking).text = (position + 4).toString()
                holder.getImageView(R.id.ivPortrait).load(model.portrait)
                holder.getTextView(R.id.tvName).text = model.nickname
                holder.getTextView(R.id.tvHeat).text = "${getString(R.string.hotPerson)}: ${model.heat.toString()}"

                holder.getTextView(R.id.tvName).text = model.nickname
                Anchor.isAnchorStar(holder.getView(R.id.subscribeButton), model.userId)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return parent.newBaseViewHolder(R.layout.item_anchor_star, this)
        }
    }

    /**
     * The implementer performs the star or unstar action; the adapters only choose which method to
     * call from the anchor's current state.
     */
    interface Callback {
        fun startAnchor(anchor: Anchor)
        fun unStartAnchor(anchor: Anchor)
    }

}
