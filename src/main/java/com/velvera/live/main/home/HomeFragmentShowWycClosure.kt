/*
 * Maps each server config update to showNight: true only for a non-null config with is_show_night
 * equal to 1.
 */
package com.velvera.live.main.home

import androidx.lifecycle.Observer

import com.velvera.live.entity.ServerConfig

class HomeFragmentShowWycClosure(val showNight: (Boolean) -> Unit): Observer<ServerConfig> {
    override fun onChanged(it: ServerConfig?) {
        showNight.invoke(it != null && it.is_show_night == 1)
    }
}
