/*
 * Prompts the user to verify, with its width taken from the dp280 dimension. The verify button
 * starts VerifyActivity and then dismisses the dialog, while the close icon only dismisses it.
 * Companion.show attaches a new instance through the host activity's support fragment manager.
 */
package com.velvera.live.main.mine.verify;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.widget.RoundRectLayout;
import com.velvera.live.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyDialog extends BaseDialog {
    public static final Companion Companion = new Companion(null);

    @Override
    public int getLayout() {
        return R.layout.dialog_mine_verify;
    }

    @Override
    public int getWidth() {
        return FunctionKt.getDimen(R.dimen.dp280);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((RoundRectLayout) getView().findViewById(R.id.buttonVerify)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VerifyActivity.Companion companion = VerifyActivity.Companion;
                // The tapped view's context is used for the launch, so the form starts from
                // whatever activity hosts the dialog.
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                companion.start(view.getContext());
                // Dismissing after the launch means the prompt is gone when the user comes back
                // from the form.
                VerifyDialog.this.dismiss();
            }
        });
        ((ImageView) getView().findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VerifyDialog.this.dismiss();
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static void show(Context context) {
            FragmentActivity fragmentActivity;
            // A context that is not a FragmentActivity shows nothing.
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) context;
            } else {
                fragmentActivity = null;
            }
            if (fragmentActivity != null) {
                // The host activity's class name is used as the fragment tag.
                new VerifyDialog().show(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getClass().getName());
            }
        }
    }
}
