/*
 * Applies a fetched server config. It publishes the config to GlobalViewModel.serverConfig, saves
 * the launch image and URL to PrefStore, and preloads the launch and live-loading images. It also
 * rebuilds the custom service list in UserData. Each later step reads back the LiveData value just
 * set, so a null config flows through as null values and an empty service list.
 */
package com.velvera.live.api

import app.media.ImageLoader
import app.storage.PrefStore
import app.media.ToastUtil
import com.solrenor.lib.data.UserData
import com.solrenor.lib.http.api.been.CustomService
import com.velvera.base.net.RequestListener
import com.velvera.base.util.App
import com.velvera.base.util.ImageLoadUtil
import com.velvera.live.R
import com.velvera.live.entity.ServerConfig

class GlobalViewModelGetServerConfigClosure : RequestListener<ServerConfig>() {
    override fun onSuccess(data: ServerConfig?) {
        GlobalViewModel.serverConfig.value = data
        PrefStore.put("LAUNCH_UP_IMG", GlobalViewModel.serverConfig.value?.start_up_img)
        PrefStore.put("LAUNCH_UP_URL", GlobalViewModel.serverConfig.value?.start_up_url)
        ImageLoader.load(GlobalViewModel.serverConfig.value?.start_up_img, null)
        ImageLoadUtil.preload(
            App.getApplicationContext(),
            GlobalViewModel.serverConfig.value?.live_load_img
        )
        val customServices: ArrayList<CustomService> = ArrayList()
        val customService = CustomService()
        customService.customType = 1
        // Without a service_uid the entry is left out and the list is stored without it.
        val serviceUid = GlobalViewModel.serverConfig.value?.service_uid
        if (serviceUid != null) {
            customService.uid = serviceUid
            customServices.add(customService)
        }
        // The list holds either one type-1 entry or none, and it always replaces the stored list.
        UserData.setCustomInfoList(customServices);
    }

    override fun onFail(t: Throwable?) {
        // A failure only shows a toast, and the previous serverConfig stays as it was.
        ToastUtil.showErrorToast(R.string.netErrorTryAgain)
    }
}
