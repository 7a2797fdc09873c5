/*
 * Screen that hosts a tabbed pager of competition filter pages. It registers with EventBus on
 * create and receives a sticky FilterRequest, from which it builds the page adapter and opens the
 * page stored in the request's result. It keeps the request so the pages can read it. On each page
 * switch, the newly selected page is asked to refresh if it is Filterable, and onDestroy undoes
 * the registration.
 */
package com.velvera.live.main.schedule.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;
import com.velvera.live.event.FilterRequest;
import com.velvera.live.main.schedule.Filterable;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MatchFilterActivity extends BaseTitleBarActivity<DefaultViewModel> implements ViewPager.OnPageChangeListener {

    public static final Companion Companion = new Companion();

    public FilterRequest request;
    public MatchFragmentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_filter);
        TabLayout typeTab = findViewById(R.id.typeTab);
        typeTab.setupWithViewPager(findViewById(R.id.vpMatch));
        ((ViewPager) findViewById(R.id.vpMatch)).addOnPageChangeListener(this);
        // Registering also delivers any pending sticky FilterRequest to filter on the main thread,
        // so the pager is filled right after the layout is set up.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void filter(FilterRequest request) {
        // The request is stored before the pages are created because each page fetches it from
        // this activity the first time it needs it.
        setRequest(request);
        adapter = new MatchFragmentAdapter(getSupportFragmentManager(), request);
        ((ViewPager) findViewById(R.id.vpMatch)).setAdapter(adapter);
        ((ViewPager) findViewById(R.id.vpMatch)).setOffscreenPageLimit(adapter != null ? adapter.getCount() : 0);
        ((ViewPager) findViewById(R.id.vpMatch)).setCurrentItem(request.getResult().getIndex(), false);
        // Removing the sticky event stops a later registration from receiving the same request
        // again.
        EventBus.getDefault().removeStickyEvent(FilterRequest.class);
    }

    public MatchFragmentAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(MatchFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    public FilterRequest getRequest() {
        return request;
    }

    public void setRequest(FilterRequest request) {
        this.request = request;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) return;
        ArrayList<Fragment> fragments = adapter.getFragments();
        if (fragments == null) return;
        Fragment fragment = CollectionsKt.getOrNull(fragments, position);
        if (fragment == null) return;
        if (fragment instanceof Filterable) {
            ((Filterable) fragment).refresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            // A null context is ignored and nothing is started.
            if (context == null) return;
            context.startActivity(new Intent(context, MatchFilterActivity.class));
        }
    }
}
