package com.velvera.live.main.home.playback;

import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.main.home.LiveAdapter;

/**
 * Live cards (replays or lives) with the empty / load-more footer.
 */
public final class PlaybackAdapter extends EmptyAdapter<LiveAdapter> {
    public PlaybackAdapter() {
        // The wrapped LiveAdapter draws the cards; EmptyAdapter adds the empty and load-more
        // footer rows.
        super(new LiveAdapter(null));
    }
}
