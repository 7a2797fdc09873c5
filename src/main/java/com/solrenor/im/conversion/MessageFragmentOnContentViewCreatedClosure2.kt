/*
 * Click listener that opens DropMenuDialog with the clicked view's context.
 */
package com.solrenor.im.conversion

import android.view.View

object MessageFragmentOnContentViewCreatedClosure2 : View.OnClickListener {
    override fun onClick(v: View) {
        DropMenuDialog.show(v.context)
    }
}
