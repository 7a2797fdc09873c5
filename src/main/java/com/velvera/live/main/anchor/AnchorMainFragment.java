/*
 * Supplies a new AnchorFragment whenever ChannelFragment asks for its content through
 * createFragment.
 */
package com.velvera.live.main.anchor;

import com.velvera.live.main.ChannelFragment;

/**
 * 频道
 */
public final class AnchorMainFragment extends ChannelFragment {
    @Override // com.velvera.live.main.ChannelFragment
    public AnchorFragment createFragment() {
        return new AnchorFragment();
    }
}
