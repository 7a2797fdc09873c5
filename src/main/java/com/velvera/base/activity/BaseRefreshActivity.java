package com.velvera.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.velvera.base.R;
import com.velvera.base.vm.BaseViewModel;

/**
 * A stateful activity with an error layer: onFail shows the tip with a retry that calls refresh.
 */
public abstract class BaseRefreshActivity<VM extends BaseViewModel<?>> extends BaseStatefulActivity<VM> {
    private View errorView;

    /**
     * Starts a load; overrides call super, which clears the error layer. v is the retry view, or
     * null when called from code.
     */
    public void refresh(View v) {
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    public void onFail(@StringRes int tip) {
        hideLoading();
        // Inflated once, on the first failure; later failures only change the tip.
        if (errorView == null) {
            ViewGroup root = findViewById(R.id.base_content_root);
            errorView = getLayoutInflater().inflate(R.layout.base_layout_state, root, false);
            // Inserted at index 1 rather than on top; later children of the root draw over it.
            root.addView(errorView, 1);
            TextView action = errorView.findViewById(R.id.base_tv_state_action);
            action.setText(R.string.base_retry);
            action.setOnClickListener(this::refresh);
        }
        ((TextView) errorView.findViewById(R.id.base_tv_state_tip)).setText(tip);
        // The retry button is made visible again on each failure.
        errorView.findViewById(R.id.base_tv_state_action).setVisibility(View.VISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }
}
