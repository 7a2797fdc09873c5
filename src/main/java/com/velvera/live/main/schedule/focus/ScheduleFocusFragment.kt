/*
 * Shows the user's focused matches in a list backed by the shared GlobalViewModel state, not by
 * the fragment's own view model. A refresh shows the loading state and asks GlobalViewModel for
 * the focused matches. The focusMatchChanged observer then hides loading and shows either an empty
 * state or the list. Row taps open the match room, and the collect icon toggles the match's focus
 * state through GlobalViewModel.
 */
package com.velvera.live.main.schedule.focus

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.fragment.RefreshFragment
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.event.FocusEvent
import com.velvera.live.main.schedule.ScheduleViewModel
import com.velvera.live.main.schedule.match.MatchListAdapter
import com.velvera.live.room.RoomActivity
import org.greenrobot.eventbus.EventBus

class ScheduleFocusFragment : RefreshFragment<ScheduleViewModel>() {

    private val adapter by lazy { MatchListAdapter() }

    override fun getContentLayout(): Int = R.layout.fragment_schedule_focus

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        val target = requireView().findViewById<RecyclerView>(R.id.swipe_target)
        target.adapter = adapter
        // Only a true value updates the content. A false value just hides loading and keeps
        // whatever list or empty state was shown before.
        GlobalViewModel.focusMatchChanged.observe(this, Observer {
            hideLoading()
            if (it) {
                if (GlobalViewModel.focusMatch.isEmpty()) {
                    // The empty-state button only posts a FocusEvent on the default EventBus; any
                    // reaction to it lives with the event's subscribers.
                    setNoData(true, R.string.no_focus_match, R.string.try_focus, View.OnClickListener {
                        EventBus.getDefault().post(FocusEvent())
                    })
                } else {
                    // Passes the shared focusMatch list straight to the inner adapter.
                    setNoData(false)
                    (adapter.adapter as MatchListAdapter.Adapter).data = GlobalViewModel.focusMatch
                }
            }
        })
        // getOrNull returns null for a position outside the current data, so such a click opens
        // nothing.
        adapter.adapter.setOnItemClickListener(BaseAdapter.OnItemClickListener { v, p ->
            (adapter.adapter as MatchListAdapter.Adapter).data?.getOrNull(p)?.let {
                RoomActivity.start(v.context, matchId = it.id, matchType = it.type)
            }
        })
        adapter.adapter.setOnItemChildClickListener(BaseAdapter.OnItemChildClickListener { v, p ->
            when (v.id) {
                R.id.ivCollect -> {
                    val match = (adapter.adapter as MatchListAdapter.Adapter).data?.getOrNull(p)
                    match?.let {
                        // Only the global focus state changes here; this handler does not edit the
                        // adapter's data directly.
                        if (GlobalViewModel.isFocusMatch(it)) {
                            GlobalViewModel.unFocusMatch(it)
                        } else {
                            GlobalViewModel.focusMatch(it)
                        }
                    }
                }
                else -> {}
            }
        })
    }

    override fun refresh(view: View) {
        super.refresh(view)
        // Paired with hideLoading in the focusMatchChanged observer, which is the only place
        // loading ends.
        showLoading()
        GlobalViewModel.getFocusMatch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
