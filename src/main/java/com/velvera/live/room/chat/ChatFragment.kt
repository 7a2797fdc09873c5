/*
 * Runs the live room's chat panel: it joins the room's chat through ChatViewModel, lists messages
 * in a RecyclerView and lets the user type text with emoji and send it. Room events arrive through
 * EventBus: history fills the list, join notices feed the welcome flipper, ad events and marquee
 * settings append ad or banner messages, and network status shows or hides the loading overlay.
 * Room data such as chatRoomId, marqueeText and matchType are read from the hosting RoomActivity.
 * onContentViewCreated registers two forever observers, the view model's message listener and
 * EventBus, and onDestroyView removes those, so the two must be changed together.
 */
package com.velvera.live.room.chat

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import app.res.ColorResources
import app.im.AppContext
import app.im.ImApi
import app.im.TaskRunner
import app.chat.facade.ChatUtils
import app.chat.facade.HtmlTextHelper
import app.upload.GsonProvider
import com.solrenor.im.IMApp
import com.solrenor.im.common.NAskDialog
import com.solrenor.lib.data.Emoji
import com.solrenor.lib.data.MessageAd
import com.solrenor.lib.entity.EntityUtil
import com.solrenor.lib.entity.Message
import com.solrenor.lib.event.AdMessageEvent
import com.solrenor.lib.event.ChatRoomDelMsgEvent
import com.solrenor.lib.event.ChatRoomHistoryMsgEvent
import com.solrenor.lib.event.ChatRoomJoinEvent
import com.solrenor.lib.event.ChatRoomMessageEventError
import com.solrenor.lib.event.MessageEvent
import com.solrenor.lib.event.NetEvent
import com.solrenor.lib.event.RoomJoinNtyEvent
import com.solrenor.lib.ui.face.FaceAdapter
import com.solrenor.lib.ui.face.FacePagerAdapter
import com.google.gson.JsonObject
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.ClipboardUtils
import com.velvera.base.util.gone
import com.velvera.base.util.isVisible
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.velvera.base.widget.AutoText
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.User
import com.velvera.live.event.DanmuEvent
import com.velvera.live.room.RoomActivity
import com.velvera.live.widget.FadeInView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedList

/**
 * Fragment that acts as its own text watcher, keyboard listener, face-panel listener, adapter
 * callback and permission callback, so the methods below are called by those components rather
 * than by each other.
 */
