/*
 * Shows any fragment as a screen of its own: showFragment packs the fragment class name, its
 * arguments and an optional title into an intent, and onCreate rebuilds the fragment from them
 * inside the title-bar layout.
 */
package com.velvera.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvera.base.R;
import com.velvera.base.vm.DefaultViewModel;

/**
 * Runs one fragment, named by class in the intent, as a screen of its own below a title bar.
 */
public class FragmentContainerActivity extends BaseTitleBarActivity<DefaultViewModel> {
    private static final String EXTRA_CLASS = "fragment_class";
    private static final String EXTRA_ARGS = "fragment_args";
    private static final String EXTRA_TITLE = "title";

    public static void showFragment(Context context, Class<? extends Fragment> cls, @Nullable Bundle args,
                                    @Nullable String title) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(EXTRA_CLASS, cls.getName());
        intent.putExtra(EXTRA_ARGS, args);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes to the overridden setContentView, so the container sits below the title bar.
        setContentView(R.layout.base_activity_fragment_container);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // setTitle reaches the bar through onTitleChanged; with no title the bar keeps the
        // activity's label.
        if (title != null) setTitle(title);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_CLASS));
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.base_fragment_container, fragment).commit();
        }
    }

    public void hideTitleBar() {
        titleBar.hide();
        hideShadow();
    }
}
