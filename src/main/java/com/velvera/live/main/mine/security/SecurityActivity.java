/*
 * Lets a logged-in user delete their account after confirming their numeric user id. The button
 * opens SecurityDialog, and the text entered there goes to exit. exit sends the log-off request
 * only when the text parses to the current user's fid. A successful reply runs toLogin, which
 * clears the stored login data, logs the user out and opens the login screen.
 */
package com.velvera.live.main.mine.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.storage.PrefStore;

import com.blankj.utilcode.util.ToastUtils;
import com.solrenor.im.login.LoginActivity;
import com.solrenor.im.view.CommButton;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.User;

import rx.Observable;

public final class SecurityActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();

    /**
     * Examples: "abc" or "0" both give id 0 and the youIdNotRight toast. "123" when the user's fid
     * is 123 sends the log-off request. "124" in that case, or any non-zero id when there is no
     * stored user, gives the youInputIdNotRight toast.
     */
    public final void exit(String text) {
        int id;
        try {
            id = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
            id = 0;
        }
        if (id == 0) {
            ToastUtils.showShort(R.string.youIdNotRight);
            return;
        }
        UserInfo user = UserData.INSTANCE.getUser();
        if (user != null && id == user.getFid()) {
            // A failed request shows nothing and leaves the user logged in; only onSuccess moves
            // on to toLogin.
            Observable<Response<Object>> logOffCustomer = GlobalViewModel.INSTANCE.logOffCustomer();
            if (logOffCustomer != null) {
                logOffCustomer.subscribe(new RequestListener<Object>() {
                    @Override
                    public void onFail(Throwable e) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        toLogin();
                    }
                });
            }
            return;
        }
        ToastUtils.showShort(R.string.youInputIdNotRight);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_security);
        ((CommButton) findViewById(com.velvera.live.R.id.tvZx)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SecurityActivity.this.showDialog();
            }
        });
    }

    private final void showDialog() {
        // The dialog needs a current user, since exit compares the entered id with that user's
        // fid.
        if (!User.INSTANCE.isLogin()) {
            ToastUtils.showShort(R.string.youNotLogin);
            return;
        }
        SecurityDialog.Companion.show(this, new SecurityDialog.Callback() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive(String text) {
                SecurityActivity.this.exit(text);
            }
        });
    }

    public final void toLogin() {
        // Blanks the stored account and zone and ends the local session, then closes this screen
        // and opens login, so pressing back does not return here.
        PrefStore.putString("KEY_ACCOUNT", "");
        PrefStore.putString("KEY_ZONE", "");
        User.INSTANCE.exit();
        finish();
        LoginActivity.Companion.start(this, false);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, SecurityActivity.class));
            }
        }
    }
}
