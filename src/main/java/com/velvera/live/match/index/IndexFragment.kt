/*
 * Shows odds index tables for one match inside a RoomActivity and counts how many entries meet
 * threshold rules. A RadioGroup picks which adapter fills the single RecyclerView and which header
 * rows show. Every tab change and every new list from the view model refreshes the four count
 * TextViews through update(). The counting functions read the view model's current list directly,
 * so they return 0 until data has arrived. Match identifiers come lazily from the host activity
 * and are first needed when loading starts in onContentViewCreated.
 */
package com.velvera.live.match.index

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.getValue
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.Index
import com.velvera.live.room.RoomActivity
import kotlin.math.abs

class IndexFragment : BaseFragment<IndexViewModel>() {
    /**
     * Read from the host on first access only; null when the activity is not a RoomActivity, and
     * that null is passed on to the adapter and to getIndex.
     */
    private val matchType: Int? by lazy {
        (activity as? RoomActivity)?.run {
            matchType
        }
    }
    private val matchId: String? by lazy {
        (activity as? RoomActivity)?.run {
            matchId
        }
    }
    private val homeName: String? by lazy {
        (activity as? RoomActivity)?.run {
            homeName
        }
    }
    private val awayName: String? by lazy {
        (activity as? RoomActivity)?.run {
            awayName
        }
    }

    /**
     * Built on first use, so matchType is resolved at that moment.
     */
    private val euroIndexAdapter by lazy {
        EuroIndexAdapter(
            matchType,
            
        )
    }
    private val rqAdapter by lazy { RQAdapter() }
    private val jqAdapter by lazy { JQAdapter() }

    override fun getContentLayout(): Int {
        return R.layout.fragment_match_index
    }

    /**
     * Decides per entry whether a pair of values counts; in jqsjp and rqsjp the initial value
     * arrives as new and the live value as old.
     */
    interface CompareValue {
        fun userValue(new: Float, old: Float): Boolean
    }

    /**
     * Refreshes the four count labels for the selected tab; the left tab has no branch, so the
     * labels keep whatever they last showed.
     */
    private fun update() {
        when (requireView().findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId) {
            R.id.center -> {
                requireView().findViewById<TextView>(R.id.tvShengpan)
                    .setText(jqsjp(2, 1, object : CompareValue {
                        override fun userValue(new: Float, old: Float): Boolean {
                            // Counts when the live value lies in 0.76..0.85 and moved by more than
                            // 0.1, e.g. old 0.80 with new 0.95 differs by 0.15 and counts, while
                            // new 0.88 differs by 0.08 and does not.
                            return old in 0.76..0.85 && abs(old - new) > 0.1
                        }

                    }).toString())
                requireView().findViewById<TextView>(R.id.tvJiangpan)
                    .setText(jqsjp(2, 1, object : CompareValue {
                        override fun userValue(new: Float, old: Float): Boolean {
                            // Same distance rule, but the initial value must lie in the band, e.g.
                            // new 0.80 and old 0.92 counts.
                            return new in 0.76..0.85 && abs(old - new) > 0.1
                        }

                    }).toString())
                requireView().findViewById<TextView>(R.id.tvGaoshui).setText(jqgs().toString())
                requireView().findViewById<TextView>(R.id.tvDishui).setText(jqds().toString())
            }
            // Same pair of rules as the center branch, applied to the bs values through rqsjp,
            // rqgs and rqds.
            R.id.right -> {
                requireView().findViewById<TextView>(R.id.tvShengpan)
                    .setText(rqsjp(2, 1, object : CompareValue {
                        override fun userValue(new: Float, old: Float): Boolean {
                            return old in 0.76..0.85 && abs(old - new) > 0.1
                        }

                    }).toString())
                requireView().findViewById<TextView>(R.id.tvJiangpan)
                    .setText(rqsjp(2, 1, object : CompareValue {
                        override fun userValue(new: Float, old: Float): Boolean {
                            return new in 0.76..0.85 && abs(old - new) > 0.1
                        }

                    }).toString())
                requireView().findViewById<TextView>(R.id.tvGaoshui).setText(rqgs().toString())
                requireView().findViewById<TextView>(R.id.tvDishui).setText(rqds().toString())
            }
        }
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        // Each tab shows its own header rows and swaps the adapter on the shared RecyclerView
        // before calling update(), so the table and the counts change together.
        requireView().findViewById<RadioGroup>(R.id.radioGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.left -> {
                        requireView().findViewById<LinearLayout>(R.id.tableHeaderEuro).visible()
                        requireView().findViewById<LinearLayout>(R.id.tableHeaderBall1).gone()
                        requireView().findViewById<LinearLayout>(R.id.tableHeaderBall2).gone()
                        requireView().findViewById<RecyclerView>(R.id.rvIndex)
                            .setAdapter(euroIndexAdapter)
                    }
                    R.id.center -> {
                        requireView().findViewById<LinearLayout>(R.id.tableHeaderEuro).gone()
                        requireView().findViewById<LinearLayout>(R.id.tableHeaderBall1).visible()
                        requireView().findViewById<LinearLayout>(R.id.tableHeaderBall2).visible()
                        requireView().findViewById<RecyclerView>(R.id.rvIndex)
                            .setAdapter(rqAdapter)
                    }
                    R.id.right -> {
                        requireView().findViewById<LinearLayout>(R.id.tableHeaderEuro).gone()
                        requireView().findViewById<LinearLayout>(R.id.tableHeaderBall1).visible()
                        requireView().findViewById<LinearLayout>(R.id.tableHeaderBall2).visible()
                        requireView().findViewById<RecyclerView>(R.id.rvIndex)
                            .setAdapter(jqAdapter)
                    }
                }
                update()
            }
        // Runs after the listener is installed, so that this selection goes through it and sets
        // the header and adapter.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).check(R.id.left)

