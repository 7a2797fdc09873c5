/*
 * Binds a list of avatar URLs into a grid of round images and marks the one at index as selected.
 * Assigning either data or index calls onDataChanged, so a caller changes the list or moves the
 * selection just by setting the property.
 */
package com.solrenor.im.mine

import android.view.ViewGroup
import app.im.R
import app.res.ResourceIds
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class SelectHeadAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * A null list shows zero items.
     */
    var data: List<String>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    /**
     * Starts at 0, so the first avatar is marked until the caller sets another position; a value
     * outside the list marks nothing.
     */
    var index = 0
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * The layout resource id doubles as the view type, and onCreateViewHolder passes it back to
     * newBaseViewHolder, so every row inflates item_fr_select_header.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_fr_select_header
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Positions without a URL are left unbound.
        data?.getOrNull(position)?.let { url ->
            loadRound(holder.getImageView(ResourceIds.imgHead), url, R.drawable.default_head)
            // Every bind sets the check mark's visibility explicitly, so recycled holders don't
            // keep a mark from another position.
            if (position == index) {
                visible(holder.getImageView(ResourceIds.imgHeadSelected))
            } else {
                gone(holder.getImageView(ResourceIds.imgHeadSelected))
            }
            holder.setOnClickListener()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }
}
