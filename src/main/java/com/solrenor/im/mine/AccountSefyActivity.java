/*
 * Shows the account-security screen, with one login-password row whose text and click target
 * follow what the server reports. Each onResume calls refresh, which subscribes to
 * fetchAccountInfo; the response writes the row's end title and, when a password is reported set,
 * the isSetPwd flag. The row's click listener reads that flag to open either the login-account
 * screen or the password screen in mode 0. The flag starts false and is filled asynchronously, so
 * a click before the response arrives goes to the password screen.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.im.login.LoginMdyPasswordActivity;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Observer;

public final class AccountSefyActivity extends
        BaseStatefulActivity<DefaultViewModel> {
    /**
     * Only refresh writes this, and only ever with true; nothing here sets it back to false once a
     * password has been reported.
     */
    public boolean isSetPwd;

    public static final Companion Companion = new Companion(null);

    private final void refresh() {
        // If the API returns null, no request is made and the row keeps whatever text the layout
        // or an earlier refresh gave it.
        Observable<HttpData<Integer>> fetchAccountInfo = ImApi.getInstance().fetchAccountInfo();
        if (fetchAccountInfo != null) {
            fetchAccountInfo.subscribe(new Observer<HttpData<Integer>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only shows a toast; the row text and isSetPwd are left as
                    // they were.
                    ToastUtil.show(R.string.netError);
                }

                @Override
                public void onNext(HttpData<Integer> httpData) {
                    // Only an isset of exactly 1 counts as set. A null response or any other
                    // value, for example 0, takes the branch below, which relabels the title and
                    // end title but leaves isSetPwd unchanged.
                    if (httpData != null && httpData.getIsset() == 1) {
                        ListItem listItem = (ListItem) AccountSefyActivity.this.findViewById(ResourceIds.loginAccountView);
                        listItem.setEndTitle(AccountSefyActivity.this.getString(R.string.alreadySetting));
                        AccountSefyActivity.this.setSetPwd(true);
                        return;
                    }
                    ListItem listItem2 = (ListItem) AccountSefyActivity.this.findViewById(ResourceIds.loginAccountView);
                    listItem2.setEndTitle(AccountSefyActivity.this.getString(R.string.noneSetting));
                    ListItem listItem3 = (ListItem) AccountSefyActivity.this.findViewById(ResourceIds.loginAccountView);
                    listItem3.setTitle(AccountSefyActivity.this.getString(R.string.setLoginPass));
                }
            });
        }
    }

    public final boolean isSetPwd() {
        return this.isSetPwd;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_safety);
        ((ListItem) findViewById(ResourceIds.loginAccountView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With a password set, the row leads to the login-account screen; otherwise it
                // goes to the password screen below.
                if (AccountSefyActivity.this.isSetPwd()) {
                    LoginAccountActivity.Companion companion = LoginAccountActivity.Companion;
                    Intrinsics.checkExpressionValueIsNotNull((Object) view, "it");
                    companion.start(view.getContext());
                    return;
                }
                LoginMdyPasswordActivity.Companion companion2 = LoginMdyPasswordActivity.Companion;
                Intrinsics.checkExpressionValueIsNotNull((Object) view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "it.context");
                // The password screen gets mode 0 and two empty strings; LoginAccountActivity
                // opens the same screen with mode 1.
                companion2.start(context, 0, "", "");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume, not just in onCreate, updates the row after the user returns
        // from the password screens.
        refresh();
    }

    public final void setSetPwd(boolean isSetPwd) {
        this.isSetPwd = isSetPwd;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Does nothing for a null context.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(
                        new Intent(context, AccountSefyActivity.class));
            }
        }
    }

}
