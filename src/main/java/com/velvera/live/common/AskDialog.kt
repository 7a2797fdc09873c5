/*
 * Shows a confirm dialog whose title, message and button labels come from string resource ids
 * passed in the fragment arguments, with a free-text message variant for update prompts. The
 * companion builders fill a Bundle, set the Callback as a plain field and show the dialog on the
 * activity's supportFragmentManager. onViewCreated later reads the Bundle back through lazy
 * properties and binds the views. A zero id hides a button row, and the outSide flag decides both
 * whether the dialog can be cancelled and whether the buttons close it before calling back.
 */
package com.velvera.live.common

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.gone
import com.velvera.base.util.getDimen
import com.velvera.base.util.visible
import com.velvera.live.R

class AskDialog : BaseDialog() {

  /**
   * Each value is read from the arguments on first use, so the Bundle must be set before the view
   * is created; a missing key or null arguments yields 0, or true for outSide.
   */
  private val title by lazy { arguments?.getInt("title") ?: 0 }
  private val content by lazy { arguments?.getInt("content") ?: 0 }
  private val negative by lazy { arguments?.getInt("negative") ?: 0 }
  private val positive by lazy { arguments?.getInt("positive") ?: 0 }
  private val outSide by lazy { arguments?.getBoolean("outSide") ?: true }
  private val contentText by lazy { arguments?.getString("contentText") ?: "" }
  /**
   * Held only as a field and not in the arguments, so a new instance built from the arguments
   * alone has it null, and clicks then reach no listener.
   */
  var callback: Callback? = null

  override fun getLayout(): Int = R.layout.dialog_ask

  override fun getMargin(): Int = getDimen(R.dimen.dp48)

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    view.findViewById<TextView>(R.id.tvTitle).setText(title)
    // A resource id wins over free text; with neither, tvContent keeps whatever text the layout
    // gives it.
    if (content == 0) {
      if (contentText.isNotEmpty()) {
        view.findViewById<TextView>(R.id.tvContent).text = contentText
      }
    } else {
      view.findViewById<TextView>(R.id.tvContent).setText(content)
    }
    if (negative != 0) {
      view.findViewById<TextView>(R.id.tvNegative).setText(negative)
    }
    view.findViewById<TextView>(R.id.tvNegative).setOnClickListener {
      // With outSide false the dialog stays open after a click, and the callback decides what
      // happens next.
      if (outSide) {
        dismiss()
      }
      callback?.onNegative()
    }
    view.findViewById<TextView>(R.id.tvPositive).setText(positive)
    view.findViewById<TextView>(R.id.tvPositive).setOnClickListener {
      if (outSide) {
        dismiss()
      }
      callback?.onPositive()
    }
    // A zero id hides the whole row, not just the label.
    if (negative == 0) {
      gone(view.findViewById(R.id.cancelLayout))
    } else {
      visible(view.findViewById(R.id.cancelLayout))
    }
    if (positive == 0) {
      gone(view.findViewById(R.id.canfirmLayout))
    } else {
      visible(view.findViewById(R.id.canfirmLayout))
    }
    // Back press and outside touches follow the same flag as the button dismissal.
    isCancelable = outSide
    dialog?.setCanceledOnTouchOutside(outSide)
  }

  companion object {

    fun show(
      context: Context,
      @StringRes title: Int,
      @StringRes content: Int,
      @StringRes negative: Int,
      @StringRes positive: Int,
      callback: Callback,
      outSide: Boolean = true
    ) {
      (context as? FragmentActivity)?.let {
        AskDialog().apply {
          this.callback = callback
          arguments = Bundle().apply {
            putInt("title", title)
            putInt("content", content)
            putInt("negative", negative)
            putInt("positive", positive)
            putBoolean("outSide", outSide)
          }
          // The tag comes from this instance's hash code, so repeated calls add separate dialogs
          // instead of sharing one tag.
          show(it.supportFragmentManager, this.hashCode().toString())
        }
      }
    }

    fun showUpdate(
      context: Context,
      @StringRes title: Int,
      content: String,
      @StringRes negative: Int,
      @StringRes positive: Int,
      callback: Callback,
      outSide: Boolean = true
    ) {
      (context as? FragmentActivity)?.let {
        AskDialog().apply {
          this.callback = callback
          arguments = Bundle().apply {
            putInt("title", title)
            putString("contentText", content)
            putInt("negative", negative)
            putInt("positive", positive)
            putBoolean("outSide", outSide)
          }
          show(it.supportFragmentManager, this.hashCode().toString())
        }
      }
    }

    /**
     * Uses the default outSide of true, so either button closes the dialog.
     */
    fun showUpdate(
      context: Context,
      content: String,
      callback: Callback
    ) =
      showUpdate(
        context,
        R.string.ask_title_unsubscribe_anchor,
        content,
        R.string.cancel,
        R.string.confirm,
        callback
      )

    /**
     * Passing 0 as negative hides the cancel row, and false makes the dialog non-cancelable, so
     * only confirm remains and it does not close the dialog itself.
     */
    fun showForceUpdate(
      context: Context,
      content: String,
      callback: Callback
    ) =
      showUpdate(
        context,
        R.string.ask_title_unsubscribe_anchor,
        content,
        0,
        R.string.confirm,
        callback,
        false
      )

    fun askUnsubscribeAnchor(
      context: Context,
      callback: Callback
    ) =
      show(
        context,
        R.string.ask_title_unsubscribe_anchor,
        R.string.ask_content_unsubscribe_anchor,
        R.string.ask_negative_unsubscribe_anchor,
        R.string.ask_positive_unsubscribe_anchor,
        callback
      )

    fun askLogout(
      context: Context,
      callback: Callback
    ) =
      show(
        context,
        R.string.ask_title_logout,
        R.string.ask_content_logout,
        R.string.ask_negative_logout,
        R.string.ask_positive_logout,
        callback
      )

    fun askDeleteFriend(
      context: Context,
      callback: Callback
    ) =
      show(
        context,
        R.string.profile_del,
        R.string.ask_content_delete_friend,
        R.string.cancel,
        R.string.confirm,
        callback
      )

    fun askExitGroup(
      context: Context,
      callback: Callback
    ) =
      show(
        context,
        R.string.exit_group,
        R.string.ask_content_exit_group,
        R.string.cancel,
        R.string.confirm,
        callback
      )
  }

  interface Callback {
    fun onNegative()
    fun onPositive()
  }
}
