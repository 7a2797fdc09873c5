// The views of layout fragment_mine that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_mine

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * buttonLogin, wallet, telService, invested and setting are LinearLayout rows, not Buttons. Reads
 * give null while the fragment has no view.
 */
val Fragment.buttonLogin get() = Views.find<LinearLayout>(this, R.id.buttonLogin)
val Fragment.ivPortrait get() = Views.find<ImageView>(this, R.id.ivPortrait)
val Fragment.tvName get() = Views.find<TextView>(this, R.id.tvName)
val Fragment.tvId get() = Views.find<TextView>(this, R.id.tvId)
val Fragment.wallet get() = Views.find<LinearLayout>(this, R.id.wallet)
val Fragment.telService get() = Views.find<LinearLayout>(this, R.id.telService)
val Fragment.invested get() = Views.find<LinearLayout>(this, R.id.invested)
val Fragment.setting get() = Views.find<LinearLayout>(this, R.id.setting)
