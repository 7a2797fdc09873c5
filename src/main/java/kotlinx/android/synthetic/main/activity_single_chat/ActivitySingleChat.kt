// The views of layout activity_single_chat that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.activity_single_chat

import android.app.Activity
import com.solrenor.lib.ui.ChatLayout
import com.velvera.live.R

/**
 * The whole chat screen is one ChatLayout, looked up again on every read.
 */
val Activity.chatLayout get() = findViewById<ChatLayout>(R.id.chatLayout)
