/*
 * Inflates the item_mark_label layout into this LinearLayout and lets callers set the text of its
 * tvTitle child through setTitle. The TextView is found with findViewById on first use and then
 * kept in tvTitle$delegate. This works because every constructor inflates the layout before
 * setTitle can be called on the instance.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MarkLabel extends LinearLayout {

    // metadata of the lazily bound properties
    public static final KProperty[] $$delegatedProperties;

    static {
        // Holds one reflective reference to the tvTitle property, matching the single lazily bound
        // field below.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl tvTitleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MarkLabel.class), "tvTitle", "getTvTitle()Landroid/widget/TextView;");
        Reflection.property1(tvTitleProperty);
        properties[0] = tvTitleProperty;
        $$delegatedProperties = properties;
    }

    public final Lazy tvTitle$delegate = LazyKt.lazy(new Function0<TextView>() {
        public final TextView invoke() {
            // Runs once, on first access. If the inflated layout lacks this id, it yields null and
            // that null is cached.
            return (TextView) MarkLabel.this.findViewById(R.id.tvTitle);
        }
    });

    private final TextView getTvTitle() {
        Lazy lazy = this.tvTitle$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (TextView) lazy.getValue();
    }

    public final void setTitle(String title) {
        TextView tvTitle = getTvTitle();
        // Throws an exception naming tvTitle when the lookup returned null, instead of failing
        // later on a bare null dereference.
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
        tvTitle.setText(title);
    }

    public MarkLabel(Context context) {
        super(context);
        // Rejects a null context with an exception right after the super constructor runs.
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflate(getContext(), R.layout.item_mark_label, this);
    }

    public MarkLabel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflate(getContext(), R.layout.item_mark_label, this);
    }

    public MarkLabel(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflate(getContext(), R.layout.item_mark_label, this);
    }
}
