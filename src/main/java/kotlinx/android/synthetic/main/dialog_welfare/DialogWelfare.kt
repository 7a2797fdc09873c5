// The views of layout dialog_welfare that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.dialog_welfare

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * Every read searches the fragment's view again. It is null when the fragment currently has no
 * view.
 */
val Fragment.btnClose get() = Views.find<ImageView>(this, R.id.btnClose)
val Fragment.imgWelfare get() = Views.find<ImageView>(this, R.id.imgWelfare)
val Fragment.buttonWelfare get() = Views.find<TextView>(this, R.id.buttonWelfare)
