/*
 * Shows the device address book merged with server-matched contacts and the friend list, and lets
 * the user message, SMS-invite or voice call an entry. On create it reads the phone's contacts,
 * asking for READ_CONTACTS when the permission check fails, and sends every phone number to
 * ImApi.saveContacts. Matched entries arrive as a sticky ContactListEvent and friends as a
 * FriendListEvent. Both handlers add to the shared lists and call loadData, which re-tags every
 * entry and hands contactList to the adapter. Item button clicks are routed by view id to chat,
 * SMS or a token-fetching voice call.
 */
package com.solrenor.im.friends

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.res.R
import app.res.ResourceIds
import app.im.AppContext
import app.im.ImApi
import app.im.lib.ui.Loading
import app.media.ToastUtil
import app.chat.facade.ChatUtils

import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.chat.VoiceChatActivity
import com.solrenor.im.chat.VoiceViewModel
import com.solrenor.lib.contact.Contact
import com.solrenor.lib.contact.ContactsManager
import com.solrenor.lib.data.AddressBook
import com.solrenor.lib.data.AgoraToken
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ContactListEvent
import com.solrenor.lib.event.FriendListEvent
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.adapter.BaseAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observer

import java.util.Locale

class PhoneContactActivity : BaseStatefulActivity<VoiceViewModel>() {
    private val adapter by lazy { PhoneContactAdapter() }
    private val recyclerView by lazy { findViewById<RecyclerView>(ResourceIds.recycler_view) }
    /**
     * Filled only by FriendListEvent and read only by loadData to tell friends apart from other
     * registered contacts.
     */
    private val friendlist = ArrayList<User>()
    /**
     * Deduplicated on insert by isExistBook; the same list instance is passed to the adapter on
     * every loadData.
     */
    private val contactList = ArrayList<AddressBook>()

    private fun getContacts() {

        // Only the result "authorized" reads contacts here; any other result goes to the runtime
        // request, whose outcome is handled in onRequestPermissionsResult.
        ContactsManager.getInstance().checkPermission {
            if (it == "authorized") {
                ContactsManager.getInstance().getAll {
                    this@PhoneContactActivity.uploadContact(it as List<Map<String, Any>>)
                }
            } else {
                checkAndRequestPermission()
            }
        }
    }

    /**
     * Linear scan matching on both phone and nickName, so the same number saved under two names is
     * kept as two entries.
     */
    private fun isExistBook(book: AddressBook): Boolean {
        var flag = false
        for (b in contactList) {
            if (b.phone == book.phone && b.nickName == book.nickName) {
                flag = true
                break
            }
        }
        return flag
    }

    /**
     * Recomputes key, sectionStart, firstLetter and type for the whole list after every event. For
     * contacts A(uid 5), B(uid 0) and C(uid 9) with friends [9], the keys are 0, 1, 2; A gets type
     * 1, C gets type 2, and B keeps whatever type it already had.
     */
    private fun loadData() {
        var key = 0
        for (book in contactList) {
            var isFriend = false
            for (fri in friendlist) {
                if (fri.id == book.uid) {
                    isFriend = true
                    break
                }
            }
            book.key = key++
            book.sectionStart = false
            // Stores the uppercased result of ChatUtils.toPinyin for the whole nickName.
            book.firstLetter = ChatUtils.toPinyin(book.nickName).uppercase(Locale.getDefault())
            // registered contacts: type 2 when already a friend, otherwise type 1
            if (book.uid > 0) {
                if (isFriend) {
                    book.type = 2
                } else {
                    book.type = 1
                }
            }

        }
        adapter.setData(contactList)
    }

    /**
     * Requests only when the permission is not granted; if it is already granted nothing happens.
     * Request code 1024 must match the check in onRequestPermissionsResult.
     */
    internal fun checkAndRequestPermission() {
        //首先查看是否已具备权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限
            ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.READ_CONTACTS), 1024)
        }

    }

    /**
     * Flattens contacts to one Contact per number, so a contact "Ann" with two numbers yields two
     * Contact objects, both with n set to "Ann".
     */
    internal fun uploadContact(contacts: List<Map<String, Any>>) {
        print(contacts.toString())
        val lists = mutableListOf<Contact>()
        for (item in contacts) {
            val displayName = item["displayName"]
            val contactItems = item["phoneNumbers"] as List<Map<String, Any>>
            for (contactItem in contactItems) {
                val contact = Contact()
                contact.p = contactItem["number"] as String
                contact.n = displayName as String
                lists.add(contact)
            }
        }
        ImApi.getInstance().saveContacts(lists)
    }

    private fun voiceChat(uid: Long) {
        // Same packIds(peer, own uid) derivation as the message button, so both features use one
        // key per pair.
        val chatKey: Long = AppContext.packIds(uid, UserData.getUid())
        // If getAgoraToken returns null, the safe call skips the subscription and the user sees
        // nothing.
        viewModel.getAgoraToken(chatKey)?.subscribe(object : Observer<AgoraToken?> {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                Loading.dismiss()
                ToastUtil.show(R.string.routerNoAnwser)
            }

            override fun onNext(aToken: AgoraToken?) {
                // Only ret 0 counts as success; the call then starts with type 0.
                if (aToken != null && aToken.ret == 0) {
                    val token: String = aToken.token
                    voiceChat(uid, chatKey, 0, token)
                } else {
                    ToastUtil.show(R.string.routerNoAnwser)
                }
            }

        })
    }

    private fun voiceChat(uid: Long, chatKey: Long, type: Int, token: String) {
        VoiceChatActivity.start(this, uid, type, token, chatKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_phone_contact)
        // Sticky events posted earlier are delivered as soon as this registers, so the lists may
        // already be filled before getContacts runs.
        EventBus.getDefault().register(this)
        recyclerView.adapter = adapter
        ImApi.getInstance().clearCache()
        getContacts()
        adapter.setOnItemChildClickListener(object : BaseAdapter.OnItemChildClickListener {
            override fun onItemChildClick(view: View, position: Int) {
                // getOrNull ignores a click whose position is no longer in the data.
                adapter.getData()?.getOrNull(position)?.let { book ->
                    when (view.id) {
                        ResourceIds.messageChat -> {
                            val chatKey: Long = AppContext.packIds(book.uid, UserData.getUid())
                            ChatActivity.chat(view.context, chatKey, book.phoneName)
                        }

                        ResourceIds.inviteChat -> {
                            // Sends the user's shareurl, which may be null if UserData.user is
                            // null.
                            AppContext.sendSms(book.phone, UserData.user?.shareurl)
                        }

                        ResourceIds.soundChat -> {
                            voiceChat(book.uid)
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so this instance stops receiving events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode keeps all list and adapter changes on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventAddressBookList(event: ContactListEvent) {
        val addressBookLists = event.contactList
        addressBookLists.forEach { it ->
            var book = AddressBook()
            book.phone = it.p
            book.nickName = it.n
            book.uid = it.u
            book.headUrl = it.h
            book.phoneName = it.k
            if (!isExistBook(book)) {
                contactList.add(book)
            }
        }
        loadData()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventFriendsList(event: FriendListEvent) {
        friendlist.addAll(event.friendList)
        loadData()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result other than PERMISSION_DENIED counts as granted. Any other request code or an
        // empty result also falls to the toast branch.
        if (requestCode == 1024 && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            ContactsManager.getInstance().getAll {
                this@PhoneContactActivity.uploadContact(it as List<Map<String, Any>>)
            }
        } else {
            ToastUtil.show(R.string.openContactPermission)
        }
    }


    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, PhoneContactActivity::class.java))
        }
    }
}
