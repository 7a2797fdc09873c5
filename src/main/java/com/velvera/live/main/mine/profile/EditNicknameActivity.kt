/*
 * Edits the nickname. The field starts with the stored username, and the confirm button is enabled
 * only while checkInput accepts the text. Confirm hands the text to ProfileViewModel.editNickName,
 * and the screen closes with a toast once editNicknameSuccess emits true.
 */
package com.velvera.live.main.mine.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.gone
import com.velvera.base.util.isChinese
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.User

import kotlinx.android.synthetic.main.activity_edit_nickname.*

class EditNicknameActivity : BaseStatefulActivity<ProfileViewModel>(),
    TextWatcher {

    companion object {

        fun start(context: Context?) {
            context?.apply {
                startActivity(Intent(context, EditNicknameActivity::class.java))
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Runs after every change, including the prefill in onCreate, because the listener is attached
    // before that setText; the clear button shows only while there is text.
    override fun afterTextChanged(s: Editable?) {
        buttonConfirm.isEnabled = checkInput()
        if (etName.length() > 0) {
            clearButton.visible()
        } else {
            clearButton.gone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_nickname)
        etName.addTextChangedListener(this)
        clearButton.setOnClickListener {
            etName.setText("")
        }
        etName.setText(User.INSTANCE.getUserInfo()?.username)
        etName.setSelection(etName.length())
        etName.requestFocus()
        buttonConfirm.setOnClickListener {
            viewModel.editNickName(etName.text.toString())
        }
        viewModel.editNicknameSuccess.observe(this, Observer {
            // A false or null result leaves the screen open with no message.
            if (it == true) {
                ToastUtils.showShort(R.string.change_sucess)
                finish()
            }
        })
    }

    // Empty text fails. Otherwise every character must pass isChinese, be a Unicode letter or
    // digit, or be one of the four listed marks, so "Tom-1" passes and "Tom 1" fails on the space.
    private fun checkInput(): Boolean {
        if (etName.length() <= 0) {
            return false
        }
        val chars = etName.text.toString().toCharArray()
        chars.forEach {
            if (!isChinese(it) && !it.isLetterOrDigit() && it != '-' && it != '、' && it != '【' && it != '】') {
                return false
            }
        }
        return true
    }

}
