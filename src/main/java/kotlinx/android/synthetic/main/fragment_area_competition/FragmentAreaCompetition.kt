// The views of layout fragment_area_competition that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_area_competition

import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * Null while the fragment has no view. A callback that outlives the view must check for that
 * before use.
 */
val Fragment.rgType get() = Views.find<RadioGroup>(this, R.id.rgType)
val Fragment.fragmentCountry get() = Views.find<FrameLayout>(this, R.id.fragmentCountry)
val Fragment.fragmentContinent get() = Views.find<FrameLayout>(this, R.id.fragmentContinent)
