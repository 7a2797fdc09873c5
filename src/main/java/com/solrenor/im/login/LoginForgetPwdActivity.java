/*
 * Collects a phone number, a second field sent as `zone` and a verification code, asks the server
 * to send a code, and on submit hands the phone and code to LoginMdyPasswordActivity in mode 2.
 * onCreate wires the two click handlers and registers the activity as the TextWatcher of all three
 * fields, so every edit reruns checkButton to gate the submit button. getValidCode starts a
 * 45-second countdown on the get-code view before sending its request, then turns the server's ret
 * code into a toast. Each accepted request creates a new countdown helper and stores it in
 * mCountDownTimerUtils.
 */
package com.solrenor.im.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.im.lib.util.CountDownTimerUtils;
import app.media.ToastUtil;

import com.solrenor.im.view.CommButton;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import rx.Observable;
import rx.Observer;

public final class LoginForgetPwdActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {

    /**
     * Holds the static start entry point.
     */
    public static final Companion Companion = new LoginForgetPwdActivity.Companion(null);
    /**
     * Countdown created by shouldStartCount; null until the first code request passes validation.
     */
    public CountDownTimerUtils mCountDownTimerUtils;


    /**
     * Submit is enabled only while phone, zone and code are all non-empty, e.g. phone "138", zone
     * "86" and code "" leave it disabled.
     */
    private final void checkButton() {
        EditText phoneEdit = (EditText) this.findViewById(ResourceIds.phoneText);
        CharSequence phoneText = phoneEdit.getText().toString();
        EditText zoneEdit = (EditText) this.findViewById(ResourceIds.zoneText);
        CharSequence zoneText = zoneEdit.getText().toString();
        EditText validEditText = (EditText) this.findViewById(ResourceIds.validEdit);
        CharSequence validText = validEditText.getText().toString();
        ((CommButton) this.findViewById(ResourceIds.tvLogin))
                .setEnable(phoneText.length() > 0 && zoneText.length() > 0 && validText.length() > 0);
    }

    /**
     * Phone is checked before zone, so with both empty only the phone toast shows; neither check
     * toasts anything when it passes.
     */
    private final void getValidCode() {
        String phone = ((EditText) this.findViewById(ResourceIds.phoneText)).getText().toString();
        boolean phoneEmpty = phone.length() == 0;
        String zone;
        if (phoneEmpty) {
            ToastUtil.show(R.string.inputPhoneFirst);
        } else {
            zone = ((EditText) this.findViewById(ResourceIds.zoneText)).getText().toString();
            boolean zoneEmpty = zone.length() == 0;
            if (zoneEmpty) {
                ToastUtil.show(R.string.codeCannotEmpty);
            } else {
                // The countdown starts before the request is sent, so it keeps running even if the
                // request fails or the observable is null.
                this.shouldStartCount();
                // The zone comes first and the phone second; a null observable means nothing is
                // subscribed and no toast follows.
                Observable<HttpData<Integer>> observable = ImApi.getInstance().sendCommandWithText(zone, phone, 1);
                if(observable!=null){
                    observable.subscribe(new Observer<HttpData<Integer>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(R.string.netError);
                        }

                        @Override
                        public void onNext(HttpData<Integer> dataHttpData) {
                            // A null response shows nothing; ret 0 shows the sent tip, 100, 101
                            // and 102 each have their own message, and any other value, e.g. 500,
                            // shows the retry message.
                            if (dataHttpData != null) {
                                int msgId;
                                switch (dataHttpData.getRet()) {
                                    case 0:
                                        msgId = R.string.verifyCodeSendTips;
                                        break;
                                    case 100:
                                        msgId = R.string.aniglePhone;
                                        break;
                                    case 101:
                                        msgId = R.string.phoneIsRegister;
                                        break;
                                    case 102:
                                        msgId = R.string.phoneNotRegister;
                                        break;
                                    default:
                                        msgId = R.string.sendFailedTryAgain;
                                }
                                ToastUtil.show(msgId);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Repeats checkButton's emptiness checks, returning silently on the first empty field; only
     * the phone and code are forwarded, not the zone.
     */
    private final void nextGo() {
        EditText phoneEdit = (EditText)this.findViewById(ResourceIds.phoneText);
        CharSequence phoneText = phoneEdit.getText().toString();
        if(phoneText.length() == 0) {
        } else {
            EditText zoneEdit = (EditText)this.findViewById(ResourceIds.zoneText);
            Editable zoneText = zoneEdit.getText();
            if(zoneText.length() == 0) {
            } else {
                EditText validEditText = (EditText)this.findViewById(ResourceIds.validEdit);
                Editable validText = validEditText.getText();
                if(validText.length() == 0) {
                } else {
                    // Mode 2 makes the target activity route its submit to forgetPayPassWD;
                    // finishing here removes this screen from the back stack.
                    LoginMdyPasswordActivity.Companion.start(this, Integer.valueOf(2), phoneText.toString(), validText.toString());
                    this.finish();
                }
            }
        }
    }

    private  final void shouldStartCount() {
        // 45000 ms total with a 1000 ms interval gives about 45 one-second ticks on the get-code
        // view.
        this.mCountDownTimerUtils = new CountDownTimerUtils((TextView)this.findViewById(ResourceIds.getCode), 45000L, 1000L);
        CountDownTimer countDownTimer = this.mCountDownTimerUtils;
        countDownTimer.start();
    }

    @Override
    public void afterTextChanged(@org.jetbrains.annotations.Nullable Editable s) {
        // Shared by all three fields, so any edit re-evaluates the submit state.
        this.checkButton();
    }

    @Override
    public void beforeTextChanged(@org.jetbrains.annotations.Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_login_forget_pwd);
        UserInfo user = UserData.INSTANCE.getUser();

        // Prefills the phone from the stored user when one exists; this happens before the
        // watchers are attached, so no callback fires for it.
        if(user!=null&&user.getPhonenum()!=null){
            ((EditText)this.findViewById(ResourceIds.phoneText)).setText(UserData.INSTANCE.getUser().getPhonenum());

        }
        ((CommButton)this.findViewById(ResourceIds.tvLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                nextGo();
            }
        });
        ((TextView)this.findViewById(ResourceIds.getCode)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LoginForgetPwdActivity.this.getValidCode();
            }
        });
        // Needed because the prefill above triggered no watcher, so the initial button state must
        // be computed explicitly.
        this.checkButton();
        ((EditText)this.findViewById(ResourceIds.phoneText)).addTextChangedListener(this);
        ((EditText)this.findViewById(ResourceIds.zoneText)).addTextChangedListener(this);
        ((EditText)this.findViewById(ResourceIds.validEdit)).addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(@org.jetbrains.annotations.Nullable CharSequence s, int start, int before, int count) {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Starts the screen with no extras; the phone may come from the stored user instead.
         */
        public static void start(Context context) {
            Intent intent = new Intent(context, LoginForgetPwdActivity.class);
            context.startActivity(intent);
        }

        public Companion() {
        }
    }
}
