/*
 * Gives a view model follow and unfollow calls for a host, both built by
 * Model.encryptionFollowHost from the current User's uid and checkType, with a last argument of 1
 * to follow and 0 to unfollow, returning the Observable for the caller to subscribe to.
 */
package com.velvera.live.common

import com.velvera.base.model.BaseModel
import com.velvera.base.net.Response
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.Msg
import com.velvera.live.entity.User
import rx.Observable

interface SubscribeAnchorViewModel {

  val viewModel: BaseViewModel<out BaseModel>

  fun starAnchor(hostId: String): Observable<Response<Msg>> {
    GlobalViewModel.logAction(9)
    return Model.encryptionFollowHost(User.INSTANCE.uid, User.INSTANCE.checkType, hostId, 1)
  }

  fun unStarAnchor(hostId: String): Observable<Response<Msg>> {
    return Model.encryptionFollowHost(User.INSTANCE.uid, User.INSTANCE.checkType, hostId, 0)
  }
}
