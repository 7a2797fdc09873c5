package com.solrenor.im.conversion

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.res.ColorResources
import app.res.R
import app.res.ResourceIds
import app.im.ImApi
import app.im.TaskRunner
import app.im.core.util.NotifySettingNavigator
import app.storage.PrefStore
import com.solrenor.im.IMApp
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.entity.ChatRoom
import com.solrenor.lib.entity.Conversation
import com.solrenor.lib.event.ConversionChangeEvent
import com.solrenor.lib.event.MessageEdit
import com.solrenor.lib.event.MessageNoAll
import com.solrenor.lib.event.MessagePointEvent
import com.solrenor.lib.event.MessageReadAll
import com.solrenor.lib.event.MessageSelectAll
import com.solrenor.lib.event.NetEvent
import com.velvera.base.activity.FragmentContainerActivity
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageFragment : BaseStatefulFragment<DefaultViewModel>() {

    private val recyclerView by lazy {
        findViewById<SwipeRecyclerView>(ResourceIds.recycler_view)
    }

    private val adapter by lazy { MessageAdapter() }

    override fun getContentLayout(): Int =
        R.layout.fragment_fr_message

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        gone(requireView().findViewById<ImageView>(ResourceIds.buttonBack))
        when {
            activity == null -> {
            }
            activity is FragmentContainerActivity -> {
                (activity as? FragmentContainerActivity)?.hideTitleBar()
                requireView().findViewById<ImageView>(ResourceIds.buttonBack).setOnClickListener {
                    adapter.adapter.isEdit = false
                    visible(requireView().findViewById<ImageView>(ResourceIds.buttonAdd))
                    gone(requireView().findViewById<TextView>(ResourceIds.submitComplete))
                    val msg = getString(R.string.messenger)
                    adapter.setMessageTitle(msg)
                    adapter.adapter.clearConversation()
                    EventBus.getDefault().post(MessageEdit.getInstance(false))
                    activity?.finish()
                }
                visible(requireView().findViewById<ImageView>(ResourceIds.buttonBack))
                gone(requireView().findViewById<TextView>(ResourceIds.tvTitle))
            }
            else -> {
                gone(requireView().findViewById<ImageView>(ResourceIds.buttonBack))
                visible(requireView().findViewById<TextView>(ResourceIds.tvTitle))
            }
        }
        requireView().findViewById<ImageView>(ResourceIds.buttonAdd).setOnClickListener(MessageFragmentOnContentViewCreatedClosure2)

        initMenu()
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        IMApp.conversation.observe(this, Observer { conversations ->
            adapter.setConversations(conversations)
            adapter.finishLoadMore(false)
        })

        IMApp.chatRooms.observe(this, Observer { chatRooms ->
            adapter.setChatRoomList(chatRooms)
            adapter.finishLoadMore(false)
        })

        IMApp.unreadCount.observe(this, Observer {
            adapter.notifyItemChanged(0)
        })



        requireView().findViewById<TextView>(ResourceIds.tvTitle).setOnClickListener {
            adapter.adapter.isEdit = adapter.adapter.isEdit.not()
            if (adapter.adapter.isEdit) {
                gone(requireView().findViewById<TextView>(ResourceIds.tvTitle))
                gone(requireView().findViewById<ImageView>(ResourceIds.buttonAdd))
                visible(requireView().findViewById<TextView>(ResourceIds.submitComplete))
            }
            EventBus.getDefault().post(MessageEdit.getInstance(true))
        }


        requireView().findViewById<TextView>(ResourceIds.submitComplete).setOnClickListener {
            adapter.adapter.isEdit = false
            visible(requireView().findViewById<TextView>(ResourceIds.tvTitle))
            visible(requireView().findViewById<ImageView>(ResourceIds.buttonAdd))
            gone(requireView().findViewById<TextView>(ResourceIds.submitComplete))
            val msg = getString(R.string.messenger)
            adapter.setMessageTitle(msg)
            adapter.adapter.clearConversation()
            EventBus.getDefault().post(MessageEdit.getInstance(false))
        }
        //add init item children click listener
        adapter.adapter.setOnItemChildClickListener { view: View, position: Int ->
            adapter.adapter.data?.getOrNull(position)?.also { item ->
                val viewId = view.id
                if (viewId == ResourceIds.editCheckBox) {
                    if (item is ChatRoom) {
                        adapter.adapter.addConversationId(item.roomKey)
                    } else if (item is Conversation) {
                        adapter.adapter.addConversationId(item.id)
                    }
                    updateSelect()

                    val isNoAll =
                        adapter.adapter.conversationIdList.size == adapter.adapter.data?.size
                    EventBus.getDefault().post(MessageNoAll.getInstance(isNoAll))
                }
            }
        }
        // init item click listener

        adapter.adapter.setOnItemClickListener { view: View, position: Int ->
            adapter.adapter.data?.getOrNull(position)?.also { item ->
                if (adapter.adapter.isEdit) {
                    if (item is ChatRoom) {
                        adapter.adapter.addConversationId(item.roomKey)
                    } else if (item is Conversation) {
                        adapter.adapter.addConversationId(item.id)
                    }
                    updateSelect()
                    val isNoAll =
                        adapter.adapter.conversationIdList.size == adapter.adapter.data?.size
                    EventBus.getDefault().post(MessageNoAll.getInstance(isNoAll))
                } else {
                    val context = view.context
                    when (item) {
                        is ChatRoom -> {
                            ChatActivity.chat(context, item.roomKey.toLong(), item.roomname, true)
                        }
                        is Conversation -> {
                            ChatActivity.chat(
                                context,
                                item.id,
                                item.conversationName
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The server's reading of a QR code picked from the "+" menu (ScanQRCode): a PC login or a group invitation. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScan(event: com.solrenor.lib.event.ScanEvent) {
        val r = event.scanResult
        val context = context ?: return
        when {
            event.result != 0 || r == null -> app.media.ToastUtil.show(R.string.noIligleQrcode)
            r.type == 3 -> com.solrenor.im.friends.AuthScanLoginActivity.Companion.start(context, r.pcflow,
                ((r.expiretm - System.currentTimeMillis() / 1000) * 1000).toInt(), r.pckey ?: "")
            r.type == 2 -> com.solrenor.im.friends.GroupJoinConfirmActivity.start(context, r.groupkey.toLong(),
                r.expiretm, r.verify ?: "", r.uid, r.type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReadAll(event: MessageReadAll) {
        for (c in adapter.adapter.conversationIdList) {
            ImApi.getInstance().markUnread(c)
            updateConversationCount(c)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSelectAll(event: MessageSelectAll) {
        adapter.adapter.clearConversation()
        if (event.isAll) {
            adapter.adapter.data!!.forEach {
                if (it is Conversation) {
                    adapter.adapter.addConversationId(it.id)
                } else if (it is ChatRoom) {
                    adapter.adapter.addConversationId(it.roomKey)
                }
            }
        } else {
            adapter.adapter.onDataChanged()
        }
        updateSelect()
    }

    private fun updateConversationCount(conversationId: Long) {
        adapter.adapter.data!!.forEachIndexed { index, item ->
            if (item is Conversation) {
                if (conversationId == item.id) {
                    item.unreadCount = 0
                    adapter.adapter.onItemDataChanged(index)
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessagePoint(event: MessagePointEvent) {
        if (adapter.adapter.data == null) {
            return
        }
        var count = 0
        adapter.adapter.data!!.forEachIndexed { index, item ->
            if (item is Conversation) {
                if (item.unreadCount > 0) {
                    count = index
                }
            }
        }

        adapter.adapter.data!!.forEachIndexed { index, item ->
            if (item is Conversation) {
                if (item.unreadCount > 0) {
                    if (index <= MessagePointEvent.point) return@forEachIndexed
                    MessagePointEvent.point = index
                    if (MessagePointEvent.point >= count) {
                        MessagePointEvent.point = 0
                    } else {
                        recyclerView.smoothScrollToPosition(index)
                    }
                    return
                }
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetEvent(event: NetEvent) {
        when (event.status) {
            1 -> {
                val msg = getString(R.string.messenger)
                adapter.setMessageTitle(msg)
            }
            2, 4 -> {
                val msg = getString(R.string.connecting)
                adapter.setMessageTitle(msg)
            }

            5 -> {
                val msg = getString(R.string.messenger)
                adapter.setMessageTitle(msg)
            }

            6, 7 -> {
                val msg = getString(R.string.noConnect)
                adapter.setMessageTitle(msg)
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val show = PrefStore.getBoolean("SHOW_NOTIFY_SETTING", false)
        adapter.showNotifySetting(NotifySettingNavigator.isNotifyEnabled(context).not() && show.not())
        // check if need to load conversation data
        // when conversation is empty, then refresh data
        if (IMApp.conversation.value == null || IMApp.conversation.value?.size == 0) {
            TaskRunner.getInstance().runInBackground(ResumeTask)
        }
    }

    private object ResumeTask : Runnable {
        override fun run() {
            if (IMApp.conversation.value == null || IMApp.conversation.value?.size == 0) {
                ImApi.getInstance().reload()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConversation(event: ConversionChangeEvent) {
        adapter.adapter.data!!.forEachIndexed { index, o ->
            if (o is Conversation && o.id == event.conversation.id) {
                adapter.onItemDataChanged(index)
            }
        }
    }

    private fun initMenu() {
        val width = resources.getDimensionPixelSize(R.dimen.dp80)
        /**
         * menu create and callback
         */
        val swipeMenuCreator =
            SwipeMenuCreator { _, rightMenu, position ->
                val item =
                    adapter.adapter.data?.getOrNull(position - 1)
                if (item == null || item is ChatRoom || item !is Conversation) {
                    return@SwipeMenuCreator
                }

                val top = if (item.isChatTop) getString(R.string.cancelPutTop) else getString(
                    R.string.putTop
                )
                val disturb = if (item.isMute) getString(R.string.cancelDisturb) else getString(
                    R.string.doNotDisturb
                )
                run {
                    val topItem = SwipeMenuItem(context).apply {
                        setBackgroundColorResource(ColorResources.mainColor)
                        setText(top)
                        setTextColor(Color.WHITE)
                        setWidth(width)
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    rightMenu.addMenuItem(topItem)
                    val disturbItem = SwipeMenuItem(context).apply {
                        setBackgroundColorResource(ColorResources._BDD7EE)
                        setText(disturb)
                        setTextColor(Color.WHITE)
                        setWidth(width)
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    rightMenu.addMenuItem(disturbItem)
                    val deleteItem = SwipeMenuItem(context).apply {
                        setBackgroundColorResource(ColorResources._FF2C2C)
                        setText(getString(R.string.delete))
                        setTextColor(Color.WHITE)
                        setWidth(width)
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    rightMenu.addMenuItem(deleteItem)
                }
            }
        /**
         * menu callback
         */
        recyclerView.setSwipeMenuCreator(swipeMenuCreator)
        recyclerView.setOnItemMenuClickListener { menuBridge: SwipeMenuBridge, adapterPosition: Int ->
            menuBridge.closeMenu()
            adapter.adapter.data?.getOrNull(adapterPosition - 1)?.also { item ->
                if (item is ChatRoom || item !is Conversation) return@also
                val position = menuBridge.position
                when (position) {
                    0 -> ImApi.getInstance().setPinned(item.id, !item.isChatTop)
                    1 -> ImApi.getInstance().setMuted(item.id, !item.isMute)
                    2 -> ImApi.getInstance().deleteMessages(item.id)
                }
            }
        }
    }

    private fun updateSelect() {
        val count =
            adapter.adapter.conversationIdList.size
        if (count == 0) {
            val msg = getString(R.string.messenger)
            adapter.setMessageTitle(msg)
        } else {
            val msg = getString(R.string.chooseNumber, count.toString() + "")
            adapter.setMessageTitle(msg)
        }
    }

    companion object {
        fun start(context: Context) {
            FragmentContainerActivity.showFragment(
                context,
                MessageFragment::class.java,
                null,
                null
            )
        }
    }
}
