/*
 * Shows a dialog that offers to send a welcome message to another user. It shows a price text
 * taken from the server config. show() puts the user id and nickname into the fragment arguments,
 * and the lazy fields read them back. Closing the dialog and submitting it both set the
 * SHOW_CHAT_HB flag. Submitting sends the configured welcome text as a command through ImApi, and
 * the chat screen opens only when a response item arrives.
 */
package com.velvera.live.room.redpack

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.im.AppContext
import app.im.ImApi

import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.data.HttpData
import com.solrenor.lib.data.UserData
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.Config
import com.velvera.base.util.getDimen
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.R

import rx.Observer

class RedPackDialog : BaseDialog() {

    companion object {

        fun show(context: Context, user: Long, nickname: String?) {
            // Any context that is not a FragmentActivity returns here without showing anything.
            val activity = context as? FragmentActivity ?: return
            val dialog = RedPackDialog()
            val arguments = Bundle()
            arguments.putLong("freeId", user)
            arguments.putString("name", nickname)
            dialog.arguments = arguments
            // The tag comes from this instance's hash code, so each dialog is added under its own
            // tag.
            dialog.show(activity.supportFragmentManager, dialog.hashCode().toString())
        }
    }

    /**
     * If arguments are missing, the id falls back to 0.
     */
    private val freeId by lazy { arguments?.getLong("freeId") ?: 0L }

    private val name by lazy { arguments?.getString("name") ?: "" }

    override fun getLayout(): Int {
        return R.layout.dialog_redpack
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = GlobalViewModel.serverConfig.value
        if (null != config) {
            view.findViewById<TextView>(R.id.tvContent).text = config.chat_hb_price
        }
        view.findViewById<ImageView>(R.id.icClose).setOnClickListener {
            // The close path stores the same flag as the submit path in sendMsg.
            Config.putBoolean("SHOW_CHAT_HB", true)
            dismiss()
        }
        view.findViewById<ImageView>(R.id.img_submit).setOnClickListener {
            // The view's context is passed in, so the response callback can open the chat after
            // this dialog has been dismissed on the next line.
            sendMsg(it.context)
            dismiss()
        }
        GlobalViewModel.logAction(26)
    }

    private fun sendMsg(context: Context) {
        Config.putBoolean("SHOW_CHAT_HB", true)
        val config = GlobalViewModel.serverConfig.value
        // This fallback text is used only while the server config has not been loaded yet.
        var content = getString(R.string.welcomeBack, "0")
        if (null != config) {
            content = config.red_envelope_weclome
        }
        // Both ids are narrowed to Int for the command. A null api skips the subscription
        // entirely.
        val api = ImApi.getInstance().sendCommand(content, freeId.toInt(), UserData.getUid().toInt())
        // Errors and completion are ignored, so a failed send only closes the dialog.
        api?.subscribe(object : Observer<HttpData<Int>> {
            override fun onError(e: Throwable?) {

            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpData<Int>) {
                // The conversation id given to ChatActivity.chat is built by AppContext.packIds
                // from the peer id and the current user's id.
                val id = AppContext.packIds(freeId, UserData.getUid())
                ChatActivity.chat(context, id, name)
            }
        })
    }

    override fun getMargin(): Int {
        return getDimen(R.dimen.dp48)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
