// The views of layout activity_ballcircle_detail that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.activity_ballcircle_detail

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvera.live.R

/**
 * Every read searches the view tree again. Where a property is used many times in a row, read it
 * once into a local.
 */
val Activity.recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
val Activity.commentLayout get() = findViewById<LinearLayout>(R.id.commentLayout)
val Activity.etDiscussion get() = findViewById<EditText>(R.id.etDiscussion)
val Activity.imgZan get() = findViewById<ImageView>(R.id.imgZan)
val Activity.tvZan get() = findViewById<TextView>(R.id.tvZan)
