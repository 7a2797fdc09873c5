/*
 * Binds goods to item_shop_mall cells, each showing a cover image and a name. The list starts with
 * four identical built-in entries until setData replaces it and redraws every cell. One item-click
 * listener, set in init, looks up the tapped entry through getData and opens AskExchangeDialog
 * with it. Because of that lookup, the dialog always gets the entry from the current list.
 */
package com.velvera.live.main.mine.shopmall

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.ShopMall

class ShopMallAdapter : BaseAdapter<BaseViewHolder>() {

    private var data = ArrayList<ShopMall>().apply {
        add(ShopMall().also { item ->
            item.cover = "https://media.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg"
            item.goodsName = "5799积分"
        })
        add(ShopMall().also { item ->
            item.cover = "https://media.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg"
            item.goodsName = "5799积分"
        })
        add(ShopMall().also { item ->
            item.cover = "https://media.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg"
            item.goodsName = "5799积分"
        })
        add(ShopMall().also { item ->
            item.cover = "https://media.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg"
            item.goodsName = "5799积分"
        })
    }

    /**
     * Replaces the list by reference and redraws all cells. The init listener reads the new list
     * on the next tap.
     */
    fun setData(value: ArrayList<ShopMall>) {
        data = value
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<ShopMall> = data


    init {
        // Set once for the whole adapter rather than per bind. position indexes the current data
        // list, so it must still be in range when the tap is handled.
        setOnItemClickListener { itemView, position ->
            val tag = getData()[position]

            AskExchangeDialog.show(itemView.context,tag)
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_shop_mall, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull skips binding, instead of throwing, for a position past the end of the list.
        val item = data.getOrNull(position)
        if (item != null) {
            holder.setOnClickListener()

            holder.getImageView(R.id.ivCover).load(item.cover)
            holder.getTextView(R.id.tvName).text = item.goodsName

        }
    }
}
