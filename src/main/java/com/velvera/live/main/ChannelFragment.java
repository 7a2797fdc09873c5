/*
 * Abstract host fragment that puts one child fragment, taken from createFragment(), into its
 * container after its view exists. onContentViewCreated sets created and calls update. update
 * commits only while both created and needUpdate are true, then clears needUpdate, so the child is
 * rebuilt again only after needUpdate is set back to true.
 */
package com.velvera.live.main;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;

public abstract class ChannelFragment extends BaseFragment<DefaultViewModel> {
    public boolean needUpdate = true;
    public boolean created;

    public final boolean getCreated() {
        return this.created;
    }

    public final void setCreated(boolean created) {
        this.created = created;
    }

    public final boolean getNeedUpdate() {
        return this.needUpdate;
    }

    public final void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public int getContentLayout() {
        return R.layout.fragment_container;
    }

    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        this.created = true;
        update();
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    // Puts the child fragment in place once the view exists and an update is pending
    public final void update() {
        // needUpdate is cleared before the commit, so a second call with no new request does
        // nothing. commitNowAllowingStateLoss runs the replace at once and still proceeds after
        // the host's state has been saved.
        if (this.created && this.needUpdate) {
            this.needUpdate = false;
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, createFragment())
                    .commitNowAllowingStateLoss();
        }
    }

    public abstract Fragment createFragment();
}
