/*
 * Click listener that opens RoomActivity for a match, taking the context from the holder's item
 * view and the id and type from parcelable.
 */
package com.velvera.live.main.schedule

import android.os.Parcelable
import android.view.View

import com.velvera.live.entity.Match
import com.velvera.live.main.schedule.expandablerecyclerview.models.ExpandableGroup
import com.velvera.live.main.schedule.expandablerecyclerview.viewholders.ChildViewHolder
import com.velvera.live.room.RoomActivity

class MatchListExpandableAdapterAdapterOnBindChildViewHolderInlinedApplyLambda1(
    val holder: ChildViewHolder,
    val parcelable: Parcelable,
    val match: Match,
    val adapter: MatchListExpandableAdapter.Adapter,
    val inlinedHolder: ChildViewHolder,
    val group: ExpandableGroup,
    val position: Int
) : View.OnClickListener {

    /**
     * parcelable is cast to Match on each click. If it holds any other Parcelable, the cast throws
     * ClassCastException.
     */
    override fun onClick(v: View) {
        val context = holder.itemView.context
        RoomActivity.start(
            context,
            matchId = (parcelable as Match).id,
            matchType = (parcelable as Match).type
        )
    }
}
