/*
 * Shows a list of countries, one flag image and name per row, and redraws every row whenever a new
 * list is assigned.
 */
package com.velvera.live.league.area.country

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Country

class CountryAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Null and empty lists both give zero rows; every assignment, even of the same list, calls
     * notifyDataSetChanged so all visible rows rebind.
     */
    var data: List<Country>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Skips binding when data is null or the position is past the end, so that holder keeps
        // whatever it last showed.
        val country = data?.getOrNull(position) ?: return
        with(holder) {
            setOnClickListener()
            getImageView(R.id.ivFlag).load(country.logo)
            getTextView(R.id.tvName).text = country.nameZh
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_country, this)
    }
}
