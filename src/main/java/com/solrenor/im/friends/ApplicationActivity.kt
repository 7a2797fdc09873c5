/*
 * Rows come from UserManager's applyFriendList, not from a reply handled here. The observer on
 * IMApp.unreadCount refills the adapter each time the count changes. It is attached before
 * requestFriendApplyList, so the refresh that the reply causes is not missed. A child click in a
 * row sends that row's uid with code 1 to requestHandleFriendApply.
 */
package com.solrenor.im.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message.MessageUtils
import app.res.R
import com.solrenor.im.IMApp
import com.solrenor.lib.db.UserManager
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.vm.DefaultViewModel

/**
 * The friend requests received; accepting one makes the applicant a friend. The list is read
 * again whenever the server sends it anew (which also refreshes the unread count).
 */
class ApplicationActivity : BaseStatefulActivity<DefaultViewModel>() {
    private val adapter = ApplicationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_application)
        setTitle(R.string.friendApplications)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ApplicationActivity.adapter
        }
        adapter.setOnItemChildClickListener(object : BaseAdapter.OnItemChildClickListener {
            override fun onItemChildClick(view: View, position: Int) {
                // A position outside the current data is ignored.
                adapter.data?.getOrNull(position)?.let { MessageUtils.requestHandleFriendApply(it.uid, 1) }
            }
        })
        // toList takes a snapshot, so the adapter holds its own list rather than the manager's
        // live collection.
        IMApp.unreadCount.observe(this) { adapter.data = UserManager.getInstance().applyFriendList.toList() }
        MessageUtils.requestFriendApplyList()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ApplicationActivity::class.java))
        }
    }
}
