/*
 * Adds a loading layer over the title-bar activity's content and ties it to the view model's
 * isLoading, so subclasses only set that value to show or hide it.
 */
package com.velvera.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velvera.base.R;
import com.velvera.base.vm.BaseViewModel;

/**
 * A title-bar activity with a loading layer over its content, shown while viewModel.isLoading is
 * true; subclasses may redirect showLoading/hideLoading (to a SwipeRefreshLayout, say).
 */
public abstract class BaseStatefulActivity<VM extends BaseViewModel<?>> extends BaseTitleBarActivity<VM> {
    private View loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content root exists only after super.onCreate sets the title-bar layout; adding the
        // loading view last puts it above the content.
        ViewGroup root = findViewById(R.id.base_content_root);
        loadingView = getLayoutInflater().inflate(R.layout.base_layout_loading, root, false);
        root.addView(loadingView);
        // viewModel is null when no class in the chain names a view model type; nothing then
        // drives the layer.
        if (viewModel != null) {
            viewModel.isLoading.observe(this, loading -> {
                if (Boolean.TRUE.equals(loading)) showLoading();
                else hideLoading();
            });
        }
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
