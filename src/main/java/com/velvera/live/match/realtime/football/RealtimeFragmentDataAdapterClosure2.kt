package com.velvera.live.match.realtime.football

// Creates the stats adapter for RealtimeFragment.
object RealtimeFragmentDataAdapterClosure2 : () -> DataAdapter {
    /**
     * A fresh adapter on every call, so no two screens share one.
     */
    override fun invoke(): DataAdapter = DataAdapter()
}
