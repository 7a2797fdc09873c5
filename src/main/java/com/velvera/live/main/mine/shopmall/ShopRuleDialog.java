/*
 * Shows a rules dialog from its layout that can be closed only through its close icon.
 * Companion.show attaches a new instance through the host activity's support fragment manager.
 * onViewCreated then wires the close icon and removes the padding from the window's decor view.
 */
package com.velvera.live.main.mine.shopmall;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ShopRuleDialog extends BaseDialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Does nothing unless the context is a FragmentActivity, so an application context shows
         * no dialog; the fragment tag is this class's simple name.
         */
        public static void show(Context context) {
            FragmentActivity fragmentActivity;
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) context;
            } else {
                fragmentActivity = null;
            }
            if (fragmentActivity != null) {
                new ShopRuleDialog().show(fragmentActivity.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(ShopRuleDialog.class).getSimpleName());
            }
        }
    }

    @Override
    public int getGravity() {
        return 80;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_interal_rule;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Turning off cancel means a back press or a touch outside does not dismiss the dialog, so
        // the close icon is the way out.
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((ImageView) getView().findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShopRuleDialog.this.dismiss();
            }
        });
        // Throws a null-pointer exception if the fragment has no dialog at this point, before the
        // window is touched.
        Dialog dialog = getDialog();
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog!!");
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // With zero padding on the decor view, the layout reaches the window edges instead
                // of sitting inside the decor view's default padding.
                decorView.setPadding(0, 0, 0, 0);
            }
        }
    }
}
