/*
 * Lists the followed anchors. refresh shows the loading state and asks GlobalViewModel to load
 * starAnchor again. Each value that arrives hides the loading state and redraws the whole list.
 */
package com.velvera.live.main.subscribe.anchor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.RefreshFragment
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel

/**
 * The followed anchors, live and offline, from GlobalViewModel.starAnchor.
 */
class AnchorFragment : RefreshFragment<DefaultViewModel>() {

    private val adapter by lazy { AnchorAdapter() }

    override fun getContentLayout(): Int = R.layout.layout_recycler_view

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Registered before the first refresh(null) so its answer is seen. It is bound to the
        // view's lifecycle, so updates stop once the view is destroyed.
        GlobalViewModel.starAnchor.observe(viewLifecycleOwner) {
            hideLoading()
            adapter.update()
            adapter.notifyDataSetChanged()
        }
        refresh(null)
    }

    override fun refresh(v: View?) {
        super.refresh(v)
        showLoading()
        GlobalViewModel.starAnchor()
    }
}
