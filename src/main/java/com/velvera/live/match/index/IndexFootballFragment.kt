/*
 * Shows a match's odds tables in one list and switches among four adapters with a four-tab radio
 * group. When the view is created, the code wires up the tabs and asks the view model for index
 * data, using the host room's match type and id. Each result is pushed into the four adapters'
 * inner adapters, and the view then resets to the first tab. `select` restyles the tabs, attaches
 * the chosen adapter and shows either the list or the no-data text. Tapping a row opens a detail
 * screen with that row's company id and a code from 0 to 3 for the tab it came from.
 */
package com.velvera.live.match.index

import android.graphics.Typeface
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.room.RoomActivity
import kotlinx.android.synthetic.main.fragment_match_index_football.*

class IndexFootballFragment:BaseFragment<IndexViewModel>() {


    companion object {
        /**
         * Only 2 yields the basketball fragment; null and every other value yield this football
         * fragment.
         */
        fun newIndexFragment(integer: Int?): BaseFragment<IndexViewModel> {
            return when (integer) {
                2 -> {
                    IndexBasketballFragment()
                }
                else -> {
                    IndexFootballFragment()
                }
            }
        }
    }

    // Read once from the host on first access and cached after that. If the host is not a
    // RoomActivity, the value is null, and that null is passed on to the data request and to the
    // detail screen.
    private val matchType by lazy {
        (activity as? RoomActivity)?.matchType
    }

    private val matchId by lazy {
        (activity as? RoomActivity)?.matchId
    }

    private val roomTitle by lazy {
        (activity as? RoomActivity)?.mRoomTitle
    }


    // Each outer adapter is attached to the list as a whole, while its inner `adapter` holds the
    // rows and the click listener. They are fields of the fragment, not of the view.
    private val rqAdapter by lazy {
        FootballRqAdapter()
    }

    private val sfpAdapter by lazy {
        FootballSfpAdapter()
    }

    private val zjqAdapter by lazy {
        FootballZjqAdapter()
    }

    private val jqAdapter by lazy {
        FootballJqAdapter()
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_match_index_football
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // The listener is registered before `check`, so the check below can route through
        // `select`.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            select(checkedId)
        }
        radioGroup.check(R.id.left)
        // `check` fires the listener only when the checked id changes. If left is already checked,
        // nothing is called back, so `select` is called directly to make sure the first tab is
        // styled and its empty state is applied.
        select(R.id.left)
        // A null result passes null to every `setData`. After the data changes, the view is forced
        // back to the left tab so the list and no-data visibility are worked out again from the
        // new data.
        viewModel.indexData.observe(this) {
            (sfpAdapter.adapter as FootballSfpAdapter.Adapter).setData(it?.ouzhi)
            (rqAdapter.adapter as FootballRqAdapter.Adapter).setData(it?.yazhi)
            (zjqAdapter.adapter as FootballZjqAdapter.Adapter).setData(it?.daxiao)
            (jqAdapter.adapter as FootballJqAdapter.Adapter).setData(it?.jiaoqiu)
            // Only the center-tab adapter receives these summary average, max and min values.
            sfpAdapter.ouzhi_avg = it?.ouzhi_avg
            sfpAdapter.ouzhi_max = it?.ouzhi_max
            sfpAdapter.ouzhi_min = it?.ouzhi_min
            radioGroup.check(R.id.left)
            select(R.id.left)
        }
        // Called after the observer is registered, so the response is delivered to the code above.
        viewModel.getIndexData(matchType, matchId)
        GlobalViewModel.logAction(12)

