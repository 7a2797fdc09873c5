/*
 * Receives the flag from the config observer and toggles the fragment's tvWyc view. When shown, it
 * gets a click listener that opens a web page built by WebUtil for the "mnight" key.
 */
package com.velvera.live.main.home

import android.view.View

import com.solrenor.lib.activity.WebActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.api.WebUtil

class HomeFragmentShowWycShowNightClosure(val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            fragment.tvWyc.visible()
            fragment.tvWyc.setOnClickListener(View.OnClickListener {
                WebActivity.start(fragment.context, WebUtil.getUrl("mnight"))
            })
        } else {
            fragment.tvWyc.gone()
        }
    }
}
