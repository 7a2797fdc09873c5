/*
 * Shows three lists of basketball odds for the match of the host RoomActivity and switches between
 * them with a three-button radio group. When the view is created, the fragment wires the radio
 * group to select, observes the view model's index data, and then requests that data with the
 * match type and id read from the activity. Each delivery puts the yazhi, ouzhi and daxiao lists
 * into the left, center and right adapters and then resets to the left tab. Tapping a row opens
 * IndexDetailActivity with that row's company_id and a tab code of 0, 1 or 2, matching the list it
 * came from.
 */
package com.velvera.live.match.index

import android.graphics.Typeface
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.room.RoomActivity

class IndexBasketballFragment : BaseFragment<IndexViewModel>() {
    /**
     * These three values are null when the host is not a RoomActivity. They are read once, on
     * first use, and then cached.
     */
    private val matchType by lazy { (activity as? RoomActivity)?.getMatchType() }
    private val matchId by lazy { (activity as? RoomActivity)?.getMatchId() }
    private val roomTitle by lazy { (activity as? RoomActivity)?.mRoomTitle }

    /**
     * Each tab has one adapter that lasts as long as the fragment: rq is on the left, sf in the
     * center and zf on the right. Switching tabs only swaps which adapter the RecyclerView holds,
     * so each list keeps its data.
     */
    private val rqAdapter by lazy { BasketRqAdapter() }
    private val sfAdapter by lazy { BasketSfAdapter() }
    private val zfAdapter by lazy { BasketZfAdapter() }

