/*
 * Shows a small dialog with an explanatory text and two controls that close it. onViewCreated
 * wires both the button and the close icon to dismiss. It then fills the content view from a
 * string resource, with the "%s1" and "%s2" placeholders swapped for two fixed host names.
 * Companion.show is the entry point and only opens the dialog from a FragmentActivity.
 */
package com.velvera.live.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.ShareConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ParkerdDialog extends BaseDialog {

    /**
     * Holds the static entry point, so callers write ParkerdDialog.Companion.show(context) instead
     * of building the dialog themselves.
     */
    public static final Companion Companion = new Companion(null);

    
    @Override
    public int getLayout() {
        return R.layout.dialog_parked_domain;
    }

    

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((Button) getView().findViewById(R.id.ivKnowIt)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ParkerdDialog.this.dismiss();
            }
        });
        ((ImageView) getView().findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ParkerdDialog.this.dismiss();
            }
        });
        String string = getString(R.string.parked_domain_content);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.parked_domain_content)");
        ShareConfig shareConfig = (ShareConfig) GlobalViewModel.INSTANCE.getShareConfig().getValue();
        // Both replacements are case-sensitive and replace every occurrence, with "%s1" handled
        // first, so a text "a %s1 b %s2" becomes "a streaming.example b portal.example".
        String content = StringsKt.replace(StringsKt.replace(string, "%s1", "streaming.example", false), "%s2", "portal.example", false);
        TextView textView = (TextView) getView().findViewById(R.id.tvContent);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvContent");
        textView.setText(content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(Context context) {
            // Any other context, such as a plain application context, gives null here, and the
            // dialog is then simply not shown.
            FragmentActivity fragmentActivity = (FragmentActivity)
                    (!(context instanceof FragmentActivity) ? null : context);
            if (fragmentActivity != null) {
                ParkerdDialog parkedDialog = new ParkerdDialog();
                // The activity's class name serves as the fragment tag.
                parkedDialog.show(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getClass().getName());
            }
        }

        public Companion() {
        }
    }
}
