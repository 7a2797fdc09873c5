/*
 * Shows a centered input dialog, inset by the 48dp margin, that asks for a group name and reports
 * the result through Callback. Companion.show, or the static show that delegates to it, creates
 * the fragment, attaches the callback and shows it. The title, button labels and click handlers
 * are all set in onViewCreated. Either button closes the dialog first and then calls the callback,
 * which may be null.
 */
package com.solrenor.im.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.res.R;
import app.res.ResourceIds;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InputDialog extends BaseDialog {

    /**
     * Assigned by Companion.show before the dialog is shown; a null value makes both buttons only
     * close the dialog.
     */
    public Callback callback;

    @Override
    public int getLayout() {
        return R.layout.dialog_input;
    }

    @Override
    public int getMargin() {
        return FunctionKt.getDimen(R.dimen.dp48);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((TextView) getView().findViewById(ResourceIds.tvNegative)).setText(R.string.cancel);
        ((TextView) getView().findViewById(ResourceIds.tvNegative)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                dismiss();
                if (InputDialog.this.callback != null) {
                    callback.onNegative();
                }
            }
        }));
        ((TextView) getView().findViewById(ResourceIds.tvTitle)).setText(R.string.input_group_name);
        ((TextView) getView().findViewById(ResourceIds.tvPositive)).setText(R.string.confirm);
        ((TextView) getView().findViewById(ResourceIds.tvPositive)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                dismiss();
                if (InputDialog.this.callback != null) {
                    Callback positiveCallback = callback;

                    // The typed text is read after dismiss(), and onPositive receives its string
                    // form, which may be empty.
                    EditText editGroupName = (EditText) getView().findViewById(ResourceIds.editGroupName);

                    positiveCallback.onPositive(editGroupName.getText().toString());
                }

            }
        }));
    }

    public interface Callback {
        void onPositive(String content);

        void onNegative();
    }

    public static void show(Context context, Callback callback) {
        Companion.show(context, callback);
    }

    public static final class Companion {
        public final void show(Context context, Callback callback) {
            // Contexts that are not a FragmentActivity cause nothing to be shown.
            FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (fragmentActivity != null) {
                FragmentActivity activity = fragmentActivity;
                InputDialog dialog = new InputDialog();
                dialog.callback = callback;
                dialog.setArguments(new Bundle());
                // The instance's hashCode is the fragment tag, so two dialogs shown together get
                // different tags.
                dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
