/*
 * Hosts a message fragment in its container and rebuilds it when the custom tab value in the
 * global server config changes. The constructor seeds customTab from the config already loaded, or
 * 1 when there is none. Once the view exists, an observer on that config feeds setCustomTab, which
 * calls update only when the value really differs. created is set after the view is built and
 * cleared in onDestroyView, so update commits only while a view exists.
 */
package com.velvera.live.main;

import android.view.View;

import androidx.lifecycle.Observer;

import com.solrenor.im.conversion.MessageFragment;
import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.ServerConfig;

public final class CustomTabFragment extends BaseFragment<DefaultViewModel> {
    public int customTab;
    public boolean created;

    public final int getCustomTab() {
        return this.customTab;
    }

    public final boolean getCreated() {
        return this.created;
    }

    public CustomTabFragment() {
        ServerConfig mServerConfig = GlobalViewModel.INSTANCE.getServerConfig().getValue();
        this.customTab = mServerConfig != null ? mServerConfig.getCustomTab() : 1;
    }

    public int getContentLayout() {
        return R.layout.fragment_container;
    }

    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        
        // The observer is tied to this fragment's lifecycle. A null config maps to 1, the same
        // default the constructor uses, so it does not count as a change.
        GlobalViewModel.INSTANCE.getServerConfig().observe(this, new Observer<ServerConfig>() {
            @Override
            public final void onChanged(ServerConfig serverConfig) {
                setCustomTab(serverConfig != null ? serverConfig.getCustomTab() : 1);
            }
        });
        this.created = true;
        update();
    }

    @Override
    public void onDestroyView() {
        this.created = false;
        super.onDestroyView();
    }

    public final void setCreated(boolean created) {
        this.created = created;
    }

    public final void setCustomTab(int customTab) {
        if (this.customTab != customTab) {
            this.customTab = customTab;
            update();
        }
    }

    private final void update() {
        // The child is always a new MessageFragment whatever customTab holds; customTab only
        // decides whether a rebuild happens.
        if (this.created) {
            MessageFragment mMessageFragment = new MessageFragment();

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, mMessageFragment)
                    .commitNowAllowingStateLoss();
        }
    }
}
