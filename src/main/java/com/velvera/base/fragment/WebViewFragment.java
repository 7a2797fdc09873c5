/*
 * Embeds a full-size AgentWeb web view when the content view is created, and passes the fragment's
 * pause, resume and view-destroy callbacks on to its web life cycle, so page work stops and is
 * released along with the fragment. The life-cycle overrides assume onContentViewCreated has
 * already run and set agentWeb.
 */
package com.velvera.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.velvera.base.R;
import com.velvera.base.activity.SslErrorWebViewClient;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.base.widget.AgentWebSettings;

/**
 * A fragment showing a web page: onContentViewCreated puts an AgentWeb into the layout's
 * R.id.container (or the content view itself) and keeps it in agentWeb.
 */
public abstract class WebViewFragment extends BaseFragment<DefaultViewModel> {
    public AgentWeb agentWeb;

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        // A layout without a view of id container gets the web view added straight to its root, so
        // that root must be a ViewGroup or the cast fails.
        ViewGroup parent = contentView.findViewById(R.id.container);
        if (parent == null) parent = (ViewGroup) contentView;
        agentWeb = AgentWeb.with(requireActivity())
                .setAgentWebParent(parent, 0, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new AgentWebSettings(requireActivity()))
                .setWebViewClient(new SslErrorWebViewClient())
                .createAgentWeb()
                .get();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}
