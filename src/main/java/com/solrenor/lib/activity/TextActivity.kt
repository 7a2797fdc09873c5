/*
 * Shows the string from the "text" extra in a large, centred TextView that fills the screen and
 * can be scrolled and selected; a tap finishes the activity. start builds the intent from the
 * application context, which is why it adds NEW_TASK.
 */
package com.solrenor.lib.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.im.AppContext

/**
 * A message's text shown full screen (opened by a double tap on it); a tap closes it.
 */
class TextActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 24dp of padding on each side, in pixels for this screen's density.
        val pad = (24 * resources.displayMetrics.density).toInt()
        val textView = TextView(this)
        textView.gravity = Gravity.CENTER
        textView.textSize = 20f
        textView.setPadding(pad, pad, pad, pad)
        textView.setTextIsSelectable(true)
        // Lets long text scroll inside the view itself, because the view is not wrapped in a
        // ScrollView.
        textView.movementMethod = ScrollingMovementMethod()
        // If the extra is missing, the value is null and the view stays empty.
        textView.text = intent.getStringExtra("text")
        textView.setOnClickListener { finish() }
        setContentView(textView)
    }

    companion object {
        @JvmStatic
        fun start(text: String?) {
            val context = AppContext.getContext()
            val intent = Intent(context, TextActivity::class.java)
            intent.putExtra("text", text)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
