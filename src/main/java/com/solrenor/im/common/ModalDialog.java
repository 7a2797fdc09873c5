/*
 * Shows a tip dialog with one confirm button, whose message is passed in the fragment arguments
 * under "content". Companion.showModal checks its inputs, stores the callback, puts the text in a
 * Bundle and shows the fragment. The content is read lazily through content$delegate on first use
 * in onViewCreated. Confirm runs the callback and then closes the dialog, and touches outside the
 * dialog do not close it.
 */
package com.solrenor.im.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.res.R;
import app.res.ResourceIds;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ModalDialog extends BaseDialog {
    public interface Callback {
        void onPositive();
    }

    public static final Companion Companion;
    public Callback callback;
    /**
     * Evaluated at most once, on the first getContent call; it returns null when the fragment has
     * no arguments.
     */
    public final Lazy content$delegate;
    private String getContent() {
        Lazy contentLazy = this.content$delegate;
        KProperty property = $$delegatedProperties[0];
        return (String)contentLazy.getValue();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_fr_modal;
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
        TextView textView = (TextView)getView().findViewById(ResourceIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
        textView.setText((CharSequence)this.getString(R.string.tip));
        textView = (TextView)this.getView().findViewById(ResourceIds.tvContent);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvContent");
        textView.setText((CharSequence)this.getContent());
        textView = (TextView)this.getView().findViewById(ResourceIds.tvPositive);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvPositive");
        textView.setText((CharSequence)this.getString(R.string.confirm));
        ((TextView)this.getView().findViewById(ResourceIds.tvPositive)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // Unlike the other dialogs here, the callback runs before dismiss().
                if (callback != null) {
                    callback.onPositive();
                }
                dismiss();
            }
        }));
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Only outside touches are blocked; setCanceledOnTouchOutside(false) does not stop
            // back-button cancellation.
            dialog.setCanceledOnTouchOutside(false);
        }

    }



    public ModalDialog() {

        content$delegate = LazyKt.lazy((Function0<String>) (() -> {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getString("content") : null;
        }));
    }

    public static final class Companion {
        public final void showModal(Context context, String content, Callback callback) {
            // Each of the three arguments is checked, so a null context, content or callback
            // throws before any dialog is created.
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (fragmentActivity != null) {
                FragmentActivity activity = fragmentActivity;
                ModalDialog newDialog = new ModalDialog();
                ModalDialog fragment = newDialog;
                fragment.callback = callback;
                Bundle bundle = new Bundle();
                // The text goes into the arguments rather than a field, which is where the lazy
                // getter looks for it.
                bundle.putString("content", content);
                fragment.setArguments(bundle);
                fragment.show(activity.getSupportFragmentManager(), String.valueOf(fragment.hashCode()));
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        // Builds the one-entry property array that getContent reads at index 0. It is filled
        // before Companion is assigned, and the whole static block runs before any instance
        // exists.
        KProperty[] properties = new KProperty[]{(KProperty) null};
        PropertyReference1Impl contentProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ModalDialog.class), "content", "getContent()Ljava/lang/String;");
        Reflection.property1(contentProperty);
        properties[0] = contentProperty;
        $$delegatedProperties = properties;
        Companion companion = new Companion((DefaultConstructorMarker)null);
        Companion = companion;
    }
    public static final KProperty[] $$delegatedProperties;
}
