/*
 * Shows a confirmation dialog whose texts and behaviour come entirely from its arguments Bundle.
 * The companion factories fill the Bundle with string resource ids or a raw content string, plus
 * an outSide flag, and then show the fragment on the activity's supportFragmentManager. The lazy
 * properties read those keys once, on first access in onViewCreated. That method binds the texts,
 * hides any button row whose id is 0 and applies the outSide flag. Button clicks are reported
 * through the callback field, which lives only on the instance and is set by the factory before
 * showing.
 */
package com.solrenor.im.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.res.R
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import kotlinx.android.synthetic.main.dialog_fr_ask.*

/**
 * 消息确认弹框
 */
class AskDialog : BaseDialog() {

    // Each id falls back to 0 when its key is absent, because getInt returns 0 for a missing key.
    // onViewCreated treats 0 as unset.
    private val title: Int by lazy {
        arguments?.getInt("title") ?: 0
    }

    private val content: Int by lazy {
        arguments?.getInt("content") ?: 0
    }

    private val negative: Int by lazy {
        arguments?.getInt("negative") ?: 0
    }

    private val positive: Int by lazy {
        arguments?.getInt("positive") ?: 0
    }

    // The elvis default only covers a null arguments Bundle. If a Bundle lacks this key,
    // getBoolean yields false, and the dialog becomes non-cancelable.
    private val outSide: Boolean by lazy {
        arguments?.getBoolean("outSide") ?: true
    }

    private val contentText: String by lazy {
        arguments?.getString("contentText") ?: ""
    }

    interface Callback {
        fun onNegative()
        fun onPositive()
    }

    // Not stored in the Bundle. When it is null, a click only dismisses the dialog, and only if
    // outSide is true.
    var callback: Callback? = null

    override fun getLayout(): Int {
        return R.layout.dialog_fr_ask
    }

    override fun getMargin(): Int {
        return getDimen(R.dimen.dp48)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.setText(title)
        // A content resource id takes precedence over contentText, and when both are unset the
        // text view keeps what the layout gives it. For example, showUpdate passes no content id,
        // so its string is used.
        if (content == 0) {
            if (contentText.isNotEmpty()) {
                tvContent.setText(contentText)
            }
        } else {
            tvContent.setText(content)
        }

        if (negative != 0) {
            tvNegative.setText(negative)
        }

        tvNegative.setOnClickListener {
            // With outSide false, as in showForceUpdate, the click does not dismiss, so the dialog
            // stays open until the callback closes it.
            if (outSide) dismiss()
            callback?.onNegative()
        }

        tvPositive.setText(positive)
        tvPositive.setOnClickListener {
            if (outSide) dismiss()
            callback?.onPositive()
        }

        // A 0 id hides the whole row, so showForceUpdate ends up with only the confirm button.
        if (negative == 0) {
            gone(cancelLayout)
        } else {
            visible(cancelLayout)
        }

        if (positive == 0) {
            gone(canfirmLayout)
        } else {
            visible(canfirmLayout)
        }

        // The same flag controls cancelling by back press and by outside touch, together with the
        // click dismissals above.
        isCancelable = outSide
        dialog?.setCanceledOnTouchOutside(outSide)
    }


    companion object {
        /**
         * Does nothing when context is not a FragmentActivity, so the callback is never invoked.
         * outSide is fixed to true here. The tag comes from the new instance's hashCode, so
         * repeated calls add further dialogs rather than replacing an existing one.
         */
        fun show(
            context: Context,
            @StringRes title: Int,
            @StringRes content: Int,
            @StringRes negative: Int,
            @StringRes positive: Int,
            callback: Callback
        ) {
            (context as? FragmentActivity)?.let {
                val dialog = AskDialog()
                dialog.callback = callback
                val bundle = Bundle()
                bundle.putInt("title", title)
                bundle.putInt("content", content)
                bundle.putInt("negative", negative)
                bundle.putInt("positive", positive)
                bundle.putBoolean("outSide", true)
                dialog.arguments = bundle
                dialog.show(
                    it.supportFragmentManager,
                    dialog.hashCode().toString()
                )
            }
        }

        /**
         * Logout
         */
        fun askLogout(context: Context, callback: Callback) {
            show(context, R.string.ask_title_logout, R.string.ask_content_logout, R.string.ask_negative_logout, R.string.ask_positive_logout, callback)
        }

        /**
         * 退出群聊
         */
        fun askExitGroup(context: Context, callback: Callback) {
            show(context, R.string.exit_group, R.string.ask_content_exit_group, R.string.cancel, R.string.confirm, callback)
        }

        /**
         * 删除好友
         */
        fun askDeleteFriend(context: Context, callback: Callback) {
            show(context, R.string.profile_del, R.string.ask_content_delete_friend, R.string.cancel, R.string.confirm, callback)
        }

        fun askUnsubscribeAnchor(context: Context, callback: Callback) {
            show(
                context,
                R.string.ask_title_unsubscribe_anchor,
                R.string.ask_content_unsubscribe_anchor,
                R.string.ask_negative_unsubscribe_anchor,
                R.string.ask_positive_unsubscribe_anchor,
                callback
            )
        }

        /**
         * 设置支付密码
         */
        fun askSetPassword(context: Context, callback: Callback) {
            show(
                context,
                R.string.ask_title_unsubscribe_anchor,
                R.string.ask_pay_password,
                R.string.cancel,
                R.string.confirm,
                callback
            )
        }

        /**
         * 手动升级提示
         */
        fun showUpdate(context: Context, @StringRes title: Int, content: String, @StringRes negative: Int, @StringRes positive: Int, callback: Callback, outSide: Boolean = true) {
            (context as? FragmentActivity)?.let {
                // Works like show, except the content is a raw string stored under contentText.
                // The content id is left at 0, so onViewCreated falls through to the string, and
                // outSide is chosen by the caller.
                val dialog = AskDialog()
                dialog.callback = callback
                val bundle = Bundle()
                bundle.putInt("title", title)
                bundle.putString("contentText", content)
                bundle.putInt("negative", negative)
                bundle.putInt("positive", positive)
                bundle.putBoolean("outSide", outSide)
                dialog.arguments = bundle
                dialog.show(
                    it.supportFragmentManager,
                    dialog.hashCode().toString()
                )
            }
        }

        fun showUpdate(context: Context, content: String, callback: Callback) {
            showUpdate(context, R.string.ask_title_unsubscribe_anchor, content, R.string.cancel, R.string.confirm, callback)
        }

        /**
         * 强制升级提示
         */
        fun showForceUpdate(context: Context, content: String, callback: Callback) {
            // A negative id of 0 and outSide false give a single confirm button that is not
            // dismissed by back press, outside touch or its own click.
            showUpdate(context, R.string.ask_title_unsubscribe_anchor, content, 0, R.string.confirm, callback, false)
        }
    }
}
