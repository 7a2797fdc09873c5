/*
 * Factory returning getDimen's result for the dp68 dimension resource on each invocation.
 */
package com.velvera.live.room

import com.velvera.base.util.getDimen
import com.velvera.live.R

object RoomActivityD68Closure2 : Function0<Int> {
    override fun invoke(): Int = getDimen(R.dimen.dp68)
}
