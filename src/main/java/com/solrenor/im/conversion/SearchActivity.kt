/*
 * Runs a local keyword search over friends, conversations and stored messages, and shows the hits
 * in a SearchAdapter list. Friend and conversation lists arrive through sticky EventBus events
 * once onCreate registers this activity, and each event only adds entries whose id is not yet
 * held. Every edit of the input box reaches afterTextChanged, which either rebuilds the shared
 * result list through searchText or clears it. Tapping a hit opens ChatActivity and closes this
 * screen; for message hits it also posts a delayed JumpToMessageEvent.
 */
package com.solrenor.im.conversion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import core.im.R
import app.im.AppContext
import app.im.ImApi
import app.im.TaskRunner
import app.chat.facade.ChatUtils

import com.solrenor.im.IMApp
import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.entity.SearchAll
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.Conversation
import com.solrenor.lib.entity.Message
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ConversationEvent
import com.solrenor.lib.event.FriendListEvent
import com.solrenor.lib.event.JumpToMessageEvent
import com.velvera.base.activity.BaseActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseActivity<DefaultViewModel>(), TextWatcher {

    /**
     * Created on first use in onCreate, before the text listener is attached, so searchText and
     * afterTextChanged always find it ready.
     */
    private val adapter by lazy {
        SearchAdapter()
    }

    /**
     * Rebuilds searchAllList in three passes, contacts (type 1), then named conversations (type
     * 2), then matching messages (type 3), and hands the list to the adapter. The pass order
     * matters because SearchAdapter shows a section header only when a row's type differs from the
     * row before, so interleaving types would repeat headers.
     */
    private fun searchText(text: String) {
        val query = text.replace("/\\s+/g", "")
        // searchAllList is the same object the adapter already holds, so clearing it empties the
        // adapter's data before the reassignment at the end notifies it.
        searchAllList.clear()
        // 在所有好友中查找关键字相关数据内容
        val itUser = friendList.iterator()
        while (itUser.hasNext()) {
            val user = itUser.next()
            // 第一优先级，找到相应的内容
            val remark = ImApi.getInstance().getNameByType(user.id.toInt())
            val nickName = user.nickName
            // A friend matches on nickname or on the name from getNameByType, but the row always
            // shows the nickname. For example, nickname "Ben" and name "Joe" match the query "Jo"
            // with title "Ben"; contains is case-sensitive, so "jo" would not match.
            if ((nickName != null && nickName.contains(query)) || (remark != null && remark.contains(query))) {
                val searchAll = SearchAll()
                searchAll.conversationId = AppContext.packUid(user.id)
                searchAll.type = 1
                searchAll.isGroups = false
                searchAll.headUrls.add(user.headUrl)
                searchAll.titleName = user.nickName
                searchAll.keyWord = query
                searchAll.content = getString(R.string.containKey) + ": " + query
                searchAllList.add(searchAll)
            }
        }
        // 在会话框中查找关键字相关数据内容
        val itConversation = conversationList.iterator()
        while (itConversation.hasNext()) {
            val conversation = itConversation.next()
            // 第二优先级，找到相应的内容
            if ((conversation.conversationName != null) && conversation.conversationName!!.contains(query)) {
                // Named conversations whose id fails ChatUtils.fitsInInt are left out of this
                // pass.
                if (!ChatUtils.fitsInInt(conversation.id)){
                    continue
                }
                val searchAll = SearchAll()
                searchAll.conversationId = conversation.id
                searchAll.type = 2
                searchAll.isGroups = conversation.isGroup
                searchAll.headUrls.addAll(conversation.iconUrls)
                searchAll.titleName = conversation.conversationName
                searchAll.keyWord = query
                searchAll.content = getString(R.string.containKey) + ": " + query
                searchAllList.add(searchAll)
            }
        }

        // 在所有消息中查找关键字相关数据内容
        val itMessage = ImApi.getInstance().getMessagesByKey(query).iterator()
        while (itMessage.hasNext()) {
            val message = itMessage.next()
            // The message pass keeps chats whose key fails fitsInInt, plus keys that
            // IMApp.isMineGroup accepts. isGroups then records fitsInInt, so it is true only for
            // the second kind.
            if (!ChatUtils.fitsInInt(message.chatkey) || IMApp.isMineGroup(message.chatkey)) {
                // 第三优先级，找到相应的内容
                val searchAll = SearchAll()
                searchAll.conversationId = message.chatkey
                searchAll.type = 3
                searchAll.isGroups = ChatUtils.fitsInInt(message.chatkey)
                if (message.headurl != null) {
                    searchAll.headUrls.add(message.headurl)
                }

                var username = ImApi.getInstance().getNameByType(message.uid)
                // When no name is found for a message the current user sent, fall back to the
                // logged-in user's name.
                if (TextUtils.isEmpty(username) && message.isSelf && UserData.user != null) {
                    username = UserData.user?.name
                }
                // 群聊名展示
                val conversationName =
                    ImApi.getInstance().getRemark(message.chatkey)
                searchAll.titleName = conversationName
                searchAll.keyWord = query
                searchAll.setShowGroupName(false)
                searchAll.content = username + ":" + message.content
                // messageId and chatNumber are kept so a tap can build the JumpToMessageEvent.
                searchAll.messageId = message.id
                searchAll.chatNumber = message.chatmsgno
                searchAllList.add(searchAll)
            }
        }
        adapter.data = searchAllList
        // Having no hits shows the searchResult text, and any hit hides it.
        if (searchAllList.size == 0) {
            findViewById<TextView>(R.id.searchResult).setText(getString(R.string.searchResult))
            findViewById<TextView>(R.id.searchResult).visible()
        } else {
            findViewById<TextView>(R.id.searchResult).gone()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Checks the EditText's length rather than s. An empty box shows the searchRecord text and
        // empties the list instead of searching.
        if (findViewById<EditText>(R.id.inputText).length() > 0) {
            searchText(s.toString())
        } else {
            findViewById<TextView>(R.id.searchResult).setText(getString(R.string.searchRecord))
            findViewById<TextView>(R.id.searchResult).visible()
            searchAllList.clear()
            adapter.data = searchAllList
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Sticky, so registering in onCreate delivers the last posted ConversationEvent at once.
     * Conversations are merged by id: entries already held are kept, not replaced, and duplicates
     * inside one event collapse because each add is seen by the next inner loop. For example, with
     * [A] held, the event [A, B, B] adds a single B.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onConversationEvent(event: ConversationEvent) {

        Log.i("SearchActivity",event.conversationList.size.toString())
        for (conversation in event.conversationList) {
            var isExist = false
            for (oldConversation in conversationList) {
                if (conversation.id == oldConversation.id) {
                    isExist = true
                }
            }
            if (!isExist) {
                conversationList.add(conversation)
            }
        }
    }

    /**
     * Registration comes before the ImApi syncAll and flushPending calls, so any events those
     * calls post reach the handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_search_message)
        findViewById<EditText>(R.id.inputText).addTextChangedListener(this)
        findViewById<EditText>(R.id.inputText).requestFocus()
        findViewById<TextView>(R.id.searchResult).gone()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // getOrNull ignores taps on positions no longer in the list. Inside
                // view.context.apply, conversationId, titleName and type still come from the
                // SearchAll, and finish() ends this activity.
                adapter.data?.getOrNull(position)?.apply {
                    view.context.apply {
                        ChatActivity.chat(
                            this,
                            conversationId,
                            titleName,
                            false
                        )
                        finish()
                        if (type == 3) {
                            // Posted 1000 ms later with a plain post, not postSticky, so only
                            // subscribers registered by then receive it. The Message carries just
                            // id and chatmsgno.
                            TaskRunner.getInstance().runOnMainThreadDelayed( {
                                val message = Message()
                                message.id = messageId
                                message.chatmsgno = chatNumber
                                EventBus.getDefault().post(JumpToMessageEvent.getInstance(message))
                            }, 1000)
                        }
                    }
                }
            }
        }
        EventBus.getDefault().register(this)
        ImApi.getInstance().syncAll()
        ImApi.getInstance().flushPending()
        findViewById<TextView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so EventBus stops delivering sticky and later events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Uses the same sticky merge-by-id as onConversationEvent, applied to friends, so friends
     * already held are never updated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventFriendsList(event: FriendListEvent) {
        // 刷新好友列表内容
        Log.i("SearchActivity",event.friendList.size.toString())
        for (user in event.friendList) {
            var isExist = false
            for (oldUser in friendList) {
                if (user.id == oldUser.id) {
                    isExist = true
                }
            }
            if (!isExist) {
                friendList.add(user)
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * friendList and conversationList only grow, filled by the two event handlers. searchText
     * reads them as they stand at each keystroke.
     */
    val friendList = mutableListOf<User>()
    val conversationList = mutableListOf<Conversation>()
    /**
     * A single reused result list, whose reference the adapter holds.
     */
    val searchAllList = mutableListOf<SearchAll>()

    companion object {
        // A null context starts nothing.
        fun start(context: Context?) {
            context?.apply {
                startActivity(Intent(context, SearchActivity::class.java))
            }
        }
    }
}