        // Each new list goes to all three adapters, not just the visible one, so switching tabs
        // needs no reload; update() then recounts from the same list.
        viewModel.data.observe(this@IndexFragment, Observer {
            euroIndexAdapter.setData(it)
            rqAdapter.setData(it)
            jqAdapter.setData(it)
            update()
        })
        // The loaded list reaches the fragment through the observer registered above.
        viewModel.getIndex(matchType, matchId)
        GlobalViewModel.logAction(12)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Counts entries whose initial and live absolute Asia values satisfy the comparator
    fun jqsjp(precision: Int, index: Int, comparator: CompareValue) =
        viewModel.data.value.run {

            // Stays 0 when the list is null or empty, since the forEach body then never runs.
            var count = 0
            this?.forEach {
                // Both values pass through abs, so -0.80 is tested as 0.80.
                val firstValue =
                    getValue(it?.init?.asia, precision, index)?.toFloatOrNull()?.run { abs(this) }
                val lastValue =
                    getValue(it?.realTime?.asia, precision, index)?.toFloatOrNull()?.run { abs(this) }
                // An entry counts only when both values parse as numbers; others are skipped.
                if (firstValue != null && lastValue != null) {
                    if (comparator.userValue(new = firstValue, old = lastValue)) {
                        count++
                    }
                }
            }
            count
        }

    // Counts entries whose live Asia value is at least 1
    fun jqgs() =
        viewModel.data.value.run {

            var count = 0
            this?.forEach {
                val value =
                    getValue(it?.realTime?.asia, 2, 0)?.toFloatOrNull()
                // No abs here, so a negative live value never reaches 1.
                if (value != null && value >= 1) {
                    count++
                }
            }
            count
        }

    // Counts entries whose live Asia value is at most 0.85
    fun jqds() =
        viewModel.data.value.run {

            var count = 0
            this?.forEach {
                val value =
                    getValue(it?.realTime?.asia, 2, 0)?.toFloatOrNull()
                // Without abs, any negative value counts, e.g. -1.25 is at most 0.85.
                if (value != null && value <= 0.85f) {
                    count++
                }
            }
            count
        }

    // Counts entries whose live bs value is at least 1
    fun rqgs() =
        viewModel.data.value.run {

            var count = 0
            this?.forEach {
                // Reads the live bs value with the same fixed precision 2 and index 0 that jqgs
                // uses on asia.
                val value =
                    getValue(it?.realTime?.bs, 2, 0)?.toFloatOrNull()
                if (value != null && value >= 1) {
                    count++
                }
            }
            count
        }

    // Counts entries whose live bs value is at most 0.85
    fun rqds() =
        viewModel.data.value.run {
            var count = 0
            this?.forEach {
                val value =
                    getValue(it?.realTime?.bs, 2, 0)?.toFloatOrNull()
                // Same signed comparison as jqds, so negative bs values also count.
                if (value != null && value <= 0.85f) {
                    count++
                }
            }
            count
        }

    // Counts entries whose initial and live absolute bs values satisfy the comparator
    fun rqsjp(precision: Int, index: Int, comparator: CompareValue) =
        viewModel.data.value.run {

            var count = 0
            this?.forEach {
                // Mirrors jqsjp on bs: the initial value goes in as new and the live value as old,
                // so the comparators in update() give them the same roles.
                val firstValue =
                    getValue(it?.init?.bs, precision, index)?.toFloatOrNull()?.run { abs(this) }
                val lastValue =
                    getValue(it?.realTime?.bs, precision, index)?.toFloatOrNull()?.run { abs(this) }
                if (firstValue != null && lastValue != null) {
                    if (comparator.userValue(new = firstValue, old = lastValue)) {
                        count++
                    }
                }
            }
            count
        }
}
