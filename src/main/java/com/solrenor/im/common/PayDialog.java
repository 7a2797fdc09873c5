/*
 * Shows a six-digit payment password pad as a dialog and hands the entered digits to a Callback as
 * a single string. Companion.show puts the amount in the arguments and attaches the callback.
 * onViewCreated fills valueList with the key values, gives it to PayNumAdapter for the keypad, and
 * uses PayPassAdapter to draw the entry dots. Each key tap updates two pieces of state in step:
 * the dot count held by PayPassAdapter and the digit stack passwordList. When the count reaches
 * six, the stack is joined into a string, passed to onPositive, and the dialog is dismissed.
 */
package com.solrenor.im.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.im.hongbao.PayForgetPwdActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.dialog.BaseDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class PayDialog extends BaseDialog {
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion = new Companion(null);
    public final Lazy passAdapter$delegate= LazyKt.lazy(new Function0<PayPassAdapter>() {

        public final PayPassAdapter invoke() {
            return new PayPassAdapter();
        }
    });
    public final Lazy numAdapter$delegate = LazyKt.lazy(new Function0<PayNumAdapter>() {

        public final PayNumAdapter invoke() {
            return new PayNumAdapter();
        }
    });
    /**
     * Reads the amount from the arguments once and caches it; with no arguments the value is null,
     * and Bundle.getInt gives 0 when the key is missing.
     */
    public final Lazy redNum$delegate = LazyKt.lazy(new Function0<Integer>() {

        public final Integer invoke() {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return Integer.valueOf(arguments.getInt("redNum"));
            }
            return null;
        }
    });

    /**
     * Key values in keypad order; PayNumAdapter holds this same list reference after setData, so
     * the click handler's getData lookup sees these values.
     */
    public final List<Integer> valueList = new ArrayList<Integer>();

    /**
     * Digits entered so far, with the last entry on top; delete pops the top, and the final string
     * is built from bottom to top, so entry order is kept.
     */
    public final Stack<Integer> passwordList = new Stack<Integer>();

    public Callback callback;

    /**
     * 80 is the value of android.view.Gravity.BOTTOM.
     */
    public int getGravity() {
        return 80;
    }

    public int getLayout() {
        return R.layout.dialog_pay_password;
    }

    public int getMargin() {
        return 0;
    }

    public final Stack<Integer>  getPasswordList() {
        return passwordList;
    }

    public final List<Integer> getValueList() {
        return valueList;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) getView().findViewById(ResourceIds.tvRedPacket);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvRedPacket");
        // String.valueOf on the Integer shows "null" when the dialog has no arguments and "0" when
        // redNum was absent from them.
        textView.setText(String.valueOf(getRedNum()));

        for (int i = 1; i <= 9; i++) {

            valueList.add(Integer.valueOf(i));
        }

        // 10 is the blank key, 11 the delete key
        valueList.add(Integer.valueOf(10));
        // 0 is added after the blank value and before the delete value, giving twelve entries that
        // end in blank, 0, delete.
        valueList.add(Integer.valueOf(0));
        valueList.add(Integer.valueOf(11));

        RecyclerView recyclerView = (RecyclerView) getView().findViewById(ResourceIds.gridPassword);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "gridPassword");
        recyclerView.setAdapter(getPassAdapter());
        recyclerView = (RecyclerView)getView().findViewById(ResourceIds.gridInputNum);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "gridInputNum");
        recyclerView.setAdapter(getNumAdapter());
        getNumAdapter().setData(valueList);
        getNumAdapter().setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            public final void onItemChildClick(View view, int i) {
                Intrinsics.checkExpressionValueIsNotNull(view, "view");
                // Only taps on the digit label or on the delete image count; any other child click
                // the adapter reports is ignored.
                if (view.getId() != ResourceIds.btnKeys && view.getId() != ResourceIds.imgQc) {
                    return;
                }
                List data = getNumAdapter().getData();
                Integer integer = null;
                if (data != null) {
                    // getOrNull returns null for a position outside the list instead of throwing.
                    integer = (Integer) CollectionsKt.getOrNull(data, i);
                }

                // The blank key does nothing.
                if (integer != null && integer.intValue() == 10) {
                    return;
                }

                // Delete lowers the dot count without going below zero and pops a digit only if
                // one exists, so delete on an empty entry changes nothing.
                if (integer != null && integer.intValue() == 11) {
                    int num = getPassAdapter().getNum() - 1;
                    getPassAdapter().setNum(num < 0 ? 0 : num);
                    if (getPasswordList().size() > 0) {
                        getPasswordList().pop();
                    }
                } else {
                    // A digit tap raises the dot count first and then records the digit.
                    PayPassAdapter adapter = getPassAdapter();
                    adapter.setNum(adapter.getNum() + 1);
                    if (getPasswordList().size() <= 6) {
                        getPasswordList().push(integer);
                    }
                    // The sixth digit completes the entry. For example, taps 1, 3, 5, 7, 9, 0
                    // leave the stack as [1,3,5,7,9,0], which is iterated bottom to top into
                    // "135790"; that string goes to onPositive before the dialog is dismissed.
                    if (getPassAdapter().getNum() >= 6) {
                        getPassAdapter().setNum(6);
                        Iterator iterator = getPasswordList().iterator();
                        String paramString = "";
                        while (iterator.hasNext()) {
                            paramString += (Integer) iterator.next();

                        }
                        Callback callback = PayDialog.this.callback;
                        if (callback != null) {
                            callback.onPositive(paramString);
                        }
                        dismiss();
                    }
                }
            }
        });
        ((TextView)getView().findViewById(ResourceIds.tvForget)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Forgot password opens PayForgetPwdActivity from the tapped view's context and
                // leaves this dialog open.
                PayForgetPwdActivity.Companion companion = PayForgetPwdActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                companion.start(context);
            }
        });
        ((ImageView)getView().findViewById(ResourceIds.btnClose)).setOnClickListener(new View.OnClickListener()  {
            // Closing only dismisses; nothing in this dialog calls onNegative.
            public final void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Each adapter getter returns the same instance on every call, so the click handler and the
     * RecyclerViews share one keypad adapter and one dot adapter.
     */
    private final PayNumAdapter getNumAdapter() {
        Lazy lazy = numAdapter$delegate;
        KProperty property = $$delegatedProperties[1];
        return (PayNumAdapter) lazy.getValue();
    }

    private final PayPassAdapter getPassAdapter() {
        Lazy lazy = passAdapter$delegate;
        KProperty property = $$delegatedProperties[0];
        return (PayPassAdapter) lazy.getValue();
    }

    private final Integer getRedNum() {
        Lazy lazy = redNum$delegate;
        KProperty property = $$delegatedProperties[2];
        return (Integer)lazy.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Does nothing when context is not a FragmentActivity, and throws if context or callback
         * is null. The amount is stored under redNum, and the callback is set on the new instance
         * before it is shown under its hash-code tag.
         */
        public final void show(Context context, int redNum, Callback callback) {
            FragmentActivity fragmentActivity;
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity)context;
            } else {
                fragmentActivity = null;
            }
            if (fragmentActivity != null) {
                PayDialog dialog = new PayDialog();
                dialog.callback = callback;
                Bundle bundle = new Bundle();
                bundle.putInt("redNum", redNum);
                dialog.setArguments(bundle);
                dialog.show(fragmentActivity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
            }
        }
    };
    static  {
        // The order here matches the getters: passAdapter 0, numAdapter 1, redNum 2.
        KProperty[] arrayOfKProperty = new KProperty[3];
        PropertyReference1Impl passAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayDialog.class), "passAdapter", "getPassAdapter()Lcom/solrenor/im/common/PayPassAdapter;");
        Reflection.property1(passAdapterProperty);
        arrayOfKProperty[0] = passAdapterProperty;
        PropertyReference1Impl numAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayDialog.class), "numAdapter", "getNumAdapter()Lcom/solrenor/im/common/PayNumAdapter;");
        Reflection.property1(numAdapterProperty);
        arrayOfKProperty[1] = numAdapterProperty;
        PropertyReference1Impl redNumProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayDialog.class), "redNum", "getRedNum()Ljava/lang/Integer;");
        Reflection.property1(redNumProperty);
        arrayOfKProperty[2] = redNumProperty;
        $$delegatedProperties = arrayOfKProperty;
    };

    /**
     * Only onPositive is called by code in this dialog, with the six joined digits.
     */
    public interface Callback {

        void onNegative();

        void onPositive(String password);
    }
}
