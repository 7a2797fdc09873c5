/*
 * Builds the account settings screen: password, notifications, cache, logout, account deletion,
 * privacy, a small-video switch and a hidden web-app toggle. onCreate only sets titles and wires
 * click handlers. refresh runs on every onResume and after a cache clear, and reloads what can
 * change while the screen is away: the login label, notification state, cache size, small-video
 * switch and password status. The password status comes from an asynchronous account-info request
 * whose reply sets isSetPwd, and that flag decides where the password row leads.
 */
package com.velvera.live.main.mine.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.im.ImApi;
import app.im.core.util.NotifySettingNavigator;
import app.media.ToastUtil;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.login.LoginActivity;
import com.solrenor.im.login.LoginMdyPasswordActivity;
import com.solrenor.im.mine.LoginAccountActivity;
import com.solrenor.im.mine.PrivacySettingActivity;
import com.solrenor.im.util.DataCleanManager;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.Config;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;
import com.velvera.live.entity.User;
import com.velvera.live.event.ChangeVersion;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;

public final class SettingActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();
    /**
     * Starts false and is set true only by a reply saying a password exists; until that reply
     * arrives, the password row opens the set-password screen.
     */
    public boolean isSetPwd;

    public final boolean isSetPwd() {
        return this.isSetPwd;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_security_setting);
        ((ListItem) findViewById(com.velvera.live.R.id.accountSefy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With a password set, the row opens account management; otherwise it opens the
                // password screen with 0 and two empty strings.
                if (SettingActivity.this.isSetPwd()) {
                    LoginAccountActivity.Companion.start(view.getContext());
                    return;
                }
                LoginMdyPasswordActivity.Companion companion = LoginMdyPasswordActivity.Companion;
                Context context = view.getContext();
                companion.start(context, 0, "", "");
            }
        });
        ListItem listItem = (ListItem) findViewById(com.velvera.live.R.id.openTs);
        listItem.getSwitchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tapping the switch opens the system notification settings instead of saving a
                // value, and refresh reads the real state again when this screen resumes.
                NotifySettingNavigator.openNotificationSettings(SettingActivity.this);
            }
        });
        ((TextView) findViewById(com.velvera.live.R.id.logoutView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The session is ended only if one exists, but the screen closes and login opens
                // either way, so the same button also works as sign in, matching the label refresh
                // chooses.
                if (User.INSTANCE.isLogin()) {
                    User.INSTANCE.exit();
                }
                SettingActivity.this.finish();
                LoginActivity.Companion companion = LoginActivity.Companion;
                companion.start(view.getContext(), true);
            }
        });
        ((ListItem) findViewById(com.velvera.live.R.id.clearButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingActivity settingActivity = SettingActivity.this;
                settingActivity.showAskDialog(view.getContext());
            }
        });
        ((ListItem) findViewById(com.velvera.live.R.id.cancellation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SecurityActivity.Companion.start(view.getContext());
            }
        });
        ((ListItem) findViewById(com.velvera.live.R.id.privacy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacySettingActivity.Companion.start(view.getContext());
            }
        });
        ((ListItem) findViewById(com.velvera.live.R.id.exitVideo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ListItem listItem2 = (ListItem) SettingActivity.this.findViewById(com.velvera.live.R.id.exitVideo);
                CheckBox switchView = listItem2.getSwitchView();
                // Writes 1 for on and 2 for off, never 0, so an explicit off stays distinct from
                // the never-set default that refresh treats as on.
                Config.putInt("SHOW_SMALL_VIDEO", switchView.isChecked() ? 1 : 2);
            }
        });
        ListItem listItem2 = (ListItem) findViewById(com.velvera.live.R.id.exitVideo);
        // The same save is bound to the switch itself, because a tap on the switch goes to the
        // switch's own listener, not the row's.
        listItem2.getSwitchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ListItem listItem3 = (ListItem) SettingActivity.this.findViewById(com.velvera.live.R.id.exitVideo);
                CheckBox switchView = listItem3.getSwitchView();
                Config.putInt("SHOW_SMALL_VIDEO", switchView.isChecked() ? 1 : 2);
            }
        });
        // Read once here; the click handler writes the opposite of this captured value, so the
        // toggle flips relative to the state when the screen was created.
        final boolean isWebApp = Config.getBoolean("WebAPP", false);
        ((ListItem) findViewById(com.velvera.live.R.id.webApp)).setTitle(getString(isWebApp ? R.string.backNew : R.string.backOld));
        FunctionKt.gone((ListItem) findViewById(com.velvera.live.R.id.webApp));
        ((ListItem) findViewById(com.velvera.live.R.id.webApp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Config.putBoolean("WebAPP", !isWebApp);
                // Posted on the default bus after the flag is saved, so subscribers see the new
                // value.
                EventBus.getDefault().post(ChangeVersion.INSTANCE);
                SettingActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume keeps the labels current after returning from the
        // notification, password or deletion screens.
        refresh();
    }

    final void refresh() {
        TextView textView;
        int titleRes;
        if (UserData.INSTANCE.isLogin()) {
            textView = (TextView) findViewById(R.id.logoutView);
            titleRes = R.string.exitLogin;
        } else {
            textView = (TextView) findViewById(R.id.logoutView);
            titleRes = R.string.action_sign_in;
        }
        textView.setText(getString(titleRes));
        ListItem listItem = (ListItem) findViewById(R.id.openTs);
        CheckBox switchView = listItem.getSwitchView();
        switchView.setChecked(NotifySettingNavigator.isNotificationEnabled(this));
        ((ListItem) findViewById(R.id.clearButton)).setEndTitle(DataCleanManager.getTotalCacheSize(this));
        int showSmallVideo = Config.getInt("SHOW_SMALL_VIDEO", 0);
        ListItem listItem2 = (ListItem) findViewById(R.id.exitVideo);
        CheckBox switchView2 = listItem2.getSwitchView();
        // 0 means the option was never changed and counts as switched on
        switchView2.setChecked(showSmallVideo == 0 || showSmallVideo == 1);
        // Each refresh starts a new request; on error only a toast is shown, and the password row
        // keeps its earlier texts.
        Observable<HttpData<Integer>> fetchAccountInfo = ImApi.getInstance().fetchAccountInfo();
        if (fetchAccountInfo != null) {
            fetchAccountInfo.subscribe(new Observer<HttpData<Integer>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.show(SettingActivity.this.getString(R.string.netError));
                }

                @Override
                public void onNext(HttpData<Integer> httpData) {
                    // Any reply other than isset 1, including a null reply, counts as no password:
                    // the row shows not set and is titled for setting one.
                    if (httpData == null || httpData.getIsset() != 1) {
                        ((ListItem) SettingActivity.this.findViewById(R.id.accountSefy)).setEndTitle(SettingActivity.this.getString(R.string.noneSetting));
                        ((ListItem) SettingActivity.this.findViewById(R.id.accountSefy)).setTitle(SettingActivity.this.getString(R.string.setLoginPass));
                        return;
                    }
                    ((ListItem) SettingActivity.this.findViewById(R.id.accountSefy)).setEndTitle(SettingActivity.this.getString(R.string.alreadySetting));
                    SettingActivity.this.setSetPwd(true);
                }
            });
        }
    }

    public final void setSetPwd(boolean isSetPwd) {
        this.isSetPwd = isSetPwd;
    }

    private final void showAskDialog(final Context context) {
        NAskDialog.Companion.show(this, getString(R.string.ask_title_unsubscribe_anchor), getString(R.string.dialog_clear_cache), new NAskDialog.Callback() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                // Clears the local cache files and the IM client's stored data, then refreshes so
                // the size label shows the new total before the success toast.
                DataCleanManager.clearAllCache(context);
                ImApi.getInstance().clearAll();
                refresh();
                ToastUtil.show(R.string.clearSucc);
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * A null context is ignored rather than starting anything.
         */
        public static void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        }
    }
}
