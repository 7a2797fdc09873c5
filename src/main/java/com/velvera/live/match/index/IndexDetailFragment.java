/*
 * Shows, for one match, a list of companies and a table of history rows for the selected company.
 * Arguments written by Companion.newInstance are read lazily and passed to IndexViewModel. The
 * company result flows through the indexCompany LiveData into the company adapter and then
 * triggers selectCompany. That company's history result flows through indexDetail into the
 * subclass's table adapter. Subclasses supply only that adapter and the header layout, and
 * newInstance picks the subclass from matchType and eType.
 */
package com.velvera.live.match.index;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.entity.IndexCompany;
import com.velvera.live.entity.IndexDetail;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class IndexDetailFragment extends BaseFragment<com.velvera.live.match.index.IndexViewModel> {
    /**
     * Each delegate is resolved on first access and cached for this fragment instance. The four
     * argument delegates read the Bundle built by newInstance, so arguments changed after their
     * first read are not seen.
     */
    public final Lazy companyId$delegate = LazyKt.lazy(new CompanyIdProvider());
    public final Lazy matchType$delegate = LazyKt.lazy(new MatchTypeProvider());
    public final Lazy eType$delegate = LazyKt.lazy(new ETypeProvider());
    public final Lazy matchId$delegate = LazyKt.lazy(new MatchIdProvider());
    public final Lazy companyAdapter$delegate = LazyKt.lazy(IndexDetailCompanyAdapterProvider.INSTANCE);
    public final Lazy indexDetail$delegate = LazyKt.lazy(IndexDetailIndexDetailProvider.INSTANCE);
    public final Lazy indexCompany$delegate = LazyKt.lazy(IndexDetailIndexCompanyProvider.INSTANCE);
    /**
     * Slots follow the order filled in the static block: 0 companyId, 1 matchType, 2 eType, 3
     * matchId, 4 companyAdapter, 5 indexDetail, 6 indexCompany. Each getter reads its own slot, so
     * a new delegate needs a new slot kept in step.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final com.velvera.live.match.index.IndexDetailFragment.Companion Companion;

    /**
     * Called several times per view (attaching, filling, clearing on click), so it must return the
     * same instance each time, as the subclasses do through Lazy.
     */
    public abstract IndexDetailAdapter getIndexAdapter();

    @Override
    public com.velvera.live.match.index.IndexViewModel createViewModel() {
        return new com.velvera.live.match.index.IndexViewModel();
    }


    /**
     * Returning 0 hides the lvTitle header container instead of inflating a layout into it.
     */
    public abstract int getTableTabResId();

    private final IndexCompanyAdapter getCompanyAdapter() {
        Lazy lazy = this.companyAdapter$delegate;
        KProperty property = $$delegatedProperties[4];
        return (IndexCompanyAdapter) lazy.getValue();
    }

    /**
     * Set from getIndexHistoryList results, or to null on failure; its observer replaces the index
     * adapter's rows.
     */
    public final MutableLiveData<List<List<Object>>> getIndexDetail() {
        Lazy lazy = this.indexDetail$delegate;
        KProperty property = $$delegatedProperties[5];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Set from the first request's company list, or to null on failure; each value refills the
     * company adapter and reselects the argument company.
     */
    public final MutableLiveData<List<IndexCompany>> getIndexCompany() {
        Lazy lazy = this.indexCompany$delegate;
        KProperty property = $$delegatedProperties[6];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * companyId falls back to 0 when its key is missing, matchType to 1 and eType to 0. All three
     * are null when the fragment has no arguments Bundle.
     */
    private final Integer getCompanyId() {
        Lazy lazy = this.companyId$delegate;
        KProperty property = $$delegatedProperties[0];
        return (Integer) lazy.getValue();
    }

    private final Integer getMatchType() {
        Lazy lazy = this.matchType$delegate;
        KProperty property = $$delegatedProperties[1];
        return (Integer) lazy.getValue();
    }

    private final Integer getEType() {
        Lazy lazy = this.eType$delegate;
        KProperty property = $$delegatedProperties[2];
        return (Integer) lazy.getValue();
    }

    /**
     * Null when there are no arguments or no matchId key; passed unchanged to both view-model
     * requests.
     */
    private final String getMatchId() {
        Lazy lazy = this.matchId$delegate;
        KProperty property = $$delegatedProperties[3];
        return (String) lazy.getValue();
    }

    @Override
    public int getContentLayout() {
        return com.velvera.live.R.layout.fragment_match_index_detail;
    }

    /**
     * Wires the screen in a fixed order: attach both adapters, observe both LiveData holders,
     * request the company list, then install the click listener and the header. The chain
     * continues asynchronously from the request's result.
     */
    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // Views are looked up through getView, so this must run after the fragment's view exists.
        RecyclerView rvCompany = (RecyclerView) getView().findViewById(com.velvera.live.R.id.rvCompany);
        Intrinsics.checkExpressionValueIsNotNull(rvCompany, "rvCompany");
        rvCompany.setAdapter(getCompanyAdapter());
        RecyclerView rvIndex = (RecyclerView) getView().findViewById(com.velvera.live.R.id.rvIndex);
        Intrinsics.checkExpressionValueIsNotNull(rvIndex, "rvIndex");
        rvIndex.setAdapter(getIndexAdapter());
        // Bound to the view lifecycle owner, so it is removed when the view is destroyed. Data is
        // set before selectCompany runs, because selectCompany reads the adapter's data and does
        // nothing while it is null or empty.
        getIndexCompany().observe(getViewLifecycleOwner(), new Observer<List<IndexCompany>>() {
            @Override
            public final void onChanged(List<IndexCompany> it) {
                getCompanyAdapter().setData(it);
                selectCompany(getCompanyId());
            }
        });
        // Owned by the fragment's own lifecycle, unlike the company observer. A null posted by a
        // failed history request is passed straight to setData.
        getIndexDetail().observe(this, new Observer<List<? extends List<? extends Object>>>() {

            @Override
            public final void onChanged(List<? extends List<? extends Object>> it) {
                getIndexAdapter().setData(it);
            }
        });
        ((IndexViewModel) viewModel).getIndexCompany(this.getMatchType(), this.getMatchId(), this.getCompanyId(), this.getEType()).subscribe(new RequestListener<IndexDetail>(viewModel) {
            // A failed company request posts null, which the observer above hands to the company
            // adapter.
            @Override
            public void onFail(Throwable throwable) {
                MutableLiveData<List<IndexCompany>> it = getIndexCompany();
                it.setValue(null);
            }

            @Override
            public void onSuccess(IndexDetail baseEntity) {
                MutableLiveData<List<IndexCompany>> indexCompany = getIndexCompany();
                List<IndexCompany> companyList = baseEntity != null ? baseEntity.getCompanyList() : null;

                // A null response or null company list throws NullPointerException here, so
                // indexCompany keeps its previous value.
                if (companyList == null) {
                    Intrinsics.throwNpe();
                }

                indexCompany.setValue(companyList);
            }
        });
        // Clicking a company first empties the history table, so the previous company's rows are
        // not shown while the new request runs. It then selects that company, which requests its
        // history.
        getCompanyAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {


            @Override
            public final void onItemClick(View view, int position) {
                List<IndexCompany> data = getCompanyAdapter().getData();
                if (data != null) {
                    // getOrNull gives null for a position outside the list, so such clicks are
                    // ignored, as are null entries.
                    IndexCompany it = CollectionsKt.getOrNull(data, position);
                    if (it != null) {
                        getIndexAdapter().setData(new ArrayList());
                        selectCompany(it.getCompany_id());
                    }
                }
            }
        });
        inflateTitle();
    }

    /**
     * Clears lvTitle before adding, so a repeated call replaces the header instead of stacking a
     * second copy. If getTableTabResId returns 0, the container is hidden. Otherwise it is shown,
     * and the subclass layout is inflated with lvTitle as parent and added to it.
     */
    private final void inflateTitle() {
        ((LinearLayout) getView().findViewById(com.velvera.live.R.id.lvTitle)).removeAllViews();
        if (this.getTableTabResId() == 0) {
            LinearLayout hiddenTitle = (LinearLayout) getView().findViewById(com.velvera.live.R.id.lvTitle);
            FunctionKt.gone(hiddenTitle);
        } else {
            LinearLayout shownTitle = (LinearLayout) getView().findViewById(com.velvera.live.R.id.lvTitle);
            FunctionKt.visible(shownTitle);
            LinearLayout titleContainer = (LinearLayout) getView().findViewById(com.velvera.live.R.id.lvTitle);
            LinearLayout titleParent = (LinearLayout) getView().findViewById(com.velvera.live.R.id.lvTitle);
            Intrinsics.checkExpressionValueIsNotNull(titleParent, "lvTitle");
            titleContainer.addView(FunctionKt.inflate(titleParent, this.getTableTabResId()));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Marks the entry whose company_id equals companyId, then requests that company's history. It
     * does nothing while the company adapter's data is null or empty. The loop calls setSelectIdx
     * for every match, so with duplicate ids the last matching index is passed last. If nothing
     * matches, no index is set, but the request is still made.
     */
    private final void selectCompany(Integer companyId) {
        Collection data = getCompanyAdapter().getData();
        if (data != null && !data.isEmpty()) {
            List<IndexCompany> companies = getCompanyAdapter().getData();
            Iterable<IndexedValue<IndexCompany>> indexedCompanies = companies != null ? CollectionsKt.withIndex(companies) : null;
            if (indexedCompanies == null) {
                Intrinsics.throwNpe();
            }

            for (IndexedValue<IndexCompany> it : indexedCompanies) {
                int index = it.getIndex();
                IndexCompany company = it.getValue();
                // areEqual compares boxed Integers by value and treats two nulls as equal, so a
                // null companyId matches null entries and entries with a null id.
                if (Intrinsics.areEqual(company != null ? company.getCompany_id() : null, companyId)) {
                    getCompanyAdapter().setSelectIdx(index);
                }
            }

            ((IndexViewModel) viewModel).getIndexHistoryList(this.getMatchType(), this.getMatchId(), companyId, this.getEType()).subscribe(new RequestListener<IndexDetail>(viewModel) {
                // A failed history request posts null, which the indexDetail observer passes to
                // the index adapter.
                @Override
                public void onFail(Throwable throwable) {
                    MutableLiveData<List<List<Object>>> indexDetail = getIndexDetail();
                    indexDetail.setValue(null);
                }

                @Override
                public void onSuccess(IndexDetail baseEntity) {
                    MutableLiveData<List<List<Object>>> indexDetail = getIndexDetail();
                    List<List<Object>> historyList = baseEntity != null ? baseEntity.getHistoryList() : null;

                    // A null response or null history list throws NullPointerException here,
                    // leaving indexDetail unchanged.
                    if (historyList == null) {
                        Intrinsics.throwNpe();
                    }

                    indexDetail.setValue(historyList);
                }
            });
        }

    }

    // Property references backing the lazy delegates.
    static {
        KProperty[] properties = new KProperty[7];
        PropertyReference1Impl companyIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailFragment.class), "companyId", "getCompanyId()Ljava/lang/Integer;");
        Reflection.property1(companyIdProperty);
        properties[0] = companyIdProperty;
        PropertyReference1Impl matchTypeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailFragment.class), "matchType", "getMatchType()Ljava/lang/Integer;");
        Reflection.property1(matchTypeProperty);
        properties[1] = matchTypeProperty;
        PropertyReference1Impl eTypeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailFragment.class), "eType", "getEType()Ljava/lang/Integer;");
        Reflection.property1(eTypeProperty);
        properties[2] = eTypeProperty;
        PropertyReference1Impl matchIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailFragment.class), "matchId", "getMatchId()Ljava/lang/String;");
        Reflection.property1(matchIdProperty);
        properties[3] = matchIdProperty;
        PropertyReference1Impl companyAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailFragment.class), "companyAdapter", "getCompanyAdapter()Lcom/velvera/live/match/index/IndexCompanyAdapter;");
        Reflection.property1(companyAdapterProperty);
        properties[4] = companyAdapterProperty;
        PropertyReference1Impl indexDetailProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailFragment.class), "indexDetail", "getIndexDetail()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(indexDetailProperty);
        properties[5] = indexDetailProperty;
        PropertyReference1Impl indexCompanyProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailFragment.class), "indexCompany", "getIndexCompany()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(indexCompanyProperty);
        properties[6] = indexCompanyProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }


    public static final class Companion {

        /**
         * Stores all four values under the keys the provider classes read, and picks the subclass
         * from matchType and eType. For example, newInstance(2, id, 5, 1) gives an
         * IndexDetailRfFragment with companyId 5, and (1, id, 5, 3) gives
         * IndexDetailFootZjqFragment. Any matchType other than 1 or 2, and any eType not listed
         * for its branch, falls back to IndexDetailZfFragment.
         */
        public final IndexDetailFragment newInstance(int matchType, String matchId, int companyId, int eType) {
            // A null matchId makes this throw before any Bundle is built.
            Intrinsics.checkParameterIsNotNull(matchId, "matchId");
            Bundle bundle = new Bundle();
            bundle.putInt("matchType", matchType);
            bundle.putInt("companyId", companyId);
            bundle.putString("matchId", matchId);
            bundle.putInt("eType", eType);
            IndexDetailFragment fragment;
            if (matchType == 1) {
                switch (eType) {
                    case 1:
                        fragment = new com.velvera.live.match.index.IndexDetailFootRqFragment();
                        break;
                    case 2:
                        fragment = new com.velvera.live.match.index.IndexDetailFootSfpFragment();
                        break;
                    case 3:
                        fragment = new com.velvera.live.match.index.IndexDetailFootZjqFragment();
                        break;
                    case 4:
                        fragment = new com.velvera.live.match.index.IndexDetailFootJqFragment();
                        break;
                    default:
                        fragment = new com.velvera.live.match.index.IndexDetailZfFragment();
                }
            } else if (matchType == 2) {
                switch (eType) {
                    case 1:
                        fragment = new com.velvera.live.match.index.IndexDetailRfFragment();
                        break;
                    case 2:
                        fragment = new com.velvera.live.match.index.IndexDetailSfFragment();
                        break;
                    case 3:
                        fragment = new com.velvera.live.match.index.IndexDetailZfFragment();
                        break;
                    default:
                        fragment = new com.velvera.live.match.index.IndexDetailZfFragment();
                }
            } else {
                fragment = new com.velvera.live.match.index.IndexDetailZfFragment();
            }

            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Inner class, so invoke can read this fragment's arguments. LazyKt.lazy caches the first
     * result it returns.
     */
    final class CompanyIdProvider extends Lambda<Integer> implements Function0<Integer> {


        @Override
        public final Integer invoke() {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getInt("companyId", 0) : null;
        }

        CompanyIdProvider() {
            super(0);
        }
    }

    final class MatchTypeProvider extends Lambda<Integer> implements Function0<Integer> {


        @Override
        public final Integer invoke() {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getInt("matchType", 1) : null;
        }

        MatchTypeProvider() {
            super(0);
        }
    }

    final class ETypeProvider extends Lambda<Integer> implements Function0<Integer> {


        @Override
        public final Integer invoke() {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getInt("eType", 0) : null;
        }

        ETypeProvider() {
            super(0);
        }
    }

    final class MatchIdProvider extends Lambda<String> implements Function0<String> {


        @Override
        public final String invoke() {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getString("matchId") : null;
        }

        MatchIdProvider() {
            super(0);
        }
    }
}
