// The views of layout activity_fr_login that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.activity_fr_login

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.solrenor.im.view.CommButton
import com.velvera.live.R

/**
 * phoneNumber, phoneValid, phonePassword, accountLogin and accountPassword are LinearLayout
 * containers. The typed text lives in the EditText properties.
 */
val Activity.phoneNumber get() = findViewById<LinearLayout>(R.id.phoneNumber)
val Activity.tvAdd get() = findViewById<TextView>(R.id.tvAdd)
val Activity.zoneText get() = findViewById<EditText>(R.id.zoneText)
val Activity.tvShux get() = findViewById<TextView>(R.id.tvShux)
val Activity.phoneText get() = findViewById<EditText>(R.id.phoneText)
val Activity.phoneValid get() = findViewById<LinearLayout>(R.id.phoneValid)
val Activity.validEdit get() = findViewById<EditText>(R.id.validEdit)
val Activity.getCode get() = findViewById<TextView>(R.id.getCode)
val Activity.phonePassword get() = findViewById<LinearLayout>(R.id.phonePassword)
val Activity.phonePwdEdit get() = findViewById<EditText>(R.id.phonePwdEdit)
val Activity.accountLogin get() = findViewById<LinearLayout>(R.id.accountLogin)
val Activity.accountEdit get() = findViewById<EditText>(R.id.accountEdit)
val Activity.accountPassword get() = findViewById<LinearLayout>(R.id.accountPassword)
val Activity.accountPwdEdit get() = findViewById<EditText>(R.id.accountPwdEdit)
/**
 * tvLogin is typed CommButton despite its prefix. The type here, not the name, must match the
 * layout's view class.
 */
val Activity.tvLogin get() = findViewById<CommButton>(R.id.tvLogin)
val Activity.tvLoginPassword get() = findViewById<TextView>(R.id.tvLoginPassword)
/**
 * Like every property here, this gives null unless activity_fr_login is the content view.
 */
val Activity.icCheckBox get() = findViewById<CheckBox>(R.id.icCheckBox)
val Activity.tvProtocal get() = findViewById<TextView>(R.id.tvProtocal)
val Activity.guestLogin get() = findViewById<TextView>(R.id.guestLogin)
val Activity.tvGyg get() = findViewById<TextView>(R.id.tvGyg)
