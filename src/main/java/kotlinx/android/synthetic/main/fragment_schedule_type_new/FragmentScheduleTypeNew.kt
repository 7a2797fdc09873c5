// The views of layout fragment_schedule_type_new that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_schedule_type_new

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * Each getter has no backing field, so every read calls Views.find again with this fragment and
 * the id, and hands back the view typed as the generic argument.
 */
val Fragment.layoutHeader get() = Views.find<LinearLayout>(this, R.id.layoutHeader)
val Fragment.recyclerView get() = Views.find<RecyclerView>(this, R.id.recyclerView)
val Fragment.layoutFoot get() = Views.find<LinearLayout>(this, R.id.layoutFoot)
val Fragment.imgNoData get() = Views.find<ImageView>(this, R.id.imgNoData)
/**
 * The back-day pair are two separate ids: the card is read as a CardView and the button inside the
 * layout as a TextView.
 */
val Fragment.backDayCardView get() = Views.find<CardView>(this, R.id.backDayCardView)
val Fragment.backDayBtn get() = Views.find<TextView>(this, R.id.backDayBtn)
