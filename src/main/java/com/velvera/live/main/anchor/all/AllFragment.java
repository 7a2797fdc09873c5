/*
 * Builds an "all anchors" screen with a banner carousel, a ranking list, a live list and a
 * recommended-anchor panel, all fed by LiveData from AllViewModel and GlobalViewModel.
 * onContentViewCreated sets up the views and adapters and registers every observer, then calls
 * refresh(). refresh() resets banner state, shows the pull-to-refresh spinner and asks the view
 * model for banners, living data and the ranking. Each observer updates one part of the screen as
 * its result arrives; an empty live list leads to a request for recommended anchors, which then
 * reveal the panel. play() starts banner playback only while this tab is on screen and stops it
 * otherwise; it runs on resume, on page selection, when the current page's view attaches, and on
 * tab changes.
 */
package com.velvera.live.main.anchor.all;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.Anchor;
import com.velvera.live.entity.Banner;
import com.velvera.live.entity.IMAnchor;
import com.velvera.live.entity.Live;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.anchor.AnchorFragment;
import com.velvera.live.main.anchor.AnchorRankingAdapter;
import com.velvera.live.main.anchor.star.AnchorStarActivity;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.main.home.RecommendAnchorAdapter;
import com.velvera.live.main.home.RecommendAnchorView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Most RecommendAnchorView methods delegate to the interface's DefaultImpls. This class supplies
 * the anchor view, the content layout and the view model the shared logic works with.
 */
public final class AllFragment extends BaseFragment<AllViewModel> implements RecommendAnchorView {
    /**
     * Kotlin property references for the five lazy fields, filled by the static block in the order
     * bannerAdapter, anchorView, anchorRankingAdapter, liveAdapter, onPageChangeCallback. Each
     * private getter reads the slot at its own index.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Created on first use and kept for the fragment's life. refresh and onDestroy call release on
     * this same instance rather than replacing it, so banner data added by the observers stays in
     * its list.
     */
    public final Lazy bannerAdapter$delegate;
    public final Lazy anchorView$delegate;
    public final Lazy anchorRankingAdapter$delegate;
    public final Lazy liveAdapter$delegate;
    /**
     * Lazy so that the exact instance registered in the streaming observer is the one refresh
     * unregisters. A new instance each time could never be unregistered.
     */
    public final Lazy onPageChangeCallback$delegate;

