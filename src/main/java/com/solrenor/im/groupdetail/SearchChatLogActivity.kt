/*
 * Searches the chat log of one group and shows the hits in a list. Each edit of the search box
 * reaches afterTextChanged, which calls getSearchResult with the current text. That method queries
 * ImApi and then shows exactly one of three panels: the results list, the shortcut panel
 * (selectView) or the no-result tip. Empty text clears the results and brings back the shortcuts
 * without querying. The shortcut buttons either fill the search box, which starts a search through
 * the same watcher, or open the image and video screen directly. Tapping a result opens the group
 * chat.
 */
package com.solrenor.im.groupdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.im.R
import app.im.ImApi
import app.media.ToastUtil
import com.solrenor.im.chat.ChatActivity
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel

class SearchChatLogActivity : BaseStatefulActivity<DefaultViewModel>(), TextWatcher {

    /**
     * Falls back to 0 when the launching intent has no groupID extra.
     */
    private val groupID: Long by lazy { intent.getLongExtra("groupID", 0) }
    private val adapter: SearchChatLogAdapter by lazy {
        SearchChatLogAdapter()
    }

    companion object {
        fun start(context: Context, groupId: Long) {
            context.startActivity(Intent(context, SearchChatLogActivity::class.java).apply {
                putExtra("groupID", groupId)
            })
        }
    }

    /**
     * i is passed to getMessagesFrom as the type, except that the FILE keyword always forces type
     * 2.
     */
    private fun getSearchResult(s: String, i: Int = 0) {
        var type = i
        // Searching for the file keyword lists file messages
        if (FILE == s)
            type = 2
        // Only plain keyword searches with empty text skip the query; an empty text with a nonzero
        // type still queries.
        if (s.isEmpty() && type == 0) {
            adapter.data = ArrayList()
            findViewById<RecyclerView>(R.id.recyclerView).gone()
            findViewById<LinearLayout>(R.id.selectView).visible()
            findViewById<LinearLayout>(R.id.tipView).gone()
        } else {
            val list = ImApi.getInstance().getMessagesFrom(groupID, s, type)
            if (!list.isEmpty()) {
                findViewById<RecyclerView>(R.id.recyclerView).visible()
                findViewById<LinearLayout>(R.id.tipView).gone()
                findViewById<LinearLayout>(R.id.selectView).gone()
                adapter.keyword = s
                adapter.data = list
            } else {
                // The toast depends on the caller's i, not on type, so a FILE search that finds
                // nothing shows the tip panel.
                if (i == 1) {
                    ToastUtil.showRes(R.string.noPhotoVideo)
                } else {
                    findViewById<RecyclerView>(R.id.recyclerView).gone()
                    findViewById<LinearLayout>(R.id.tipView).visible()
                    findViewById<LinearLayout>(R.id.selectView).gone()
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        var s = ""
        // Non-empty text hides the shortcuts and shows the clear button; empty text does the
        // reverse and yields an empty query.
        if (editable.length > 0) {
            findViewById<TextView>(R.id.clearButton).visible()
            findViewById<LinearLayout>(R.id.selectView).gone()
            s = editable.toString()
        } else {
            findViewById<TextView>(R.id.clearButton).gone()
            findViewById<LinearLayout>(R.id.selectView).visible()
            s = ""
        }
        getSearchResult(s)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_search_chat_log)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.adapter = adapter
        findViewById<LinearLayout>(R.id.tipView).gone()
        findViewById<RecyclerView>(R.id.recyclerView).gone()
        findViewById<LinearLayout>(R.id.selectView).visible()
        findViewById<TextView>(R.id.clearButton).gone()
        // Registering the activity as the watcher routes every edit through afterTextChanged.
        findViewById<EditText>(R.id.seatchChatLogView).addTextChangedListener(this)
        findViewById<TextView>(R.id.imgAndVideo).setOnClickListener {
            var contacts =
                ImApi.getInstance().getMessagesFrom(groupID, "", 1)
            // Only a non-null empty list gives the toast; a null result goes on to
            // ImageVideoActivity.
            if (contacts != null && contacts.size == 0) {
                ToastUtil.showRes(R.string.noPhotoVideo)
            } else {
                ImageVideoActivity.Companion.start(it.context, contacts)
            }

        }
        findViewById<TextView>(R.id.searchFile).setOnClickListener {
            // setText already runs afterTextChanged, which maps FILE to type 2, so this query runs
            // once there and once more on the next line.
            findViewById<EditText>(R.id.seatchChatLogView).setText(FILE)
            getSearchResult(FILE, 2)
        }
        // Copies the button's own label into the search box, and the watcher then searches for it.
        findViewById<TextView>(R.id.searchExchange).setOnClickListener {
            findViewById<EditText>(R.id.seatchChatLogView).setText(
                findViewById<TextView>(R.id.searchExchange).text
            )
        }
        findViewById<TextView>(R.id.clearButton).setOnClickListener {
            // Emptying the box runs afterTextChanged with empty text, which restores the shortcut
            // panel.
            findViewById<EditText>(R.id.seatchChatLogView).setText("")

        }
        adapter.setOnItemClickListener(
            object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The message only has to exist at that position; any result opens the same
                    // group chat.
                    adapter.data?.getOrNull(position)?.let {
                        ChatActivity.chat(
                            view.context,
                            groupID,
                            getString(R.string.groupChat)
                        )
                    }
                }
            })

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    /**
     * Keyword that getSearchResult maps to file messages and that the searchFile button enters.
     */
    val FILE = "文件"
}
