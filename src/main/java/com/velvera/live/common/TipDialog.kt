/*
 * Shows a one-button notice whose title, message and button label are string resource ids carried
 * in the fragment arguments. The companion show builds the dialog, sets the optional Callback as a
 * field and shows it with the class's simple name as tag, and onViewCreated reads the ids back
 * lazily and binds them. Clicking the button always dismisses the dialog and then notifies the
 * callback.
 */
package com.velvera.live.common

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.getDimen
import com.velvera.live.R

class TipDialog : BaseDialog() {

  /**
   * Missing arguments leave each id at 0.
   */
  private val title by lazy { arguments?.getInt("title") ?: 0 }
  private val content by lazy { arguments?.getInt("content") ?: 0 }
  private val button by lazy { arguments?.getInt("button") ?: 0 }
  var callback: Callback? = null

  override fun getLayout(): Int = R.layout.dialog_tip

  override fun getMargin(): Int = getDimen(R.dimen.dp48)

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    view.findViewById<TextView>(R.id.tvTitle).setText(title)
    view.findViewById<TextView>(R.id.tvContent).setText(content)
    view.findViewById<TextView>(R.id.tvButton).setText(button)
    view.findViewById<TextView>(R.id.tvButton).setOnClickListener {
      // Dismissal comes first, so the callback runs after this dialog has been asked to close.
      dismiss()
      callback?.onClickButton()
    }
  }

  companion object {

    fun show(
      context: Context?,
      @StringRes title: Int,
      @StringRes content: Int,
      @StringRes button: Int,
      callback: Callback? = null
    ) {
      (context as? FragmentActivity)?.let {
        TipDialog().apply {
          this.callback = callback
          arguments = Bundle().apply {
            putInt("title", title)
            putInt("content", content)
            putInt("button", button)
          }
          // Every instance shares this tag, so a lookup by it finds only one of several open tips.
          show(it.supportFragmentManager, TipDialog::class.simpleName)
        }
      }
    }

    fun withdrawTip(
      context: Context?,
      callback: Callback? = null
    ) =
      show(
        context,
        R.string.tip_title_withdraw,
        R.string.tip_content_withdraw,
        R.string.confirm,
        callback
      )
  }

  interface Callback {
    fun onClickButton()
  }
}
