/*
 * Shows the cast help text on a scrolling screen built in code.
 */
package com.velvera.live.remoteplay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.R

/**
 * 投屏帮助: what a TV needs before it shows up in the cast list.
 */
class RemoteHelpActivity : BaseTitleBarActivity<BaseViewModel<*>>() {

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, RemoteHelpActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.remote_help_title)
        // 16 dp in pixels: at density 2.0 this is 32 px on every side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(this).apply {
            setPadding(padding, padding, padding, padding)
            setText(R.string.remote_help_content)
        }
        // The ScrollView lets help text longer than the screen scroll.
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
