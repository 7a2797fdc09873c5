/*
 * No-argument factory that builds a new RoomViewModel on every invocation.
 */
package com.velvera.live.room

object RoomActivityViewModelClosure2 : Function0<RoomViewModel> {
    override fun invoke(): RoomViewModel = RoomViewModel()
}
