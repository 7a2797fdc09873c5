/*
 * Screen for the replies under one discussion entry, with a send box and like buttons. start packs
 * the circle id and the entry, serialized to JSON, into the intent, and both are read lazily.
 * getCommentList fetches page pageNum and merges it into discussList, which is then given to the
 * inner adapter. Loading more advances pageNum; a sent reply resets to page 1 and clears the list.
 * Row likes change locally first and then go to the server through ballNewsZan.
 */
package com.velvera.live.main.home.ballcircle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvera.live.networks.JsonUtil
import app.media.ToastUtil
import com.google.gson.internal.LinkedTreeMap
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.net.RequestListener
import com.velvera.base.util.SoftKeyBoardUtil
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.BallCircleDiscuss
import com.velvera.live.entity.BallCircleDiscussInfo
import com.velvera.live.main.home.BallCircleViewModel

class BallCircleDiscussList : BaseTitleBarActivity<BallCircleViewModel>() {

    companion object {
        fun start(context: Context, id: Int, ball: BallCircleDiscuss) {
            var intent = Intent(context, BallCircleDiscussList::class.java)
            intent.putExtra("id", id)
            intent.putExtra("ballDiscuss", JsonUtil.objectToString(ball))
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the extra is missing.
     */
    private val id by lazy { intent.getIntExtra("id", 0) }
    /**
     * Deserialized on first access, which onCreate triggers through setBallDiscuss.
     */
    private val ballCircleDiscuss by lazy { JsonUtil.stringToObject(intent.getStringExtra("ballDiscuss"), BallCircleDiscuss::class.java) }
    private val adapter by lazy { BallCircleDiscussListAdapter() }
    /**
     * Pages start at 1; pageLimit is both the request size and the test for whether more pages may
     * follow.
     */
    var pageNum: Int = 1
    var pageLimit: Int = 20
    /**
     * Accumulates every page fetched so far; the same list object is handed to the inner adapter.
     */
    val discussList = mutableListOf<BallCircleDiscuss>()

    private fun ballNewsComment(text: String) {
        // Returns without sending when checkLogin reports no login.
        if (!GlobalViewModel.checkLogin()) return
        viewModel.ballNewsComment(id, ballCircleDiscuss.comment_id, text)
            .subscribe(object : RequestListener<Any?>(viewModel) {
                // Failures are ignored here, so the typed text stays in the box.
                override fun onFail(e: Throwable) {
                }

                override fun onSuccess(result: Any?) {
                    ToastUtil.show(R.string.discussSuccess)
                    SoftKeyBoardUtil.hideKeyBoard(findViewById<EditText>(R.id.etDiscussion))
                    findViewById<EditText>(R.id.etDiscussion).setText("")
                    // Resetting the page and clearing the list before fetching rebuilds the list
                    // from page 1 so it includes the new reply.
                    pageNum = 1
                    discussList.clear()
                    getCommentList()
                }
            })
    }

    private fun ballNewsZan(discuss: BallCircleDiscuss) {
        // Sends the entry's current is_zan. Row clicks flip that state before calling, so the new
        // state is sent.
        viewModel.ballNewsZan(discuss.comment_id, 2, discuss.is_zan())
            .subscribe(object : RequestListener<Any?>(viewModel) {
                override fun onFail(e: Throwable) {
                }

                override fun onSuccess(result: Any?) {
                    // Assumes the untyped result is a string-keyed map; only a non-empty "msg" is
                    // shown.
                    val msg = (result as LinkedTreeMap<String, String>)["msg"]
                    if (msg != null && msg.isNotEmpty()) {
                        ToastUtil.show(msg)
                    }
                }
            })
    }

    private fun getCommentList() {
        viewModel.ballNewsCommentList(id, ballCircleDiscuss.comment_id, pageNum, pageLimit)
            .subscribe(object : RequestListener<BallCircleDiscussInfo>(viewModel) {
                override fun onFail(e: Throwable) {
                }

                override fun onSuccess(result: BallCircleDiscussInfo?) {
                    // Entries whose comment_id is already in the list are skipped, so pages that
                    // overlap after new replies add no duplicates. A null result or list adds
                    // nothing.
                    result?.list?.forEach { item ->
                        var flag = false
                        // Linear scan of the accumulated list for each incoming entry.
                        discussList.forEach { item1 ->
                            if (item.comment_id == item1.comment_id) {
                                flag = true
                            }
                        }
                        if (!flag) {
                            discussList.add(item)
                        }
                    }
                    // A full page, e.g. 20 of 20, passes true to finishLoadMore, and a short page,
                    // e.g. 7, passes false. The list is then assigned, and the setter refreshes
                    // all rows.
                    if (result != null && result.list != null && pageLimit == result.list?.size) {
                        adapter.finishLoadMore(true)
                    } else {
                        adapter.finishLoadMore(false)
                    }
                    (adapter.adapter as BallCircleDiscussListAdapter.Adapter).data = discussList
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ballcircle_discuss)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        // Gives the header the parent entry; this is the first access to the lazy deserialization.
        adapter.setBallDiscuss(ballCircleDiscuss)
        adapter.adapter.setOnItemChildClickListener(object : BaseAdapter.OnItemChildClickListener {
            override fun onItemChildClick(view: View, position: Int) {
                when (view.id) {
                    R.id.imgZan -> {
                        val item = (adapter.adapter as BallCircleDiscussListAdapter.Adapter).data?.get(position)
                        item?.let {
                            // After a login check, the like changes locally before the request:
                            // with zan 5 and is_zan 0, it becomes 6 and 1.
                            if (GlobalViewModel.checkLogin()) {
                                if (item.is_zan() == 0) {
                                    item.zan++
                                    item.set_zan(1)
                                } else {
                                    item.zan--
                                    item.set_zan(0)
                                }
                                (adapter.adapter as BallCircleDiscussListAdapter.Adapter).updateDiscuss(item,position)
                                // Passes the already-toggled item, so its new state is sent.
                                ballNewsZan(item)
                            }
                        }
                    }
                }
            }
        })
        // The header's like sends the parent entry's is_zan as it stands; no local count change is
        // made here.
        adapter.setZanClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                ballNewsZan(ballCircleDiscuss)
            }
        })
        findViewById<EditText>(R.id.etDiscussion).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the send action with non-empty text posts; returning true consumes every
                // editor action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (findViewById<EditText>(R.id.etDiscussion).length() > 0) {
                        ballNewsComment(findViewById<EditText>(R.id.etDiscussion).text.toString())
                    }
                }
                return true
            }
        })
        adapter.setLoadMoreListener(object : BaseHeaderAdapter.LoadMoreListener {
            override fun onLoadMore() {
                // After page 1 this requests page 2, and the results merge into discussList.
                pageNum++
                getCommentList()
            }
        })
        // Initial load of page 1.
        getCommentList()
    }
}
