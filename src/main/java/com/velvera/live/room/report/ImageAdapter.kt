/*
 * Keeps the list of chosen image paths for the report screen and shows them, followed by an add
 * cell while there are fewer than MAX_COUNT. Tapping the add cell calls Callback.addImage. Tapping
 * an image removes it. Each add or remove reports the new size through onImageChanged.
 */
package com.velvera.live.room.report

import android.view.View
import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R

class ImageAdapter(val callback: Callback) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    companion object {
        /**
         * This cap also sets the item count when the list is full, which hides the add cell.
         */
        const val MAX_COUNT: Int = 9
    }

    interface Callback {

        fun addImage()

        fun onImageChanged(count: Int)
    }

    val data: ArrayList<String> by lazy {
        ArrayList<String>()
    }

    init {
        setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The add cell sits at index data.size. For example, with 3 images, positions 0 to
                // 2 remove an image and position 3 asks for a new one.
                if (position == data.size) {
                    callback.addImage()
                }else{
                    data.removeAt(position)
                    notifyDataSetChanged()
                    callback.onImageChanged(data.size)
                }
            }
        })
    }

    fun addImage(image: String?) {
        if (null != image) {
            data.add(image)
            notifyDataSetChanged()
            callback.onImageChanged(data.size)
        }
    }

    override fun getItemCount(): Int {
        // With 8 images this gives 9 cells including the add cell. With 9 images it gives 9 cells
        // and no add cell.
        return if (data.size < MAX_COUNT) {
            data.size + 1
        } else {
            MAX_COUNT
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id is used as the view type and is passed to newBaseViewHolder in
        // onCreateViewHolder.
        return if (position == data.size) {
            R.layout.item_report_image_add
        } else {
            R.layout.item_report_image
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The listener is attached before the early return, so the add cell is clickable too.
        holder.setOnClickListener()
        // The add cell has no data item and stops here.
        val item = data.getOrNull(position) ?: return
        if (holder.itemViewType == R.layout.item_report_image) {
            val image = holder.getImageView(R.id.ivImage)
            image.load(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }
}
