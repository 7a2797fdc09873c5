/*
 * Listener that stores the fetched share config in GlobalViewModel.shareConfig. A failure leaves
 * the previous value unchanged.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener
import com.velvera.live.entity.ShareConfig

class GlobalViewModelGetShareConfigClosure : RequestListener<ShareConfig>() {
    override fun onSuccess(data: ShareConfig?) {
        GlobalViewModel.shareConfig.value = data
    }

    override fun onFail(t: Throwable?) {
    }
}