class ChatFragment : BaseFragment<ChatViewModel>(), KeyboardUtils.OnSoftInputChangedListener,
    MessageAdapter.LoadHistoryListener, FaceAdapter.OnFaceClickListener, TextWatcher, ChatRoomMessageAdapter.Callback, PermissionUtils.SimpleCallback {

    /**
     * Read once from the arguments written by newInstance; falls back to 0 when the fragment has
     * no arguments.
     */
    private val userId by lazy {
        arguments?.getLong("userId") ?: 0L
    }

    private val etChat by lazy { findViewById<EditText>(R.id.etChat) }
    private val buttonSend by lazy { findViewById<View>(R.id.buttonSend) }
    private val buttonEmotion by lazy { findViewById<View>(R.id.buttonEmotion) }
    private val panel by lazy { findViewById<View>(R.id.panel) }
    private val facePanel by lazy { findViewById<ViewPager2>(R.id.facePanel) }
    private val lvDot by lazy { findViewById<CardView>(R.id.lvDot) }
    private val tvCount by lazy { findViewById<TextView>(R.id.tvCount) }
    private val buttonOperation by lazy { findViewById<ImageView>(R.id.buttonOperation) }
    private val lvPrivateChat by lazy { findViewById<View>(R.id.lvPrivateChat) }
    private val facePagerAdapter by lazy { FacePagerAdapter(this) }
    private val iconsAdapter by lazy(ChatFragmentIconsAdapterClosure2)
    /**
     * Built by getAdapter, so every list item click and the image-save callback route back to this
     * fragment.
     */
    internal val messageAdapter by lazy {
        getAdapter().apply {
            setLoadHistoryListener(this@ChatFragment)
        }
    }

    /**
     * First taken from RoomActivity in onContentViewCreated, then replaced whenever
     * viewModel.chatRoomId emits; send, the ad filter and the join log all read the current value.
     */
    var chatRoomId = 0

    /**
     * Each of these lazies reads RoomActivity once on first access and keeps that value; outside a
     * RoomActivity they are null, except living, which becomes true.
     */
    private val living by lazy { (activity as? RoomActivity)?.living ?: true }
    private val freeId by lazy { (activity as? RoomActivity)?.freeId }
    private val marqueeText by lazy { (activity as? RoomActivity)?.marqueeText }
    private val liveId by lazy { (activity as? RoomActivity)?.liveId }
    private val matchType by lazy { (activity as? RoomActivity)?.matchType }
    private val matchId by lazy { (activity as? RoomActivity)?.matchId }
    var aUtils: FlipperViewUtil? = null

    /**
     * Remembers the last image asked for by saveToGallery so onGranted can repeat the save after
     * the permission prompt.
     */
    private var image:String? = null

    /**
     * Kept in a field because it is attached with observeForever and onDestroyView must remove
     * this exact instance.
     */
    private val messageObserver by lazy(ChatFragmentMessageObserverClosure2(this))

    private val loginSuccessObserver by lazy(ChatFragmentLoginSuccessObserverClosure2(this))

    override fun createViewModel(): ChatViewModel {
        return ChatViewModel()
    }

    override fun loadHistory(current: Message?) {
    }

    override fun getContentLayout(): Int = R.layout.fragment_living_chat

    override fun afterTextChanged(s: Editable?) {
        // Recolors only when the text really changed, comparing the snapshot from
        // beforeTextChanged with the current field text.
        if (!TextUtils.equals(beforeText, etChat.text.toString())) {
            val fontColor = ColorUtils.getColor(ColorResources.fontColor)
            HtmlTextHelper.setColoredText(etChat,etChat.text.toString(),true, fontColor)
        }

        // When gifts are disabled the send button stays visible, as set in onContentViewCreated,
        // so its visibility is not toggled here.
        if (giftDisable()) {
            return
        }
        // With gifts enabled the button follows the text: for example typing "a" shows it and
        // deleting back to "" hides it.
        if (etChat.length() > 0) {
            buttonSend.visible()
        } else {
            buttonSend.gone()
        }
    }

    /**
     * Snapshot of the field before each edit, used by afterTextChanged to detect a real change.
     */
    private var beforeText = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeText = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        chatRoomId = (activity as? RoomActivity)?.chatRoomId.toInt()

        // Returns true for every editor action, so the keyboard action is always consumed; only
        // IME_ACTION_SEND sends.
        etChat.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send(etChat.text?.toString())
            }
            true
        }

        etChat.setOnClickListener(ChatFragmentOnContentViewCreatedClosure2(this))

        etChat.addTextChangedListener(this)

        buttonSend.setOnClickListener {
            send(etChat.text?.toString())
        }

        buttonEmotion.setOnClickListener {
            if (notLiving()) {
                return@setOnClickListener
            }
            if (facePanel.isVisible()) {
                hidePanel()
            } else {
                showFacePanel()
            }
        }

        // Touching the message list closes the keyboard and face panel; returning false lets the
        // list still scroll and receive clicks.
        requireView().findViewById<RecyclerView>(R.id.rvMessages)!!.setOnTouchListener { v, event ->
            hidePanel()
            false
        }

        requireView().findViewById<RecyclerView>(R.id.rvIcons)!!.adapter = iconsAdapter
        requireView().findViewById<RecyclerView>(R.id.rvMessages)!!.adapter = messageAdapter
        facePanel.adapter = facePagerAdapter

        // Observers are registered before registerMessageListener and the join in login(), so
        // results that arrive early are not missed.
        viewModel.message.observeForever(messageObserver)
        viewModel.loginSuccess.observeForever(loginSuccessObserver)
        viewModel.registerMessageListener()

        observe()
        login()

        // giftDisable is true when shareConfig is missing or walletStatus is not 1; in that case
        // the send button is shown permanently.
        if (!giftDisable()) {
            buttonSend.gone()
            GlobalViewModel.gift
        } else {
            buttonSend.visible()
        }
        EventBus.getDefault().register(this)


        // The flipper starts empty; onEventJoinNty adds one line per joining user.
        val adList = LinkedList<AutoText>()

        aUtils =
            FlipperViewUtil(
                context,
                requireView().findViewById(R.id.viewFlipper),
                adList
            )

        requireView().findViewById<ConstraintLayout>(R.id.chatBack).setOnClickListener {
            hidePanel()
        }
        //首次进入loading
        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
        val animationDrawable = requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable
        animationDrawable?.start()
        ImApi.getInstance().clearType(chatRoomId)
        // Only messages of msgtype 19 react to a tap, and only when the url decoded from their
        // content is not empty; this is the JSON shape built in addAdMessage.
        messageAdapter.setOnItemClickListener { itemView, position ->
            hidePanel()
            val message = messageAdapter.data.getOrNull(position)
            if (message != null) {
                if (message.msgtype == 19) {
                    val messageAd = EntityUtil.getAdMessage(message.content)
                    if (!TextUtils.isEmpty(messageAd.url)){
                        ChatUtils.openLink(itemView.context, messageAd.url)
                    }
                }
            }
        }
        // Long press copies msgtype 1 content to the clipboard, or saves a msgtype 4 image,
        // allowing one permission request.
        messageAdapter.setOnItemLongClickListener { itemView, position ->
            val message = messageAdapter.data.getOrNull(position)
            if (message != null) {
                if (message.msgtype == 1) {
                    ClipboardUtils.copyText(message.content)
                    ToastUtils.showShort(R.string.messageCopyed)
                } else if(message.msgtype == 4) {
                    val messageInfo = message.getMessageInfo()
                    if (messageInfo != null) {
                        saveToGallery(messageInfo.url,true)
                    }
                }
                hidePanel()
            }
        }
        // The private chat entry is shown only when RoomActivity supplied a freeId and the server
        // config has isHasPrivate equal to 1.
        lvPrivateChat.visibility =
            if (freeId != null && GlobalViewModel.serverConfig.value?.let { it.isHasPrivate == 1 } == true) View.VISIBLE else View.GONE
        buttonOperation.setOnClickListener(ChatFragmentOnContentViewCreatedClosure9)
        viewModel.fetchLiveActivity()

        if (GlobalViewModel.serverConfig.value?.isHasPrivate == 1){
            // Clears observers left by an earlier view of this fragment, because observe(this) is
            // bound to the fragment and not to its view.
            IMApp.unreadCount.removeObservers(this)
            IMApp.unreadCount.observe(this, Observer<Int> {
                it.let {
                    if (it > 0) {
                        lvDot.visible()
                        tvCount.text = "$it"
                    } else {
                        lvDot.gone()
                    }
                }
            })
        }
    }

    /**
     * True when the last visible row is within five rows of the end, for example 10 children from
     * position 36 of 50 gives 51 >= 50, while position 30 gives 45 < 50.
     */
    internal fun checkIfScrollToBottom():Boolean{
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvMessages)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val childCount = layoutManager.childCount
        val itemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        if (childCount + firstVisibleItem + 5 >= itemCount){
            return true
        }

        return false
    }

    private fun getAdapter(): MessageAdapter {
        val messageAdapter = ChatRoomMessageAdapter()
        messageAdapter.callback = this
        return messageAdapter
    }

    internal fun notLiving(): Boolean {
        return false
    }

    /**
     * A null shareConfig also counts as disabled.
     */
    private fun giftDisable(): Boolean {
        val shareConfig = GlobalViewModel.shareConfig.value
        return shareConfig == null || shareConfig.walletStatus != 1
    }

    private fun observe() {
        // Each new room id replaces chatRoomId and joins that room.
        viewModel.chatRoomId.observe(this, Observer {
            chatRoomId = it.toInt()
            viewModel.joinRoom(chatRoomId)
        })
        viewModel.nickname.observe(this, Observer {
            viewModel.enterChatRoom(it, chatRoomId.toString())
        })
        // Scrolls only for member events whose second value matches this room.
        IMApp.memberIn.observe(this, Observer {
            if (it?.second.toInt() == chatRoomId) {
                scrollToBottom()
            }
        })
        // The icon strip is hidden whenever the activity list is empty.
        viewModel.liveActivity.observe(this) {
            iconsAdapter.data = it
            if (it.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.lvIcons).visible()
            } else {
                requireView().findViewById<LinearLayout>(R.id.lvIcons).gone()
            }
        }
    }

    private fun login() {
        // 登录聊天室
        viewModel.joinRoom(chatRoomId)
    }

    internal fun loginSuccess() {
        // 进入聊天室
        viewModel.joinRoom(chatRoomId)
    }

    private fun send(content: String?) {
        // The action is logged before any check, so attempts that are later refused are logged
        // too.
        GlobalViewModel.logAction(14,userId.toInt(),chatRoomId.toLong())

        if (notLiving()) return
        // A visitor who is not logged in is blocked only when is_tourists_chat is 2.
        if (User.INSTANCE.isLogin() == false && GlobalViewModel.serverConfig.value?.is_tourists_chat == 2) {
            // 禁止游客发言
            return
        }
        if (content.isNullOrEmpty()) {
            return
        }
        // chatEnable receives the configured chat_interval_time, or 0 when no config is loaded;
        // disableChat is called after every successful send, so this check applies to the next
        // one.
        if (!IMApp.chatEnable(GlobalViewModel.serverConfig.value?.chat_interval_time ?: 0)) {
            ToastUtils.showShort(R.string.disable_chat)
            return
        }
        // 发送文本消息
        viewModel.sendGroupTextMessage(chatRoomId, content)
        // 清空内容框
        etChat.setText("")
        IMApp.disableChat()
    }

    private fun showFacePanel() {
        // The keyboard is hidden before the panel opens, and onKeyboardShow has already sized the
        // panel to the keyboard height.
        KeyboardUtils.hideSoftInput(etChat)
        panel.visible()
        facePanel.visible()
    }

    private fun hidePanel() {
        KeyboardUtils.hideSoftInput(etChat)
        panel.gone()
        facePanel.gone()
    }

    override fun onSoftInputChanged(height: Int) {
        if (height > 0) {
            onKeyboardShow(height)
        } else {
            onKeyboardHide()
        }
    }

    private fun onKeyboardShow(height: Int) {
        // The panel takes the keyboard's height so the face panel later opens at the same height
        // as the keyboard it replaces.
        panel.layoutParams = panel.layoutParams.apply {
            this.height = height
        }
        panel.gone()
        facePanel.gone()
    }

    private fun onKeyboardHide() {
        // When the keyboard closes because the face panel opened, the panel stays visible.
        if (!facePanel.isVisible()) {
            panel.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard listener is added in onResume and removed in onPause, so it is only active
        // while the fragment is in the foreground.
        activity?.let { KeyboardUtils.registerSoftInputChangedListener(it.window, this) }
    }

    override fun onPause() {
        activity?.let { KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
        super.onPause()
    }

    override fun onDestroyView() {
        // Leaves the room and detaches the forever observers, which are not tied to any lifecycle
        // and would otherwise keep calling this fragment.
        viewModel.exitRoom()
        viewModel.unregisterMessageListener()
        viewModel.message.removeObserver(messageObserver)
        viewModel.loginSuccess.removeObserver(loginSuccessObserver)
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        aUtils?.stop()
    }

    internal fun scrollToBottom() {
        // Offset 0 places the last item at the top edge, and RecyclerView limits the scroll so the
        // end of the list shows.
        if (requireView()?.findViewById<RecyclerView>(R.id.rvMessages) == null) return
        (requireView()?.findViewById<RecyclerView>(R.id.rvMessages)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            messageAdapter.itemCount - 1,
            0
        )
    }

    override fun clickFace(face: Emoji) {
        // Inserts the face code at the cursor, then rewrites the whole field through
        // HtmlTextHelper so the text keeps the font color.
        val pos = etChat.selectionStart
        val text = etChat.text
        text.insert(pos, face.filter)
        val fontColor = ColorUtils.getColor(ColorResources.fontColor)
        HtmlTextHelper.setColoredText(etChat,text.toString(),true, fontColor)
    }

    /**
     * Removes one emoji code or one character before the cursor; nothing happens when the cursor
     * is at position 0.
     */
    override fun delete() {
        var deleted = false
        val pos = etChat.selectionStart
        val text = etChat.text

        if (pos <= 0) {
            return
        }

        // For "ab[x]" with the cursor at 5, the scan finds '[' at 2 and removes "[x]" only if
        // isFaceCode accepts it; otherwise only the ']' is removed.
        if (text[pos - 1] == ']') {
            for (i in pos - 2 downTo 0) {
                if (text[i] == '[') {
                    val code = text.subSequence(i, pos).toString()
                    if (HtmlTextHelper.isFaceCode(code)) {
                        text.delete(i, pos)
                        deleted = true
                    }
                    // Stops at the nearest '[' whether or not it forms a face code.
                    break
                }
            }
        }
        if (!deleted) {
            text.delete(pos - 1, pos)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: ChatRoomMessageEventError) {
        // Only result 45 leads to a dialog; other errors are ignored here.
        if (event.result == 45) {
            val title = getString(R.string.tip)
            val message = getString(R.string.ndltydsx)
            NAskDialog.show(context!!, title, message, ChatFragmentOnErrorEventClosure())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDanmu(event: DanmuEvent) {
        // Bullet comments go through send, so the same login, empty-text and interval checks
        // apply.
        send(event.content)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventJoinNty(event: RoomJoinNtyEvent) {
        requireView().findViewById<LinearLayout>(R.id.loadingLayout).gone()
        val animationDrawable =
            requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable
        animationDrawable?.stop()
        val joinRoom = getString(R.string.joinRoom)
        val wel = getString(R.string.wel)
        var content = "  $wel ${event.user.nickName} ${joinRoom}"
        val vipLevel = event.user.vipLevel
        var welRes : Int? = null
        // VIP levels 3, 4 and 5 each replace the default greeting; for example level 4 uses welBj,
        // while level 2 keeps the wel string.
        when (vipLevel) {
            3 -> welRes = R.string.welHj
            4 -> welRes = R.string.welBj
            5 -> welRes = R.string.welZj
        }
        if(welRes != null){
            content = "  ${getString(welRes)} ${event.user.nickName} ${joinRoom}"
        }
        val text = AutoText(content, event.user.vipLevel)
        aUtils?.addText(text)

        requireView().findViewById<ViewFlipper>(R.id.viewFlipper).visible()
        requireView().findViewById<RecyclerView>(R.id.rvMessages).requestLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHistoryMessage(event: ChatRoomHistoryMsgEvent) {
        val messageList = ArrayList<Message>()
        // Messages of msgtype 22 are kept only when their channel list contains the device token
        // read as an Int; all other types are kept.
        event.messageList.forEach { message ->
            if (message.msgtype == 22) {
                val uid = AppContext.getDeviceToken().toInt()
                val channelMessage = EntityUtil.getChannelMessage(message.content)
                if (channelMessage.channel.contains(uid)) {
                    messageList.add(message)
                }
            } else {
                messageList.add(message)
            }
        }

        // History goes in first, so the welcome and marquee messages added next are placed after
        // it, and the scroll runs last.
        messageAdapter.addHistory(messageList)
        addWelMessage()
        addMarqueeText()
        scrollToBottom()
    }

    /**
     * Appends the msgtype 10012 message built from marqueeText, unless one already appears among
     * the last interval + 1 messages.
     */
    internal fun addWelMessage() {
        if (marqueeText == null || marqueeText?.room_ad_status != 1){
            return
        }

        var contains = false
        var size = messageAdapter.data.size
        val interval = GlobalViewModel.serverConfig.value?.chat_ad_interval ?: 8
        val size2 = (messageAdapter.data.size - interval -1)
        // With 20 messages and interval 8, size2 is 11, so indices 19 down to 11 are checked,
        // which is nine messages.
        while (--size >= 0 && size >= size2) {
            val item = messageAdapter.data[size]
            if (item?.msgtype == 10012) {
                contains = true
                break
            }
        }
        if (!contains) {

            val message = Message()
            message.msgtype = 10012
            message.content = GsonProvider.getGson().toJson(marqueeText)
            val currentTime = System.currentTimeMillis()
            message.msgtime = currentTime
            // The message number is the low 32 bits of the millisecond time, the same value used
            // in addAdMessage.
            message.chatmsgno = currentTime.toInt()
            messageAdapter.addMessage(message)
        }
    }

    private fun addAdMessage(ad: MessageAd) {
        val message = Message()
        message.msgtype = 19
        // These five properties form the content that the item click handler decodes with
        // EntityUtil.getAdMessage.
        val obj = JsonObject()
        obj.addProperty("adType", ad.adType)
        obj.addProperty("title", ad.title)
        obj.addProperty("content", ad.content)
        obj.addProperty("img", ad.img)
        obj.addProperty("url", ad.url)
        message.content = obj.toString()
        val currentTime = System.currentTimeMillis()
        message.msgtime = currentTime
        message.chatmsgno = currentTime.toInt()
        messageAdapter.addMessage(message)

        // Checked after the message was added, so the list only follows the new message when the
        // user was already near the end.
        if (checkIfScrollToBottom()){
            scrollToBottom()
        }
    }

    private fun addMarqueeText() {
        // Needs private_status equal to 1 and a non-empty private_info; the private_* fields
        // become an adType 1 ad.
        if (marqueeText == null || marqueeText?.private_status != 1){
            return
        }
        if (TextUtils.isEmpty(marqueeText?.private_info)){
            return
        }
        val messageAd = MessageAd()
        messageAd.adType = 1
        messageAd.content = marqueeText?.private_info
        messageAd.img = marqueeText?.private_img
        messageAd.title = marqueeText?.private_title
        messageAd.url = marqueeText?.private_url
        addAdMessage(messageAd)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdMessageEvent(event: AdMessageEvent) {
        // Ads for other rooms, and ads whose adType is not 1, are dropped.
        if(chatRoomId == event.roomKey){
            if(event.messageAd.adType == 1){
                addAdMessage(event.messageAd)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Works only when isHasPrivate is 1; the view is updated on every message.
        if (GlobalViewModel.serverConfig.value?.isHasPrivate == 1) {
            requireView().findViewById<FadeInView>(R.id.fadeInView).updateMessage(event.message)
            // A hide timer of 20000 ms starts only when the view goes from hidden to visible, so
            // later messages do not extend the time it stays shown.
            if (!requireView().findViewById<FadeInView>(R.id.fadeInView).isVisible()) {
                requireView().findViewById<FadeInView>(R.id.fadeInView).visible()
                TaskRunner.getInstance().runOnMainThreadDelayed({
                    // the view may already be destroyed when the delay ends
                    view?.findViewById<FadeInView>(R.id.fadeInView)?.gone()
                }, 20000)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDelMessage(event: ChatRoomDelMsgEvent) {
        // Removes every item whose chatmsgno matches msgNo.
        for (item in messageAdapter.data) {
            if (item != null && item.chatmsgno == event.msgNo) {
                messageAdapter.removeMessage(item.chatmsgno)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventJoinRoom(event: ChatRoomJoinEvent) {
        // matchType 1 logs action 19, matchType 2 logs 20, and anything else, including null, logs
        // 18.
        val action =
            if (matchType != null && matchType == 1) 19 else if (matchType != null && matchType == 2) 20 else 18
        GlobalViewModel.logAction(action,userId.toInt(),chatRoomId.toLong(),matchType ?: 0, matchId ?: "", liveId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetEvent(event: NetEvent) {
        // Statuses 2, 4, 5, 6 and 7 show the loading overlay; any other status hides it.
        when (event.status) {
            2 -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
                val animationDrawable =
                    requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable
                animationDrawable?.start()
            }
            4 -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
                val animationDrawable =
                    requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable
                animationDrawable?.start()
            }
            7 -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
                val animationDrawable =
                    requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable
                animationDrawable?.start()
            }
            6 -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
                val animationDrawable =
                    requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable
                animationDrawable?.start()
            }
            5 -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).visible()
                val animationDrawable =
                    requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable
                animationDrawable?.start()
                // Only status 5 also joins the room again.
                login()
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.loadingLayout).gone()
                val animationDrawable =
                    requireView().findViewById<ImageView>(R.id.animLoading).drawable as? AnimationDrawable
                animationDrawable?.stop()
            }
        }
    }

    override fun saveToGallery(image:String?, retry : Boolean) {
        // Stored before the empty check so onGranted retries the same value.
        this.image = image
        if (image.isNullOrEmpty()){
            return
        }
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            viewModel.saveToGallery(image)
        } else {
            // Permission is requested only when retry is true, and onGranted calls back with retry
            // false, so a second denial ends the attempt.
            if (retry){
                PermissionUtils.permission("STORAGE").apply {
                    callback(this@ChatFragment)
                }.request()
            }
        }
    }

    override fun onDenied() {
    }

    override fun onGranted() {
        // Repeats the last save after the storage permission is granted.
        saveToGallery(image,false)
    }
    companion object {
        /**
         * Stores userId in the arguments, where the userId lazy reads it back.
         */
        fun newInstance(userId: Long): ChatFragment {
            return ChatFragment().apply {
                arguments = Bundle().apply {
                    putLong("userId", userId)
                }
            }
        }
    }
}
