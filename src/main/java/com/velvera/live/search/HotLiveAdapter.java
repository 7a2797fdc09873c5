/*
 * Wraps a LiveAdapter in EmptyAdapter and supplies the no_living string as the tip resource that
 * EmptyAdapter asks for.
 */
package com.velvera.live.search;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.main.home.LiveAdapter;

public final class HotLiveAdapter extends EmptyAdapter<LiveAdapter> {
    public HotLiveAdapter(LiveAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public int getTip() {
        return R.string.no_living;
    }
}
