/*
 * Builds the combined search page as a list of sections, one per Type, each row holding a title
 * and a nested RecyclerView. The nested list reuses a shared anchor, live or match adapter.
 * Setting searchResult fills the Live and Anchor sections, while setMatch fills the Match section.
 * A null or empty list drops its section, and a non-empty one inserts it once and replaces the
 * nested adapter's data.
 */
package com.velvera.live.search.all

import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Match
import com.velvera.live.entity.SearchResult
import com.velvera.live.main.home.LiveAdapter
import com.velvera.live.main.schedule.MatchListAdapter
import com.velvera.live.search.anchor.AnchorAdapter

class AllAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Titles are read from string resources when the enum is first initialized.
     */
    enum class Type(val title: String) {
        Anchor(getString(R.string.aboutAnchor)),
        Live(getString(R.string.aboutLive)),
        Match(getString(R.string.aboutMatch))
    }

    /**
     * Ordered section list behind getItemCount; the contains checks keep each Type in it at most
     * once.
     */
    private val data by lazy { arrayListOf<Type>() }
    val anchorAdapter by lazy { AnchorAdapter() }
    private val liveAdapter by lazy { LiveAdapter() }
    val matchAdapter by lazy { MatchListAdapter.Adapter() }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        data.getOrNull(position)?.apply type@{
            holder.getTextView(R.id.tvTitle).text = this.title
            (holder.getView(R.id.rvList) as RecyclerView).apply {
                // Layout manager and adapter are set on every bind because all sections share one
                // row layout, so a recycled row may have shown a different section.
                adapter = when (this@type) {
                    Type.Anchor -> {
                        // Only the Anchor section hides the divider.
                        holder.getView(R.id.divider).gone()
                        layoutManager = LinearLayoutManager(context)
                        anchorAdapter
                    }
                    Type.Live -> {
                        holder.getView(R.id.divider).visible()
                        // Live results appear as a two-column grid.
                        layoutManager = GridLayoutManager(context, 2)
                        liveAdapter
                    }
                    Type.Match -> {
                        holder.getView(R.id.divider).visible()
                        layoutManager = LinearLayoutManager(context)
                        matchAdapter
                    }
                }
            }
        }
    }

    var searchResult: SearchResult? = null
        set(value) {
            field = value
            if (value?.live.isNullOrEmpty()) {
                data.remove(Type.Live)
            } else {
                // Live goes to index 0 first; Anchor is handled next and also inserted at 0, so
                // the order ends as Anchor, Live, then Match.
                if (!data.contains(Type.Live)) data.add(0, Type.Live)
                liveAdapter.data = value?.live
            }
            if (value?.host.isNullOrEmpty()) {
                data.remove(Type.Anchor)
            } else {
                if (!data.contains(Type.Anchor)) data.add(0, Type.Anchor)
                anchorAdapter.data = value?.host
            }
        }

    fun setMatch(matches: List<Match>?) {
        if (matches.isNullOrEmpty()) {
            data.remove(Type.Match)
        } else {
            // Appended at the end, so Match always follows any Live and Anchor sections.
            if (!data.contains(Type.Match)) data.add(Type.Match)
            matchAdapter.data = matches
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_search_result_type, this)
    }
}
