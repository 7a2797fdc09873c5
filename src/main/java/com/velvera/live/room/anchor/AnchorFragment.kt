/*
 * Shows an anchor's profile card (portrait, name, fan count, trailer text) and lets the viewer
 * follow or unfollow that anchor. Both factories fill the same argument keys, and the lazy
 * properties read them back. The follow button's look is never set directly after a request; it
 * comes from GlobalViewModel.isStar in setSubscribed, which runs once at view creation and again
 * whenever GlobalViewModel.starAnchor emits.
 */
package com.velvera.live.room.anchor

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import app.im.AppContext
import app.im.ImApi

import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.data.UserData
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.net.RequestListener
import com.velvera.base.util.gone
import com.velvera.base.util.getColor
import com.velvera.base.util.getDimen
import com.velvera.base.util.visible
import com.velvera.base.util.ImageLoadUtil
import com.blankj.utilcode.util.ToastUtils
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.common.AskDialog
import com.velvera.live.entity.Match
import com.velvera.live.entity.Msg
import com.velvera.live.entity.RoomInfo
import com.velvera.live.entity.User

import kotlinx.android.synthetic.main.fragment_living_anchor_info.view.*

class AnchorFragment : BaseFragment<AnchorViewModel>() {

    private val portrait: String? by lazy {
        arguments?.getString("portrait")
    }
    private val nickname: String? by lazy {
        arguments?.getString("nickname")
    }
    private val liveTrailer: String? by lazy {
        arguments?.getString("liveTrailer")
    }
    // Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
    // arguments at all; the same holds for the two Long values below.
    private val fansNumber: Int? by lazy {
        arguments?.getInt("fansNumber")
    }

    private val free_id: Long? by lazy {
        arguments?.getLong("free_id")
    }

    private val userId: Long? by lazy {
        arguments?.getLong("userId")
    }

    override fun getContentLayout() = R.layout.fragment_living_anchor_info

    companion object {
        /**
         * Both overloads must write the same keys as the lazy properties read, or those values
         * fall back to 0 or null.
         */
        fun newInstance(match: Match): AnchorFragment {
            val result = AnchorFragment()
            result.arguments = Bundle().apply {
                putString("portrait", match.portrait)
                putString("nickname", match.nickname)
                putString("liveTrailer", match.liveTrailer)
                putInt("fansNumber", match.fansNumber)
                putLong("free_id", match.free_id)
                putLong("userId", match.userId)
            }
            return result
        }

        fun newInstance(roomInfo: RoomInfo): AnchorFragment {
            val result = AnchorFragment()
            result.arguments = Bundle().apply {
                putString("portrait", roomInfo.portrait)
                putString("nickname", roomInfo.nickname)
                putString("liveTrailer", roomInfo.liveTrailer)
                putInt("fansNumber", roomInfo.fansNumber)
                putLong("free_id", roomInfo.free_id)
                putLong("userId", roomInfo.userId)
            }
            return result
        }
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        ImageLoadUtil.loadRoundImage(requireView().ivPortrait, portrait, getDimen(R.dimen.dp32))
        requireView().tvName.text = nickname
        // A null fansNumber prints as the text "null" here.
        requireView().tvFansLabel.text = "$fansNumber ${getString(R.string.fansNum)}"
        liveTrailer?.run {
            // An empty trailer leaves whatever text the layout already gives tvSign.
            if (this.isNotEmpty()) {
                requireView().tvSign.text = liveTrailer
            }
        }
        //开放私聊
        requireView().buttonChat.visibility=
                if(GlobalViewModel.serverConfig.value!=null&&GlobalViewModel.serverConfig.value?.isHasPrivate()==1){
                    View.VISIBLE
                }else{
                    View.GONE
                }
        requireView().buttonChat.setOnClickListener {
            // Because of the getLong default, this null check only catches a fragment created
            // without arguments; a missing login also stops the chat from opening.
            if (free_id == null || !GlobalViewModel.checkLogin()) {
                return@setOnClickListener
            }
            // The session id is built from the anchor's free_id paired with the signed-in user's
            // uid.
            val sessionId = AppContext.packIds(free_id!!, UserData.getUid())
            ChatActivity.chat(it.context, sessionId, nickname, false)
            ImApi.getInstance().updateMediaRecord("", free_id!!.toInt(), 0, 0)
        }
        //隐藏私聊按钮
        requireView().buttonChat.gone()
        requireView().starButton.setOnClickListener {
            if (!User.INSTANCE.isLogin()) {
                //未登录，跳转到登录页面
                LoginActivity.start(it.context)
            } else {
                // userId is turned into a string key, so a null userId is looked up as "null".
                if (GlobalViewModel.isStar("" + userId)) {
                    AskDialog.askUnsubscribeAnchor(it.context, object : AskDialog.Callback {
                        // The negative choice of the dialog is the one that confirms the unfollow;
                        // the positive choice just closes it.
                        override fun onNegative() {
                            // If unStarAnchor returns null, the safe call skips the request and no
                            // toast appears.
                            viewModel.unStarAnchor("" + userId)?.subscribe(object : RequestListener<Msg>(viewModel) {
                                override fun onSuccess(msg: Msg) {
                                    ToastUtils.showShort(R.string.unsubscribe_anchor_success)
                                    // The button is not updated here; it changes only when
                                    // setSubscribed reads isStar again on the next starAnchor
                                    // emission.
                                    GlobalViewModel.starAnchor()
                                    // The new count comes from the fansNumber argument, not from
                                    // the label. With 10 passed in, this shows 9.
                                    requireView().tvFansLabel.text = "${fansNumber!! - 1} ${getString(R.string.fansNum)}"
                                }

                                override fun onFail(e: Throwable?) {
                                    ToastUtils.showShort(R.string.unsubscribe_fail)
                                }

                            })
                        }

                        override fun onPositive() {}
                    })
                } else {
                    viewModel.starAnchor("" + userId)?.subscribe(object : RequestListener<Msg>(viewModel) {
                        override fun onSuccess(msg: Msg) {
                            GlobalViewModel.starAnchor()
                            // This uses the same argument-based count as the unfollow case. With
                            // 10 passed in, a follow shows 11, and a later unfollow shows 9.
                            requireView().tvFansLabel.text = "${fansNumber!! + 1} ${getString(R.string.fansNum)}"
                        }

                        override fun onFail(e: Throwable?) {
                            ToastUtils.showShort(R.string.subscribe_fail)
                        }

                    })
                }
            }
        }
        // Keeps the button in step with follow changes made anywhere that drives starAnchor,
        // including the requests above.
        GlobalViewModel.starAnchor.observe(this, Observer {
            setSubscribed()
        })
        // Sets the button right away, so it is correct even before the observer receives anything.
        setSubscribed()
    }

    private fun setSubscribed() {
        // When followed, the button gets a grey background and the plus icon is hidden. When not
        // followed, it gets a red background and the icon is shown. The text is white in both
        // states.
        if (GlobalViewModel.isStar("" + userId)) {
            requireView().starButton.setText(R.string.unsubscribe)
            requireView().starButton.setTextColor(getColor(R.color.white))
            requireView().lvFocus.setBackgroundColor(getColor(R.color._878787))
            requireView().imageAdd.gone()
        } else {
            requireView().starButton.setText(R.string.subscribe)
            requireView().starButton.setTextColor(getColor(R.color.white))
            requireView().lvFocus.setBackgroundColor(getColor(R.color._F0082E))
            requireView().imageAdd.visible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
