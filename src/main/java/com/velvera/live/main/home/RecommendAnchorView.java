/*
 * Describes a section that lists recommended anchors, with a follow button on each row and a
 * "more" button. DefaultImpls holds the default bodies, each taking the implementing view as
 * $this. bindAnchorView installs the adapter made by createRecommendAnchorAdapter on the rvAnchor
 * list, and getRecommendAnchorAdapter later reads that same adapter back from the list. Following
 * updates the row at once and then sends starAnchor. Unfollowing goes through showAskDialog, which
 * resets matching rows and sends unStarAnchor.
 */
package com.velvera.live.main.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.live.R;
import com.velvera.live.common.AskDialog;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.IMAnchor;
import com.velvera.live.entity.Msg;
import com.velvera.live.main.anchor.star.AnchorStarActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import rx.Observable;

/**
 * 推荐主播
 */
public interface RecommendAnchorView {

    RecyclerView getRecommendAnchorRecyclerView();

    /**
     * Root view that must contain rvAnchor and moreButton, since the default bodies look both up
     * inside it.
     */
    View getRecommendAnchorView();

    /**
     * Builds a new adapter with its click handling attached, whereas getRecommendAnchorAdapter
     * returns the one already set on the list.
     */
    RecommendAnchorAdapter createRecommendAnchorAdapter();

    RecommendAnchorAdapter getRecommendAnchorAdapter();

    SubscribeAnchorViewModel getSubscribeAnchorViewModel();

    void bindAnchorView();

    void starAnchor(String id);

    void unStarAnchor(String id);

    void showAskDialog(String id, Context context);

    final class DefaultImpls {
        public static void bindAnchorView(RecommendAnchorView $this) {
            RecyclerView recommendAnchorRecyclerView = $this.getRecommendAnchorRecyclerView();
            Intrinsics.checkExpressionValueIsNotNull(recommendAnchorRecyclerView, "getRecommendAnchorRecyclerView()");
            // Each call installs a freshly created adapter, so rows held by an earlier adapter are
            // not carried over.
            recommendAnchorRecyclerView.setAdapter($this.createRecommendAnchorAdapter());
            $this.getRecommendAnchorView().findViewById(R.id.moreButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    AnchorStarActivity.Companion companion = AnchorStarActivity.Companion;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    Context context = it.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                    companion.start(context);
                }
            });
        }

        public static RecommendAnchorAdapter createRecommendAnchorAdapter(RecommendAnchorView $this) {
            RecommendAnchorAdapter recommendAnchorAdapter = new RecommendAnchorAdapter();
            recommendAnchorAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public final void onItemChildClick(View view, int position) {
                    List<IMAnchor> all;

                    Intrinsics.checkExpressionValueIsNotNull((Object) view, "view");
                    // Only starButton clicks act. getOrNull returns null for a position past the
                    // end of the list, for example position 5 in a list of 3, so a stale click
                    // does nothing.
                    if (view.getId() == R.id.starButton
                            && (all = recommendAnchorAdapter.getAll()) != null) {
                        IMAnchor anchor = CollectionsKt.getOrNull(all, position);
                        if (anchor != null) {
                            // Unfollowing asks for confirmation first. The item is marked 0 only
                            // when the user confirms, so cancelling leaves it shown as followed.
                            if (anchor.is_follow() == 1) {
                                RecommendAnchorView recommendView = $this;
                                String id = anchor.getId();
                                Context context = view.getContext();
                                Intrinsics.checkExpressionValueIsNotNull((Object) context, "view.context");
                                recommendView.showAskDialog(id, context);
                                return;
                            }
                            // Following is shown before the request is sent, and the row is
                            // redrawn right away.
                            anchor.set_follow(1);
                            recommendAnchorAdapter.onItemDataChanged(position);
                            $this.starAnchor(anchor.getId());
                        }
                    }
                }
            });
            return recommendAnchorAdapter;
        }

        public static RecommendAnchorAdapter getRecommendAnchorAdapter(RecommendAnchorView $this) {
            RecyclerView recommendAnchorRecyclerView = $this.getRecommendAnchorRecyclerView();
            Intrinsics.checkExpressionValueIsNotNull(recommendAnchorRecyclerView, "getRecommendAnchorRecyclerView()");
            RecyclerView.Adapter adapter = recommendAnchorRecyclerView.getAdapter();
            // Returns null when no adapter is set yet or when the list holds an adapter of another
            // type.
            if (!(adapter instanceof RecommendAnchorAdapter)) {
                adapter = null;
            }
            return (RecommendAnchorAdapter) adapter;
        }

        public static RecyclerView getRecommendAnchorRecyclerView(RecommendAnchorView $this) {
            return (RecyclerView) $this.getRecommendAnchorView().findViewById(R.id.rvAnchor);
        }

        public static void showAskDialog(RecommendAnchorView $this, String id, Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // In this callback the unfollow runs from onNegative, while onPositive does nothing,
            // so that choice leaves the anchor followed.
            AskDialog.Companion.askUnsubscribeAnchor(context, new AskDialog.Callback() {
                @Override
                public void onNegative() {
                    RecommendAnchorAdapter adapter = $this.getRecommendAnchorAdapter();
                    List<IMAnchor> all = adapter != null ? adapter.getAll() : null;
                    if (all != null) {
                        // Every row whose id equals the given one is reset, not just the clicked
                        // one, so an anchor listed twice flips in both places; areEqual also
                        // treats two null ids as equal.
                        for (int i = 0; i < all.size(); i++) {
                            IMAnchor anchor = all.get(i);
                            if (anchor != null && Intrinsics.areEqual(anchor.getId(), id)) {
                                anchor.set_follow(0);
                                adapter.onItemDataChanged(i);
                            }
                        }
                    }
                    // The request is sent even when no adapter or list is available.
                    $this.unStarAnchor(id);
                }

                @Override
                public void onPositive() {
                }
            });
        }

        public static void starAnchor(RecommendAnchorView $this, String id) {
            // The view model may return null, in which case no request is made.
            Observable<Response<Msg>> observable = $this.getSubscribeAnchorViewModel().starAnchor(id);
            if (observable != null) {
                observable.subscribe(new RequestListener<Msg>() {
                    @Override
                    public void onSuccess(Msg entity) {
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                    }
                });
            }
        }

        public static void unStarAnchor(RecommendAnchorView $this, String id) {
            Observable<Response<Msg>> observable = $this.getSubscribeAnchorViewModel().unStarAnchor(id);
            if (observable != null) {
                observable.subscribe(new RequestListener<Msg>() {
                    @Override
                    public void onSuccess(Msg entity) {
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                    }
                });
            }
        }
    }
}
