/*
 * Shows a football match's lineups: it asks the view model for the formation, draws the starters
 * on a pitch view and lists the substitutes, then loads each side's players and copies their
 * starting flag back into the formation before redrawing. Match and team details are read lazily
 * from the hosting RoomActivity. The formation is kept in a field so the later player callbacks
 * can change it. Both pitch views save themselves as an image on long press.
 */
package com.velvera.live.match.team.football

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.load
import com.velvera.base.util.saveAsImage
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.MatchFormation
import com.velvera.live.match.realtime.football.IconAdapter
import com.velvera.live.room.RoomActivity
import com.velvera.live.widget.FootballFormationView
import kotlinx.android.synthetic.main.fragment_match_detail_team_football.*

class TeamFragment : BaseFragment<TeamViewModel>() {

    // Each value is read once, on first use; if the host is not a RoomActivity it stays null, and
    // a null name shows as "null" in the text labels.
    private val matchType: Int? by lazy { (activity as? RoomActivity)?.matchType }
    private val matchId: String? by lazy { (activity as? RoomActivity)?.matchId }
    private val homeId: String? by lazy { (activity as? RoomActivity)?.homeId }
    private val homeName: String? by lazy { (activity as? RoomActivity)?.homeName }
    private val homeLogo: String? by lazy { (activity as? RoomActivity)?.homeLogo }
    private val awayName: String? by lazy { (activity as? RoomActivity)?.awayName }
    private val awayLogo: String? by lazy { (activity as? RoomActivity)?.awayLogo }

    private val replaceAdapter: ReplaceAdapter by lazy { ReplaceAdapter() }
    private val homeAdapter: PlayerAdapter by lazy { PlayerAdapter() }
    private val awayAdapter: PlayerAdapter by lazy { PlayerAdapter() }
    private val iconAdapter: IconAdapter by lazy { IconAdapter() }

    companion object {
        /**
         * Type 2 gives the basketball fragment; null or any other value gives this football
         * fragment.
         */
        fun newTeamFragment(integer: Int?): BaseFragment<out BaseViewModel<Model>> {
            return if (integer == 2) {
                com.velvera.live.match.team.basketball.TeamFragment()
            } else {
                TeamFragment()
            }
        }
    }

    override fun getContentLayout() = R.layout.fragment_match_detail_team_football

    var matchFormation: MatchFormation? = null

    override fun onContentViewCreated(view: View?) {
        super.onContentViewCreated(view)
        tvHomeTeamName.text="${getString(R.string.playerCalc)}-${homeName}"
        tvAwayTeamName.text="${getString(R.string.playerCalc)}-${awayName}"
        matchFormationView.setOnLongClickListener {
            it.saveAsImage()
            true
        }
        formationView.setOnLongClickListener {
            it.saveAsImage()
            true
        }
        // The player request is sent only from here, after a formation has arrived, so
        // matchFormation is normally already set when the player lists come in.
        viewModel.matchFormation.observe(this) {
            matchFormation = it
            setFormation(it)
            viewModel.getPlayers(matchType, matchId, homeId, it)
        }
        // Copy each player's starting flag into the matching formation entry
        viewModel.homePlayers.observe(this) {
            homeAdapter.setData(it)
            // Player ids are strings and are converted with toInt before being compared with
            // formation ids; for example, player "7" updates formation entry 7. Entries with no
            // matching player keep their old flag, and if the formation is null only the adapter
            // is updated.
            it?.forEach { homePlayer ->
                matchFormation?.home?.forEach { player ->
                    if (homePlayer.playerId.toInt() == player.id) {
                        player.first = homePlayer.first
                    }
                }
            }
            setFormation(matchFormation)
        }
        // Works the same way as the home list, for the away side.
        viewModel.awayPlayers.observe(this) {
            awayAdapter.setData(it)
            it?.forEach { awayPlayer ->
                matchFormation?.away?.forEach { player ->
                    if (awayPlayer.playerId.toInt() == player.id) {
                        player.first = awayPlayer.first
                    }
                }
            }
            setFormation(matchFormation)
        }
        rvHome.adapter = homeAdapter
        rvAway.adapter = awayAdapter
        rvReplace.adapter = replaceAdapter
        rvIcons.adapter = iconAdapter
        // This is called after the observers are registered, so the formation result is not
        // missed.
        viewModel.getMatchFormation(matchType, matchId)
        GlobalViewModel.logAction(11)
    }

    // This can run up to three times, once for the formation and once for each player list. It
    // returns early, changing nothing, when both sides are empty.
    private fun setFormation(it: MatchFormation?) {
        if (it == null)
            return
        if (it.home.isNullOrEmpty() && it.away.isNullOrEmpty())
            return
        matchFormationView.visible()
        formationView.loadHome(homeLogo)
        formationView.setHomeName(homeName)
        formationView.setHomeFormation("${getString(R.string.chengxing)}：${it.homeFormation}")
        tvHomeNameReplace.text = homeName
        logoHome.load(homeLogo)
        formationView.loadAway(awayLogo)
        formationView.setAwayName(awayName)
        formationView.setAwayFormation("${getString(R.string.chengxing)}：${it.awayFormation}")
        tvAwayNameReplace.text = awayName
        logoAway.load(awayLogo)
        // The pitch is cleared first so that redrawing does not add starters twice.
        formationView.clear()
        // Starters have first == 1 and go on the pitch, and substitutes have first == 0 and go to
        // the replacement list. A player with any other value appears in neither.
        it.home?.filter { it.first == 1 }?.forEach {
            formationView.addHomePlayer(it)
        }
        it.away?.filter { it.first == 1 }?.forEach {
            formationView.addAwayPlayer(it)
        }
        formationView.invalidate()

        replaceAdapter.setHomePlayers(it.home?.filter { it.first == 0 })
        replaceAdapter.setAwayPlayers(it.away?.filter { it.first == 0 })
        replaceAdapter.onDataChanged()
    }

    // This only calls the parent; the adapters and the formation stay in their fields.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
