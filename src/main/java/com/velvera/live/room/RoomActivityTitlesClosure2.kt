/*
 * Factory producing a new, empty mutable list of strings on each invocation.
 */
package com.velvera.live.room

object RoomActivityTitlesClosure2 : Function0<ArrayList<String>> {
    override fun invoke(): ArrayList<String> = arrayListOf<String>()
}
