/*
 * Shows a language screen with a single list item marked as selected. Its title bar icon closes
 * the screen, and taps on the item go to a shared listener whose onClick is empty.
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

public final class MdyLanguageActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_mdy_language);
        // The added menu icon acts as a back button by finishing the activity.
        this.getTitleBar().addIconMenu(R.drawable.dy_mo2, new View.OnClickListener() {
            public final void onClick(View it) {
                MdyLanguageActivity.this.finish();
            }
        });
        ((ListItem)this.findViewById(ResourceIds.accountView)).setImageResource(R.drawable.icon_select_yes);
        ((ListItem)this.findViewById(ResourceIds.accountView)).setOnClickListener(LanguageItemClickListener.INSTANCE);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Launches the screen only for a non-null context; a null one is ignored.
         */
        public final void start(Context context) {
            if(context != null) {
                context.startActivity(new Intent(context, MdyLanguageActivity.class));
            }

        }
    }
}
