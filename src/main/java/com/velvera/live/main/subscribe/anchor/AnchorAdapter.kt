/*
 * Shows the user's followed anchors in a header above an EmptyAdapter that wraps a LiveAdapter.
 * The header splits them into a live list and an offline list, each in its own nested
 * RecyclerView. update() refills both lists from GlobalViewModel.starAnchor using each item's
 * living() flag. bindHeader reads whatever counts update() last stored to choose which sections to
 * show, and a logged-out user sees only a login prompt.
 */
package com.velvera.live.main.subscribe.anchor

import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.common.EmptyAdapter
import com.velvera.live.entity.User
import com.velvera.live.main.home.LiveAdapter

class AnchorAdapter : EmptyAdapter<LiveAdapter>(LiveAdapter()) {

    private val livingAdapter by lazy {
        LiveAdapter()
    }

    private val offlineAdapter by lazy {
        // Written with its full package name because it has the same simple name as this class.
        com.velvera.live.main.mine.AnchorAdapter(R.layout.item_subscribe_anchor)
    }

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {
        holder?.let {
            // Logged out, every list section and the no-anchors text are hidden, so only the login
            // prompt shows.
            if (!User.INSTANCE.isLogin()) {
                it.getView(R.id.notLoginView).visible()
                it.getTextView(R.id.tvNotLogin).setText(R.string.login_view_subscribed_anchor)
                it.getView(R.id.loginButton).setOnClickListener { User.INSTANCE.login() }
                it.getView(R.id.livingAnchorView).gone()
                it.getView(R.id.offlineAnchorView).gone()
                it.getView(R.id.tvNoStarAnchor).gone()
            } else {
                it.getView(R.id.notLoginView).gone()
                // A section gets its adapter and count label only when it has items; otherwise it
                // is hidden.
                if (livingAdapter.itemCount == 0) {
                    it.getView(R.id.livingAnchorView).gone()
                } else {
                    it.getView(R.id.livingAnchorView).visible()
                    // The count is appended in full-width parentheses; for example, 3 live anchors
                    // give the livingNow text followed by "（3）".
                    it.getTextView(R.id.tvCountLiving).text = getString(R.string.livingNow) + "（${livingAdapter.itemCount}）"
                    (it.getView(R.id.rvLiving) as RecyclerView).adapter = livingAdapter
                }
                if (offlineAdapter.itemCount == 0) {
                    it.getView(R.id.offlineAnchorView).gone()
                } else {
                    it.getView(R.id.offlineAnchorView).visible()
                    it.getTextView(R.id.tvCountOffline).text = getString(R.string.notLiveNow) + "（${offlineAdapter.itemCount}）"
                    (it.getView(R.id.rvOffline) as RecyclerView).adapter = offlineAdapter
                }
                // The no-anchors text appears only when both lists are empty.
                if (livingAdapter.itemCount == 0 && offlineAdapter.itemCount == 0) {
                    it.getView(R.id.tvNoStarAnchor).visible()
                } else {
                    it.getView(R.id.tvNoStarAnchor).gone()
                }
            }
        }
    }

    override fun getHeaderLayout(): Int {
        return R.layout.item_subscribe_anchor_header
    }

    fun update() {
        // A null entry fails both the "== true" and the "== false" test, so it goes into neither
        // list; for example, [live, offline, null] gives one live item and one offline item. If
        // starAnchor has no value, both lists are set to null.
        livingAdapter.data = GlobalViewModel.starAnchor.value?.filter { it?.living() == true }
        offlineAdapter.data = GlobalViewModel.starAnchor.value?.filter { it?.living() == false }
    }

}
