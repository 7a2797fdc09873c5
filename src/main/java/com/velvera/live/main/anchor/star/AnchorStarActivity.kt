/*
 * Shows the anchor ranking with follow buttons. AnchorStarViewModel loads the list into data,
 * which fills AnchorStarAdapter and stops the refresh spinner, while follow state is read from
 * GlobalViewModel.starAnchor. A follow or unfollow tap sends the view model's star request and, on
 * success, refetches GlobalViewModel.starAnchor, whose observer redraws the list. A guest tapping
 * follow is sent to login; unfollow has no such check.
 */
package com.velvera.live.main.anchor.star

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solrenor.im.login.LoginActivity
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.model.BaseModel
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.common.SubscribeAnchorViewModel
import com.velvera.live.entity.Anchor
import com.velvera.live.entity.Msg
import com.velvera.live.entity.User
import rx.Observable
import com.velvera.base.net.Response

/**
 * Anchor ranking (Model.getAnchorRanking): the first three in the header, the rest below, each with
 * a follow button.
 */
class AnchorStarActivity : BaseTitleBarActivity<AnchorStarActivity.AnchorStarViewModel>(), AnchorStarAdapter.Callback {

    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.srl_refresh) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val adapter by lazy { AnchorStarAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_baskball_football)
        setTitle(R.string.anchor_ranking)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener { viewModel.getAnchorRanking() }
        viewModel.data.observe(this) {
            refreshLayout.isRefreshing = false
            adapter.data = it
        }
        // Follow state is drawn from GlobalViewModel.starAnchor, so its changes redraw the list.
        GlobalViewModel.starAnchor.observe(this) { adapter.notifyDataSetChanged() }
        // The spinner is shown by hand for the first load; the data observer turns it off after
        // success and failure alike.
        refreshLayout.isRefreshing = true
        viewModel.getAnchorRanking()
        // Fetches the followed anchors so the buttons have a state to draw from.
        GlobalViewModel.starAnchor()
    }

    // As the other follow buttons: a guest goes to the login screen.
    override fun startAnchor(anchor: Anchor) =
        if (!User.INSTANCE.isLogin()) LoginActivity.start(this) else follow(viewModel.starAnchor(anchor.userId ?: ""))

    override fun unStartAnchor(anchor: Anchor) = follow(viewModel.unStarAnchor(anchor.userId ?: ""))

    /**
     * Both buttons share this handler; a failed request changes nothing, so the buttons keep their
     * last state.
     */
    private fun follow(request: Observable<Response<Msg>>) {
        request.subscribe(object : RequestListener<Msg>() {
            override fun onSuccess(t: Msg?) {
                GlobalViewModel.starAnchor()
            }

            override fun onFail(e: Throwable?) {
            }
        })
    }

    class AnchorStarViewModel : BaseViewModel<Model>(), SubscribeAnchorViewModel {
        val data = MutableLiveData<List<Anchor>?>()

        /**
         * Points SubscribeAnchorViewModel at this instance.
         */
        override val viewModel: BaseViewModel<out BaseModel> get() = this

        override fun createModel(): Model = Model

        fun getAnchorRanking() {
            model.getAnchorRanking().subscribe(object : RequestListener<List<Anchor>>() {
                override fun onSuccess(t: List<Anchor>?) {
                    data.value = t
                }

                override fun onFail(e: Throwable?) {
                    // Setting the current value again still notifies the observer, which ends the
                    // spinner while keeping the old list.
                    data.value = data.value
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AnchorStarActivity::class.java).apply {
                // A Context that is not an Activity has no task to join, so starting the screen
                // from it needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
