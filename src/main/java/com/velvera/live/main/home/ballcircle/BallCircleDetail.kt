/*
 * Shows one ball-circle post with its paginated comment list, and lets a logged-in user like the
 * post, like single comments and send a new comment. onCreate wires the adapter, the LiveData
 * observer and the listeners, then asks the view model for the post, whose observer fills the
 * header, like count and icon. onResume fetches the current comment page, which is merged into
 * discussList and handed to the inner adapter. Sending a comment resets pageNum to 1 and clears
 * that list before reloading, and the like count and icon views are updated by hand after each
 * like change.
 */
package com.velvera.live.main.home.ballcircle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.Observer

import app.media.ToastUtil

import com.google.gson.internal.LinkedTreeMap
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.net.RequestListener
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.util.SoftKeyBoardUtil
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.BallCircle
import com.velvera.live.entity.BallCircleDiscuss
import com.velvera.live.entity.BallCircleDiscussInfo
import com.velvera.live.main.home.BallCircleViewModel

import kotlinx.android.synthetic.main.activity_ballcircle_detail.*

class BallCircleDetail : BaseTitleBarActivity<BallCircleViewModel>() {

    private val adapter: BallCircleDetailAdapter by lazy {
        BallCircleDetailAdapter()
    }
    // Read lazily so the intent is available; it falls back to 0 when the "id" extra is missing.
    private val id by lazy {
        intent.getIntExtra("id", 0)
    }

    // Pages are 1-based. Load-more increments this, and a successful comment post resets it to 1.
    var pageNum = 1
    var pageLimit = 20

    // Accumulates every fetched page, and this same list instance is assigned as the inner
    // adapter's data.
    val discussList = mutableListOf<BallCircleDiscuss>()

