// The views of layout activity_mine_profile that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.activity_mine_profile

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvera.live.R

/**
 * The button* properties are LinearLayouts, not Buttons. Every read searches again and gives null
 * unless activity_mine_profile is the content view.
 */
val Activity.buttonPortrait get() = findViewById<LinearLayout>(R.id.buttonPortrait)
val Activity.ivPortrait get() = findViewById<ImageView>(R.id.ivPortrait)
val Activity.buttonNick get() = findViewById<LinearLayout>(R.id.buttonNick)
val Activity.tvNick get() = findViewById<TextView>(R.id.tvNick)
val Activity.tvAccount get() = findViewById<TextView>(R.id.tvAccount)
val Activity.tvId get() = findViewById<TextView>(R.id.tvId)
val Activity.buttonVerify get() = findViewById<LinearLayout>(R.id.buttonVerify)
val Activity.tvVerify get() = findViewById<TextView>(R.id.tvVerify)
