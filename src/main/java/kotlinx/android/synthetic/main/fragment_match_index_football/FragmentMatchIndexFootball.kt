// The views of layout fragment_match_index_football that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_match_index_football

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * left and right share ids with fragment_match_real_time, so either package's properties find
 * them. center and rightRight have no counterpart there. All are null without a view.
 */
val Fragment.radioGroup get() = Views.find<RadioGroup>(this, R.id.radioGroup)
val Fragment.left get() = Views.find<RadioButton>(this, R.id.left)
val Fragment.center get() = Views.find<RadioButton>(this, R.id.center)
val Fragment.right get() = Views.find<RadioButton>(this, R.id.right)
val Fragment.rightRight get() = Views.find<RadioButton>(this, R.id.rightRight)
val Fragment.tvNoData get() = Views.find<TextView>(this, R.id.tvNoData)
val Fragment.rvIndex get() = Views.find<RecyclerView>(this, R.id.rvIndex)
