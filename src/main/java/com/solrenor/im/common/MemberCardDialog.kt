/*
 * Shows a centered dialog with a member's name, a text and an avatar built from image URLs, all
 * passed through the arguments Bundle by the companion show method. onViewCreated reads the lazy
 * properties and binds the views. It also wires two buttons, each of which dismisses first and
 * then reports to the optional callback.
 */
package com.solrenor.im.common

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.res.R
import com.velvera.base.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_head_select.*

/**
 * 成员名片信息弹框
 */
class MemberCardDialog : BaseDialog() {

    // show may store null strings. getString then returns null, and the elvis turns it into an
    // empty text.
    private val name: String by lazy {
        arguments?.getString("name") ?: ""
    }

    private val content: String by lazy {
        arguments?.getString("content") ?: ""
    }

    // Stays null when show was given null, and in that case onViewCreated leaves the avatar view
    // untouched.
    private val headUrls: ArrayList<String>? by lazy {
        arguments?.getStringArrayList("headUrls")
    }

    interface Callback {
        fun onNegative()
        fun onPositive()
    }

    var callback: Callback? = null

    override fun getLayout(): Int {
        return R.layout.dialog_head_select
    }

    override fun getMargin(): Int {
        return 0
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvName.text = name
        tvContent.text = content
        headUrls?.let {
            userHead.setIconUrls(it)
        }

        cancel_button.setOnClickListener {
            dismiss()
            callback?.onNegative()
        }

        confirm_button.setOnClickListener {
            dismiss()
            callback?.onPositive()
        }
    }


    companion object {
        /**
         * Creates no dialog and never calls the callback when context is not a FragmentActivity.
         * The tag comes from each instance's hashCode, so several cards can be shown at once.
         */
        fun show(
            context: Context,
            name: String?,
            content: String?,
            headUrls: ArrayList<String>?,
            callback: Callback
        ) {
            (context as? FragmentActivity)?.let {
                val dialog =
                    MemberCardDialog()
                dialog.callback = callback
                val bundle = Bundle()
                bundle.putString("name", name)
                bundle.putString("content", content)
                bundle.putStringArrayList("headUrls", headUrls)
                dialog.arguments = bundle
                dialog.show(
                    it.supportFragmentManager,
                    dialog.hashCode().toString()
                )
            }
        }
    }
}
