/*
 * Lists a team's roster, with an optional header row for the manager above the players.
 * BaseHeaderAdapter wraps a PlayerAdapter, and setting data passes the player list to that inner
 * adapter. Players are grouped by position, and the position label shows only on the first row of
 * each run of equal positionName values.
 */
package com.velvera.live.league.info.team.member

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.TeamMember

class TeamMemberAdapter : BaseHeaderAdapter<TeamMemberAdapter.PlayerAdapter>(PlayerAdapter()) {
    var data: TeamMember? = null
        set(value) {
            field = value
            // The inner adapter gets its own copy of the player list reference, so the header and
            // the rows always come from the same TeamMember.
            adapter?.data = value?.player
            finishLoadMore(false)
        }

    override fun getHeaderLayout(): Int {
        // Returns 0 when there is no manager, otherwise the same row layout the players use.
        return if (data?.manager == null) 0 else R.layout.item_team_member
    }

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {
        data?.manager?.let {
            if (holder == null) return
            holder.getTextView(R.id.tvType).let { tv ->
                tv.visible()
                // Reuses the tvType label, which shows the position for players, to show a fixed
                // role label for the manager.
                tv.text = "主教练"
            }
            holder.getImageView(R.id.ivPortrait).load(it.logo)
            holder.getTextView(R.id.tvName).text = it.nameZh
        }
    }

    class PlayerAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
        var data: List<TeamMember.Player>? = null

        /**
         * An unset list counts as zero rows.
         */
        override fun getItemCount() = data?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
            return parent.newBaseViewHolder(R.layout.item_team_member, this)
        }

        override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
            data?.let { list ->
                list.getOrNull(position)?.let {
                    holder.setOnClickListener()
                    // For positions [A, A, B], rows 0 and 2 show a label and row 1 hides it. Row 0
                    // compares against null, so a null positionName there also hides the label.
                    // The else branch makes the label visible again, because a recycled holder may
                    // have hidden it.
                    if (it.positionName == list.getOrNull(position - 1)?.positionName) {
                        holder.getView(R.id.tvType).gone()
                    } else {
                        holder.getTextView(R.id.tvType).let { tv ->
                            tv.visible()
                            tv.text = it.positionName
                        }
                    }
                    holder.getImageView(R.id.ivPortrait).load(it.logo)
                    holder.getTextView(R.id.tvName).text = it.name
                    holder.getTextView(R.id.tvSalary).text = it.salaryValue
                }
            }
        }

    }
}
