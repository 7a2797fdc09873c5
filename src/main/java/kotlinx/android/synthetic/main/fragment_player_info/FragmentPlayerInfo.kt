// The views of layout fragment_player_info that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_player_info

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * ivLogo shares its id with the player and team activities. Here the search covers only this
 * fragment's own view.
 */
val Fragment.ivLogo get() = Views.find<ImageView>(this, R.id.ivLogo)
val Fragment.tvTeamName get() = Views.find<TextView>(this, R.id.tvTeamName)
val Fragment.tvSalary get() = Views.find<TextView>(this, R.id.tvSalary)
val Fragment.rvInfo get() = Views.find<RecyclerView>(this, R.id.rvInfo)
