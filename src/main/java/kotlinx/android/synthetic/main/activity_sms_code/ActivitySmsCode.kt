// The views of layout activity_sms_code that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.activity_sms_code

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velvera.live.R

/**
 * etContact has the same id and type as in activity_anchor_verify, so either package's property
 * finds it.
 */
val Activity.etContact get() = findViewById<EditText>(R.id.etContact)
val Activity.ivClear get() = findViewById<ImageView>(R.id.ivClear)
val Activity.etCode get() = findViewById<EditText>(R.id.etCode)
val Activity.buttonCode get() = findViewById<TextView>(R.id.buttonCode)
val Activity.buttonNext get() = findViewById<TextView>(R.id.buttonNext)
