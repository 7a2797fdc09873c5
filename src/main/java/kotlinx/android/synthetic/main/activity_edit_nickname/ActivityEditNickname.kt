// The views of layout activity_edit_nickname that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.activity_edit_nickname

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velvera.live.R

/**
 * etName is also defined in activity_anchor_verify with the same id. Either import finds the same
 * view by id.
 */
val Activity.etName get() = findViewById<EditText>(R.id.etName)
val Activity.clearButton get() = findViewById<ImageView>(R.id.clearButton)
val Activity.buttonConfirm get() = findViewById<TextView>(R.id.buttonConfirm)
