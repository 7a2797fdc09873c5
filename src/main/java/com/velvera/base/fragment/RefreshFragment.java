package com.velvera.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.velvera.base.R;
import com.velvera.base.vm.BaseViewModel;

/**
 * A stateful fragment with a state layer over its content: "no data" (setNoData) or a load error
 * (onFail) whose retry calls refresh.
 */
public abstract class RefreshFragment<VM extends BaseViewModel<?>> extends BaseStatefulFragment<VM> {
    private View stateView;

    /**
     * Starts a load; overrides call super, which clears the state layer. v is the retry view, or
     * null when called from code.
     */
    public void refresh(View v) {
        setNoData(false);
    }

    public void onFail(@StringRes int tip) {
        hideLoading();
        // The retry button calls refresh with the tapped view.
        showState(tip, R.string.base_retry, this::refresh);
    }

    public void setNoData(boolean show) {
        // The default no-data state: a fixed tip and no button.
        if (show) showState(R.string.base_no_data, 0, null);
        else if (stateView != null) stateView.setVisibility(View.GONE);
    }

    public void setNoData(boolean show, @StringRes int tip, @StringRes int action, View.OnClickListener listener) {
        // Hiding takes the same path as the short form.
        if (show) showState(tip, action, listener);
        else setNoData(false);
    }

    private void showState(@StringRes int tip, @StringRes int action, View.OnClickListener listener) {
        // Without a root, before onCreateView or after the view is gone, the call does nothing.
        if (rootView == null) return;
        if (stateView == null) {
            stateView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.base_layout_state, rootView, false);
            // Above the content, below the loading layer.
            rootView.addView(stateView, 1);
        }
        ((TextView) stateView.findViewById(R.id.base_tv_state_tip)).setText(tip);
        TextView tvAction = stateView.findViewById(R.id.base_tv_state_action);
        // action 0 means no button; the button's listener is left as it was.
        if (action == 0) {
            tvAction.setVisibility(View.GONE);
        } else {
            tvAction.setText(action);
            tvAction.setOnClickListener(listener);
            tvAction.setVisibility(View.VISIBLE);
        }
        stateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old state view belonged to the destroyed root; clearing it makes the next view
        // inflate a fresh one.
        stateView = null;
    }
}
