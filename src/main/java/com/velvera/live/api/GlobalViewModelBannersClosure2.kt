/*
 * Creates a new MutableLiveData for banner lists on each call. Observers get nothing until a list
 * is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.Banner

//region 轮播图
object GlobalViewModelBannersClosure2 : () -> MutableLiveData<List<Banner>> {
    override fun invoke(): MutableLiveData<List<Banner>> = MutableLiveData()
}
