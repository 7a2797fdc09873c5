/*
 * Listener that publishes the fetched banner list to GlobalViewModel.banners, and clears it to
 * null when the request fails.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener
import com.velvera.live.entity.Banner

class GlobalViewModelGetBannerClosure : RequestListener<List<Banner>>() {
    override fun onSuccess(data: List<Banner>?) {
        GlobalViewModel.banners.value = data
    }

    override fun onFail(t: Throwable?) {
        GlobalViewModel.banners.value = null
    }
}
