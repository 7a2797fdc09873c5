package app.im.lib.ui

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** The app-wide loading dialog: one at a time. */
object Loading {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(context: Context) {
        dismiss()
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
