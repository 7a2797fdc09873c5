/*
 * Shows the "mine" tab: a profile card for the current user plus entries for settings and about,
 * and routes taps to settings or login depending on UserData.isLogin(). Click listeners are bound
 * once in onContentViewCreated, while refresh rereads UserData and rewrites the card. refresh runs
 * when the content view is created, on every onResume and on each UserChangeEvent received while
 * the view exists. Because refresh calls requireView, it must run only between view creation and
 * onDestroyView, which the EventBus register/unregister pairing keeps for event-driven calls.
 */
package com.solrenor.im.mine

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.res.ColorResources
import app.res.R
import app.res.ResourceIds
import app.im.AppContext
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.UserChangeEvent
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.ui.list.ListItem
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.getColor
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//我的
open class IMMineFragment : BaseFragment<DefaultViewModel>() {

    override fun getContentLayout() = R.layout.fragment_fr_mine

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // The settings icon opens user settings without checking login state.
        requireView().findViewById<ImageView>(ResourceIds.setting).setOnClickListener {
            UserSettingActivity.start(context)
        }
        requireView().findViewById<ListItem>(ResourceIds.aboat).setOnClickListener {
            AboatActivity.Companion.start(context)
        }
        // Tapping the user info area opens settings for a logged-in user and the login screen
        // otherwise.
        requireView().findViewById<LinearLayout>(ResourceIds.userInfo).setOnClickListener {
            if (UserData.isLogin()) {
                UserSettingActivity.start(context)
            } else {
                LoginActivity.start(context)
            }
        }
        // A logged-in user whose headurl is null gets no reaction from a tap on the avatar; only a
        // non-null headurl opens settings.
        requireView().findViewById<UserIconView>(ResourceIds.header).setOnClickListener {
            if (UserData.isLogin()) {
                if (UserData.user?.headurl != null) {
                    UserSettingActivity.start(context)
                }
            } else {
                LoginActivity.start(context)
            }
        }
        // Fills the card right away, before any UserChangeEvent can arrive.
        refresh()
        // The about row's end title reads "Version:" followed by whatever
        // AppContext.resolveVersionName returns.
        requireView().findViewById<ListItem>(ResourceIds.aboat).setEndTitle("Version" + ":" + AppContext.resolveVersionName())
        // This registration is paired with unregister in onDestroyView: events call refresh, so
        // they must not be handled once the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Rereads UserData each time the fragment resumes, so changes made on other screens, such
        // as settings or login, appear without waiting for an event.
        refresh()
    }

    private fun refresh() {
        // The avatar URL is set before the login check, so a logged-out or missing user passes
        // null to setIconUrl.
        requireView().findViewById<UserIconView>(ResourceIds.header).setIconUrl(UserData.user?.headurl)
        if (UserData.isLogin()) {

            visible(requireView().findViewById<CardView>(ResourceIds.cvSign))
            val loginUser = UserData.user
            // If isLogin is true but user is null, only the sign card is made visible; the name,
            // ID and sign texts keep their previous values.
            if (loginUser != null) {
                requireView().findViewById<TextView>(ResourceIds.nickName).text = loginUser?.name

                requireView().findViewById<TextView>(ResourceIds.fidText).text =  "${getString(R.string.setID)}: ${loginUser.fid}"
                // A null or empty sign is shown through the same signString format with the
                // noInputSign text in its place.
                if (loginUser?.sign.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(ResourceIds.signText).text = getString(R.string.signString, getString(R.string.noInputSign))
                } else {
                    requireView().findViewById<TextView>(ResourceIds.signText).text = getString(R.string.signString, loginUser?.sign)
                }
                requireView().findViewById<TextView>(ResourceIds.signText).setTextColor(getColor(ColorResources.darkColor2))
            }
        } else {
            // Logged out, the card becomes a login prompt in an accent colour; the ID line still
            // reads user?.fid, which string templates render as "null" when there is no user.
            requireView().findViewById<TextView>(ResourceIds.fidText).text = "${getString(R.string.setID)}: ${UserData.user?.fid}"
            requireView().findViewById<TextView>(ResourceIds.nickName).text =  getString(R.string.clickLogin)
            requireView().findViewById<TextView>(ResourceIds.signText).text = getString(R.string.loginMoreMoney)
            requireView().findViewById<TextView>(ResourceIds.signText).setTextColor(getColor(ColorResources._F3703B))
            visible(requireView().findViewById<CardView>(ResourceIds.cvSign))
        }
        // The VIP badge is hidden at the end of every refresh, whatever the login state.
        gone(requireView().findViewById<ImageView>(ResourceIds.imgVip))
    }

    /**
     * Delivered on the main thread because refresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserChangeEvent(event: UserChangeEvent) {
        refresh()
    }
}
