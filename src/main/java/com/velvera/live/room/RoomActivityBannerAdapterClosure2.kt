/*
 * No-argument factory that builds a new BannerAdapter on every invocation.
 */
package com.velvera.live.room

object RoomActivityBannerAdapterClosure2 : Function0<BannerAdapter> {
    override fun invoke(): BannerAdapter = BannerAdapter()
}
