package com.solrenor.im.conversion

import android.app.AlertDialog
import android.content.Context
import app.res.R
import com.solrenor.im.chat.CreateGroupChatActivity
import com.solrenor.im.common.ScanQRCode
import com.solrenor.im.friends.PhoneContactActivity

/**
 * The "+" menu of the chat list: create a group chat, find friends in the phone contacts, or scan
 * a QR code (log in on a PC, join a group).
 */
object DropMenuDialog {
    fun show(context: Context) {
        val items = arrayOf(
            context.getString(R.string.createGroupChat),
            context.getString(R.string.phoneContacts),
            context.getString(R.string.scanQrCode)
        )
        AlertDialog.Builder(context).setItems(items) { dialog, which ->
            dialog.dismiss()
            // which is the index into items; every index after 1 falls to the scanner, so an entry
            // added later needs its own branch.
            when (which) {
                0 -> CreateGroupChatActivity.start(context)
                1 -> PhoneContactActivity.start(context)
                else -> ScanQRCode.getInstance().startQrCode()
            }
        }.show()
    }
}
