/*
 * Collects the text of one complaint and sends it through ImApi with the category title and user
 * id passed in by Companion.start. The submit button calls submitComplaint, which refuses empty
 * text with a toast and otherwise hands uid, title and text to ImApi.submitComplaint. The activity
 * is its own TextWatcher on the input field, and afterTextChanged recolours the button to show
 * whether any text is present. The outcome arrives as a ComplaintEvent on the main thread and is
 * shown as a toast, so the activity stays registered on EventBus from onCreate to onDestroy.
 */
package com.solrenor.im.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import core.im.R;
import app.im.ImApi;
import app.media.ToastUtil;

import app.base.common.util.ColorCompat;

import com.solrenor.lib.event.ComplaintEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ComplainSubmitActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {
    /**
     * Slot 0 describes title and slot 1 uid, the indexes read by getTitleText and getUid.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(ComplainSubmitActivity.class), "title", "getTitle()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(ComplainSubmitActivity.class), "uid", "getUid()J"))
    };
    public static final Companion Companion;

    public final Lazy title$delegate = LazyKt.lazy(new TitleFunction());
    public final Lazy uid$delegate = LazyKt.lazy(new UidFunction());

    /**
     * Kept apart from Activity.getTitle(), which returns the window title; this returns the title
     * extra, which is null if the launcher left it out.
     */
    private final String getTitleText() {
        Lazy lazy = this.title$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (String) lazy.getValue();
    }

    private final long getUid() {
        Lazy lazy = this.uid$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return ((Number) lazy.getValue()).longValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_complain_submit);
        EventBus.getDefault().register(this);
        ((Button) findViewById(R.id.submitComplaint)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ComplainSubmitActivity.this.submitComplaint();
            }
        });
        EditText editText = (EditText) findViewById(R.id.etId);
        // With the activity itself as the watcher, afterTextChanged runs after every edit of this
        // field.
        editText.addTextChangedListener(this);
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onComplaintEvent(ComplaintEvent complaintEvent) {
        Intrinsics.checkParameterIsNotNull(complaintEvent, "event");
        // A true result shows awseryouquest and a false one netError; the screen stays open either
        // way.
        ToastUtil.show(complaintEvent.result ? R.string.awseryouquest : R.string.netError);
    }

    private void submitComplaint() {
        EditText editText = (EditText) findViewById(R.id.etId);
        Intrinsics.checkExpressionValueIsNotNull(editText, "etId");
        String obj = editText.getText().toString();
        // Only an empty string is refused; text made of spaces has a length above 0 and is
        // submitted.
        boolean z = true;
        if (obj.length() != 0) {
            z = false;
        }
        if (z) {
            ToastUtil.show(R.string.inputComplain);
        } else {
            // Argument order is uid, then title, then the typed text.
            ImApi.getInstance().submitComplaint(getUid(), getTitleText(), obj);
        }
    }

    public void afterTextChanged(Editable editable) {
        Button button;
        int textColor;
        // Any text, even a single space, switches the button to fontColor with white text;
        // clearing the field restores _ECECEC with _898989 text. The button stays clickable in
        // both states, so submitComplaint does its own empty check.
        if (String.valueOf(editable).length() > 0) {
            ((Button) findViewById(R.id.submitComplaint)).setBackgroundColor(ColorCompat.getColor(R.color.fontColor));
            button = (Button) findViewById(R.id.submitComplaint);
            textColor = R.color.white;
        } else {
            ((Button) findViewById(R.id.submitComplaint)).setBackgroundColor(ColorCompat.getColor(R.color._ECECEC));
            button = (Button) findViewById(R.id.submitComplaint);
            textColor = R.color._898989;
        }
        button.setTextColor(ColorCompat.getColor(textColor));
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * title is checked non-null here, then stored with uid under the keys TitleFunction and
         * UidFunction read back.
         */
        public final void start(Context context, String title, long uid) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intent intent = new Intent(context, ComplainSubmitActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("uid", uid);
            context.startActivity(intent);
        }
    }

    final class TitleFunction extends Lambda<String> implements Function0<String> {
        TitleFunction() {
            super(0);
        }

        @Override
        public final String invoke() {
            // getStringExtra returns null when the title key is absent.
            return ComplainSubmitActivity.this.getIntent().getStringExtra("title");
        }
    }

    final class UidFunction extends Lambda implements Function0 {
        UidFunction() {
            super(0);
        }

        public final long invokeLong() {
            return ComplainSubmitActivity.this.getIntent().getLongExtra("uid", 0L);
        }

        @Override
        public Object invoke() {
            return Long.valueOf(invokeLong());
        }
    }


    static {
        Companion = new Companion(null);
    }
}
