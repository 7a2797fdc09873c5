// The views of layout activity_setting that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.velvera.live.R

/**
 * Reads look the view up anew each time and give null until activity_setting is the content view.
 */
val Activity.buttonAbout get() = findViewById<LinearLayout>(R.id.buttonAbout)
val Activity.tvVersion get() = findViewById<TextView>(R.id.tvVersion)
val Activity.buttonClearCache get() = findViewById<LinearLayout>(R.id.buttonClearCache)
val Activity.tvCache get() = findViewById<TextView>(R.id.tvCache)
/**
 * buttonPwd and buttonExit are TextViews, while the other button rows are LinearLayouts.
 */
val Activity.buttonPwd get() = findViewById<TextView>(R.id.buttonPwd)
val Activity.buttonExit get() = findViewById<TextView>(R.id.buttonExit)
