// The views of layout fragment_single_chat that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_single_chat.view

import android.view.View
import com.solrenor.lib.ui.ChatLayout
import com.velvera.live.R

/**
 * Each access runs findViewById again and caches nothing, so it is null on a view without this id.
 */
val View.chatLayout get() = findViewById<ChatLayout>(R.id.chatLayout)