    companion object {
        // Stores the post id under "id", the key that the id property reads.
        fun start(context: Context,id: Int) {
            var intent = Intent(context, BallCircleDetail::class.java)
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }

    // Sends the comment with 0 as the second argument. On success it clears the input and restarts
    // paging from page 1 with an emptied list, so the reloaded list includes the new comment.
    // onFail does nothing, so the typed text stays in the field.
    private fun ballNewsComment(comment: String) {
        if (!GlobalViewModel.checkLogin()) {
            return
        }
        viewModel.ballNewsComment(id, 0, comment).subscribe(
            object : RequestListener<Any>(viewModel) {
                override fun onSuccess(success: Any?) {
                    ToastUtil.show(R.string.discussSuccess)
                    etDiscussion.setText("")
                    pageNum = 1
                    discussList.clear()
                    getCommentList()
                    SoftKeyBoardUtil.hideKeyBoard(etDiscussion)
                }

                override fun onFail(error: Throwable) {
                }
            })
    }

    // Unlike the comment like, this waits for success before changing is_zan, likes and the icon.
    // Does nothing until the post detail has loaded.
    private fun ballNewsZan() {
        val ballCircle = adapter.ballCircle ?: return
        // value is the target state, the opposite of the current one. With is_zan 1 it sends 0 and
        // the count drops by one; with 0 it sends 1 and the count rises by one.
        var value = 1
        if (ballCircle.is_zan == 1) {
            value = 0
        }
        viewModel.ballNewsZan(id, 1, value).subscribe(object :
            RequestListener<Any>(viewModel) {
            override fun onSuccess(success: Any?) {
                // The success payload is cast to a string map, and its "msg" is toasted only when
                // it is non-empty.
                var string: String? =
                    (success as LinkedTreeMap<String, String>)["msg"]
                if (string != null && string!!.isNotEmpty()) {
                    ToastUtil.show(string)
                }
                // The post is checked again before its fields are changed inside the callback.
                if (adapter.ballCircle == null) {
                    return
                }
                adapter.ballCircle!!.is_zan = value
                refresh(value)
                if (value == 1) {
                    adapter.ballCircle!!.likes = adapter.ballCircle!!.likes + 1
                } else {
                    adapter.ballCircle!!.likes = adapter.ballCircle!!.likes - 1
                }
                tvZan.setText("" + adapter.ballCircle!!.likes)
            }

            override fun onFail(error: Throwable) {
            }
        })
    }

    // The comment is updated before the request: zan and is_zan flip locally and the row is
    // redrawn at once. The new is_zan is then sent with type 2, where the post like uses type 1.
    private fun ballNewsZan(discuss: BallCircleDiscuss, position: Int) {
        if (!GlobalViewModel.checkLogin()) {
            return
        }
        if (discuss.is_zan == 0) {
            discuss.zan = discuss.zan + 1
            discuss.is_zan = 1
        } else {
            discuss.zan = discuss.zan - 1
            discuss.is_zan = 0
        }
        adapter?.getAdapter()!!.updateDiscuss(discuss, position)
        viewModel.ballNewsZan(discuss.comment_id, 2, discuss.is_zan).subscribe(
            object : RequestListener<Any>(viewModel) {
                override fun onSuccess(success: Any?) {
                    (success as LinkedTreeMap<String, String>)["msg"]?.let {
                        if (!it.isNullOrEmpty()) {
                            ToastUtil.show(it!!)
                        }
                    }
                }

                override fun onFail(error: Throwable) {

                }
            })
    }

    // 1 selects the dianzan2 icon, and any other value selects dianzan1.
    private fun refresh(isLoved: Int) {
        if (isLoved == 1) {
            imgZan.setImageResource(R.mipmap.dianzan2)
        } else {
            imgZan.setImageResource(R.mipmap.dianzan1)
        }
    }

    // Requests page pageNum of size pageLimit. Because onResume calls this with the current
    // pageNum, coming back to the screen fetches that page again, and the duplicate check keeps it
    // from being added twice.
    private fun getCommentList() {
        viewModel.ballNewsCommentList(
            id,
            0,
            pageNum,
            pageLimit
        )
            .subscribe(object : RequestListener<BallCircleDiscussInfo>(viewModel) {
                override fun onSuccess(info: BallCircleDiscussInfo?) {
                    // skip comments that are already in the list
                    for (discuss in info?.list.orEmpty()) {
                        var isExist = false
                        for (item in discussList) {
                            if (discuss!!.comment_id == item.comment_id) {
                                isExist = true
                            }
                        }
                        if (!isExist) {
                            discussList.add(discuss!!)
                        }
                    }
                    // A full page means more may follow. For example, 20 items with pageLimit 20
                    // gives true, while 7 items or a null list gives false.
                    if (pageLimit == info?.list?.size) {
                        adapter!!.finishLoadMore(true)
                    } else {
                        adapter!!.finishLoadMore(false)
                    }
                    // The whole accumulated list is assigned each time, not only the new page.
                    adapter!!.getAdapter()!!.data = discussList
                }

                override fun onFail(error: Throwable) {
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ballcircle_detail)

        recyclerView.adapter = adapter

        // Only a non-null post updates the adapter header, the like count and the icon.
        viewModel.getBallCircleDetail().observe(this,
            object : Observer<BallCircle> {
                override fun onChanged(t: BallCircle?) {
                    if (t != null) {
                        adapter?.ballCircle = t
                        tvZan.setText(t.likes.toString() + "")
                        refresh(t.is_zan)
                    }
                }
            })

        // Tapping a comment row opens BallCircleDiscussList with this post's id and that comment.
        adapter.getAdapter()!!.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                var item = adapter.getAdapter()!!.data?.get(position)
                item?.let {
                    BallCircleDiscussList.start(itemView.context, id, it)
                }
            }
        })

        // Only child clicks on imgZan are handled, and they toggle the like of the comment at that
        // position.
        adapter.getAdapter()!!.setOnItemChildClickListener(object : BaseAdapter.OnItemChildClickListener {
            override fun onItemChildClick(itemView: View, position: Int) {
                when (itemView.id) {
                    R.id.imgZan -> {
                        adapter.getAdapter()!!.data?.get(position)?.let { ballNewsZan(it, position) }
                    }
                }
            }
        })

        etDiscussion.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // A comment is sent only on the IME send action with non-empty text. Returning
                // true consumes every editor action, including the others.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (etDiscussion.length() > 0)
                        ballNewsComment(etDiscussion.text.toString())
                }
                return true
            }
        })

        adapter.setLoadMoreListener(object : BaseHeaderAdapter.LoadMoreListener {
            override fun onLoadMore() {
                // Advances to the next page. The fetched items are appended to discussList because
                // it is not cleared here.
                pageNum += 1
                getCommentList()
            }
        })

        // Starts loading the post, and the result arrives through the getBallCircleDetail observer
        // above.
        viewModel.ballNewsDetail(id)

        imgZan.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                if (!GlobalViewModel.checkLogin()) {
                    return
                }
                ballNewsZan()
            }
        })

        // The input bar and the discuss section show only when ball_news_comment is 1. If the
        // server config has not loaded yet, neither visibility nor showDiscuss is set here.
        GlobalViewModel.serverConfig.value?.let {
            if (it!!.ball_news_comment == 1) {
                visible(commentLayout)
                adapter.showDiscuss = true
            } else {
                gone(commentLayout)
                adapter.showDiscuss = false
            }
        }

    }

    // Runs after onCreate on the first display and again on each return to the screen, so comments
    // load without a separate call in onCreate.
    override fun onResume() {
        super.onResume()
        getCommentList()
    }

}
