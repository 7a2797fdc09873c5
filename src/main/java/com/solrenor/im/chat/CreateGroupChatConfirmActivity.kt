/*
 * Shows a confirmation screen for creating a group chat with the users whose ids arrive in the
 * "uid" int-array extra. onCreate turns each id into a User through ImApi and hands the list to
 * the adapter. Tapping the avatar row opens the system image picker, and the chosen image is
 * uploaded. The uploaded file URL is kept in headUrl and shown in the row. The "create" menu item
 * sends the ids, headUrl and the typed name through sendBatch. A CreateGroupEvent received over
 * EventBus opens the new group's chat; the subscription is registered in onCreate and removed in
 * onDestroy.
 */
package com.solrenor.im.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import app.im.ImApi
import app.res.R
import app.res.DrawableRes3
import app.res.ResourceIds

import com.solrenor.lib.entity.User
import com.solrenor.lib.event.CreateGroupEvent
import com.solrenor.lib.http.api.been.UpLoadBean
import com.solrenor.lib.ui.list.ListItem
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.getDimen
import com.velvera.base.vm.DefaultViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observer

class CreateGroupChatConfirmActivity : BaseStatefulActivity<DefaultViewModel>() {

    companion object {
        /**
         * Does nothing when context is null; the ids are packed into an IntArray under the "uid"
         * key, which the uid field reads back.
         */
        fun start(context: Context?, uid: List<Int>) {
            context ?: return
            context.startActivity(Intent(context, CreateGroupChatConfirmActivity::class.java).apply {
                putExtra("uid", uid.toIntArray())
            })
        }
    }

    /**
     * Null when the activity was started without the "uid" extra, so every use goes through a safe
     * call.
     */
    private val uid: IntArray? by lazy { intent.getIntArrayExtra("uid") }

    private val adapter: CreateGroupChatConfirmAdapter by lazy { CreateGroupChatConfirmAdapter() }

    /**
     * Stays empty until an upload succeeds; createGroup sends whatever value it holds when the
     * menu is tapped.
     */
    private var headUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_create_group_confirm)

        val userList = mutableListOf<User>()
        // Each id is widened to Long for lookup; ids for which getUser returns null are skipped,
        // so the list can be shorter than uid.
        uid?.forEach {
            ImApi.getInstance().getUser(it.toLong())?.run {
                userList.add(this)
            }
        }

        val recyclerView = findViewById<RecyclerView>(ResourceIds.recyclerView)
        recyclerView.adapter = adapter
        adapter.data = userList

        findViewById<ListItem>(ResourceIds.groupQrCode).setOnClickListener {
            selectPhoto()
        }

        titleBar.addTextMenu(getString(R.string.create)) {
            createGroup()
        }

        // An empty URL makes updateHeader show the placeholder icon before any upload.
        updateHeader("")

        EventBus.getDefault().register(this)
    }

    private fun createGroup() {
        val nickName = findViewById<EditText>(ResourceIds.editGroup).text.toString()
        // uid?.toList() passes null when the extra was missing, and headUrl may still be empty.
        ImApi.getInstance().sendBatch(uid?.toList(), headUrl, nickName)
        // Finishes right after sending, without waiting for the group to be created.
        finish()
    }

    private fun selectPhoto() {
        val intent = Intent(
            Intent.ACTION_GET_CONTENT
        )
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQUEST_CODE_PHOTO)
    }


    /**
     * Resizes the end view to 48dp on every call, then shows ic_point_more for a null or empty
     * URL, or loads the URL with a 24dp argument otherwise.
     */
    private fun updateHeader(imageUrl: String) {
        val params = findViewById<ListItem>(ResourceIds.groupQrCode).endView.layoutParams
        params.width = R.dimen.dp48.getDimen()
        params.height = R.dimen.dp48.getDimen()
        findViewById<ListItem>(ResourceIds.groupQrCode).endView.layoutParams = params

        if (TextUtils.isEmpty(imageUrl)) {
            findViewById<ListItem>(ResourceIds.groupQrCode).endView.setImageResource(
                DrawableRes3.ic_point_more
            )
        } else {
            findViewById<ListItem>(ResourceIds.groupQrCode).setEndImage(
                imageUrl,
                R.dimen.dp24.getDimen()
            )
        }

    }

    private fun uploadHeadImg(uri: Uri) {
        // Nothing is subscribed when uploadFile returns null; headUrl and the header change only
        // when a non-null fileurl arrives.
        ImApi.getInstance().uploadFile(uri)?.subscribe(object : Observer<UpLoadBean> {
            override fun onNext(t: UpLoadBean?) {
                println("=========>${t?.fileurl}")
                t?.run {
                    fileurl?.let {
                        headUrl = it
                        updateHeader(it)
                    }
                }
            }

            override fun onCompleted() {
            }

            // Errors are only printed, so headUrl keeps its previous value.
            override fun onError(e: Throwable?) {
                println("=========>${e?.toString()}")
            }

        })
    }

    private val REQUEST_CODE_PHOTO = 1013

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("=============>${requestCode}======>${requestCode}")
        // resultCode is not checked; any result for this request code that carries a data URI is
        // uploaded.
        if (requestCode == REQUEST_CODE_PHOTO && data != null) {
            data.data?.let {
                uploadHeadImg(it)
            }
        }

    }


    /**
     * Runs on the main thread, opens ChatActivity for the created group's id and name, then closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateGroupEvent(event: CreateGroupEvent) {
        ChatActivity.chat(this, event.group.id, event.group.groupname)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
