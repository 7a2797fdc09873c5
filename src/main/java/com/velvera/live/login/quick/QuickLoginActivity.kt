/*
 * Login screen that offers a back button, a switch to SMS login and a license line with two
 * clickable links, then watches the view model's loginSuccess. A true value shows a success toast
 * and closes the screen; any other value shows a failure toast and keeps it open.
 */
package com.velvera.live.login.quick

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.solrenor.im.login.LoginActivity
import com.velvera.base.activity.BaseActivity
import com.velvera.base.util.SpannableBuilder
import com.velvera.base.widget.RoundRectLayout
import com.velvera.live.R
import com.velvera.live.login.LoginViewModel

class QuickLoginActivity : BaseActivity<LoginViewModel>() {

    companion object {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, QuickLoginActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_login)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<RoundRectLayout>(R.id.buttonLogin).setOnClickListener {
        }
        findViewById<TextView>(R.id.buttonSmsLogin).setOnClickListener {
            LoginActivity.start(it.context)
            // Finishing after starting the SMS screen keeps this screen from staying underneath
            // it.
            finish()
        }
        findViewById<TextView>(R.id.tvLicense).apply {
            // Without LinkMovementMethod the clickable spans in the license text would not receive
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
            text =
                SpannableBuilder.newInstance().appendText("登录即代表您已同意").appendClickable(
                    R.dimen.sp10,
                    R.color._3F7BF5,
                    getString(R.string.agreement)
                ) {
                    // Both links only show their own title as a toast; neither opens a document.
                    ToastUtils.showShort(getString(R.string.agreement))
                }.appendText(" 与 ").appendClickable(R.dimen.sp10, R.color._3F7BF5, getString(R.string.privacy)) {
                    ToastUtils.showShort(getString(R.string.privacy))
                }.result
        }

        // The observer is bound to this activity's lifecycle, so results stop arriving once it is
        // destroyed.
        viewModel.loginSuccess.observe(this, Observer {
            if (it == true) {
                ToastUtils.showShort(R.string.login_success)
                finish()
            } else {
                ToastUtils.showShort(R.string.login_fail)
            }
        })
    }
}
