/*
 * Runs the real-name verification form: ID number, name and an SMS code sent to the user's phone.
 * Every edit re-checks the submit button through checkButton. The code button asks VerifyViewModel
 * for an SMS code; when that succeeds, a StopWatch countdown keeps the button disabled until
 * seconds reaches zero. Submitting sends the three fields to VerifyViewModel.verify. A true result
 * marks the cached user info, opens AnchorVerifyActivity and closes this screen.
 */
package com.velvera.live.main.mine.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solrenor.im.view.CommButton;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.StopWatch;
import com.velvera.live.R;
import com.velvera.live.entity.User;
import com.velvera.live.entity.UserInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyActivity extends BaseStatefulActivity<VerifyViewModel> implements StopWatch.View, TextWatcher {
    public static final Companion Companion = new Companion(null);
    /**
     * Countdown value shown on the code button; startTimer sets it to 60 and each onTick lowers it
     * by one.
     */
    public int seconds;
    /**
     * Kept so that onDestroy and the final tick can cancel it.
     */
    public StopWatch timer;

    @Override
    public void onTick() {
        // Each tick shows the current value before lowering it, so the first tick after startTimer
        // shows "60s".
        TextView textView = (TextView) findViewById(R.id.buttonCode);
        Intrinsics.checkExpressionValueIsNotNull(textView, "buttonCode");
        textView.setText(this.seconds + "s");
        // Starting from 60, this branch runs on the 61st tick, when seconds is 0. The "0s" just
        // written is replaced by the request label, the timer is cancelled and the button accepts
        // taps again.
        if (this.seconds < 1) {
            TextView textView2 = (TextView) findViewById(R.id.buttonCode);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "buttonCode");
            textView2.setText(getString(R.string.get_sms_code));
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            TextView textView3 = (TextView) findViewById(R.id.buttonCode);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "buttonCode");
            textView3.setEnabled(true);
        }
        // Also runs after the reset, leaving seconds at -1 until startTimer sets it again.
        this.seconds--;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // One listener serves all three fields, so any edit re-evaluates the whole form.
        checkButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mine_verify);
        ((EditText) findViewById(R.id.etId)).addTextChangedListener(this);
        ((EditText) findViewById(R.id.etName)).addTextChangedListener(this);
        ((EditText) findViewById(R.id.etCode)).addTextChangedListener(this);
        TextView textView = (TextView) findViewById(R.id.tvContact);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvContact");
        UserInfo userInfo = User.INSTANCE.getUserInfo();
        String phone;
        String secretPhone;
        // Without cached user info or a phone, the label is set to null and shows empty text.
        if (userInfo != null && (phone = userInfo.getPhone()) != null) {
            secretPhone = FunctionKt.secretPhone(phone);
        } else {
            secretPhone = null;
        }
        textView.setText(secretPhone);
        ((TextView) findViewById(R.id.buttonCode)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VerifyViewModel verifyViewModel = (VerifyViewModel) VerifyActivity.this.viewModel;
                UserInfo userInfo = User.INSTANCE.getUserInfo();
                // The phone is read from cached user info at tap time; with no user, null is
                // passed to getSmsCode.
                verifyViewModel.getSmsCode(userInfo != null ? userInfo.getPhone() : null);
            }
        });
        ((CommButton) findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VerifyActivity activity = VerifyActivity.this;
                VerifyViewModel verifyViewModel = (VerifyViewModel) activity.viewModel;
                EditText idText = (EditText) activity.findViewById(R.id.etId);
                Intrinsics.checkExpressionValueIsNotNull(idText, "etId");
                String idNumber = idText.getText().toString();
                EditText nameText = (EditText) VerifyActivity.this.findViewById(R.id.etName);
                Intrinsics.checkExpressionValueIsNotNull(nameText, "etName");
                String name = nameText.getText().toString();
                EditText codeText = (EditText) VerifyActivity.this.findViewById(R.id.etCode);
                Intrinsics.checkExpressionValueIsNotNull(codeText, "etCode");
                verifyViewModel.verify(idNumber, name, codeText.getText().toString());
            }
        });
        ((VerifyViewModel) viewModel).getGetSmsCodeSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean value) {
                // Any posted value starts the countdown; the value itself is not checked.
                VerifyActivity.this.startTimer();
            }
        });
        ((VerifyViewModel) viewModel).getSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean value) {
                // A false or null result leaves the form open for another attempt.
                if (Intrinsics.areEqual(value, Boolean.valueOf(true))) {
                    UserInfo userInfo = User.INSTANCE.getUserInfo();
                    if (userInfo != null) {
                        // Sets the cached user's real status to 1 locally, without another
                        // request.
                        userInfo.setRealStatus(1);
                    }
                    AnchorVerifyActivity.Companion.start(VerifyActivity.this);
                    VerifyActivity.this.finish();
                }
            }
        });
        // Runs once at start, so the form begins with empty fields and the submit button disabled.
        checkButton();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer here stops onTick from touching the views of a destroyed activity.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    // ID number must have 15 or 18 characters, name must be set, sms code has 4 digits
    private final void checkButton() {
        boolean idInvalid = true;
        CommButton commButton = (CommButton) findViewById(R.id.btnSubmit);
        // Only these two exact lengths pass; a 17-character ID keeps idInvalid true.
        if (((EditText) findViewById(R.id.etId)).length() == 15 || ((EditText) findViewById(R.id.etId)).length() == 18) {
            idInvalid = false;
        }
        // Example: an 18-character ID, the name "A" and the code "123" give false because the code
        // has 3 characters, not 4; with the code "1234" the result is true.
        commButton.setEnable(!idInvalid ? !(!(((EditText) findViewById(R.id.etName)).length() > 0) || ((EditText) findViewById(R.id.etCode)).length() != 4) : false);
    }

    private final void startTimer() {
        TextView textView = (TextView) findViewById(R.id.buttonCode);
        Intrinsics.checkExpressionValueIsNotNull(textView, "buttonCode");
        // The button is disabled first, so no repeat requests can be made while the countdown
        // runs.
        textView.setEnabled(false);
        this.seconds = 60;
        this.timer = new StopWatch(this);
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, VerifyActivity.class));
            }
        }
    }
}
