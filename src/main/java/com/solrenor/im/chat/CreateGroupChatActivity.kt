/*
 * Screen for choosing friends to start a group chat. A sticky FriendListEvent fills
 * CreateGroupChatAdapter with every friend except the current user. Row clicks and checkbox clicks
 * toggle ids in the adapter's selectUsers, and the title-bar item shows the selected count. That
 * item passes the selection to CreateGroupChatConfirmActivity, and a later CreateGroupEvent closes
 * this screen.
 */
package com.solrenor.im.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.im.R
import app.media.ToastUtil
import com.solrenor.im.view.SearchView
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.CreateGroupEvent
import com.solrenor.lib.event.FriendListEvent
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateGroupChatActivity : BaseStatefulActivity<DefaultViewModel>() {
    private var submitButton: TextView? = null
    private val adapter by lazy { CreateGroupChatAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_create_group)

        // The menu view is kept so that onItemSelected can rewrite its label with the current
        // count.
        val item = titleBar.addTextMenu(getString(R.string.ask_positive_logout)) { createGroupChat() }
        submitButton = (item as TextView)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener(object : BaseAdapter.OnItemChildClickListener {
            override fun onItemChildClick(v: View?, position: Int) {
                adapter.data?.getOrNull(position)?.let {
                    // Only the checkbox child toggles the selection here, and unlike the row click
                    // no notifyDataSetChanged is issued.
                    if (v!!.id == R.id.icCheckBox) {
                        onItemSelected(it.id.toInt())
                    }
                }
            }
        })
        adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                adapter.data?.getOrNull(position)?.let {
                    onItemSelected(it.id.toInt())
                    // A row click redraws the list so that the row's checkbox matches the new
                    // selection.
                    adapter.notifyDataSetChanged()
                }
            }
        })
        // Registration happens after the adapter is attached, so a sticky FriendListEvent that was
        // already posted is delivered at once into a ready adapter.
        EventBus.getDefault().register(this)
        val view = findViewById<SearchView>(R.id.searchView)
        view.setOnSearchListener(object : SearchView.OnSearchListener {
            override fun onSearch(searchString: String) {
                search(searchString)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Toggles the id: selecting 5 twice leaves it unselected. The label shows the base text for
     * zero picks and the base text plus "(2)" for two picks.
     */
    private fun onItemSelected(id: Int) {
        if (adapter.selectUsers.contains(id)) {
            adapter.selectUsers.remove(id)
        } else {
            adapter.selectUsers.add(id)
        }
        submitButton?.text = if (adapter.selectUsers.size == 0) getString(R.string.ask_positive_logout) else getString(R.string.ask_positive_logout) + "(" + adapter.selectUsers.size + ")"
    }

    private fun createGroupChat() {
        // With an empty selection a toast is shown and the confirm screen is not opened.
        if (adapter.selectUsers.size == 0) {
            ToastUtil.show(R.string.chooseGroupMember)
            return
        }
        CreateGroupChatConfirmActivity.start(this, adapter.selectUsers)
    }

    /**
     * Because the event is sticky, a list posted before this screen opened is still received here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventFriendsList(event: FriendListEvent) {
        val list = mutableListOf<User>()
        event.friendList.forEach {
            // The current user is filtered out so they cannot select themselves.
            if (it.id != UserData.getUid()) {
                list.add(it)
            }
        }
        adapter.data = list
        // userList keeps the unfiltered list, which search both restores and filters from.
        adapter.userList = list
        hideLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateGroupEvent(event: CreateGroupEvent) {
        finish()
    }

    private fun search(str: String) {
        // An empty query restores the full list. Otherwise only users whose nickname contains the
        // query are kept; the match is case-sensitive and null nicknames are dropped.
        if (str.isEmpty()) {
            adapter.data = adapter.userList
        } else {
            val userList = adapter.userList
            val list = userList?.filter { it.nickName?.contains(str) == true }
            adapter.data = list
        }
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, CreateGroupChatActivity::class.java))
        }
    }

}
