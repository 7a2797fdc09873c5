/*
 * Shows a two-column grid of live items in a RecyclerView and fills it from LivingViewModel.
 * onContentViewCreated builds the grid layout manager, attaches the wrapping LivingEmptyAdapter,
 * and adds top padding. It then registers an observer on viewModel.living before calling
 * loadLiving, so each emitted list replaces the inner LiveAdapter's data.
 */
package com.velvera.live.match.living

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.getDimen
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.main.home.LiveAdapter

class LivingFragment :
    BaseFragment<LivingViewModel>() {

    override fun getContentLayout(): Int {
        return R.layout.layout_recycler_view
    }

    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view)
    }

    private val adapter by lazy {
        LivingEmptyAdapter(LiveAdapter())
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        recyclerView.apply {
            layoutManager = GridLayoutManager(activity, 2).apply {
                // The span lookup asks the wrapper, not the inner LiveAdapter, for the view type,
                // so positions follow the wrapper's own item numbering.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // item type 26215 takes the full row
                        return if (this@LivingFragment.adapter.getItemViewType(position) == 26215) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
            adapter = this@LivingFragment.adapter
            setPadding(0, getDimen(R.dimen.dp10), 0, 0)
        }
        // Each emission is written into the inner LiveAdapter, reached by casting the wrapper's
        // adapter property. The wrapper's load-more state is then finished with false.
        viewModel.living.observe(this) { data ->
            (adapter.adapter as LiveAdapter).data = data
            adapter.finishLoadMore(false)
        }
        viewModel.loadLiving()
        GlobalViewModel.logAction(13)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): LivingFragment {
            return LivingFragment()
        }
    }
}
