package com.velvera.live.match.realtime.football

import com.velvera.live.common.EmptyAdapter

// Creates the event adapter for RealtimeFragment, wrapped for the empty state.
object RealtimeFragmentEventAdapterClosure2 : () -> EmptyAdapter<EventAdapter> {
    /**
     * Each call wraps a new event adapter, so the empty state is never shared between screens.
     */
    override fun invoke(): EmptyAdapter<EventAdapter> = EmptyAdapter(EventAdapter())
}
