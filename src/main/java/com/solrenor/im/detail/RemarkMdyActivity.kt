/*
 * Loads the friend's current alias into the field and enables submit only while the text is not
 * blank. It sends the trimmed text through ImApi.updateRemark. The screen does not close on click;
 * it waits for an AliasChangeEvent delivered on the main thread. The activity is registered with
 * EventBus from onCreate until onDestroy to receive that event.
 */
package com.solrenor.im.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.text.Editable
import android.text.TextWatcher
import app.im.ImApi
import app.media.ToastUtil
import app.res.R
import com.solrenor.im.view.CommButton
import com.solrenor.lib.event.AliasChangeEvent
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Edits the remark (alias) shown for a friend; the screen closes when the server confirms it.
 */
class RemarkMdyActivity : BaseStatefulActivity<DefaultViewModel>() {
    /**
     * Read lazily on first use; an intent without the extra gives 0.
     */
    private val userId by lazy { intent.getLongExtra("userId", 0L) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_mdy_remark)
        setTitle(R.string.setRemark)
        val etRemark = findViewById<EditText>(R.id.etRemark)
        val submit = findViewById<CommButton>(R.id.btnSubmit)
        // If no user is found, the field is left empty.
        etRemark.setText(ImApi.getInstance().getUser(userId)?.alias)
        etRemark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = submit.setEnable(!s.isNullOrBlank())
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The initial state must be set here, because the watcher was added after setText and only
        // fires on later edits.
        submit.setEnable(etRemark.text.isNotBlank())
        // The text is trimmed before sending, so "  Bob  " is stored as "Bob"; blank text cannot
        // be sent because the button is disabled then.
        submit.setOnClickListener { ImApi.getInstance().updateRemark(userId, etRemark.text.toString().trim()) }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAliasChange(event: AliasChangeEvent) {
        // Events for other users, or events without a user, are ignored and leave the screen open.
        if (event.user?.id == userId) {
            ToastUtil.show(R.string.setSuccess)
            finish()
        }
    }

    companion object {
        fun start(context: Context, userId: Long) {
            context.startActivity(Intent(context, RemarkMdyActivity::class.java).putExtra("userId", userId))
        }
    }
}
