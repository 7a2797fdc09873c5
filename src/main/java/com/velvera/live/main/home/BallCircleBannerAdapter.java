/*
 * Binds a list of ball-circle banners to a recycler view so that it loops. Any non-empty list
 * reports Integer.MAX_VALUE items, and each adapter position maps back to a real banner by taking
 * it modulo the list size. Binding loads the banner image with rounded corners and attaches a
 * click listener. The constructor's item-click handler uses the same modulo mapping to open
 * BallCircleDetail for the banner's bid.
 */
package com.velvera.live.main.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.BallBanner;
import com.velvera.live.main.home.ballcircle.BallCircleDetail;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class BallCircleBannerAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    public final List<BallBanner> getData() {
        return this.data;
    }

    public final void setData(List<BallBanner> value) {

        this.data = value;
        // Replacing the list rebinds every visible item, so the list must be changed through
        // setData; assigning the public field directly leaves the adapter showing stale items.
        this.notifyDataSetChanged();
    }

    // A non-empty banner list is reported as effectively endless so it can loop
    @Override
    public int getItemCount() {

        boolean isEmpty;
        label19: {
            Collection items = this.data;
            if (items != null && !items.isEmpty()) {
                isEmpty = false;
                break label19;
            }

            isEmpty = true;
        }

        // With three banners the adapter reports 2147483647 positions, so scrolling never
        // practically reaches an end. A null or empty list yields 0, so nothing is bound and the
        // modulo never divides by zero.
        return isEmpty ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder( ViewGroup parent,int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_ball_circle_banner, this);
    }

    @Override
    public void onBindViewHolder( BaseAdapter.BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        List<BallBanner> items = this.data;
        if (items != null) {
            // Position 7 with three banners maps to index 1, so the same three images repeat in
            // order as the user scrolls.
            BallBanner banner = CollectionsKt.getOrNull(items, position % items.size());
            if (banner != null) {
                holder.setOnClickListener();
                ImageView imageView = holder.getImageView(R.id.ivBanner);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "getImageView(R.id.ivBanner)");
                FunctionKt.loadRound(imageView, banner.getImg(), 0, FunctionKt.getDimen(R.dimen.dp10));
            }
        }

    }

    public  BallCircleBannerAdapter() {
        this.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick( View view, int position) {
                List<BallBanner> items = BallCircleBannerAdapter.this.getData();
                if (items != null) {

                    List<BallBanner> current = BallCircleBannerAdapter.this.getData();
                    if (current == null) {
                        Intrinsics.throwNpe();
                    }

                    BallBanner banner = items.get(position % current.size());
                    // Banners with a bid of 0 open nothing when clicked.
                    if (banner != null && banner.getBid() != 0) {
                        BallCircleDetail.Companion companion = BallCircleDetail.Companion;
                        Intrinsics.checkExpressionValueIsNotNull(view, "view");
                        Context context = view.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
                        companion.start(context, banner.getBid());
                    }
                }

            }
        });
    }

    /**
     * Stays null until setData is called, and while it is null the adapter shows no items.
     */
    public List<BallBanner> data;
}
