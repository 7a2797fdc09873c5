/*
 * Creates a new MutableLiveData for lists of Live, with no value until one is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.Live

//region 关注的主播
object GlobalViewModelStarAnchorClosure2 : () -> MutableLiveData<List<Live>> {
    override fun invoke(): MutableLiveData<List<Live>> = MutableLiveData()
}
