package com.velvera.live.room.anchor

import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.common.SubscribeAnchorViewModel

/**
 * The anchor tab of a room: follows and unfollows its anchor.
 */
class AnchorViewModel : BaseViewModel<Model>(), SubscribeAnchorViewModel {

    /**
     * Returns itself, so SubscribeAnchorViewModel works on this instance.
     */
    override val viewModel: AnchorViewModel
        get() = this

    override fun createModel() = Model
}
