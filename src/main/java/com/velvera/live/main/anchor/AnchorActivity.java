/*
 * Full-screen page that lists live anchors under a fixed recommend tab followed by one tab per
 * league from the home view model. onCreate wires the search and back buttons and registers the
 * activity as listener on both the TabLayout and the ViewPager. It then observes the view model's
 * tabs and calls refresh to start the load. Each tab emission rebuilds the tab strip and the page
 * list in one pass and in the same order, so a tab index and a page index name the same page. The
 * tab and page callbacks keep the two widgets in step and switch each tab between its small and
 * bold labels.
 */
package com.velvera.live.main.anchor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseActivity;
import com.velvera.base.adapter.FragmentAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.League;
import com.velvera.live.main.anchor.all.AllFragment;
import com.velvera.live.main.home.HomeViewModel;
import com.velvera.live.main.home.list.LiveListFragment;
import com.velvera.live.search.SearchActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

public final class AnchorActivity extends BaseActivity<HomeViewModel> implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    /**
     * Reflection handle for the delegated fragments property, set once in the static block;
     * getFragments reads slot 0 of it.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    /**
     * Replaced with a new adapter on every tab emission and null until the first one, which
     * onPageSelected allows for.
     */
    public FragmentAdapter adapter;
    /**
     * Page list that AnchorActivityFragments builds on first access; the same list is then kept
     * for the activity's lifetime.
     */
    public final Lazy fragments$delegate = LazyKt.lazy(AnchorActivityFragments.INSTANCE);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnchorActivity.class), "fragments", "getFragments()Ljava/util/ArrayList;");
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    /**
     * Reads the lazy list: the first call runs AnchorActivityFragments.invoke, and later calls
     * return that same ArrayList.
     */
    private final ArrayList<Fragment> getFragments() {
        Lazy lazy = fragments$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ArrayList) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below comes from this layout, so it has to be set before any
        // findViewById call, or those calls return null.
        setContentView(R.layout.activity_anchor);
        ((ImageView) findViewById(R.id.searchButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SearchActivity.Companion companion = SearchActivity.Companion;
                // Kotlin null checks that throw if the clicked view or its context is null, before
                // search is started.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                Context context = it.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                companion.start(context);
            }
        });
        ((ImageView) findViewById(R.id.buttonBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).addOnTabSelectedListener(this);
        ((ViewPager) findViewById(R.id.viewPager)).addOnPageChangeListener(this);
        ((HomeViewModel) viewModel).getTabs().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Casts the untyped Observer callback to the league list and passes it to the
                // typed handler below.
                onChanged((List<League>) o);
            }

            // Rebuilds both widgets from the leagues: the recommend tab with an AllFragment goes
            // first, then one LiveListFragment and one tab per league. With two leagues this gives
            // three tabs and three pages, and tab 2 shows the second league.
            public final void onChanged(List<League> leagues) {
                ((ViewPager) AnchorActivity.this.findViewById(R.id.viewPager)).removeAllViews();
                ((TabLayout) AnchorActivity.this.findViewById(R.id.tabLayout)).removeAllTabs();
                // The recommend page is added before any league page, so it lines up with the
                // recommend tab that is added next.
                AnchorActivity.this.getFragments().add(new AllFragment());
                ((TabLayout) AnchorActivity.this.findViewById(R.id.tabLayout)).addTab(AnchorActivity.this.newTab(AnchorActivity.this.getString(R.string.recommend)));
                // A null list leaves only the recommend tab. A null league still adds a page with
                // a null type and a tab with null text, so the tab count and page count stay
                // equal.
                if (leagues != null) {
                    for (League league : leagues) {
                        AnchorActivity.this.getFragments().add(LiveListFragment.Companion.newInstance(league != null ? Integer.valueOf(league.getType()) : null));
                        ((TabLayout) AnchorActivity.this.findViewById(R.id.tabLayout)).addTab(AnchorActivity.this.newTab(league != null ? league.getName() : null));
                    }
                }
                AnchorActivity host = AnchorActivity.this;
                FragmentManager supportFragmentManager = AnchorActivity.this.getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
                // The adapter is bound to the activity's own fragment manager and to the kept page
                // list.
                host.adapter = new FragmentAdapter(supportFragmentManager, AnchorActivity.this.getFragments());
                ViewPager viewPager = (ViewPager) AnchorActivity.this.findViewById(R.id.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                viewPager.setAdapter(AnchorActivity.this.adapter);
                // Puts the strip back on the recommend tab after the rebuild; if that tab is
                // already selected, TabLayout routes the call to onTabReselected, which does
                // nothing.
                TabLayout.Tab tab = ((TabLayout) AnchorActivity.this.findViewById(R.id.tabLayout)).getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
            }
        });
        // Starts the first load; the observer registered above renders whatever getTabs then
        // emits.
        refresh();
    }

    /**
     * Builds a tab whose custom view holds two labels with the same text: tvName at 14sp, regular,
     * in a grey color resource, and tvNameSelected at 21sp, bold. onTabSelected and
     * onTabUnselected toggle which of the two labels is shown.
     */
    private final TabLayout.Tab newTab(String text) {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "tabLayout");
        View view = FunctionKt.inflate(tabLayout, R.layout.item_scale_tab);
        TextView textView = (TextView) view.findViewById(R.id.tvName);
        textView.setText(text);
        textView.setTextSize(14.0f);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(FunctionKt.getColor(R.color._878787));
        TextView textView2 = (TextView) view.findViewById(R.id.tvNameSelected);
        textView2.setText(text);
        textView2.setTextSize(21.0f);
        textView2.setTypeface(Typeface.DEFAULT_BOLD);
        textView2.setTextColor(FunctionKt.getColor(R.color._0D0D0D));
        TabLayout.Tab tab = ((TabLayout) findViewById(R.id.tabLayout)).newTab();
        Intrinsics.checkExpressionValueIsNotNull(tab, "tabLayout.newTab()");
        tab.setCustomView(view);
        return tab;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // Keeps the strip in step when the user swipes. If this tab is already selected, the call
        // ends in onTabReselected, which does nothing, so the tab and page listeners do not call
        // each other in a loop.
        TabLayout.Tab tab = ((TabLayout) findViewById(R.id.tabLayout)).getTabAt(i);
        if (tab != null) {
            tab.select();
        }
        FragmentAdapter fragmentAdapter = this.adapter;
        List<Fragment> fragments = fragmentAdapter != null ? fragmentAdapter.getFragments() : null;
        // getOrNull returns null for an index outside the adapter's list, so an out-of-range page,
        // or a page whose view does not exist yet, is skipped.
        Fragment fragment = fragments != null ? CollectionsKt.getOrNull(fragments, i) : null;
        View view = fragment != null ? fragment.getView() : null;
        if (view != null) {
            // Schedules a new measure and layout pass for the page that has just been shown.
            view.requestLayout();
        }
        // Publishes the selected index to the app-wide view model: 0 is the recommend page and n
        // is the n-th league.
        GlobalViewModel.INSTANCE.getAnchorTab().setValue(Integer.valueOf(i));
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        View selectedCustomView;
        TextView textView;
        View customView;
        TextView textView2;
        // Moves the pager to the tapped tab's index, which matches the page index because both
        // lists were built in the same pass.
        if (tab != null) {
            int position = tab.getPosition();
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
            viewPager.setCurrentItem(position);
        }
        // Calls FunctionKt.invisible on tvName and FunctionKt.visible on tvNameSelected; each step
        // is skipped if the tab, its custom view or the label is missing.
        if (!(tab == null || (customView = tab.getCustomView()) == null || (textView2 = (TextView) customView.findViewById(R.id.tvName)) == null)) {
            FunctionKt.invisible(textView2);
        }
        if (tab != null && (selectedCustomView = tab.getCustomView()) != null && (textView = (TextView) selectedCustomView.findViewById(R.id.tvNameSelected)) != null) {
            FunctionKt.visible(textView);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
        View selectedCustomView;
        TextView textView;
        View customView;
        TextView textView2;
        // The reverse of onTabSelected: tvName is made visible again and tvNameSelected invisible,
        // with the same null guards.
        if (!(tab == null || (customView = tab.getCustomView()) == null || (textView2 = (TextView) customView.findViewById(R.id.tvName)) == null)) {
            FunctionKt.visible(textView2);
        }
        if (tab != null && (selectedCustomView = tab.getCustomView()) != null && (textView = (TextView) selectedCustomView.findViewById(R.id.tvNameSelected)) != null) {
            FunctionKt.invisible(textView);
        }
    }

    /**
     * Asks the view model to load the home tabs again; the tabs observer then redraws both
     * widgets.
     */
    public final void refresh() {
        ((HomeViewModel) viewModel).getHomeTabs();
    }

    /**
     * Static entry point for Java callers; it forwards to Companion.start.
     */
    public static void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            // A null context is ignored and no activity is started.
            if (context != null) {
                context.startActivity(new Intent(context, AnchorActivity.class));
            }
        }
    }
}
