/*
 * Presents two list rows as a two-way choice, marking the chosen row with dy_mo2 and the other
 * with dy_mo1. onCreate marks followView as chosen, shrinks both rows' icons to the dp16
 * dimension, and installs click listeners that swap the two marks. The choice exists only as which
 * drawable each row shows; nothing is stored or returned. The title-bar icon just finishes the
 * activity.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FaceSelectActivity extends
        BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_face);
        // Closing through this icon sets no result, so the caller receives nothing about which row
        // was picked.
        getTitleBar().addIconMenu(R.drawable.dy_mo2, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FaceSelectActivity.this.finish();
            }
        });
        ((ListItem) findViewById(ResourceIds.followView)).setStartImageResource(R.drawable.dy_mo2);
        ((ListItem) findViewById(ResourceIds.normalView)).setStartImageResource(R.drawable.dy_mo1);
        // Each resize reads the icon's current LayoutParams, sets width and height, and hands the
        // same object back through setLayoutParams; that reassignment makes the view request a
        // fresh layout, which editing the fields alone does not.
        ListItem listItem = (ListItem) findViewById(ResourceIds.followView);
        Intrinsics.checkExpressionValueIsNotNull((Object) listItem, "followView");
        ImageView iconView = listItem.getIconView();
        Intrinsics.checkExpressionValueIsNotNull((Object) iconView, "followView.iconView");
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // getDimen yields the dp16 resource as a pixel size, so the icon is a square of equal
        // width and height.
        layoutParams.width = FunctionKt.getDimen(R.dimen.dp16);
        layoutParams.height = FunctionKt.getDimen(R.dimen.dp16);
        ListItem listItem2 = (ListItem) findViewById(ResourceIds.followView);
        Intrinsics.checkExpressionValueIsNotNull((Object) listItem2, "followView");
        ImageView iconView2 = listItem2.getIconView();
        Intrinsics.checkExpressionValueIsNotNull((Object) iconView2, "followView.iconView");
        iconView2.setLayoutParams(layoutParams);
        ListItem listItem3 = (ListItem) findViewById(ResourceIds.normalView);
        Intrinsics.checkExpressionValueIsNotNull((Object) listItem3, "normalView");
        ImageView iconView3 = listItem3.getIconView();
        Intrinsics.checkExpressionValueIsNotNull((Object) iconView3, "normalView.iconView");
        ViewGroup.LayoutParams layoutParams2 = iconView3.getLayoutParams();
        // The same square sizing is applied to the normal row's icon, keeping both markers the
        // same size.
        layoutParams2.width = FunctionKt.getDimen(R.dimen.dp16);
        layoutParams2.height = FunctionKt.getDimen(R.dimen.dp16);
        ListItem listItem4 = (ListItem) findViewById(ResourceIds.normalView);
        Intrinsics.checkExpressionValueIsNotNull((Object) listItem4, "normalView");
        ImageView iconView4 = listItem4.getIconView();
        Intrinsics.checkExpressionValueIsNotNull((Object) iconView4, "normalView.iconView");
        iconView4.setLayoutParams(layoutParams2);
        ((ListItem) findViewById(ResourceIds.followView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ListItem) FaceSelectActivity.this.findViewById(ResourceIds.followView)).setStartImageResource(R.drawable.dy_mo2);
                ((ListItem) FaceSelectActivity.this.findViewById(ResourceIds.normalView)).setStartImageResource(R.drawable.dy_mo1);
            }
        });
        ((ListItem) findViewById(ResourceIds.normalView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ListItem) FaceSelectActivity.this.findViewById(ResourceIds.followView)).setStartImageResource(R.drawable.dy_mo1);
                ((ListItem) FaceSelectActivity.this.findViewById(ResourceIds.normalView)).setStartImageResource(R.drawable.dy_mo2);
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null context is ignored.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(
                        new Intent(context, FaceSelectActivity.class));
            }
        }
    }

}
