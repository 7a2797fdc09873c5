/*
 * Supplies a new, empty mutable list of fragments on each call.
 */
package com.velvera.live.main.home

import androidx.fragment.app.Fragment

object HomeFragmentFragmentsClosure2 : () -> ArrayList<Fragment> {
    override fun invoke(): ArrayList<Fragment> {
        return ArrayList()
    }
}
