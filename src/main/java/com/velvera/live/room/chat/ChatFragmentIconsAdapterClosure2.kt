/*
 * Supplies a new, empty LiveActivityAdapter each time it is invoked.
 */
package com.velvera.live.room.chat

/**
 * 工厂创建
 */
object ChatFragmentIconsAdapterClosure2 : () -> LiveActivityAdapter {

    override fun invoke(): LiveActivityAdapter {
        return LiveActivityAdapter()
    }
}
