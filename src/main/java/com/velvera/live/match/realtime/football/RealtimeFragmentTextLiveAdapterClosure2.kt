package com.velvera.live.match.realtime.football

import com.velvera.live.common.EmptyAdapter

// Creates the text live adapter for RealtimeFragment, wrapped for the empty state.
object RealtimeFragmentTextLiveAdapterClosure2 : () -> EmptyAdapter<TextLiveAdapter> {
    /**
     * Each call wraps a new text-live adapter, so its empty state is never shared.
     */
    override fun invoke(): EmptyAdapter<TextLiveAdapter> = EmptyAdapter(TextLiveAdapter())
}
