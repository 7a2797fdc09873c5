package com.velvera.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvera.base.activity.BaseActivity;
import com.velvera.base.vm.BaseViewModel;

/**
 * A fragment that inflates getContentLayout(), gets its viewModel from createViewModel() and then
 * calls onContentViewCreated with the inflated content.
 */
public abstract class BaseFragment<VM extends BaseViewModel<?>> extends Fragment {
    public VM viewModel;
    private View contentView;

    @LayoutRes
    public abstract int getContentLayout();

    /**
     * By default a view model of the type argument, kept by this fragment; overrides may return a
     * shared one, or null.
     */
    public VM createViewModel() {
        return BaseActivity.newViewModel(this, getClass());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with the container for its layout params but not attached; the fragment manager
        // attaches the returned view.
        contentView = inflater.inflate(getContentLayout(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view model set before, by an override or a previous view, is kept when the view is
        // recreated.
        if (viewModel == null) viewModel = createViewModel();
        // This passes contentView rather than view, because a subclass may wrap it:
        // BaseStatefulFragment returns a FrameLayout.
        onContentViewCreated(contentView);
    }

    public void onContentViewCreated(View contentView) {
    }

    public <T extends View> T findViewById(int id) {
        View view = getView();
        // Null before onCreateView and after the view is destroyed.
        return view == null ? null : view.findViewById(id);
    }
}
