/*
 * Runnable that calls flushPending on the shared ImApi instance.
 */
package com.solrenor.im.conversion

import app.im.ImApi

object MessageFragmentOnResumeClosure : Runnable {
    override fun run() {
        ImApi.getInstance().flushPending()
    }
}
