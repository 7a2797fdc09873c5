/*
 * Wraps a LiveAdapter in the shared EmptyAdapter and returns the no_living string resource from
 * getTip.
 */
package com.velvera.live.match.living

import com.velvera.live.R
import com.velvera.live.common.EmptyAdapter
import com.velvera.live.main.home.LiveAdapter

class LivingEmptyAdapter(adapter: LiveAdapter) :
    EmptyAdapter<LiveAdapter>(adapter) {
    override fun getTip(): Int {
        return R.string.no_living
    }

}