        // `getOrNull` ignores a position outside the current data, so such a tap opens nothing.
        // The code 0 marks this tab. The other three listeners below use 1, 2 and 3 for the
        // center, right and rightRight tabs.
        rqAdapter.adapter.setOnItemClickListener { view, position ->
            (rqAdapter.adapter as FootballRqAdapter.Adapter).data?.getOrNull(position)?.let {
                IndexDetailActivity.start(
                    view.context,
                    matchType,
                    matchId,
                    it.company_id,
                    0,
                    roomTitle
                )
            }
        }
        sfpAdapter.adapter.setOnItemClickListener { view, position ->
            (sfpAdapter.adapter as FootballSfpAdapter.Adapter).data?.getOrNull(position)?.let {
                IndexDetailActivity.start(
                    view.context,
                    matchType,
                    matchId,
                    it.company_id,
                    1,
                    roomTitle
                )
            }
        }
        zjqAdapter.adapter.setOnItemClickListener { view, position ->
            (zjqAdapter.adapter as FootballZjqAdapter.Adapter).data?.getOrNull(position)?.let {
                IndexDetailActivity.start(
                    view.context,
                    matchType,
                    matchId,
                    it.company_id,
                    2,
                    roomTitle
                )
            }
        }
        jqAdapter.adapter.setOnItemClickListener { view, position ->
            (jqAdapter.adapter as FootballJqAdapter.Adapter).data?.getOrNull(position)?.let {
                IndexDetailActivity.start(
                    view.context,
                    matchType,
                    matchId,
                    it.company_id,
                    3,
                    roomTitle
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Each branch makes its own tab bold in fontColor, sets the other three to normal in
    // darkColor2 and attaches that tab's adapter. An id not handled by any branch returns without
    // changes.
    fun select(checkedId: Int) {
        when (checkedId) {
            R.id.left -> {
                left.setTextColor(ColorUtils.getColor(R.color.fontColor))
                left.setTypeface(null, Typeface.BOLD)
                center.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                center.setTypeface(null, Typeface.NORMAL)
                right.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                right.setTypeface(null, Typeface.NORMAL)
                rightRight.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                rightRight.setTypeface(null, Typeface.NORMAL)
                rvIndex.adapter = rqAdapter
                val data = (rqAdapter.adapter as FootballRqAdapter.Adapter).data
                // On null or empty data, the code returns early with the list hidden and the
                // no-data text shown. For example, choosing center while its adapter has no rows
                // hides `rvIndex`; with three rows, the code falls through and shows it.
                if (data.isNullOrEmpty()) {
                    rvIndex.gone()
                    tvNoData.visible()
                    return
                }
            }

            R.id.center -> {
                center.setTextColor(ColorUtils.getColor(R.color.fontColor))
                center.setTypeface(null, Typeface.BOLD)
                left.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                left.setTypeface(null, Typeface.NORMAL)
                right.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                right.setTypeface(null, Typeface.NORMAL)
                rightRight.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                rightRight.setTypeface(null, Typeface.NORMAL)
                rvIndex.adapter = sfpAdapter
                val data = (sfpAdapter.adapter as FootballSfpAdapter.Adapter).data
                if (data.isNullOrEmpty()) {
                    rvIndex.gone()
                    tvNoData.visible()
                    return
                }
            }

            R.id.right -> {
                right.setTextColor(ColorUtils.getColor(R.color.fontColor))
                right.setTypeface(null, Typeface.BOLD)
                left.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                left.setTypeface(null, Typeface.NORMAL)
                center.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                center.setTypeface(null, Typeface.NORMAL)
                rightRight.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                rightRight.setTypeface(null, Typeface.NORMAL)
                rvIndex.adapter = zjqAdapter
                val data = (zjqAdapter.adapter as FootballZjqAdapter.Adapter).data
                if (data.isNullOrEmpty()) {
                    rvIndex.gone()
                    tvNoData.visible()
                    return
                }
            }

            R.id.rightRight -> {
                rightRight.setTextColor(ColorUtils.getColor(R.color.fontColor))
                rightRight.setTypeface(null, Typeface.BOLD)
                left.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                left.setTypeface(null, Typeface.NORMAL)
                center.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                center.setTypeface(null, Typeface.NORMAL)
                right.setTextColor(ColorUtils.getColor(R.color.darkColor2))
                right.setTypeface(null, Typeface.NORMAL)
                rvIndex.adapter = jqAdapter
                val data = (jqAdapter.adapter as FootballJqAdapter.Adapter).data
                if (data.isNullOrEmpty()) {
                    rvIndex.gone()
                    tvNoData.visible()
                    return
                }
            }

            // unknown ids (e.g. a cleared check) leave the list as it is
            else -> return
        }
        // Reached only when the chosen tab's data has at least one row.
        rvIndex.visible()
        tvNoData.gone()
    }

}
