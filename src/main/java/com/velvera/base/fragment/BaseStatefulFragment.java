/*
 * Puts a fragment's content and a loading layer together in a FrameLayout, with the layer last so
 * it covers the content. Once the base class has set viewModel, the layer is driven from the view
 * model's isLoading.
 */
package com.velvera.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvera.base.R;
import com.velvera.base.vm.BaseViewModel;

/**
 * A fragment with a loading layer over its content, shown while viewModel.isLoading is true;
 * subclasses may redirect showLoading/hideLoading.
 */
public abstract class BaseStatefulFragment<VM extends BaseViewModel<?>> extends BaseFragment<VM> {
    FrameLayout rootView;
    private View loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        // rootView is passed as container so the content gets FrameLayout params, while the base
        // class still leaves it unattached.
        View content = super.onCreateView(inflater, rootView, savedInstanceState);
        rootView.addView(content);
        loadingView = inflater.inflate(R.layout.base_layout_loading, rootView, false);
        rootView.addView(loadingView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel != null) {
            // The view lifecycle owner drops the observer when the view is destroyed, so a rebuilt
            // view does not stack observers.
            viewModel.isLoading.observe(getViewLifecycleOwner(), loading -> {
                if (Boolean.TRUE.equals(loading)) showLoading();
                else hideLoading();
            });
        }
    }

    public void showLoading() {
        // Null until onCreateView has run.
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }
}
