/*
 * Lists groups of matches as a flat sequence of title rows, each followed by its match rows unless
 * folded. The inner Adapter keeps the groups and the set of folded ones, derives the flat rows
 * from both on every call, and serves view types, holders and bindings from that list; a tap on a
 * title row reaches onGroupClick, which flips the group's fold state and asks for a redraw.
 */
package com.velvera.live.main.schedule

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseRefreshAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.inflate
import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.entity.Match
import com.velvera.live.main.schedule.expandablerecyclerview.listeners.OnGroupClickListener
import com.velvera.live.main.schedule.expandablerecyclerview.models.ExpandableGroup
import com.velvera.live.main.schedule.expandablerecyclerview.viewholders.ChildViewHolder
import com.velvera.live.main.schedule.expandablerecyclerview.viewholders.GroupViewHolder

/**
 * Matches in groups (e.g. one per day) under title rows that fold and unfold on a tap.
 */
class MatchListExpandableAdapter : BaseRefreshAdapter<MatchListExpandableAdapter.Adapter>(Adapter()) {

    override fun getHeaderLayout(): Int = 0

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder) {
    }

    class Adapter : BaseAdapter<BaseAdapter.BaseViewHolder>(), OnGroupClickListener {

        /**
         * Folded groups; ExpandableGroup does not override equals, so groups are matched by
         * instance.
         */
        private val collapsed = HashSet<ExpandableGroup>()

        var groups: List<ExpandableGroup> = emptyList()
            set(value) {
                field = value
                // A new group list starts fully unfolded.
                collapsed.clear()
                onDataChanged()
            }

        /** Each row as its group and child index, -1 for the group's title row. */
        private fun rows(): List<Pair<ExpandableGroup, Int>> = groups.flatMap { group ->
            listOf(group to -1) + if (group in collapsed) emptyList() else (0 until group.itemCount).map { group to it }
        }

        /**
         * Rows are rebuilt on each call: groups A with 2 matches and B with 3, B folded, give A
         * title, A 0, A 1, B title, so a count of 4.
         */
        override fun getItemCount(): Int = rows().size

        /**
         * The layout ids double as view types, which lets onCreateViewHolder inflate the type
         * directly.
         */
        override fun getItemViewType(position: Int): Int =
            if (rows()[position].second < 0) R.layout.item_schedule_group else R.layout.item_schedule_match

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = parent.inflate(viewType)
            return if (viewType == R.layout.item_schedule_group) {
                object : GroupViewHolder(view, this) {}.apply { setOnGroupClickListener(this@Adapter) }
            } else ChildViewHolder(view, this)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val (group, index) = rows()[position]
            if (holder is ChildViewHolder) onBindChildViewHolder(holder, position, group, index)
            else holder.getTextView(R.id.tvDate).text = group.title
        }

        fun onBindChildViewHolder(holder: ChildViewHolder, flatPosition: Int, group: ExpandableGroup, childIndex: Int) {
            val parcelable = group.items[childIndex]
            // Every child item is cast to Match, so groups fed to this adapter must hold only
            // matches.
            val match = parcelable as Match
            holder.apply {
                getTextView(R.id.tvType).text = match.shortNameZh
                // matchTime is taken as seconds here; times 1000 gives the milliseconds formatted
                // as HH:mm.
                getTextView(R.id.tvTime).text = TimeFormatter.format(match.matchTime * 1000, "HH:mm")
                getTextView(R.id.tvStatus).text = match.getStatus_2()
                getTextView(R.id.vs).text = if (match.showScore()) match.score else "VS"
                getTextView(R.id.tvHome).text = match.homeName
                getTextView(R.id.tvVisit).text = match.awayName
                getImageView(R.id.ivHome).load(match.homeLogo)
                getImageView(R.id.ivVisit).load(match.awayLogo)
                itemView.setOnClickListener(MatchListExpandableAdapterAdapterOnBindChildViewHolderInlinedApplyLambda1(
                    holder, parcelable, match, this@Adapter, this, group, flatPosition))
            }
        }

        override fun onGroupClick(flatPos: Int): Boolean {
            // A position past the rows leaves the tap unhandled.
            val group = rows().getOrNull(flatPos)?.first ?: return false
            // remove succeeds only for a folded group, which unfolds it; otherwise the group is
            // added and folds.
            if (!collapsed.remove(group)) collapsed.add(group)
            onDataChanged()
            return true
        }
    }
}
