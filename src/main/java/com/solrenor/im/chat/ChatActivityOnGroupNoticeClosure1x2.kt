/*
 * Click listener that toggles the given TextViewSuffixWrapper each time its view is clicked.
 */
package com.solrenor.im.chat

import android.view.View
import com.solrenor.im.util.TextViewSuffixWrapper

class ChatActivityOnGroupNoticeClosure1x2(private val wrapper: TextViewSuffixWrapper) : View.OnClickListener {

    override fun onClick(v: View) {
        wrapper.toggle()
    }
}
