/*
 * Creates a new MutableLiveData<ServerConfig> on each call, holding no value until a config is
 * set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.ServerConfig

//region 服务器配置
object GlobalViewModelServerConfigClosure2 : () -> MutableLiveData<ServerConfig> {
    override fun invoke(): MutableLiveData<ServerConfig> = MutableLiveData()
}
