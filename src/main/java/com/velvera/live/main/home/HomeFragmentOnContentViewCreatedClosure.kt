/*
 * Click handler that opens the search home screen using the clicked view's context.
 */
package com.velvera.live.main.home

import android.view.View

import com.velvera.live.search.SearchHomeActivity

object HomeFragmentOnContentViewCreatedClosure : View.OnClickListener {
    override fun onClick(it: View) {
        SearchHomeActivity.start(it.context)
    }
}
