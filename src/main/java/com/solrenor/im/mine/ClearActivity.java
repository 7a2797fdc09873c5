/*
 * Displays the total cache size on a single row and clears the cache after the user confirms.
 * onCreate calls refresh to show the current size, and clicking the row opens a confirm dialog. A
 * positive answer clears the local cache through DataCleanManager and the ImApi cache, then calls
 * refresh again so the row shows the new size, and finally shows a success toast.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.util.DataCleanManager;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClearActivity extends
        BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    /**
     * Puts DataCleanManager's size string in the row's end title; it runs at creation and again
     * after each clear.
     */
    final void refresh() {
        ListItem listItem = (ListItem) findViewById(ResourceIds.accountView);
        listItem.setEndTitle(DataCleanManager.getTotalCacheSize(this));
    }

    /**
     * The cache cleared is the one for the passed context; onCreate passes the activity itself.
     * The dialog title comes from the ask_title_unsubscribe_anchor resource and the body from
     * dialog_clear_cache.
     */
    private final void showAskDialog(final Context context) {
        NAskDialog.Companion companion = NAskDialog.Companion;
        ClearActivity clearActivity = this;
        String string = getString(R.string.ask_title_unsubscribe_anchor);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.ask_title_unsubscribe_anchor)");
        String string2 = getString(R.string.dialog_clear_cache);
        Intrinsics.checkExpressionValueIsNotNull((Object) string2, "getString(R.string.dialog_clear_cache)");
        companion.show(clearActivity, string, string2, new NAskDialog.Callback() {
            // A negative answer leaves both caches and the displayed size untouched.
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                // Both caches are cleared before refresh runs, so the size it reads reflects the
                // cleared state.
                DataCleanManager.clearAllCache(context);
                ImApi.getInstance().clearCache();
                ClearActivity.this.refresh();
                ToastUtil.show(R.string.clearSucc);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_clear);
        ((ListItem) findViewById(ResourceIds.accountView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClearActivity clearActivity = ClearActivity.this;
                clearActivity.showAskDialog(clearActivity);
            }
        });
        // Fills the size once at start-up; the later update only happens through the dialog's
        // positive path.
        refresh();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Ignores a null context.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(
                        new Intent(context, ClearActivity.class));
            }
        }
    }

}
