/*
 * Drives a pager of live streams that loops once there are enough of them, and plays the stream on
 * the visible page. play(viewPager) stops earlier playback and picks the stream and page view for
 * the current position. The no-argument play() then attaches a new ExoPlayer to that view. stop()
 * releases the player and restores the cover.
 */
package com.velvera.live.main.anchor.all

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity
import tv.danmaku.ijk.media.exo2.ExoSourceManager

open class StreamingAdapter : BaseAdapter<BaseViewHolder>() {

    private val sourceManager by lazy { ExoSourceManager.newInstance(Utils.getApp(), emptyMap()) }

    private var player: SimpleExoPlayer? = null

    /**
     * Each assignment, including the null from release(), redraws the pager.
     */
    var data: List<Live>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var currentView: View? = null

    var live: Live? = null

    init {
        setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(view: View, position: Int) {
                // Child taps come from ivCover, registered in onBindViewHolder, and open the room
                // of the stream at position modulo the list size.
                RoomActivity.start(view.context, data?.run { getOrNull(position % size) })
            }
        })
    }

    // Loops endlessly once there are at least three streams
    override fun getItemCount(): Int {
        data?.run {
            // Two streams give 2 pages; four give Int.MAX_VALUE, where position 9 maps to 9 % 4 =
            // 1.
            return if (size < 3) size else Int.MAX_VALUE
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_streaming_banner, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.run {
            getOrNull(position % size)?.let {
                holder.addOnChildClickListener(R.id.ivCover)
                // The position tag is what play(viewPager) uses to find this page view.
                holder.itemView.tag = position
                holder.getImageView(R.id.ivCover)
                    .load(if (holder.itemView == currentView) "" else it.cover)
            }
        }
    }

    /**
     * Relies on currentView and live being set first, as play(viewPager) does; it releases an
     * earlier player but leaves that player's cover alone.
     */
    fun play() {
        currentView?.run {
            player?.release()
            player = SimpleExoPlayer.Builder(Utils.getApp()).build().apply {
                setPlayWhenReady(true)
            }
            val playerView = findViewById<PlayerView>(R.id.videoPlayer)
            playerView.setPlayer(player)
            player?.prepare(
                sourceManager.getMediaSource(
                    live?.liveUrl, false, false, false, null, null
                ), true, false
            )
            findViewById<ImageView>(R.id.ivCover).load("")
        }
    }

    fun play(viewPager: ViewPager2) {
        stop()
        viewPager.currentItem.let { position ->
            live = data?.takeIf { it.isNotEmpty() }?.run { getOrNull(position % size) }
            currentView = viewPager.findViewWithTag(position)
            play()
        }
    }

    fun release() {
        data = null
        stop()
    }

    fun stop() {
        player?.release()
        currentView?.run {
            findViewById<ImageView>(R.id.ivCover).load(live?.cover)
        }
        currentView = null
    }
}
