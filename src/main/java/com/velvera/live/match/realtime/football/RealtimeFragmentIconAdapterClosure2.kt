package com.velvera.live.match.realtime.football

// Creates the icon adapter for RealtimeFragment.
object RealtimeFragmentIconAdapterClosure2 : () -> IconAdapter {
    /**
     * A fresh icon adapter on every call, never a shared one.
     */
    override fun invoke(): IconAdapter = IconAdapter()
}
