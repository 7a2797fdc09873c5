/*
 * Adds subscribe and unsubscribe actions for a match to any view model that exposes viewModel,
 * which each request's RequestListener is built with. Both send the request through Model and, on
 * success, pass the match type to GlobalViewModel.starMatch; a failure shows a short toast
 * instead.
 */
package com.velvera.live.common

import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.model.BaseModel
import com.velvera.base.net.RequestListener
import com.velvera.base.net.Response
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.Match
import rx.Observable

interface SubscribeMatchViewModel {

  val viewModel: BaseViewModel<out BaseModel>

  fun starMatch(match: Match?) {
    GlobalViewModel.logAction(8)
    // The match is keyed as id and type joined by an underscore, so a match with id 12 and type 3
    // becomes 12_3, and a null match gives null_null.
    Model.starMatch(listOf("${match?.id}_${match?.type}"))
      ?.subscribe(
        object : RequestListener<Boolean>(viewModel) {
          override fun onFail(e: Throwable) = ToastUtils.showShort(R.string.subscribe_fail)
          override fun onSuccess(b: Boolean) {
            GlobalViewModel.starMatch(match?.type)
            GlobalViewModel.completeTask("2")
          }
        }
      )
  }

  fun unStarMatch(match: Match?) {
    Model.unStarMatch(match?.type, match?.id)
      ?.subscribe(
        object : RequestListener<Boolean>(viewModel) {
          override fun onFail(e: Throwable) = ToastUtils.showShort(R.string.unsubscribe_fail)
          override fun onSuccess(b: Boolean) {
            GlobalViewModel.starMatch(match?.type)
          }
        }
      )
  }
}
