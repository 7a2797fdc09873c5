/*
 * Asks the user to type a confirmation text and returns it to a Callback. Companion.show creates
 * the dialog with the callback and an empty argument bundle, and onViewCreated labels the two
 * buttons cancel and confirm. Both buttons dismiss the dialog first. Cancel then calls onNegative,
 * while confirm reads the edit field's text and passes it to onPositive, reading it only when a
 * callback is set.
 */
package com.velvera.live.main.mine.security;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

public final class SecurityDialog extends BaseDialog {
    public static final Companion Companion = new Companion();
    /**
     * Assigned directly by Companion.show; when it is null, both buttons just dismiss the dialog.
     */
    public Callback callback;

    public interface Callback {
        void onNegative();

        void onPositive(String text);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_security;
    }

    @Override
    public int getMargin() {
        // The margin is read from the dp48 dimension resource rather than written as a fixed
        // number.
        return FunctionKt.getDimen(R.dimen.dp48);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) getView().findViewById(com.velvera.live.R.id.tvNegative)).setText(R.string.cancel);
        ((TextView) getView().findViewById(com.velvera.live.R.id.tvNegative)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SecurityDialog.this.dismiss();
                SecurityDialog.Callback callback = SecurityDialog.this.callback;
                if (callback != null) {
                    callback.onNegative();
                }
            }
        });
        ((TextView) getView().findViewById(com.velvera.live.R.id.tvPositive)).setText(R.string.confirm);
        ((TextView) getView().findViewById(com.velvera.live.R.id.tvPositive)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SecurityDialog.this.dismiss();
                SecurityDialog.Callback callback = SecurityDialog.this.callback;
                if (callback != null) {
                    EditText editText = (EditText) SecurityDialog.this.getView().findViewById(R.id.editGroupName);
                    // The text is passed exactly as typed and may be empty; parsing and checking
                    // it are left to the callback.
                    callback.onPositive(editText.getText().toString());
                }
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public final void show(Context context, Callback callback) {
            if (!(context instanceof FragmentActivity)) {
                context = null;
            }
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (fragmentActivity != null) {
                SecurityDialog securityDialog = new SecurityDialog();
                securityDialog.callback = callback;
                securityDialog.setArguments(new Bundle());
                // The tag is built from this instance's hash code, so it is tied to the instance
                // rather than being one fixed name shared by all dialogs.
                securityDialog.show(fragmentActivity.getSupportFragmentManager(), String.valueOf(securityDialog.hashCode()));
            }
        }
    }
}
