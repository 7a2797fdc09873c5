/*
 * Shows the cover and name of one goods item and asks the user to confirm. show builds the dialog
 * with the item and attaches it to the activity's fragment manager; onViewCreated fills the views
 * from that item and wires the two buttons.
 */
package com.velvera.live.main.mine.shopmall

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.entity.ShopMall
import com.velvera.live.event.ExchangeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Asks whether to exchange points for the chosen goods; confirming posts an ExchangeEvent.
 */
class AskExchangeDialog : BaseDialog() {
    // Only set by show and not saved in the arguments, so a recreated dialog closes itself.
    private var goods: ShopMall? = null

    override fun getLayout(): Int = R.layout.dialog_ask_exchange

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without goods there is nothing to show, so the dialog dismisses at once instead of
        // drawing empty views.
        val item = goods ?: return dismiss()
        view.findViewById<ImageView>(R.id.ivCover).load(item.cover)
        view.findViewById<TextView>(R.id.tvName).text = item.goodsName
        view.findViewById<View>(R.id.buttonCancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.buttonConfirm).setOnClickListener {
            // The same ExchangeEvent instance is posted on every confirm, and no goods are passed
            // with it.
            EventBus.getDefault().post(ExchangeEvent.INSTANCE)
            dismiss()
        }
    }

    companion object {
        fun show(context: Context?, goods: ShopMall) {
            (context as? FragmentActivity)?.let {
                AskExchangeDialog().apply { this.goods = goods }
                    .show(it.supportFragmentManager, AskExchangeDialog::class.java.simpleName)
            }
        }
    }
}
