/*
 * Shows a paged list of recommended lives in a swipe-to-refresh RecyclerView under a header, fed
 * by the view model's recommend and playback LiveData. refresh resets to page 1, clears the shared
 * recommend list and requests the first page, the playback list and fresh header matches. Each
 * recommend result is appended to that list, the whole list is handed back to the adapter, and
 * load-more only advances page and requests again. Reloads come from a pull, one second after the
 * view is created, one second after a request error (at most once per three minutes), and on
 * resume once five minutes have passed. EventBus page events recolor the header based on the
 * current tabs.
 */
package com.velvera.live.main.home;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solrenor.lib.data.UserData;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.dao.NetDao;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Recommend;
import com.velvera.live.entity.ServerConfig;
import com.velvera.live.event.LoginFreeLanEvent;
import com.velvera.live.event.PageEvent;

import app.im.TaskRunner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HomeRecommendFragment extends BaseStatefulFragment<HomeRecommendViewModel> {
    /**
     * The static block fills this in the order recommendAdapter, refreshLayout, rvRecommend,
     * homeHeader, and getRecommendAdapter reads index 0.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * The adapter is built on first access and then kept for the fragment's whole life, so a
     * recreated view attaches the same instance again.
     */
    public final Lazy recommendAdapter$delegate = LazyKt.lazy(new Function0<RecommendAdapter>() {
        @Override
        public final RecommendAdapter invoke() {
            return new RecommendAdapter();
        }
    });
    /**
     * The view getters look views up in the current content view on each call, so they must not
     * be read before the content view exists.
     */
    public final Lazy refreshLayout$delegate = LazyKt.lazy(new Function0<SwipeRefreshLayout>() {
        @Override
        public final SwipeRefreshLayout invoke() {
            return (SwipeRefreshLayout) HomeRecommendFragment.this.findViewById(com.velvera.live.R.id.refreshLayout);
        }
    });
    public final Lazy rvRecommend$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) HomeRecommendFragment.this.findViewById(com.velvera.live.R.id.rvRecommend);
        }
    });
    public final Lazy homeHeader$delegate = LazyKt.lazy(new Function0<HomeRecommendHeader>() {
        @Override
        public final HomeRecommendHeader invoke() {
            return (HomeRecommendHeader) HomeRecommendFragment.this.findViewById(com.velvera.live.R.id.homeHeader);
        }
    });
    /**
     * Time of the last host lookup after a request error. Because it starts at 0, the first error
     * always passes the three-minute check.
     */
    public long changeRouterTime;
    /**
     * 1-based page of the next recommend request, with limit as the page size.
     */
    public int page = 1;
    public int limit = 20;
    /**
     * Collects every page loaded since the last refresh, and the adapter is given this same list
     * after each result.
     */
    public List<Live> recommend = new ArrayList<Live>();
    /**
     * Set when the fragment is built and later only in onResume, so refresh itself does not
     * restart the five-minute window.
     */
    public long refreshTime = System.currentTimeMillis();

    /**
     * Returns the adapter held by recommendAdapter$delegate, creating it on the first call.
     */
    private final RecommendAdapter getRecommendAdapter() {
        Lazy lazy = this.recommendAdapter$delegate;
        KProperty property = $$delegatedProperties[0];
        return (RecommendAdapter) lazy.getValue();
    }

    private final HomeRecommendHeader getHomeHeader() {
        return (HomeRecommendHeader) findViewById(com.velvera.live.R.id.homeHeader);
    }

    private final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(com.velvera.live.R.id.refreshLayout);
    }

    private final RecyclerView getRvRecommend() {
        return (RecyclerView) findViewById(com.velvera.live.R.id.rvRecommend);
    }

    final void refresh() {
        // A delayed reload that fires after the view is gone does nothing.
        if (getView() == null) return;
        // page and the list are reset before the request so the recommend observer appends page 1
        // into an empty list.
        page = 1;
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "refreshLayout");
        // The spinner stays on until the next recommend result arrives and the observer turns it
        // off.
        refreshLayout.setRefreshing(true);
        recommend.clear();
        viewModel.getRecommendHotPlay(page, limit);
        viewModel.getLiveRecordList();
        getHomeHeader().refreshMatch();
    }

    @Override
    public int getContentLayout() {
        return com.velvera.live.R.layout.fragment_home_recommend;
    }

    @Override
    public void onContentViewCreated(final View view) {
        super.onContentViewCreated(view);
        getRefreshLayout().setColorSchemeColors(FunctionKt.getColor(com.velvera.live.R.color.colorPrimary));
        getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public final void onRefresh() {
                refresh();
            }
        });
        RecyclerView rvRecommend = getRvRecommend();
        Intrinsics.checkExpressionValueIsNotNull(rvRecommend, "rvRecommend");
        // Each new view gets the same adapter instance, so rows already loaded into it are shown
        // again.
        rvRecommend.setAdapter(getRecommendAdapter());
        getHomeHeader().setViewModel(viewModel);
        // Every recommend result, from a refresh or a load-more, goes through here: stop the
        // spinner, append, republish the list, then set the header title and the load-more state.
        viewModel.getRecommend().observe(this, new Observer<Recommend>() {

            @Override
            public final void onChanged(final Recommend it) {
                SwipeRefreshLayout refreshLayout = getRefreshLayout();
                Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "refreshLayout");
                refreshLayout.setRefreshing(false);
                // A null result or a null list adds nothing, but the adapter is still handed the
                // current list.
                if (it != null) {
                    List<Live> items = it.getList();
                    if (items != null) {
                        for (Live live : items) {
                            recommend.add(live);
                        }
                    }
                }
                ((RecommendAdapter.Adapter) getRecommendAdapter().getAdapter()).setRecommList((List<Live>) recommend);
                HomeRecommendHeader header = getHomeHeader();
                String title = null;
                if (it != null) {
                    title = it.getTitle();
                }
                // Load-more stays open while the loaded count differs from the reported total and
                // the last page was non-empty. With a total of 45 and a limit of 20, pages give 20
                // then 40 loaded (open), and page 3 brings 5 to reach 45 (closed).
                if (title != null) {
                    header.setTitle(title);
                    BaseHeaderAdapter adapter = getRecommendAdapter();
                    boolean hasMore = false;
                    if (recommend.size() != it.getTotal()) {
                        List<Live> list = it.getList();
                        if (list == null) {
                            Intrinsics.throwNpe();
                        }
                        if (list.size() > 0) {
                            hasMore = true;
                        }
                    }
                    adapter.finishLoadMore(hasMore);
                    return;
                }
                Intrinsics.throwNpe();
            }
        });
        // The playback list is passed to the adapter unchanged on each emission.
        viewModel.getPlayBackList().observe(this, new Observer<List<Live>>() {

            @Override
            public final void onChanged(List<Live> list) {
                ((RecommendAdapter.Adapter) getRecommendAdapter().getAdapter()).setPlaybackList(list);
            }
        });
        getRecommendAdapter().setLoadMoreListener(new BaseHeaderAdapter.LoadMoreListener() {
            @Override
            public final void onLoadMore() {
                // page moves forward before the request, and refresh later sets it back to 1.
                int nextPage = page + 1;
                page = nextPage;
                viewModel.getRecommendHotPlay(page, limit);
            }
        });
        // On a request error, look up the host again (at most every three minutes) and reload
        viewModel.getRequestError().observe(this, new Observer<Boolean>() {

            @Override
            public final void onChanged(Boolean it) {
                // For example, with changeRouterTime at 0 any error qualifies, and an error 100000
                // ms after the last lookup is ignored because it is not above 180000.
                long now = System.currentTimeMillis();
                long offset = now - changeRouterTime;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                if (it) {
                    if (offset > 60000 * 3) {
                        changeRouterTime = now;
                        NetDao.getLocalHost();
                        // The reload waits one second after the host lookup call, and the view
                        // check in refresh covers a view destroyed during that delay.
                        TaskRunner.getInstance().runOnMainThreadDelayed(new Runnable() {

                            @Override
                            public final void run() {
                                refresh();
                            }
                        }, 1000L);
                    }
                }
            }
        });
        // Registration happens once per view creation and unregistering happens in onDestroyView,
        // so each created view holds exactly one registration.
        EventBus.getDefault().register(this);
        ((ImageView) getView().findViewById(com.velvera.live.R.id.kefuIcon)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // Nothing happens while the server config has not been loaded.
                ServerConfig config = (ServerConfig) GlobalViewModel.INSTANCE.getServerConfig().getValue();
                if (config != null) {
                    int serviceUid = config.getService_uid();
                    UserData.INSTANCE.toServiceChat(getContext(), serviceUid);
                }
            }
        });
        ((ImageView) getView().findViewById(com.velvera.live.R.id.kefuClose)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // Hides the whole customer-service layout for this view, and a newly created view
                // shows it again.
                FunctionKt.gone((ConstraintLayout) getView().findViewById(com.velvera.live.R.id.kefuLayout));
            }
        });
        // First load for this view, run one second after it is created.
        TaskRunner.getInstance().runOnMainThreadDelayed(new Runnable() {

            @Override
            public final void run() {
                refresh();
            }
        }, 1000L);
    }

    @Override
    public void onDestroy() {
        // Unbinds BannerManager only when the fragment itself is destroyed, not when just its view
        // goes away.
        BannerManager.INSTANCE.unbind();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEventLoginFree(LoginFreeLanEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventPageAll(PageEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // The theme color is used only when both the main tab and the home tab are 0. A null value
        // in either LiveData falls through to white.
        Integer mainTab = (Integer) GlobalViewModel.INSTANCE.getMainTab().getValue();
        if (mainTab != null && mainTab == 0) {
            Integer homeTab = (Integer) GlobalViewModel.INSTANCE.getHomeTab().getValue();
            if (homeTab != null && homeTab == 0) {
                getHomeHeader().showThemeColor();
                return;
            }
        }
        getHomeHeader().showWhiteColor();
    }

    @Override
    public void onResume() {
        super.onResume();
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "refreshLayout");
        // If a pull or reload is still in progress, nothing is done here and refreshTime keeps its
        // old value.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        long now = System.currentTimeMillis();
        long offset = now - refreshTime;

        // Reload when the last refresh is more than five minutes old
        if (offset > 300000) {
            // The stamp is taken before the delayed refresh runs, so repeated resumes inside the
            // delay do not queue a second reload.
            refreshTime = now;
            TaskRunner.getInstance().runOnMainThreadDelayed(new Runnable() {

                @Override
                public final void run() {
                    refresh();
                }
            }, 200L);
        }
    }

    static {
        // Builds the Kotlin property references for the four delegated properties, and their array
        // order sets the indexes used by the getters.
        PropertyReference1Impl recommendAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeRecommendFragment.class), "recommendAdapter", "getRecommendAdapter()Lcom/velvera/live/main/home/RecommendAdapter;");
        Reflection.property1(recommendAdapterProperty);
        PropertyReference1Impl refreshLayoutProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeRecommendFragment.class), "refreshLayout", "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(refreshLayoutProperty);
        PropertyReference1Impl rvRecommendProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeRecommendFragment.class), "rvRecommend", "getRvRecommend()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(rvRecommendProperty);
        PropertyReference1Impl homeHeaderProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeRecommendFragment.class), "homeHeader", "getHomeHeader()Lcom/velvera/live/main/home/HomeRecommendHeader;");
        Reflection.property1(homeHeaderProperty);
        $$delegatedProperties = new KProperty[]{recommendAdapterProperty, refreshLayoutProperty, rvRecommendProperty, homeHeaderProperty};
    }
}
