/*
 * Shows a dialog at the bottom of the screen that asks the user to confirm removing an admin.
 * Callers use Companion.show, which attaches the callback and shows the fragment. The delete
 * button closes the dialog and then runs the callback; cancel only closes it.
 */
package com.solrenor.im.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.res.R;
import app.res.ResourceIds;

import com.velvera.base.dialog.BaseDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DelAdminDialog extends BaseDialog {

    public interface Callback {
        void delAdmin();
    }

    public static final Companion Companion = new Companion(null);

    /**
     * May stay null; the delete click checks for null before calling it.
     */
    public DelAdminDialog.Callback callback;

    public final DelAdminDialog.Callback getCallback() {
        return callback;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_del_admin;
    }

    @Override
    public int getGravity() {
        // 80 is the value of Android's Gravity.BOTTOM.
        return 80;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((TextView) getView().findViewById(ResourceIds.buttonDelAdmin)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                // The dialog is closed before the callback runs, so the callback sees a dismissed
                // dialog.
                DelAdminDialog.this.dismiss();
                DelAdminDialog.Callback callback = DelAdminDialog.this.getCallback();
                if (callback != null) {
                    callback.delAdmin();
                }

            }
        }));
        ((TextView) getView().findViewById(ResourceIds.buttonCancel)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                DelAdminDialog.this.dismiss();
            }
        }));
    }

    public final void setCallback(DelAdminDialog.Callback callback) {
        this.callback = callback;
    }


    public static final class Companion {
        public final void show(Context context, DelAdminDialog.Callback callback) {
            // Any context that is not a FragmentActivity makes show a silent no-op, because a
            // fragment manager is needed.
            FragmentActivity fragmentActivity = (context instanceof FragmentActivity ? (FragmentActivity) context : null);
            if (fragmentActivity != null) {
                FragmentActivity activity = fragmentActivity;
                DelAdminDialog newDialog = new DelAdminDialog();
                DelAdminDialog dialog = newDialog;
                dialog.setCallback(callback);
                // The class name serves as the fragment tag, so every instance shares one tag.
                dialog.show(activity.getSupportFragmentManager(), DelAdminDialog.class.getName());
            }

        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
