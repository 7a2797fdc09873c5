/*
 * Builds an observer that calls the fragment's loginSuccess only when the observed value is true.
 */
package com.velvera.live.room.chat

import androidx.lifecycle.Observer

class ChatFragmentLoginSuccessObserverClosure2(private val fragment: ChatFragment) : () -> Observer<Boolean> {

    override fun invoke(): Observer<Boolean> {
        return Observer { b ->
            if (b) fragment.loginSuccess()
        }
    }
}
