// The views of layout activity_anchor_verify that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.activity_anchor_verify

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.solrenor.im.view.CommButton
import com.velvera.live.R

/**
 * Each read runs findViewById again, with no caching. It gives null before setContentView or when
 * the id is absent from the content.
 */
val Activity.etName get() = findViewById<EditText>(R.id.etName)
val Activity.etHobby get() = findViewById<EditText>(R.id.etHobby)
val Activity.etContact get() = findViewById<EditText>(R.id.etContact)
val Activity.etUnion get() = findViewById<EditText>(R.id.etUnion)
val Activity.etContent get() = findViewById<EditText>(R.id.etContent)
val Activity.btnSubmit get() = findViewById<CommButton>(R.id.btnSubmit)
val Activity.tvLicense get() = findViewById<TextView>(R.id.tvLicense)
