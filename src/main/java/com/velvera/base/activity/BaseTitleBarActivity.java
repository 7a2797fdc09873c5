package com.velvera.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velvera.base.R;
import com.velvera.base.vm.BaseViewModel;

/**
 * A view-model activity whose content sits below a TitleBar; setContentView fills the area under
 * the bar, and setTitle shows on it.
 */
public abstract class BaseTitleBarActivity<VM extends BaseViewModel<?>> extends BaseActivity<VM> {
    public TitleBar titleBar;
    private ViewGroup contentLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls super.setContentView because this class's own override fills contentLayout,
        // which does not exist yet.
        super.setContentView(R.layout.base_activity_title_bar);
        contentLayout = findViewById(R.id.base_content);
        onTitleBarCreated(findViewById(R.id.base_title_bar));
    }

    /**
     * Called once from onCreate with the bar's layout; overrides call super first, after which
     * titleBar is set.
     */
    public void onTitleBarCreated(View titleBarLayout) {
        titleBar = new TitleBar(titleBarLayout);
        // Picks up the title already set, such as the manifest label.
        titleBar.setTitle(getTitle());
        titleBar.getIvBack().setOnClickListener(v -> onBackPressed());
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void hideShadow() {
        findViewById(R.id.base_title_shadow).setVisibility(View.GONE);
    }

    @Override
    public void setContentView(int layoutResID) {
        contentLayout.removeAllViews();
        // Replaces earlier content and leaves the bar. It must not be called before
        // super.onCreate, while contentLayout is still null.
        getLayoutInflater().inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // A title can change before onTitleBarCreated has set titleBar, hence the null check.
        if (titleBar != null) titleBar.setTitle(title);
    }
}
