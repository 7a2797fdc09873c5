/*
 * Returns the stored "WebAPP" flag, with false as the default.
 */
package com.velvera.live.main

import app.storage.PrefStore

object HomeActivityIsWebClosure2 : () -> Boolean {
    override fun invoke(): Boolean {
        return PrefStore.get("WebAPP", false)
    }
}
