/*
 * LiveData observer that calls IMApp.refresh on every change, whatever the Boolean is, null
 * included.
 */
package com.velvera.live.main

import androidx.lifecycle.Observer
import com.solrenor.im.IMApp

object HomeActivityOnCreateClosure5 : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        IMApp.refresh();
    }
}
