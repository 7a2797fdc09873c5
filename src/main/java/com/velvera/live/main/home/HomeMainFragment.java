/*
 * A ChannelFragment that supplies a new HomeFragment each time createFragment is called.
 */
package com.velvera.live.main.home;

import com.velvera.live.main.ChannelFragment;

public final class HomeMainFragment extends ChannelFragment {
    @Override
    public HomeFragment createFragment() {
        return new HomeFragment();
    }
}
