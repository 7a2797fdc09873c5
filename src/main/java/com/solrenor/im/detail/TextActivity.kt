/*
 * Builds its view in code: a TextView inside a ScrollView, showing the "content" extra under the
 * "title" extra, both put in the intent by start.
 */
package com.solrenor.im.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.vm.DefaultViewModel

/**
 * A page of plain text under a title, such as the notes about the black list and complaints.
 */
class TextActivity : BaseTitleBarActivity<DefaultViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp converted to pixels; at density 2.0 this gives 32 px on every side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val textView = TextView(this)
        textView.setPadding(pad, pad, pad, pad)
        textView.textSize = 15f
        textView.text = intent.getStringExtra("content")
        val scrollView = ScrollView(this)
        scrollView.addView(textView)
        setContentView(scrollView)
        setTitle(intent.getStringExtra("title"))
    }

    companion object {
        fun start(context: Context, title: String, content: String) {
            val intent = Intent(context, TextActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }
}
