/*
 * Shows a basketball match's two rosters side by side, taking match type, match id, team names and
 * logos from the hosting RoomActivity. Each team's player list arrives through its own LiveData in
 * the view model. The observer passes the list to that team's adapter and scans it for the leaders
 * in goal, backboard and assist, writing each value and player name into text views. Observers are
 * registered and adapters attached before getPlayers is called, which comes last.
 */
package com.velvera.live.match.team.basketball

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.load
import com.velvera.base.util.toInt
import com.velvera.live.R
import com.velvera.live.entity.BasketballPlayer
import com.velvera.live.room.RoomActivity

class TeamFragment : BaseFragment<TeamViewModel>() {
    /**
     * Read once from the activity on first access and cached; it stays null when the host is not a
     * RoomActivity.
     */
    private val matchType: Int? by lazy {
        (activity as? RoomActivity)?.matchType
    }

    private val matchId: String? by lazy {
        (activity as? RoomActivity)?.matchId
    }

    private val homeName: String? by lazy {
        (activity as? RoomActivity)?.homeName
    }

    private val awayName: String? by lazy {
        (activity as? RoomActivity)?.awayName
    }

    private val imgHome: String? by lazy {
        (activity as? RoomActivity)?.homeLogo
    }

    private val imgAway: String? by lazy {
        (activity as? RoomActivity)?.awayLogo
    }

    /**
     * One adapter per team, created on first use and kept for the fragment's lifetime; every list
     * update goes to this same instance.
     */
    private val homeAdapter: MemberAdapter by lazy {
        MemberAdapter()
    }

    private val awayAdapter: MemberAdapter by lazy {
        MemberAdapter()
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_match_detail_team_basketball
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        requireView().findViewById<ImageView>(R.id.homeLogo).load(imgHome)
        requireView().findViewById<ImageView>(R.id.awayLogo).load(imgAway)
        // When the activity supplies no name, calling toString on the null value shows the literal
        // text "null".
        requireView().findViewById<TextView>(R.id.tvHome).text = homeName.toString()
        requireView().findViewById<TextView>(R.id.tvAway).text = awayName.toString()

        // Each emitted list replaces the adapter data, and all three leaders are recomputed from
        // scratch.
        viewModel.homePlayers.observe(this) {
            homeAdapter.setData(it)

            // Top scorer, rebounder and assister of the team
            var maxGoal = 0
            var maxGoalName = ""

            var maxBlab = 0
            var maxBlabName = ""

            var maxAssist = 0
            var maxAssistName = ""

            // A null list skips the scan, so the views show 0 and empty names.
            it?.forEach {
                it.goal.toInt().also { goal ->
                    if (maxGoal < goal) {
                        maxGoal = goal
                        // The name is force-unwrapped only when a new maximum is found, so a null
                        // name throws only for a leading player.
                        maxGoalName = it.name!!
                    }
                }

                it.backboard.toInt().also { b->
                    if (maxBlab < b) {
                        maxBlab = b
                        maxBlabName = it.name!!
                    }
                }

                it.assist.toInt().also { a ->
                    if (maxAssist < a) {
                        maxAssist = a
                        maxAssistName = it.name!!
                    }
                }
            }

            requireView().findViewById<TextView>(R.id.tvHomeMG).text = maxGoal.toString()
            requireView().findViewById<TextView>(R.id.tvHomeMGN).text = maxGoalName
            requireView().findViewById<TextView>(R.id.tvHomeB).text = maxBlab.toString()
            requireView().findViewById<TextView>(R.id.tvHomeBName).text = maxBlabName
            requireView().findViewById<TextView>(R.id.tvHomeAssist).text = maxAssist.toString()
            requireView().findViewById<TextView>(R.id.tvHomeAssistName).text = maxAssistName
        }

        // Same leader scan as the home team, writing into the away view ids.
        viewModel.awayPlayers.observe(this) {
            awayAdapter.setData(it)

            // Top scorer, rebounder and assister of the team
            var maxGoal = 0
            var maxGoalName = ""

            var maxBlab = 0
            var maxBlabName = ""

            var maxAssist = 0
            var maxAssistName = ""

            it?.forEach {
                it.goal.toInt().also { goal ->
                    if (maxGoal < goal) {
                        maxGoal = goal
                        maxGoalName = it.name!!
                    }
                }

                it.backboard.toInt().also { b ->
                    if (maxBlab < b) {
                        maxBlab = b
                        maxBlabName = it.name!!
                    }
                }

                it.assist.toInt().also { a ->
                    if (maxAssist < a) {
                        maxAssist = a
                        maxAssistName = it.name!!
                    }
                }
            }

            requireView().findViewById<TextView>(R.id.tvAwayMG).text = maxGoal.toString()
            requireView().findViewById<TextView>(R.id.tvAwayMGN).text = maxGoalName
            requireView().findViewById<TextView>(R.id.tvAwayBlack).text = maxBlab.toString()
            requireView().findViewById<TextView>(R.id.tvAwayBlackName).text = maxBlabName
            requireView().findViewById<TextView>(R.id.tvAwayAssist).text = maxAssist.toString()
            requireView().findViewById<TextView>(R.id.tvAwayAssistName).text = maxAssistName
        }

        // The adapters already hold any data delivered before this point, so the lists appear once
        // attached.
        requireView().findViewById<RecyclerView>(R.id.rvHome).also {
            it.adapter = homeAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rvAway).also {
            it.adapter = awayAdapter
        }

        // Called last with a type and id that may be null; results come back through homePlayers
        // and awayPlayers.
        viewModel.getPlayers(matchType, matchId)
    }

    /**
     * Only delegates to the base class; no view references or adapters are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
