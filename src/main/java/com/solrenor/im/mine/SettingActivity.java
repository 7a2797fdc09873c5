/*
 * Settings screen that shows login state, the notification state, cache size and whether an
 * account password is set, and routes each row to the screen or action behind it. refresh gathers
 * every displayed value and runs on each onResume and after the cache is cleared. The password
 * check arrives asynchronously from fetchAccountInfo and is kept in isSetPwd, which the account
 * row's click handler reads to pick its destination.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.im.core.util.NotifySettingNavigator;
import app.media.ToastUtil;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.login.LoginActivity;
import com.solrenor.im.login.LoginMdyPasswordActivity;
import com.solrenor.im.util.DataCleanManager;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import rx.Observable;
import rx.Observer;

public final class SettingActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        }
    }

    final void refresh() {
        TextView logoutView = (TextView) findViewById(ResourceIds.logoutView);
        logoutView.setText(UserData.INSTANCE.isLogin() ? getString(R.string.exitLogin) : getString(
            R.string.action_sign_in
        ));
        // The switch mirrors what NotifySettingNavigator reports for this context rather than any
        // value kept by this screen.
        CheckBox switchView = ((ListItem) findViewById(ResourceIds.openTs)).getSwitchView();
        switchView.setChecked(
            NotifySettingNavigator.isNotificationEnabled(this));

        ((ListItem) findViewById(ResourceIds.clearButton)).setEndTitle(DataCleanManager.getTotalCacheSize(this));

        // A null observable means no request is made and the account row keeps its previous text.
        Observable<HttpData<Integer>> observable = ImApi.getInstance().fetchAccountInfo();
        if (observable != null) {
            observable.subscribe(new Observer<HttpData<Integer>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.show(getString(R.string.netError));
                }

                @Override
                public void onNext(HttpData<Integer> t) {
                    ListItem accountSefy = (ListItem) findViewById(ResourceIds.accountSefy);
                    // An isset value of 1 marks the password as set; any other value, or a null
                    // response, shows the not-set text and retitles the row. isSetPwd is only ever
                    // switched to true here, never back to false.
                    if (t != null && t.getIsset() == 1) {
                        accountSefy.setEndTitle(getString(R.string.alreadySetting));
                        setSetPwd(true);
                    } else {
                        accountSefy.setEndTitle(
                            getString(R.string.noneSetting));
                        accountSefy.setTitle(getString(R.string.setLoginPass));
                    }

                }
            });
        }
    }

    /**
     * Asks for confirmation. On positive, it clears the cache files and the IM data, then calls
     * refresh so the cache size label shows the new total; negative does nothing.
     */
    private void showAskDialog(final Context context) {
        NAskDialog.Companion.show(
            this,
            getString(R.string.ask_title_unsubscribe_anchor),
            getString(R.string.dialog_clear_cache),
            new NAskDialog.Callback() {
                @Override
                public void onNegative() {

                }


                @Override
                public void onPositive() {
                    DataCleanManager.clearAllCache(context);
                    ImApi.getInstance().clearAll();

                    refresh();
                    ToastUtil.show(R.string.clearSucc);
                }
            }
        );
    }

    /**
     * False until fetchAccountInfo reports a set password; until then, a tap on the account row
     * opens the password screen.
     */
    public boolean isSetPwd;

    public final boolean isSetPwd() {
        return isSetPwd;
    }

    public final void setSetPwd(boolean isSetPwd) {
        this.isSetPwd = isSetPwd;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_setting);
        ((ListItem) findViewById(ResourceIds.accountSefy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (isSetPwd()) {
                    LoginAccountActivity.Companion.start(it.getContext());
                } else {
                    LoginMdyPasswordActivity.Companion.start(
                        it.getContext(),
                        0,
                        "",
                        ""
                    );
                }
            }
        });

        ((ListItem) findViewById(ResourceIds.openTs)).getSwitchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Tapping the checkbox opens the notification settings instead of changing
                // anything itself; any visual toggle is overwritten by refresh in onResume when
                // the user returns.
                NotifySettingNavigator.openNotificationSetting(SettingActivity.this);
            }
        });

        ((TextView) findViewById(ResourceIds.logoutView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Starts the login screen whatever the current login state.
                LoginActivity.Companion.start(it.getContext(), true);
            }
        });
        ((ListItem) findViewById(ResourceIds.clearButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                showAskDialog(it.getContext());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running refresh here rather than only in onCreate picks up changes made on screens
        // opened from this one.
        refresh();
    }
}
