/*
 * Factory producing a new, empty mutable list of fragments on each invocation.
 */
package com.velvera.live.room

import androidx.fragment.app.Fragment

object RoomActivityFragmentsClosure2 : Function0<ArrayList<Fragment>> {
    override fun invoke(): ArrayList<Fragment> = arrayListOf<Fragment>()
}
