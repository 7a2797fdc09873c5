// The views of layout fragment_living_anchor_info that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_living_anchor_info.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvera.live.R

/**
 * These extend View, not Fragment, and search below the receiver. Call them on the inflated root
 * of fragment_living_anchor_info; other roots give null.
 */
val View.ivPortrait get() = findViewById<ImageView>(R.id.ivPortrait)
val View.tvName get() = findViewById<TextView>(R.id.tvName)
val View.tvFansLabel get() = findViewById<TextView>(R.id.tvFansLabel)
val View.lvFocus get() = findViewById<LinearLayout>(R.id.lvFocus)
val View.imageAdd get() = findViewById<ImageView>(R.id.imageAdd)
val View.starButton get() = findViewById<TextView>(R.id.starButton)
val View.tvSign get() = findViewById<TextView>(R.id.tvSign)
val View.buttonChat get() = findViewById<TextView>(R.id.buttonChat)
