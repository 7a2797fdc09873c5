/*
 * Shows league stages as tappable cards and tracks one selected stage, reporting changes through
 * Callback. Setting data, tapping a card, lastStage and nextStage all select by assigning stage.
 * Its setter skips null or unchanged values, re-binds the list and then notifies callback, so the
 * highlight and the listener stay in step.
 */
package com.velvera.live.league.schedule

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Stage

class StageAdapter(val callback: Callback? = null) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    interface Callback {
        fun onStageChanged(stage: Stage)
    }

    var data: List<Stage>? = null
        set(value) {
            field = value
            // Selects the last stage. An empty or null list gives null, which the stage setter
            // drops, so the old selection stays.
            stage = value?.lastOrNull()
            notifyDataSetChanged()
        }

    // Only a non-null, different stage is taken; listeners are told of the change
    var stage: Stage? = null
        set(value) {
            if (value != null && field != value) {
                field = value
                notifyDataSetChanged()
                callback?.onStageChanged(value)
            }
        }


    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    fun lastStage() {
        if (stage != null) {
            var index = data?.indexOf(stage!!) ?: -1
            // Index 0, or -1 for a stage not in data, stops here, so stepping back never wraps to
            // the end.
            if (index > 0) {
                stage = data?.getOrNull(--index)
            }
        }
    }

    fun nextStage() {
        if (stage != null) {
            var index = data?.indexOf(stage!!) ?: -1
            // A stage not in data gives -1, which passes this check and moves to the first entry.
            // With three stages and the selection at index 2, 2 < 2 fails and nothing changes.
            if (index < itemCount - 1) {
                stage = data?.getOrNull(++index)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.apply {
            holder.setOnClickListener()
            // The selected stage gets the dark card and white text. The else branch resets both,
            // so a recycled holder drops an old highlight.
            if (this == stage) {
                (holder.getView(R.id.card) as CardView).setCardBackgroundColor(getColor(R.color._0D0D0D))
                holder.getTextView(R.id.tvName).setTextColor(Color.WHITE)
            } else {
                (holder.getView(R.id.card) as CardView).setCardBackgroundColor(getColor(R.color._F5F5F5))
                holder.getTextView(R.id.tvName).setTextColor(getColor(R.color._0D0D0D))
            }
            holder.getTextView(R.id.tvName).text = if (round.isNullOrEmpty()) nameZh else round
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_league_stage, this)
    }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A position outside data gives null, which the stage setter ignores.
                stage = data?.getOrNull(position)
            }

        })
    }
}
