/*
 * Shows the competitions list of an area as a four-column grid. It does not own a view model. It
 * borrows the one from its parent AreaCompetitionFragment and observes that model's competitions
 * LiveData, passing each emitted list to the grid adapter. The RecyclerView is found lazily in the
 * inflated content view. Its lazy holder is replaced whenever the view is destroyed, so a
 * recreated view gets its own lookup and setup, while one adapter instance lasts for the whole
 * fragment.
 */
package com.velvera.live.league.area.competition;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.League;
import com.velvera.live.league.area.AreaCompetitionFragment;
import com.velvera.live.league.area.AreaCompetitionViewModel;
import com.velvera.live.main.schedule.library.LeagueLibraryMatchAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class CompetitionFragment extends BaseFragment<AreaCompetitionViewModel> {
    public static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CompetitionFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;"))), (KProperty) Reflection.property1((PropertyReference1) (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CompetitionFragment.class), "adapter", "getAdapter()Lcom/velvera/live/main/schedule/library/LeagueLibraryMatchAdapter;")))};

    /**
     * Not final because onDestroyView swaps in a fresh delegate. Without that swap, the lazy value
     * would keep returning the RecyclerView of a destroyed view.
     */
    public Lazy recyclerView$delegate = this.createRecyclerViewDelegate();
    /**
     * Created once per fragment instance. The same adapter, with its last data, is attached again
     * to each new RecyclerView.
     */
    public final Lazy adapter$delegate = LazyKt.lazy((Function0) (new Function0() {
        public final LeagueLibraryMatchAdapter invoke() {
            return new LeagueLibraryMatchAdapter(false);
        }
    }));

    private final LeagueLibraryMatchAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty property = $$delegatedProperties[1];
        return (LeagueLibraryMatchAdapter)lazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        Lazy lazy = this.recyclerView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (RecyclerView)lazy.getValue();
    }

    private Lazy createRecyclerViewDelegate() {
        return LazyKt.lazy((Function0) (new Function0() {

            // Runs once per content view, on first access, so the layout manager and padding are
            // set only once for it; it needs the content view to be inflated first.
            public final RecyclerView invoke() {
                RecyclerView recyclerView = (RecyclerView) CompetitionFragment.this.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new GridLayoutManager(CompetitionFragment.this.getActivity(), 4));
                int padding = FunctionKt.getDimen(R.dimen.dp5);
                recyclerView.setPadding(padding, padding, padding, padding);
                return recyclerView;
            }
        }));
    }

    /**
     * Returns the parent's view model only when the parent is an AreaCompetitionFragment.
     * Otherwise it returns null, and onContentViewCreated then skips observing.
     */
    public AreaCompetitionViewModel createViewModel() {
        Fragment parentFragment = this.getParentFragment();
        if (!(parentFragment instanceof AreaCompetitionFragment)) {
            parentFragment = null;
        }

        AreaCompetitionFragment areaFragment = (AreaCompetitionFragment)parentFragment;
        return areaFragment != null ? (AreaCompetitionViewModel)areaFragment.viewModel : null;
    }

    public int getContentLayout() {
        return R.layout.layout_recycler_view;
    }

    /**
     * Must run after the content view is inflated, because the first getRecyclerView call looks
     * the view up and configures it.
     */
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        RecyclerView recyclerView = this.getRecyclerView();
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.getAdapter());
        AreaCompetitionViewModel areaViewModel = (AreaCompetitionViewModel)this.viewModel;
        if (areaViewModel != null) {
            LiveData competitions = areaViewModel.getCompetitions();
            if (competitions != null) {
                competitions.observe(this, (Observer)(new Observer() {
                    public void onChanged(Object value) {
                        this.onChanged((List)value);
                    }

                    public final void onChanged(List list) {
                        // Each emission replaces the whole grid content with the new list.
                        CompetitionFragment.this.getAdapter().setData(list);
                    }
                }));
            }
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        // The new delegate looks up and configures the RecyclerView again the next time a content
        // view is created.
        this.recyclerView$delegate = this.createRecyclerViewDelegate();
    }
}
