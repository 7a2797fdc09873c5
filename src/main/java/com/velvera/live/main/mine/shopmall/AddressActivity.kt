/*
 * Edits three text fields whose values are stored under fixed Config keys. onCreate fills each
 * field from Config, and the save button writes all three back only when none is blank, then
 * closes the screen. The fields map pairs each key with its view id and drives both the loading
 * and the saving.
 */
package com.velvera.live.main.mine.shopmall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.Config
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R

/**
 * The delivery address for exchanged goods: name, phone and address, kept on this device.
 */
class AddressActivity : BaseStatefulActivity<DefaultViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        setTitle(R.string.myAddress)
        val fields = mapOf(KEY_NAME to R.id.etName, KEY_TEL to R.id.etTel, KEY_ADDRESS to R.id.etAddress)
        // A key never saved reads as an empty string, so a first visit shows empty fields.
        fields.forEach { (key, id) -> findViewById<EditText>(id).setText(Config.getString(key, "")) }
        findViewById<TextView>(R.id.buttonSave).setOnClickListener {
            val values = fields.mapValues { findViewById<EditText>(it.value).text.toString().trim() }
            // Values are trimmed first, so a field holding only spaces counts as empty; one empty
            // field rejects the save and nothing is written.
            if (values.values.any { it.isEmpty() }) {
                ToastUtils.showShort(R.string.addressFail)
                return@setOnClickListener
            }
            values.forEach { (key, value) -> Config.putString(key, value) }
            ToastUtils.showShort(R.string.addressSucces)
            finish()
        }
    }

    companion object {
        private const val KEY_NAME = "address_name"
        private const val KEY_TEL = "address_tel"
        private const val KEY_ADDRESS = "address_detail"

        fun start(context: Context?) {
            context?.startActivity(Intent(context, AddressActivity::class.java))
        }
    }
}
