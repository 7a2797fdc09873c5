/*
 * Fragment form of the anchor page: a recommend page followed by one page per league from the home
 * view model, plus buttons that open search and the channel editor. onContentViewCreated wires the
 * views, observes the view model's tabs, starts a load and registers on the default EventBus, and
 * onDestroyView unregisters, so the registration follows the view's lifetime. Each tab emission
 * clears and refills the kept page list and hands a copy of it to a new adapter on the child
 * fragment manager. Every view lookup goes through getView(), so these methods need the fragment's
 * view to exist.
 */
package com.velvera.live.main.anchor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.adapter.FragmentAdapter;
import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.League;
import com.velvera.live.event.UpdateChannelEvent;
import com.velvera.live.main.anchor.all.AllFragment;
import com.velvera.live.main.home.HomeViewModel;
import com.velvera.live.main.home.channel.ChannelActivity;
import com.velvera.live.main.home.list.LiveListFragment;
import com.velvera.live.search.SearchActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public final class AnchorFragment extends RefreshFragment<HomeViewModel> implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    /**
     * Reflection handle for the delegated fragments property, set once in the static block.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * Replaced on every tab emission and null before the first one; onPageSelected reads its page
     * list.
     */
    public FragmentAdapter adapter;
    /**
     * Lazily created, then kept for the fragment's lifetime, so it outlives view recreation; each
     * tab emission refills it.
     */
    public final Lazy fragments$delegate = LazyKt.lazy(AnchorFragmentFragments.INSTANCE);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnchorFragment.class), "fragments", "getFragments()Ljava/util/ArrayList;");
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    /**
     * Returns the same lazily built ArrayList on every call; the first call runs
     * AnchorFragmentFragments.invoke.
     */
    private final ArrayList<Fragment> getFragments() {
        Lazy lazy = fragments$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ArrayList) lazy.getValue();
    }

    @Override
    public int getContentLayout() {
        // Content layout id handed to RefreshFragment; the views looked up below come from this
        // layout.
        return R.layout.fragment_anchor;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        ((ImageView) getView().findViewById(R.id.searchButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SearchActivity.Companion companion = SearchActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                Context context = it.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                companion.start(context);
            }
        });
        // The button beside the league tabs opens the channel editor, whose saved list these tabs show.
        getView().findViewById(R.id.btnMore).setOnClickListener(it -> ChannelActivity.Companion.start(it.getContext()));
        ((TabLayout) getView().findViewById(R.id.tabLayout)).addOnTabSelectedListener(this);
        ((ViewPager) getView().findViewById(R.id.viewPager)).addOnPageChangeListener(this);
        ((HomeViewModel) viewModel).getTabs().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onChanged((List<League>) o);
            }

            // Rebuilds from scratch: views and tabs are removed and the kept list is cleared
            // first. A later emission with three leagues therefore yields four pages, rather than
            // the old pages plus four new ones.
            public final void onChanged(List<League> leagues) {
                ((ViewPager) AnchorFragment.this.getView().findViewById(R.id.viewPager)).removeAllViews();
                ((TabLayout) AnchorFragment.this.getView().findViewById(R.id.tabLayout)).removeAllTabs();
                AnchorFragment.this.getFragments().clear();
                AnchorFragment.this.getFragments().add(new AllFragment());
                ((TabLayout) AnchorFragment.this.getView().findViewById(R.id.tabLayout)).addTab(AnchorFragment.this.newTab(AnchorFragment.this.getString(R.string.recommend)));
                // A null list leaves only the recommend tab. A null league still adds a page with
                // a null type and a tab with null text, so the tab count and page count stay
                // equal.
                if (leagues != null) {
                    for (League league : leagues) {
                        AnchorFragment.this.getFragments().add(LiveListFragment.Companion.newInstance(league != null ? Integer.valueOf(league.getType()) : null));
                        ((TabLayout) AnchorFragment.this.getView().findViewById(R.id.tabLayout)).addTab(AnchorFragment.this.newTab(league != null ? league.getName() : null));
                    }
                }
                AnchorFragment host = AnchorFragment.this;
                FragmentManager childFragmentManager = AnchorFragment.this.getChildFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                // The adapter is given its own copy of the list, so clearing the kept list on the
                // next emission leaves the list this adapter holds unchanged.
                host.adapter = new FragmentAdapter(childFragmentManager, new ArrayList<>(AnchorFragment.this.getFragments()));
                ViewPager viewPager = (ViewPager) AnchorFragment.this.getView().findViewById(R.id.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                viewPager.setAdapter(AnchorFragment.this.adapter);
                // Puts the strip back on the recommend tab; if that tab is already selected, the
                // call ends in the empty onTabReselected.
                TabLayout.Tab tab = ((TabLayout) AnchorFragment.this.getView().findViewById(R.id.tabLayout)).getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
            }
        });
        // First load of the tabs; null is passed as the view argument of refresh.
        refresh(null);
        // Registered once for each view. The unregister call in onDestroyView lets a recreated
        // view register again, because EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    /** The channel editor saved another set of leagues: the tabs are loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateChannel(UpdateChannelEvent event) {
        // ThreadMode.MAIN delivers this event on the main thread, whichever thread posted it.
        refresh(null);
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        ((HomeViewModel) viewModel).getHomeTabs();
    }

    /**
     * Builds a custom tab view that holds the same text in a small grey tvName and a large bold
     * tvNameSelected; the tab listeners toggle between the two. It reaches the strip through
     * getView(), so it needs the view to exist.
     */
    private final TabLayout.Tab newTab(String text) {
        TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.tabLayout);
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
        TabLayout.Tab tab = ((TabLayout) getView().findViewById(R.id.tabLayout)).newTab();
        Intrinsics.checkExpressionValueIsNotNull(tab, "tabLayout.newTab()");
        tab.setCustomView(view);
        return tab;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onContentViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // Selects the tab for a swiped-to page; if that tab is already selected, the call goes to
        // the empty onTabReselected, so the two listeners stop there.
        TabLayout.Tab tab = ((TabLayout) getView().findViewById(R.id.tabLayout)).getTabAt(i);
        if (tab != null) {
            tab.select();
        }
        FragmentAdapter fragmentAdapter = this.adapter;
        List<Fragment> fragments = fragmentAdapter != null ? fragmentAdapter.getFragments() : null;
        // getOrNull yields null for an index past the adapter's list, so the layout request is
        // then skipped.
        Fragment fragment = fragments != null ? CollectionsKt.getOrNull(fragments, i) : null;
        View view = fragment != null ? fragment.getView() : null;
        if (view != null) {
            view.requestLayout();
        }
        // Publishes the index to the same shared anchor-tab value that AnchorActivity writes.
        GlobalViewModel.INSTANCE.getAnchorTab().setValue(Integer.valueOf(i));
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Current pager index, which equals the tab index, with 0 for the recommend page. It throws if
     * called while the fragment has no view.
     */
    public final int getCurrentTab() {
        ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        return viewPager.getCurrentItem();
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
        if (tab != null) {
            int position = tab.getPosition();
            ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewPager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
            // The pager index equals the tab position because tabs and pages are added in the same
            // pass.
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
        // The reverse of onTabSelected: tvName is made visible again and tvNameSelected invisible.
        if (!(tab == null || (customView = tab.getCustomView()) == null || (textView2 = (TextView) customView.findViewById(R.id.tvName)) == null)) {
            FunctionKt.visible(textView2);
        }
        if (tab != null && (selectedCustomView = tab.getCustomView()) != null && (textView = (TextView) selectedCustomView.findViewById(R.id.tvNameSelected)) != null) {
            FunctionKt.invisible(textView);
        }
    }
}
