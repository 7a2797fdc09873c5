package com.velvera.live.api

import com.velvera.base.net.RequestListener

/**
 * Keeps the banned words for secretContent; a failure keeps the previous list.
 */
class GlobalViewModelGetBannedWordsClosure : RequestListener<List<String>>() {
    /**
     * Success with null data clears the list. Only a failure keeps the old one.
     */
    override fun onSuccess(data: List<String>?) {
        GlobalViewModel.bannedWords = data
    }

    override fun onFail(t: Throwable?) {
    }
}
