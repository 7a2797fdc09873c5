// The views of layout fragment_match_detail_team_football that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_match_detail_team_football

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velvera.live.R
import com.velvera.live.widget.FootballFormationView
import kotlinx.android.synthetic.Views

/**
 * matchFormationView is a LinearLayout and formationView the FootballFormationView, so they are
 * two different views. All reads give null while the fragment has no view.
 */
val Fragment.matchFormationView get() = Views.find<LinearLayout>(this, R.id.matchFormationView)
val Fragment.formationView get() = Views.find<FootballFormationView>(this, R.id.formationView)
val Fragment.tvHomeTeamName get() = Views.find<TextView>(this, R.id.tvHomeTeamName)
val Fragment.rvHome get() = Views.find<RecyclerView>(this, R.id.rvHome)
val Fragment.tvAwayTeamName get() = Views.find<TextView>(this, R.id.tvAwayTeamName)
val Fragment.rvAway get() = Views.find<RecyclerView>(this, R.id.rvAway)
/**
 * Home and away come in matching sets of team name, list, logo and replacement name.
 */
val Fragment.logoHome get() = Views.find<ImageView>(this, R.id.logoHome)
val Fragment.tvHomeNameReplace get() = Views.find<TextView>(this, R.id.tvHomeNameReplace)
val Fragment.tvAwayNameReplace get() = Views.find<TextView>(this, R.id.tvAwayNameReplace)
val Fragment.logoAway get() = Views.find<ImageView>(this, R.id.logoAway)
val Fragment.rvReplace get() = Views.find<RecyclerView>(this, R.id.rvReplace)
/**
 * rvIcons shares its id with fragment_match_real_time. The search covers only this fragment's
 * view.
 */
val Fragment.rvIcons get() = Views.find<RecyclerView>(this, R.id.rvIcons)
