/*
 * Shows a bottom-anchored dialog with two delete actions and a cancel button. Callers open it
 * through Companion.show, which does nothing unless it is given a FragmentActivity. The caller
 * passes a Callback and an optional flag. onViewCreated wires each button so it first dismisses
 * the dialog and then calls the matching callback method. The flag shows or hides the delete-all
 * button together with its line view.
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
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DelChatLogDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);
    /**
     * Receives the chosen action. It may stay null, and then each button only dismisses the
     * dialog.
     */
    public Callback callback;
    /**
     * Defaults to true, so the delete-all row appears unless show is given false. It is read only
     * in onViewCreated, so it has to be set before the view is created, as Companion.show does.
     */
    public boolean showdelAll = true;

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
        return R.layout.dialog_del_chat_log;
    }

    public boolean getShowdelAll() {
        return showdelAll;
    }

    public void setShowdelAll(boolean showdelAll) {
        this.showdelAll = showdelAll;
    }

    public interface Callback {

        void delAll();

        void delMe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((TextView) getView().findViewById(ResourceIds.buttonCamera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the callback starts other work. The buttonCamera button maps to delAll.
                DelChatLogDialog.this.dismiss();
                DelChatLogDialog.Callback callback = DelChatLogDialog.this.getCallback();
                if (callback != null) {
                    callback.delAll();
                }
            }
        });
        ((TextView) getView().findViewById(ResourceIds.buttonGallery)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The buttonGallery button maps to delMe and follows the same
                // dismiss-then-callback order.
                DelChatLogDialog.this.dismiss();
                DelChatLogDialog.Callback callback = DelChatLogDialog.this.getCallback();
                if (callback != null) {
                    callback.delMe();
                }
            }
        });
        ((TextView) getView().findViewById(ResourceIds.buttonCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DelChatLogDialog.this.dismiss();
            }
        });
        // The buttonCamera row and the line view always switch together. For example, show(ctx,
        // cb, false) hides both, and the buttonGallery and buttonCancel buttons stay visible.
        if (showdelAll) {
            FunctionKt.visible((TextView) getView().findViewById(ResourceIds.buttonCamera));
            FunctionKt.visible((View) getView().findViewById(ResourceIds.line));
        } else {
            FunctionKt.gone((TextView) getView().findViewById(ResourceIds.buttonCamera));
            FunctionKt.gone((View) getView().findViewById(ResourceIds.line));
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static void show(Context context, Callback callback, Boolean showAll) {
            // A context that is not a FragmentActivity becomes null here. The method then returns
            // without showing anything, because showing the dialog needs the activity's support
            // FragmentManager.
            FragmentActivity it = (FragmentActivity) (!(context instanceof FragmentActivity) ? null : context);
            if (it != null) {
                DelChatLogDialog dialog = new DelChatLogDialog();
                dialog.setCallback(callback);
                // A null showAll keeps the field's default of true, so passing null behaves like
                // passing true.
                if (showAll != null) {
                    dialog.setShowdelAll(showAll);
                }
                // The class name is used as the fragment tag.
                dialog.show(it.getSupportFragmentManager(), DelChatLogDialog.class.getName());
            }
        }
    }
}
