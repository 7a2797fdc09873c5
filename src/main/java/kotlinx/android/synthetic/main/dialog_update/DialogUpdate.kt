// The views of layout dialog_update that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.dialog_update

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvera.base.widget.RoundProgressBar
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * tvTitle, tvContent, canfirmLayout, tvNegative and tvPositive share ids with dialog_fr_ask. Both
 * packages' properties resolve the same ids.
 */
val Fragment.tvTitle get() = Views.find<TextView>(this, R.id.tvTitle)
val Fragment.tvContent get() = Views.find<TextView>(this, R.id.tvContent)
/**
 * Like every property here, this is null until the fragment has a view.
 */
val Fragment.downProgress get() = Views.find<RoundProgressBar>(this, R.id.downProgress)
val Fragment.canfirmLayout get() = Views.find<LinearLayout>(this, R.id.canfirmLayout)
val Fragment.tvNegative get() = Views.find<TextView>(this, R.id.tvNegative)
val Fragment.tvPositive get() = Views.find<TextView>(this, R.id.tvPositive)
