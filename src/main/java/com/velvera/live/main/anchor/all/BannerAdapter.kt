/*
 * Drives a looping banner pager that mixes promotional banners and live streams in one list, and
 * plays the stream on the visible page. Items are looked up by position modulo the list size, so
 * the pager can keep scrolling past the last item. play() first stops any earlier playback, then
 * finds the current page's view by its position tag and attaches a new ExoPlayer to it. stop()
 * releases the player and puts the saved stream's cover back.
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
import com.velvera.live.entity.Banner
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity
import tv.danmaku.ijk.media.exo2.ExoSourceManager

open class BannerAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Built on first use from the application context and reused for every stream started by play.
     */
    private val sourceManager by lazy { ExoSourceManager.newInstance(Utils.getApp(), emptyMap()) }

    private var player: SimpleExoPlayer? = null

    /**
     * Holds Banner and Live items side by side; any other type gets the banner layout but no
     * content.
     */
    val data by lazy { arrayListOf<Any>() }

    /**
     * Page view that currently hosts the player; a bind of this view loads an empty source instead
     * of the stream cover.
     */
    var currentView: View? = null

    /**
     * Stream playing in currentView, kept so stop() can restore its cover.
     */
    var live: Live? = null

    init {
        // A tap on the page and a tap on a registered child view lead to the same place: a Banner
        // handles its own jump, and a Live opens its room.
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                this@BannerAdapter.getItem(position)?.let {
                    if (it is Banner) it.jump(view.context)
                    else if (it is Live) RoomActivity.start(view.context, it)
                }
            }
        })
        setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(view: View, position: Int) {
                this@BannerAdapter.getItem(position)?.let {
                    if (it is Banner) it.jump(view.context)
                    else if (it is Live) RoomActivity.start(view.context, it)
                }
            }
        })
    }

    private fun getItem(position: Int): Any? {
        // The empty check keeps position % data.size from dividing by zero; with 3 items, position
        // 7 maps to index 7 % 3 = 1.
        if (data.isEmpty()) return null
        return data.getOrNull(position % data.size)
    }

    // Practically endless count so the banner can loop through the items
    override fun getItemCount(): Int {
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, so onCreateViewHolder inflates it
        // directly.
        return if (getItem(position) is Live) R.layout.item_streaming_banner
        else R.layout.item_home_banner
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        getItem(position)?.run {
            holder.setOnClickListener()
            when (this) {
                is Banner -> holder.getImageView(R.id.ivBanner).load(cover)
                is Live -> {
                    holder.addOnChildClickListener(R.id.ivCover)
                    // Tagging the page view with its position lets play() find it through
                    // findViewWithTag(currentItem).
                    holder.itemView.tag = position
                    holder.getImageView(R.id.ivCover)
                        .load(if (holder.itemView == currentView) "" else cover)
                }
            }
        }
    }

    fun play(viewPager: ViewPager2) {
        // Stopping first releases any earlier player and restores its cover before a new player is
        // created.
        stop()
        viewPager.currentItem.let { index ->
            getItem(index)?.run {
                // A Banner page plays nothing, so only the previous stream is stopped.
                if (this is Live) {
                    live = this as? Live
                    currentView = viewPager.findViewWithTag(index)
                    currentView?.run {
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
                        // The cover gets an empty source once the player view is set up.
                        findViewById<ImageView>(R.id.ivCover).load("")
                    }
                }
            }
        }
    }

    fun release() {
        data.clear()
        stop()
    }

    fun stop() {
        player?.release()
        currentView?.run {
            findViewById<ImageView>(R.id.ivCover).load(live?.cover)
        }
        // Clearing the reference lets later binds load the cover on that page again.
        currentView = null
    }
}
