/*
 * Works as a routing screen with two rows and no state: accountView opens the password screen in
 * mode 1 with two empty strings, and loginAccountView opens the forgotten-password screen.
 * AccountSefyActivity starts it only after the server reports that a password is set.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.im.login.LoginForgetPwdActivity;
import com.solrenor.im.login.LoginMdyPasswordActivity;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginAccountActivity extends
        BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_login_account);
        ((ListItem) findViewById(ResourceIds.accountView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Mode 1 here versus 0 from the security screen's not-set path is the only
                // argument that differs between the two ways into the password screen.
                LoginMdyPasswordActivity.Companion companion = LoginMdyPasswordActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull((Object) view, "it");
                Context context = view.getContext();
                // The intrinsic throws IllegalStateException, naming "it.context", if the view has
                // no context, so the start call never sees null.
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "it.context");
                companion.start(context, 1, "", "");
            }
        });
        ((ListItem) findViewById(ResourceIds.loginAccountView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The forgotten-password screen is opened with no extra arguments.
                LoginForgetPwdActivity.Companion companion = LoginForgetPwdActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull((Object) view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "it.context");
                companion.start(context);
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
         * A null context starts nothing.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(
                        new Intent(context, LoginAccountActivity.class));
            }
        }
    }

}
