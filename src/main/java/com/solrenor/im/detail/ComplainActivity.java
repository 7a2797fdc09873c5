/*
 * Lists complaint categories for one target user and opens the matching submission screen, plus
 * two help pages. The target id arrives as the userId extra through Companion.start and is read
 * lazily by getUid. Each category row's listener loads a localized title and passes it with the id
 * to ComplainSubmitActivity.Companion.start, where the title is sent along with the complaint
 * text. The blackDesc and complaintKnow views instead open TextActivity with a title and a body
 * string.
 */
package com.solrenor.im.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import core.im.R;

import com.solrenor.lib.ui.list.ListItem;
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

public final class ComplainActivity extends BaseStatefulActivity<DefaultViewModel> {
    /**
     * A single delegated property. getUid reads slot 0.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(ComplainActivity.class), "userId", "getUid()J"))
    };
    public static final Companion Companion;

    /**
     * Reads the userId extra once, on first use, and keeps it; a missing extra yields 0, and every
     * category row sends that value.
     */
    public final Lazy userId$delegate = LazyKt.lazy(new UserIdFunction());

    /**
     * Called only inside the click listeners, so the extra is first read on the first tap rather
     * than in onCreate.
     */
    private final long getUid() {
        Lazy lazy = this.userId$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).longValue();
    }

    /**
     * Supplies the delegate's value from the launching intent; invoke boxes the long so the Lazy
     * can hold it as an Object.
     */
    private final class UserIdFunction extends Lambda implements Function0 {
        UserIdFunction() {
            super(0);
        }

        public final long invokeLong() {
            return ComplainActivity.this.getIntent().getLongExtra("userId", 0L);
        }

        @Override
        public Object invoke() {
            return Long.valueOf(invokeLong());
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must contain every id looked up below; findViewById returns null for a
        // missing one, and the setOnClickListener call on it then throws.
        setContentView(R.layout.activity_complain);

        // All seven category listeners share this shape and differ only in the view id and the
        // string resource used as the title, here beStolen. A new category needs a view in the
        // layout and a listener like this one with its own string.
        findViewById(R.id.bdhItem).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                // The tapped view's context starts the next screen; checkExpressionValueIsNotNull
                // throws if a null view is passed in.
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                String string = ComplainActivity.this.getString(R.string.beStolen);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.beStolen)");
                companion.start(context, string, ComplainActivity.this.getUid());
            }
        });
        // This category passes the target userId along with the title.
        findViewById(R.id.sq).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                // The sq view titles its complaint with the pornographic string.
                String string = ComplainActivity.this.getString(R.string.pornographic);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.pornographic)");
                companion.start(context, string, ComplainActivity.this.getUid());
            }
        });
        ((ListItem) findViewById(R.id.wjp)).setOnClickListener(new View.OnClickListener() {
            // wjp is cast to ListItem before its listener is set, while the other rows are used as
            // plain views; its submission is titled with offencesAndContraband.
            public final void onClick(View view) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                String string = ComplainActivity.this.getString(R.string.offencesAndContraband);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.offencesAndContraband)");
                companion.start(context, string, ComplainActivity.this.getUid());
            }
        });
        findViewById(R.id.db).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                // The db view uses the gambling string as its title.
                String string = ComplainActivity.this.getString(R.string.gambling);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.gambling)");
                companion.start(context, string, ComplainActivity.this.getUid());
            }
        });
        findViewById(R.id.zzyy).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                // The zzyy view uses politicalRumor as its title.
                String string = ComplainActivity.this.getString(R.string.politicalRumor);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.politicalRumor)");
                companion.start(context, string, ComplainActivity.this.getUid());
            }
        });
        findViewById(R.id.pkxx).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                // The pkxx view uses terribleBlood as its title.
                String string = ComplainActivity.this.getString(R.string.terribleBlood);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.terribleBlood)");
                companion.start(context, string, ComplainActivity.this.getUid());
            }
        });
        findViewById(R.id.qtwg).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                // The qtwg view, the last category, uses violations as its title.
                String string = ComplainActivity.this.getString(R.string.violations);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.violations)");
                companion.start(context, string, ComplainActivity.this.getUid());
            }
        });
        ((TextView) findViewById(R.id.blackDesc)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The help links pass no user id: TextActivity receives only a title and a body,
                // here knowBlack and knowBlackContent.
                TextActivity.Companion companion = TextActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                String string = ComplainActivity.this.getString(R.string.knowBlack);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.knowBlack)");
                String string2 = ComplainActivity.this.getString(R.string.knowBlackContent);
                Intrinsics.checkExpressionValueIsNotNull((Object) string2, "getString(R.string.knowBlackContent)");
                companion.start(context, string, string2);
            }
        });
        ((TextView) findViewById(R.id.complaintKnow)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TextActivity.Companion companion = TextActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                // Same help-page pattern for complaintKnow, with the knowComplaint and
                // knowComplaintContent pair.
                String string = ComplainActivity.this.getString(R.string.knowComplaint);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.knowComplaint)");
                String string2 = ComplainActivity.this.getString(R.string.knowComplaintContent);
                Intrinsics.checkExpressionValueIsNotNull((Object) string2, "getString(R.string.knowComplaintContent)");
                companion.start(context, string, string2);
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores target, a boxed Long, under the userId key that UserIdFunction reads back with
         * getLongExtra.
         */
        public final void start(Context context, Long target) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, ComplainActivity.class);
            intent.putExtra("userId", target);
            context.startActivity(intent);
        }
    }

    static {
        Companion = new Companion(null);
    }
}
