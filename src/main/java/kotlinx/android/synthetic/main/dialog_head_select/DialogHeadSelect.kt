// The views of layout dialog_head_select that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.dialog_head_select

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * These give null outside the fragment's view lifetime. Reads between onViewCreated and
 * onDestroyView get the view.
 */
val Fragment.userHead get() = Views.find<UserIconView>(this, R.id.userHead)
val Fragment.tvName get() = Views.find<TextView>(this, R.id.tvName)
val Fragment.tvContent get() = Views.find<TextView>(this, R.id.tvContent)
val Fragment.cancel_button get() = Views.find<TextView>(this, R.id.cancel_button)
val Fragment.confirm_button get() = Views.find<TextView>(this, R.id.confirm_button)
