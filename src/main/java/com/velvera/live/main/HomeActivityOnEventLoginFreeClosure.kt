/*
 * Runnable that calls IMApp.refresh each time it runs and keeps no state.
 */
package com.velvera.live.main

import com.solrenor.im.IMApp

object HomeActivityOnEventLoginFreeClosure : Runnable {
    override fun run() {
        IMApp.refresh();
    }
}
