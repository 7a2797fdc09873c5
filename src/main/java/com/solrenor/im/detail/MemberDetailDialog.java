/*
 * Shows a bottom-anchored dialog with actions for a member: a toggle-style blacklist button, a
 * delete-friend button and a cancel button. Companion.show sets the black flag and the Callback
 * before showing the dialog on a FragmentActivity. It silently does nothing for any other Context.
 * In onViewCreated each action button dismisses the dialog and then calls the Callback. The black
 * flag only chooses the blacklist button's label.
 */
package com.solrenor.im.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.res.R;
import app.res.ResourceIds;

import com.velvera.base.dialog.BaseDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberDetailDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);
    /**
     * Chooses the joinBlack button's text: deleteBlack when true, join_black_list when false. It
     * is read once in onViewCreated, so it must be set before the view is created.
     */
    public boolean black;
    /**
     * May be null, and then the action buttons only dismiss the dialog.
     */
    public Callback callback;

    public boolean getBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_member_detail;
    }

    public interface Callback {

        void del();

        void dropBlackList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((TextView) getView().findViewById(ResourceIds.joinBlack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The joinBlack button always calls dropBlackList, whatever black is. The caller
                // has to use its own state to tell whether the tap means add or remove.
                MemberDetailDialog.this.dismiss();
                Callback callback = MemberDetailDialog.this.getCallback();
                if (callback != null) {
                    callback.dropBlackList();
                }
            }
        });
        ((TextView) getView().findViewById(ResourceIds.delFriend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The delFriend button maps to del, after the dialog is dismissed.
                MemberDetailDialog.this.dismiss();
                Callback callback = MemberDetailDialog.this.getCallback();
                if (callback != null) {
                    callback.del();
                }
            }
        });
        TextView textView;
        // Only the label differs between the two branches. For example, with black true the button
        // reads deleteBlack, yet a tap still reaches dropBlackList.
        if (black) {
            textView = (TextView) getView().findViewById(ResourceIds.joinBlack);
            Intrinsics.checkExpressionValueIsNotNull(textView, "joinBlack");
            textView.setText(getString(R.string.deleteBlack));
        } else {
            textView = (TextView) getView().findViewById(ResourceIds.joinBlack);
            Intrinsics.checkExpressionValueIsNotNull(textView, "joinBlack");
            textView.setText(getString(R.string.join_black_list));
        }

        ((TextView) getView().findViewById(ResourceIds.buttonCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MemberDetailDialog.this.dismiss();
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static void show(Context context, boolean black, Callback callback) {
            // A context that is not a FragmentActivity becomes null, and nothing is shown.
            FragmentActivity act = (FragmentActivity) (!(context instanceof FragmentActivity) ? null : context);
            if (act != null) {
                MemberDetailDialog memberDetailDialog = new MemberDetailDialog();
                memberDetailDialog.setCallback(callback);
                // Unlike DelChatLogDialog, the flag here is a primitive, so callers must always
                // choose a state. The class name is used as the fragment tag.
                memberDetailDialog.setBlack(black);
                memberDetailDialog.show(act.getSupportFragmentManager(), MemberDetailDialog.class.getName());
            }
        }
    }
}
