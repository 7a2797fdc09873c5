/*
 * Returns a new MutableLiveData<ShareConfig> on each call, empty until a value is assigned.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.ShareConfig

//region 分享配置
object GlobalViewModelShareConfigClosure2 : () -> MutableLiveData<ShareConfig> {
    override fun invoke(): MutableLiveData<ShareConfig> = MutableLiveData()
}
