/*
 * Screen for the match named by the matchId extra, laid out as a TabLayout over a ViewPager with
 * one IndexDetailFragment per tab. Companion.start packs the launch arguments into intent extras,
 * and six lazy delegates read each extra once and cache it. onCreate chooses tab titles from
 * matchType, builds one fragment and one tab per title, gives the fragment list to a
 * FragmentAdapter on the pager, and selects the tab at eType. After that, onTabSelected and
 * onPageSelected keep the tab strip and the pager on the same index.
 */
package com.velvera.live.match.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.FragmentAdapter;
import com.velvera.live.R;
import com.velvera.live.utils.FuncKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IndexDetailActivity extends BaseStatefulActivity<IndexViewModel> implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {
    /**
     * Property metadata for the six delegates. The getters below fetch their entry by fixed
     * position (companyId 0, matchType 1, eType 2, matchId 3, titleTxt 4, fragments 5) and do not
     * use it further, so a getter and its index must stay paired if entries move.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailActivity.class), "companyId", "getCompanyId()I")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailActivity.class), "matchType", "getMatchType()I")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailActivity.class), "eType", "getEType()I")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailActivity.class), "matchId", "getMatchId()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailActivity.class), "titleTxt", "getTitleTxt()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailActivity.class), "fragments", "getFragments()Ljava/util/ArrayList;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Set only in onCreate; it is null before then, which is why onPageSelected checks it before
     * reading its fragments.
     */
    public FragmentAdapter adapter;
    /**
     * Reads the companyId extra on first access and caches it; 0 when the extra is absent.
     */
    public final Lazy companyId$delegate = LazyKt.lazy(new Function0<Integer>() {
        public final Integer invoke() {
            return IndexDetailActivity.this.getIntent().getIntExtra("companyId", 0);
        }
    });
    /**
     * eType extra, default 1. onCreate uses it as a zero-based tab index, so the default selects
     * the second tab when there is one.
     */
    public final Lazy eType$delegate = LazyKt.lazy(new Function0<Integer>() {
        public final Integer invoke() {
            return IndexDetailActivity.this.getIntent().getIntExtra("eType", 1);
        }
    });
    /**
     * Starts empty; onCreate appends one fragment per tab title, and this same list object is
     * passed to the FragmentAdapter.
     */
    public final Lazy fragments$delegate = LazyKt.lazy(FragmentsInitializer.INSTANCE);
    /**
     * matchId extra, null when absent; onCreate rejects a null value as soon as it builds the
     * first fragment.
     */
    public final Lazy matchId$delegate = LazyKt.lazy(new Function0<String>() {
        public final String invoke() {
            return IndexDetailActivity.this.getIntent().getStringExtra("matchId");
        }
    });
    /**
     * matchType extra, default 1; onCreate uses it to choose which set of tabs to build.
     */
    public final Lazy matchType$delegate = LazyKt.lazy(new Function0<Integer>() {
        public final Integer invoke() {
            return IndexDetailActivity.this.getIntent().getIntExtra("matchType", 1);
        }
    });
    /**
     * Title for the screen from the title extra; it may be null.
     */
    public final Lazy titleTxt$delegate = LazyKt.lazy(new Function0<String>() {
        public final String invoke() {
            return IndexDetailActivity.this.getIntent().getStringExtra("title");
        }
    });

    /**
     * Static entry point for Java callers. After the context, the arguments go matchType, matchId,
     * companyId, eType, title.
     */
    public static void start(Context context, Integer num, String str, Integer num2, Integer num3, String str2) {
        Companion.start(context, num, str, num2, num3, str2);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds the launch intent and starts the screen. The Integer arguments are stored as
         * boxed objects; a null one leaves no int to read, so the matching delegate falls back to
         * its default, e.g. a null matchType reads as 1.
         */
        public final void start(Context context, Integer num, String str, Integer num2, Integer num3, String str2) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, IndexDetailActivity.class);
            intent.putExtra("matchType", num);
            intent.putExtra("matchId", str);
            intent.putExtra("companyId", num2);
            intent.putExtra("eType", num3);
            intent.putExtra("title", str2);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

    /**
     * Each getter forces its delegate on first call; the Number cast unboxes the cached Integer.
     */
    private final int getCompanyId() {
        Lazy lazy = this.companyId$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getEType() {
        Lazy lazy = this.eType$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return ((Number) lazy.getValue()).intValue();
    }

    private final ArrayList<Fragment> getFragments() {
        Lazy lazy = this.fragments$delegate;
        KProperty kProperty = $$delegatedProperties[5];
        return (ArrayList) lazy.getValue();
    }

    private final String getMatchId() {
        Lazy lazy = this.matchId$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (String) lazy.getValue();
    }

    private final int getMatchType() {
        Lazy lazy = this.matchType$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return ((Number) lazy.getValue()).intValue();
    }

    private final String getTitleTxt() {
        Lazy lazy = this.titleTxt$delegate;
        KProperty kProperty = $$delegatedProperties[4];
        return (String) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Counts the tabs built so far. Each fragment receives i + 1, so fragment positions are
        // 1-based while tab and page indexes start at 0.
        int i = 0;
        setContentView(R.layout.activity_index_detail_football);
        setTitle(getTitleTxt());
        ((TabLayout) findViewById(R.id.tabLayout)).addOnTabSelectedListener(this);
        ((ViewPager) findViewById(R.id.viewPager)).addOnPageChangeListener(this);
        // Tab titles depend on matchType: 1 gives four (rangqiu, spf, zjq, jq) and 2 gives three
        // (rf, sf, zf). Any other value leaves the list empty, so no tabs or pages are built.
        List arrayList = new ArrayList();
        if (getMatchType() == 1) {
            String string = getString(R.string.rangqiu);
            // Kotlin null check on each resource string; it throws if getString returned null.
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.rangqiu)");
            arrayList.add(string);
            String string2 = getString(R.string.spf);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "getString(R.string.spf)");
            arrayList.add(string2);
            String string3 = getString(R.string.zjq);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "getString(R.string.zjq)");
            arrayList.add(string3);
            String string4 = getString(R.string.jq);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "getString(R.string.jq)");
            arrayList.add(string4);
        } else if (getMatchType() == 2) {
            String string5 = getString(R.string.rf);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "getString(R.string.rf)");
            arrayList.add(string5);
            String string6 = getString(R.string.sf);
            Intrinsics.checkExpressionValueIsNotNull((Object) string6, "getString(R.string.sf)");
            arrayList.add(string6);
            String string7 = getString(R.string.zf);
            Intrinsics.checkExpressionValueIsNotNull((Object) string7, "getString(R.string.zf)");
            arrayList.add(string7);
        }
        // One fragment and one tab per title, in list order, so tab n and page n match. For
        // matchType 2, for example, the three fragments receive positions 1, 2 and 3.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            ArrayList fragments = getFragments();
            IndexDetailFragment.Companion companion = IndexDetailFragment.Companion;
            int matchType = getMatchType();
            String matchId = getMatchId();
            // matchId is required at this point: a missing extra makes this check throw, but only
            // when at least one tab is being built.
            Intrinsics.checkExpressionValueIsNotNull((Object) matchId, "matchId");
            int i2 = i + 1;
            fragments.add(companion.newInstance(matchType, matchId, getCompanyId(), i2));
            // FuncKt.newTab builds the tab titled str on the same TabLayout that it is then added
            // to.
            TabLayout tabLayout2 = (TabLayout) findViewById(R.id.tabLayout);
            TabLayout tabLayout3 = (TabLayout) findViewById(R.id.tabLayout);
            Intrinsics.checkExpressionValueIsNotNull((Object) tabLayout3, "tabLayout");
            tabLayout2.addTab(FuncKt.newTab(tabLayout3, str));
            i = i2;
        }
        // The adapter is created after the loop so it is handed the complete fragment list.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull((Object) supportFragmentManager, "supportFragmentManager");
        this.adapter = new FragmentAdapter(supportFragmentManager, getFragments());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull((Object) viewPager, "viewPager");
        viewPager.setAdapter(this.adapter);
        // Selects the tab at zero-based index eType. An index past the last tab gives null, and
        // the current selection stays as it is.
        TabLayout.Tab tab = ((TabLayout) findViewById(R.id.tabLayout)).getTabAt(getEType());
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Mirrors a swipe onto the tab strip. Selecting a tab that is already selected goes to
        // onTabReselected, which does nothing, so this method and onTabSelected do not keep
        // calling each other.
        TabLayout.Tab tab = ((TabLayout) findViewById(R.id.tabLayout)).getTabAt(i);
        if (tab != null) {
            tab.select();
        }
        // Asks the newly shown page's root view for a new layout pass. A null adapter, a position
        // past the list or a fragment with no view yet makes this step a no-op.
        FragmentAdapter fragmentAdapter = this.adapter;
        if (fragmentAdapter != null) {
            List fragments = fragmentAdapter.getFragments();
            if (fragments != null) {
                Fragment fragment = (Fragment) CollectionsKt.getOrNull(fragments, i);
                if (fragment != null) {
                    View view = fragment.getView();
                    if (view != null) {
                        view.requestLayout();
                    }
                }
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tab's index. Setting the page that is already shown does not fire
        // onPageSelected again.
        if (tab != null) {
            int position = tab.getPosition();
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
            Intrinsics.checkExpressionValueIsNotNull((Object) viewPager, "viewPager");
            viewPager.setCurrentItem(position);
        }
        // After the pager moves, the tab itself goes to FuncKt.selectTab; onTabUnselected hands
        // the previously selected tab to FuncKt.unSelectTab in the same way.
        FuncKt.selectTab(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        FuncKt.unSelectTab(tab);
    }
}