    public AllFragment() {
        // Resolves the recommended-anchor view by id the first time it is needed and caches it.
        // The first access must therefore come after the content view exists.
        final class AnchorViewFunction extends Lambda<View> implements Function0<View> {
            public AnchorViewFunction() {
                super(0);
            }

            @Override
            public final View invoke() {
                return AllFragment.this.findViewById(R.id.recommendAnchorView);
            }
        }
        this.bannerAdapter$delegate = LazyKt.lazy(new Function0<BannerAdapter>() {
            @Override
            public final BannerAdapter invoke() {
                return new BannerAdapter() {
                    @Override
                    public void onViewAttachedToWindow(BaseAdapter.BaseViewHolder holder) {
                        Intrinsics.checkNotNullParameter(holder, "holder");
                        super.onViewAttachedToWindow(holder);
                        int adapterPosition = holder.getAdapterPosition();
                        ViewPager2 vpBanner = (ViewPager2) AllFragment.this.getView().findViewById(R.id.vpBanner);
                        Intrinsics.checkNotNullExpressionValue(vpBanner, "vpBanner");
                        if (adapterPosition == vpBanner.getCurrentItem()) {
                            AllFragment.this.play();
                        }
                    }
                };
            }
        });
        this.anchorView$delegate = LazyKt.lazy(new AnchorViewFunction());
        this.anchorRankingAdapter$delegate = LazyKt.lazy(new Function0<AnchorRankingAdapter>() {
            @Override
            public final AnchorRankingAdapter invoke() {
                return new AnchorRankingAdapter();
            }
        });
        this.liveAdapter$delegate = LazyKt.lazy(new Function0<LiveAdapter>() {
            @Override
            public final LiveAdapter invoke() {
                return new LiveAdapter(null);
            }
        });
        this.onPageChangeCallback$delegate = LazyKt.lazy(new Function0<ViewPager2.OnPageChangeCallback>() {
            @Override
            public final ViewPager2.OnPageChangeCallback invoke() {
                return new ViewPager2.OnPageChangeCallback() {
                    // Fires on every page change, so playback moves to the newly selected page. It
                    // is only registered when the streaming list is non-empty.
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        AllFragment.this.play();
                    }
                };
            }
        });
    }

    @Override
    public void bindAnchorView() {
        RecommendAnchorView.DefaultImpls.bindAnchorView(this);
    }

    @Override
    public RecommendAnchorAdapter createRecommendAnchorAdapter() {
        return RecommendAnchorView.DefaultImpls.createRecommendAnchorAdapter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_anchor_all;
    }

    /**
     * Returns the cached lazy view. The not-null check throws if the layout has no view with that
     * id.
     */
    @Override
    public View getRecommendAnchorView() {
        View anchorView = getAnchorView();
        Intrinsics.checkNotNullExpressionValue(anchorView, "anchorView");
        return anchorView;
    }

    @Override
    public RecommendAnchorAdapter getRecommendAnchorAdapter() {
        return RecommendAnchorView.DefaultImpls.getRecommendAnchorAdapter(this);
    }

    @Override
    public RecyclerView getRecommendAnchorRecyclerView() {
        return RecommendAnchorView.DefaultImpls.getRecommendAnchorRecyclerView(this);
    }

    /**
     * The cast succeeds only if the fragment's view model is also a SubscribeAnchorViewModel;
     * otherwise a ClassCastException is thrown here.
     */
    @Override
    public SubscribeAnchorViewModel getSubscribeAnchorViewModel() {
        BaseViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullExpressionValue(viewModel, "viewModel");
        return (SubscribeAnchorViewModel) viewModel;
    }

    @Override
    public void showAskDialog(String message, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RecommendAnchorView.DefaultImpls.showAskDialog(this, message, context);
    }

    @Override
    public void starAnchor(String userId) {
        RecommendAnchorView.DefaultImpls.starAnchor(this, userId);
    }

    @Override
    public void unStarAnchor(String userId) {
        RecommendAnchorView.DefaultImpls.unStarAnchor(this, userId);
    }

    /**
     * Each getter below follows the same pattern: it reads its Lazy, which builds the value on
     * first call and returns the same object afterwards.
     */
    private final BannerAdapter getBannerAdapter() {
        Lazy lazy = this.bannerAdapter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (BannerAdapter) lazy.getValue();
    }

    private final View getAnchorView() {
        Lazy lazy = this.anchorView$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (View) lazy.getValue();
    }

    private final AnchorRankingAdapter getAnchorRankingAdapter() {
        Lazy lazy = this.anchorRankingAdapter$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (AnchorRankingAdapter) lazy.getValue();
    }

    private final LiveAdapter getLiveAdapter() {
        Lazy lazy = this.liveAdapter$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (LiveAdapter) lazy.getValue();
    }

    private final ViewPager2.OnPageChangeCallback getOnPageChangeCallback() {
        Lazy lazy = this.onPageChangeCallback$delegate;
        KProperty kProperty = $$delegatedProperties[4];
        return (ViewPager2.OnPageChangeCallback) lazy.getValue();
    }

    /**
     * The order matters here: views and adapters are set up first, then the observers, then
     * refresh(). Results triggered by that refresh therefore always find an observer and an
     * attached adapter.
     */
    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        ((LinearLayout) getView().findViewById(R.id.anchorButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AnchorStarActivity.Companion companion = AnchorStarActivity.Companion;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                Context context = it.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                companion.start(context);
            }
        });
        ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setColorSchemeColors(FunctionKt.getColor(R.color.colorPrimary));
        ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh reruns the full refresh, which turns the spinner back on. Only the
            // living observer turns it off again.
            @Override
            public final void onRefresh() {
                AllFragment.this.refresh();
            }
        });
        ((ViewPager2) getView().findViewById(R.id.vpBanner)).setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public final void transformPage(View page, float position) {
                Intrinsics.checkNotNullParameter(page, "page");
                // The centred page is reset to full scale and no translation, then returns early.
                if (position == 0.0f) {
                    page.setScaleX(1.0f);
                    page.setScaleY(1.0f);
                    page.setTranslationX(0.0f);
                    return;
                }
                // Worked example: at position 0.5 the scale is (1 - 0.5) * 0.2 + 0.8 = 0.9, and at
                // position ±1 it is 0.8. The translation for a 1000 px page at position 1 is -280
                // px, which pulls the side page toward the centre so that it peeks in. At position
                // -1 it is +280 px.
                float scale = (1.0f - Math.abs(position)) * 0.2f + 0.8f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationX((-(position * page.getWidth())) * 0.28f);
            }
        });
        ViewPager2 vpBanner = (ViewPager2) getView().findViewById(R.id.vpBanner);
        Intrinsics.checkNotNullExpressionValue(vpBanner, "vpBanner");
        // Two pages on each side stay attached, so the shrunken neighbours drawn by the
        // transformer are visible. This is also why onViewAttachedToWindow must check the position
        // before calling play.
        vpBanner.setOffscreenPageLimit(2);
        ViewPager2 vpBanner2 = (ViewPager2) getView().findViewById(R.id.vpBanner);
        Intrinsics.checkNotNullExpressionValue(vpBanner2, "vpBanner");
        vpBanner2.setAdapter(getBannerAdapter());
        // Banner height is 40% of its width once laid out
        ((ViewPager2) getView().findViewById(R.id.vpBanner)).post(new Runnable() {
            // The post delays the resize until the pager has been laid out and has a real width. A
            // width of 1080 px gives a height of (int)(1080 * 0.4) = 432 px.
            @Override
            public final void run() {
                ViewPager2 vpBanner3 = (ViewPager2) AllFragment.this.getView().findViewById(R.id.vpBanner);
                Intrinsics.checkNotNullExpressionValue(vpBanner3, "vpBanner");
                ViewGroup.LayoutParams layoutParams = ((ViewPager2) AllFragment.this.getView().findViewById(R.id.vpBanner)).getLayoutParams();
                ViewPager2 vpBanner4 = (ViewPager2) AllFragment.this.getView().findViewById(R.id.vpBanner);
                Intrinsics.checkNotNullExpressionValue(vpBanner4, "vpBanner");
                layoutParams.height = (int) (vpBanner4.getWidth() * 0.4f);
                vpBanner3.setLayoutParams(layoutParams);
            }
        });
        // Both lists get their lazy adapters once. The observers below only swap the data inside
        // them.
        RecyclerView rvLive = (RecyclerView) getView().findViewById(R.id.rvLive);
        Intrinsics.checkNotNullExpressionValue(rvLive, "rvLive");
        rvLive.setAdapter(getLiveAdapter());
        RecyclerView rvRanking = (RecyclerView) getView().findViewById(R.id.rvRanking);
        Intrinsics.checkNotNullExpressionValue(rvRanking, "rvRanking");
        rvRanking.setAdapter(getAnchorRankingAdapter());
        // The recommended-anchor panel is bound now but hidden. It becomes visible only when the
        // recommendAnchors observer receives a result.
        bindAnchorView();
        FunctionKt.gone(getAnchorView());
        ((AllViewModel) this.viewModel).getBanners().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onChanged((List) o);
            }

            // Banners are appended after whatever the adapter already holds, such as live streams
            // placed at the front. A null list is ignored. Setting the adapter again rebuilds
            // every page so the pager reflects the new list.
            public final void onChanged(List<Banner> list) {
                if (list != null) {
                    AllFragment.this.getBannerAdapter().getData().addAll(list);
                    ViewPager2 vpBanner3 = (ViewPager2) AllFragment.this.getView().findViewById(R.id.vpBanner);
                    Intrinsics.checkNotNullExpressionValue(vpBanner3, "vpBanner");
                    vpBanner3.setAdapter(AllFragment.this.getBannerAdapter());
                }
            }
        });
        ((AllViewModel) this.viewModel).getRanking().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onChanged((List) o);
            }

            public final void onChanged(List<Anchor> list) {
                // The ranking list is replaced whole on each emission.
                AllFragment.this.getAnchorRankingAdapter().setData(list);
            }
        });
        ((AllViewModel) this.viewModel).getLiving().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onChanged((List) o);
            }

            // The spinner stops whether or not the list has items. An empty or null list clears
            // the live list and requests recommended anchors, which show the panel once they
            // arrive. A non-empty list hides the panel and shows the streams instead.
            public final void onChanged(List<Live> list) {
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) AllFragment.this.getView().findViewById(R.id.refreshLayout);
                Intrinsics.checkNotNullExpressionValue(refreshLayout, "refreshLayout");
                refreshLayout.setRefreshing(false);
                if (list == null || list.isEmpty()) {
                    AllFragment.this.getLiveAdapter().setData(new ArrayList<Live>());
                    AllFragment.this.viewModel.getRecommendAnchor();
                    return;
                }
                FunctionKt.gone(AllFragment.this.getAnchorView());
                AllFragment.this.getLiveAdapter().setData(list);
            }
        });
        ((AllViewModel) this.viewModel).getStreaming().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onChanged((List) o);
            }

            // An empty or null list hands the pager to BannerManager.bindBanner, and refresh
            // undoes this binding with unbind. Otherwise the page callback is registered and the
            // streams are inserted at index 0, ahead of any banners. Example: data [b1, b2] plus
            // streaming [s1] becomes [s1, b1, b2]. If banners arrive later, they are appended
            // after the streams.
            public final void onChanged(List<Live> list) {
                if (list == null || list.isEmpty()) {
                    BannerManager bannerManager = BannerManager.INSTANCE;
                    ViewPager2 vpBanner3 = (ViewPager2) AllFragment.this.getView().findViewById(R.id.vpBanner);
                    Intrinsics.checkNotNullExpressionValue(vpBanner3, "vpBanner");
                    bannerManager.bindBanner(vpBanner3);
                    return;
                }
                ((ViewPager2) AllFragment.this.getView().findViewById(R.id.vpBanner)).registerOnPageChangeCallback(AllFragment.this.getOnPageChangeCallback());
                AllFragment.this.getBannerAdapter().getData().addAll(0, list);
                ViewPager2 vpBanner4 = (ViewPager2) AllFragment.this.getView().findViewById(R.id.vpBanner);
                Intrinsics.checkNotNullExpressionValue(vpBanner4, "vpBanner");
                vpBanner4.setAdapter(AllFragment.this.getBannerAdapter());
            }
        });
        GlobalViewModel.INSTANCE.getStarAnchor().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onChanged((List) o);
            }

            // A change to the global starred-anchor data redraws every row of the recommend list.
            // Nothing happens while no adapter exists.
            public final void onChanged(List<Live> list) {
                RecyclerView.Adapter recommendAnchorAdapter = AllFragment.this.getRecommendAnchorAdapter();
                if (recommendAnchorAdapter != null) {
                    recommendAnchorAdapter.notifyDataSetChanged();
                }
            }
        });
        ((AllViewModel) this.viewModel).getRecommendAnchors().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onChanged((List) o);
            }

            // The panel is revealed before the data is set. Recommended anchors are only requested
            // when the live list is empty.
            public final void onChanged(List<IMAnchor> list) {
                FunctionKt.visible(AllFragment.this.getAnchorView());
                RecommendAnchorAdapter recommendAnchorAdapter = AllFragment.this.getRecommendAnchorAdapter();
                if (recommendAnchorAdapter != null) {
                    recommendAnchorAdapter.setAll(list);
                }
            }
        });
        // A change of main tab or anchor sub-tab re-runs play(). focused() then decides whether
        // playback continues or stops.
        GlobalViewModel.INSTANCE.getMainTab().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                AllFragment.this.play();
            }
        });
        GlobalViewModel.INSTANCE.getAnchorTab().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                AllFragment.this.play();
            }
        });
        refresh();
    }

    /**
     * Returns true only when the host is a HomeActivity on tab 2 and the parent is an
     * AnchorFragment on tab 0. Any other host or parent counts as -1, which means false. Example:
     * activity tab 2 with parent tab 1 gives false, so play() stops the banner.
     */
    private final boolean focused() {
        int i = -1;
        FragmentActivity activity = getActivity();
        if (!(activity instanceof HomeActivity)) {
            activity = null;
        }
        HomeActivity homeActivity = (HomeActivity) activity;
        int currentTab = homeActivity != null ? homeActivity.getCurrentTab() : -1;
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof AnchorFragment)) {
            parentFragment = null;
        }
        AnchorFragment anchorFragment = (AnchorFragment) parentFragment;
        if (anchorFragment != null) {
            i = anchorFragment.getCurrentTab();
        }
        return currentTab == 2 && i == 0;
    }

    /**
     * Package-private so the adapter, the callback and the observers defined inside this class can
     * call it. It either starts playback on the pager or stops the adapter, never both.
     */
    final void play() {
        if (focused()) {
            BannerAdapter bannerAdapter = getBannerAdapter();
            ViewPager2 vpBanner = (ViewPager2) getView().findViewById(R.id.vpBanner);
            Intrinsics.checkNotNullExpressionValue(vpBanner, "vpBanner");
            bannerAdapter.play(vpBanner);
            return;
        }
        getBannerAdapter().stop();
    }

    /**
     * The callback is unregistered first so the streaming observer can register it again without a
     * duplicate. The banner manager and adapter are then reset before the spinner turns on and the
     * three requests go out. The spinner is cleared only by the living observer.
     */
    private final void refresh() {
        ((ViewPager2) getView().findViewById(R.id.vpBanner)).unregisterOnPageChangeCallback(getOnPageChangeCallback());
        BannerManager.INSTANCE.unbind();
        getBannerAdapter().release();
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout);
        Intrinsics.checkNotNullExpressionValue(refreshLayout, "refreshLayout");
        refreshLayout.setRefreshing(true);
        ((AllViewModel) this.viewModel).getBanner();
        ((AllViewModel) this.viewModel).getLiving_2();
        ((AllViewModel) this.viewModel).getAnchorRanking();
    }

    @Override
    public void onPause() {
        // Playback stops before super.onPause runs, so it never continues while the fragment is
        // paused.
        getBannerAdapter().stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        // After resuming, play() checks focus again, so a fragment resumed behind another tab
        // stays stopped.
        super.onResume();
        play();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Banner-level teardown happens here, not in onDestroyView. The BannerManager binding and
        // the adapter are released once when the fragment itself is destroyed.
        BannerManager.INSTANCE.unbind();
        getBannerAdapter().release();
        super.onDestroy();
    }

    static {
        // The references are built in getter-index order. Reordering them would hand each getter
        // another property's reference.
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl bannerAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AllFragment.class), "bannerAdapter",
                "getBannerAdapter()Lcom/velvera/live/main/anchor/all/AllFragment$bannerAdapter$2$1;");
        Reflection.property1(bannerAdapterProperty);
        properties[0] = bannerAdapterProperty;
        PropertyReference1Impl anchorViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AllFragment.class), "anchorView",
                "getAnchorView()Landroid/view/View;");
        Reflection.property1(anchorViewProperty);
        properties[1] = anchorViewProperty;
        PropertyReference1Impl anchorRankingAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AllFragment.class), "anchorRankingAdapter",
                "getAnchorRankingAdapter()Lcom/velvera/live/main/anchor/AnchorRankingAdapter;");
        Reflection.property1(anchorRankingAdapterProperty);
        properties[2] = anchorRankingAdapterProperty;
        PropertyReference1Impl liveAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AllFragment.class), "liveAdapter",
                "getLiveAdapter()Lcom/velvera/live/main/home/LiveAdapter;");
        Reflection.property1(liveAdapterProperty);
        properties[3] = liveAdapterProperty;
        PropertyReference1Impl onPageChangeCallbackProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AllFragment.class), "onPageChangeCallback",
                "getOnPageChangeCallback()Lcom/velvera/live/main/anchor/all/AllFragment$onPageChangeCallback$2$1;");
        Reflection.property1(onPageChangeCallbackProperty);
        properties[4] = onPageChangeCallbackProperty;
        $$delegatedProperties = properties;
    }
}
