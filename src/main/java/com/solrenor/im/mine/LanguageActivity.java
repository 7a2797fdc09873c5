/*
 * Holds one row, accountView, that opens MdyLanguageActivity; nothing on this screen reads or
 * changes a language setting itself. The nested Companion launches the screen from any non-null
 * Context.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageActivity extends
        BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_language);
        ((ListItem) findViewById(ResourceIds.accountView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The new screen is started from the clicked view's own context, which is the
                // context the row is attached to rather than a stored reference.
                MdyLanguageActivity.Companion companion = MdyLanguageActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull((Object) view, "it");
                companion.start(view.getContext());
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
         * With a null context nothing is launched and no exception is raised.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(
                        new Intent(context, LanguageActivity.class));
            }
        }
    }

}