    override fun getContentLayout(): Int = R.layout.fragment_match_index_basketball

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        getView()!!.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                select(checkedId)
            }
        })


        // check only notifies the listener when the checked id actually changes. If left is
        // already checked, nothing fires, so select is also called directly to make sure the
        // styling and adapter are applied.
        getView()!!.findViewById<RadioGroup>(R.id.radioGroup).check(R.id.left)

        select(R.id.left)


        // Null data gives each adapter a null list, and select then shows tvNoData instead of the
        // list. Note that daxiao goes to the right tab and yazhi to the left.
        viewModel.getIndexData().observe(this, Observer {
            (zfAdapter.getAdapter() as BasketZfAdapter.Adapter).setData(it?.daxiao)
            (rqAdapter.getAdapter() as BasketRqAdapter.Adapter).setData(it?.yazhi)
            (sfAdapter.getAdapter() as BasketSfAdapter.Adapter).setData(it?.ouzhi)
            // The ouzhi summary values are stored on sfAdapter next to its rows. They become null
            // whenever the data is null.
            sfAdapter.ouzhi_avg = it?.ouzhi_avg
            sfAdapter.ouzhi_min = it?.ouzhi_min
            sfAdapter.ouzhi_max = it?.ouzhi_max
            // Every data delivery returns the user to the left tab, even if another tab was open.
            getView()!!.findViewById<RadioGroup>(R.id.radioGroup).check(R.id.left)
            select(R.id.left)
        })
        viewModel.getIndexData(matchType, matchId)
        GlobalViewModel.logAction(12)
        // getOrNull makes a tap do nothing when the data is null or the position is out of range.
        // Tab code 0 identifies the yazhi list.
        rqAdapter.getAdapter().setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (rqAdapter.getAdapter() as BasketRqAdapter.Adapter).getData()?.getOrNull(position)?.let {
                    IndexDetailActivity.start(
                        view.context, matchType, matchId, it.company_id, 0, roomTitle
                    )
                }
            }
        })

        // Tab code 1 identifies the ouzhi list.
        sfAdapter.getAdapter().setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (sfAdapter.getAdapter() as BasketSfAdapter.Adapter).getData()?.getOrNull(position)?.let {
                    IndexDetailActivity.start(
                        view.context, matchType, matchId, it.company_id, 1, roomTitle
                    )
                }
            }
        })

        // Tab code 2 identifies the daxiao list.
        zfAdapter.getAdapter().setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (zfAdapter.getAdapter() as BasketZfAdapter.Adapter).getData()?.getOrNull(position)?.let {
                    IndexDetailActivity.start(
                        view.context, matchType, matchId, it.company_id, 2, roomTitle
                    )
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Gives the chosen button fontColor and bold text and the other two darkColor2 and normal
     * text. It then attaches the matching adapter and shows either the list or tvNoData, depending
     * on whether that adapter's data is null or empty. Any id other than the three buttons does
     * nothing. It must only run while the view exists, because getView()!! throws otherwise.
     */
    fun select(id: Int) {
        when (id) {
            com.velvera.live.R.id.left -> {
                getView()!!.findViewById<RadioButton>(R.id.left)
                    .setTextColor(ColorUtils.getColor(R.color.fontColor))
                getView()!!.findViewById<RadioButton>(R.id.left)
                    .setTypeface(null, Typeface.BOLD)

                getView()!!.findViewById<RadioButton>(R.id.center)
                    .setTextColor(ColorUtils.getColor(R.color.darkColor2))
                getView()!!.findViewById<RadioButton>(R.id.center).setTypeface(null, Typeface.NORMAL)

                getView()!!.findViewById<RadioButton>(R.id.right)
                    .setTextColor(ColorUtils.getColor(R.color.darkColor2))
                getView()!!.findViewById<RadioButton>(R.id.right).setTypeface(null, Typeface.NORMAL)


                // setAdapter replaces whichever adapter was attached before. The empty check reads
                // the data already pushed by the observer.
                getView()!!.findViewById<RecyclerView>(R.id.rvIndex).setAdapter(rqAdapter)
                if ((rqAdapter.getAdapter() as BasketRqAdapter.Adapter).getData().isNullOrEmpty()) {
                    visible(getView()!!.findViewById<View>(R.id.tvNoData))
                    gone(getView()!!.findViewById<View>(R.id.rvIndex))
                } else {
                    gone(getView()!!.findViewById<View>(R.id.tvNoData))
                    visible(getView()!!.findViewById<RecyclerView>(R.id.rvIndex))
                }
            }
            com.velvera.live.R.id.center -> {
                getView()!!.findViewById<RadioButton>(R.id.center)
                    .setTextColor(ColorUtils.getColor(R.color.fontColor))
                getView()!!.findViewById<RadioButton>(R.id.center)
                    .setTypeface(null, Typeface.BOLD)

                getView()!!.findViewById<RadioButton>(R.id.left)
                    .setTextColor(ColorUtils.getColor(R.color.darkColor2))
                getView()!!.findViewById<RadioButton>(R.id.left).setTypeface(null, Typeface.NORMAL)

                getView()!!.findViewById<RadioButton>(R.id.right)
                    .setTextColor(ColorUtils.getColor(R.color.darkColor2))
                getView()!!.findViewById<RadioButton>(R.id.right).setTypeface(null, Typeface.NORMAL)



                // The center tab follows the same steps with sfAdapter.
                getView()!!.findViewById<RecyclerView>(R.id.rvIndex).setAdapter(sfAdapter)
                if ((sfAdapter.getAdapter() as BasketSfAdapter.Adapter).getData().isNullOrEmpty()) {
                    visible(getView()!!.findViewById<View>(R.id.tvNoData))
                    gone(getView()!!.findViewById<View>(R.id.rvIndex))
                } else {
                    gone(getView()!!.findViewById<View>(R.id.tvNoData))
                    visible(getView()!!.findViewById<RecyclerView>(R.id.rvIndex))
                }
            }
            com.velvera.live.R.id.right -> {
                getView()!!.findViewById<RadioButton>(R.id.right)
                    .setTextColor(ColorUtils.getColor(R.color.fontColor))
                getView()!!.findViewById<RadioButton>(R.id.right)
                    .setTypeface(null, Typeface.BOLD)

                getView()!!.findViewById<RadioButton>(R.id.left)
                    .setTextColor(ColorUtils.getColor(R.color.darkColor2))
                getView()!!.findViewById<RadioButton>(R.id.left).setTypeface(null, Typeface.NORMAL)

                getView()!!.findViewById<RadioButton>(R.id.center)
                    .setTextColor(ColorUtils.getColor(R.color.darkColor2))
                getView()!!.findViewById<RadioButton>(R.id.center).setTypeface(null, Typeface.NORMAL)


                // The right tab follows the same steps with zfAdapter.
                getView()!!.findViewById<RecyclerView>(R.id.rvIndex).setAdapter(zfAdapter)
                if ((zfAdapter.getAdapter() as BasketZfAdapter.Adapter).getData().isNullOrEmpty()) {
                    visible(getView()!!.findViewById<View>(R.id.tvNoData))
                    gone(getView()!!.findViewById<View>(R.id.rvIndex))
                } else {
                    gone(getView()!!.findViewById<View>(R.id.tvNoData))
                    visible(getView()!!.findViewById<RecyclerView>(R.id.rvIndex))
                }
            }
        }
    }
}
