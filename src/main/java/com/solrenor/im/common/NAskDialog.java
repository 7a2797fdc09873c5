/*
 * Shows a confirmation dialog with an optional title, a message and up to two buttons, and reports
 * which button was pressed. Callers go through show or showDailog, which put the four strings in a
 * Bundle, attach the Callback and show the fragment on the activity's support FragmentManager.
 * When the view is created, onViewCreated reads those strings back through lazy properties, fills
 * or hides the views, and wires both buttons to dismiss the dialog before calling the Callback.
 * The arguments must be set before any lazy getter is first read, because each getter caches
 * whatever it finds on that first read.
 */
package com.solrenor.im.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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

public final class NAskDialog extends BaseDialog {
    /**
     * Property references for title, content, positive and negative at indices 0 to 3, filled once
     * in the static initializer; each getter reads the slot that matches its Lazy.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion = new Companion(null);

    /**
     * Reads the title from the arguments on first access and caches it; the value is null when no
     * arguments were set or the key is missing, and a later setArguments does not change a value
     * already cached.
     */
    public final Lazy title$delegate = LazyKt.lazy(new Function0<String>() {

        public final String invoke() {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return arguments.getString("title");
            }
            return null;
        }
    });
    public final Lazy content$delegate = LazyKt.lazy(new Function0<String>() {

        public final String invoke() {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return arguments.getString("content");
            }
            return null;
        }
    });
    /**
     * A null or empty positive label hides the whole confirm container in onViewCreated, not just
     * its text.
     */
    public final Lazy positive$delegate = LazyKt.lazy(new Function0<String>() {

        public final String invoke() {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return arguments.getString("positive");
            }
            return null;
        }
    });
    /**
     * A null or empty negative label hides the cancel container in the same way.
     */
    public final Lazy negative$delegate = LazyKt.lazy(new Function0<String>() {

        public final String invoke() {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return arguments.getString("negative");
            }
            return null;
        }
    });
    /**
     * Set directly by the Companion before showing and not stored in the arguments; both click
     * handlers skip the call when it is null.
     */
    public Callback callback;
    /**
     * Nothing shown here assigns this field, so it stays false unless a caller sets it before
     * onViewCreated; false makes the dialog non-cancelable by back press and by touches outside
     * it.
     */
    public boolean outSide;

    public int getLayout() {
        return R.layout.dialog_fr_ask_new;
    }

    /**
     * Returns the dp48 dimension as the dialog margin.
     */
    public int getMargin() {
        return FunctionKt.getDimen(R.dimen.dp48);
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);

        // TextUtils.isEmpty treats null and "" alike, so a missing title and an empty one both
        // hide the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(getTitle())) {
            FunctionKt.gone((TextView) getView().findViewById(ResourceIds.tvTitle));
        } else {
            FunctionKt.visible((TextView) getView().findViewById(ResourceIds.tvTitle));
            TextView textView = (TextView) getView().findViewById(ResourceIds.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
            textView.setText(getTitle());
        }

        // Content is set with no visibility check, so a null content leaves the view showing empty
        // text.
        TextView textView2 = (TextView)getView().findViewById(ResourceIds.tvContent);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvContent");
        textView2.setText(getContent());

        TextView textView3 = (TextView) getView().findViewById(ResourceIds.tvNegative);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvNegative");
        textView3.setText(getNegative());
        ((TextView)getView().findViewById(ResourceIds.tvNegative)).setOnClickListener(new View.OnClickListener() {
            // Dismisses first, then calls onNegative only if a callback is attached; the positive
            // button follows the same order with onPositive.
            public final void onClick(View view) {
                NAskDialog.this.dismiss();
                Callback callback = NAskDialog.this.callback;
                if (callback != null) {
                    callback.onNegative();
                }
            }
        });

        TextView textView4 = (TextView)getView().findViewById(ResourceIds.tvPositive);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "tvPositive");
        textView4.setText(getPositive());
        ((TextView)getView().findViewById(ResourceIds.tvPositive)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NAskDialog.this.dismiss();
                Callback callback = NAskDialog.this.callback;
                if (callback != null) {
                    callback.onPositive();
                }
            }
        });

        // Empty labels hide the button containers, so showDailog(ctx, t, c, "OK", "", cb) hides
        // cancelLayout and leaves a single confirm button.
        if (TextUtils.isEmpty(getNegative())){
            FunctionKt.gone((CardView)getView().findViewById(ResourceIds.cancelLayout));
        } else {
            FunctionKt.visible((CardView)getView().findViewById(ResourceIds.cancelLayout));
        }

        if (TextUtils.isEmpty(getPositive())){
            FunctionKt.gone((CardView)getView().findViewById(ResourceIds.canfirmLayout));
        } else {
            FunctionKt.visible((CardView)getView().findViewById(ResourceIds.canfirmLayout));
        }

        // Applies outSide both to back-press cancelling and to outside-touch cancelling; getDialog
        // can return null, which is why the second call is guarded.
        setCancelable(outSide);
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(outSide);
        }
    }

    /**
     * Static forwarder to Companion.show, so Java callers can write NAskDialog.show directly.
     */
    public static void show(Context context, String title, String content, Callback callback) {
        Companion.show(context, title, content, callback);
    }

    public static void showDailog(Context context, String title, String content, String positive, String negative, Callback callback) {
        Companion.showDailog(context, title, content, positive, negative, callback);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Uses the confirm and cancel string resources as the two button labels. Throws if any
         * argument is null.
         */
        public final void show(Context context, String title, String content, Callback callback) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            showDailog(context, title, content, FunctionKt.getString(R.string.confirm), FunctionKt.getString(R.string.cancel), callback);
        }

        /**
         * Every argument must be non-null or the checks below throw. A Context that is not a
         * FragmentActivity, such as an application context, makes the call return without showing
         * anything and without calling the callback.
         */
        public final void showDailog(Context context, String title, String content, String positive, String negative, Callback callback) {
            FragmentActivity fragmentActivity;
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intrinsics.checkParameterIsNotNull(positive, "positive");
            Intrinsics.checkParameterIsNotNull(negative, "negative");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity)context;
            } else {
                fragmentActivity = null;
            }
            if (fragmentActivity != null) {
                NAskDialog dialog = new NAskDialog();
                dialog.callback = callback;
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                bundle.putString("positive", positive);
                bundle.putString("negative", negative);
                dialog.setArguments(bundle);
                // The tag is this instance's hash code as text, so each dialog supplies its own
                // tag rather than a shared constant.
                dialog.show(fragmentActivity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
            }
        }
    }

    private final String getContent() {
        Lazy lazy = content$delegate;
        KProperty property = $$delegatedProperties[1];
        return (String) lazy.getValue();
    }

    private final String getNegative() {
        Lazy lazy = negative$delegate;
        KProperty property = $$delegatedProperties[3];
        return (String) lazy.getValue();
    }

    private final String getPositive() {
        Lazy lazy = positive$delegate;
        KProperty property = $$delegatedProperties[2];
        return (String) lazy.getValue();
    }

    /**
     * Reads slot 0 together with title$delegate; the Lazy computes the value on the first call and
     * returns the cached string afterwards.
     */
    private final String getTitle() {
        Lazy lazy = title$delegate;
        KProperty property = $$delegatedProperties[0];
        return (String) lazy.getValue();
    }

    static  {
        // Builds the four references in the order the getters index them: title, content,
        // positive, negative. Reordering them here without changing the getters would pair a Lazy
        // with the wrong reference.
        KProperty[] arrayOfKProperty = new KProperty[4];
        PropertyReference1Impl titleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NAskDialog.class), "title", "getTitle()Ljava/lang/String;");
        Reflection.property1(titleProperty);
        arrayOfKProperty[0] = titleProperty;
        PropertyReference1Impl contentProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NAskDialog.class), "content", "getContent()Ljava/lang/String;");
        Reflection.property1(contentProperty);
        arrayOfKProperty[1] = contentProperty;
        PropertyReference1Impl positiveProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NAskDialog.class), "positive", "getPositive()Ljava/lang/String;");
        Reflection.property1(positiveProperty);
        arrayOfKProperty[2] = positiveProperty;
        PropertyReference1Impl negativeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NAskDialog.class), "negative", "getNegative()Ljava/lang/String;");
        Reflection.property1(negativeProperty);
        arrayOfKProperty[3] = negativeProperty;
        $$delegatedProperties = arrayOfKProperty;
    }

    /**
     * One of these two methods runs per button press, after the dialog has been dismissed.
     */
    public interface Callback {
        void onNegative();

        void onPositive();
    }
}
