/*
 * Recovers a forgotten payment password through SMS verification. The user's stored phone number
 * is filled in if one exists. The get-code button checks that phone and zone are not empty, starts
 * a 45-second countdown on itself and sends the request through ImApi, then shows a toast that
 * depends on the returned ret code. The activity is its own TextWatcher for the phone and code
 * fields, so each edit re-runs checkButton. The next button passes the phone and code on to
 * PaySetPasswordActivity and closes this screen.
 */
package com.solrenor.im.hongbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.im.ImApi;
import app.im.lib.util.CountDownTimerUtils;
import app.res.R;
import app.res.ResourceIds;
import app.media.ToastUtil;

import com.solrenor.im.mine.PaySetPasswordActivity;
import com.solrenor.im.view.CommButton;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Observer;

public final class PayForgetPwdActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {
  public static final Companion Companion = new Companion(null);

  /**
   * Replaced with a new timer on each code request.
   */
  public CountDownTimerUtils mCountDownTimerUtils;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fr_pay_forget_pwd);

    // The user is read twice: once for this null check and again for the setText call.
    UserInfo user = UserData.INSTANCE.getUser();
    if (user != null && user.getPhonenum() != null) {
      ((EditText) findViewById(ResourceIds.phoneText)).setText(UserData.INSTANCE.getUser().getPhonenum());
    }
    ((CommButton) findViewById(ResourceIds.tvLogin)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        nextGo();
      }
    });
    ((TextView) findViewById(ResourceIds.getCode)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        getValidCode();
      }
    });
    ((EditText) findViewById(ResourceIds.phoneText)).addTextChangedListener(this);
    ((EditText) findViewById(ResourceIds.validEdit)).addTextChangedListener(this);
    // Runs once at start so the button state already reflects a pre-filled phone number before any
    // edit.
    checkButton();
  }

  private void checkButton() {
    EditText phoneText = (EditText) findViewById(ResourceIds.phoneText);
    Intrinsics.checkExpressionValueIsNotNull(phoneText, "phoneText");
    CharSequence it = phoneText.getText().toString();
    boolean hasPhone = it.length() > 0;
    EditText editValidCode = (EditText) findViewById(ResourceIds.validEdit);
    Intrinsics.checkExpressionValueIsNotNull(editValidCode, "validEdit");
    CharSequence it2 = editValidCode.getText().toString();
    boolean hasCode = it2.length() > 0;
    CommButton tvLogin = (CommButton) findViewById(ResourceIds.tvLogin);
    // The double negation reduces to hasPhone && hasCode. The zone field is not considered here;
    // nextGo checks it separately.
    tvLogin.setEnable(!(hasPhone ? false : true) && !(hasCode ? false : true));
  }

  /**
   * Checks phone, zone and code in that order and returns silently, with no message, as soon as
   * one is empty. Only when all three are filled does it move on.
   */
  private void nextGo() {
    String phone;
    EditText phoneText = (EditText) findViewById(ResourceIds.phoneText);
    Intrinsics.checkExpressionValueIsNotNull(phoneText, "phoneText");
    phone = phoneText.getText().toString();
    boolean phoneEmpty = phone.length() == 0;
    if (!phoneEmpty) {
      EditText zoneText = (EditText) findViewById(ResourceIds.zoneText);
      Intrinsics.checkExpressionValueIsNotNull(zoneText, "zoneText");
      CharSequence it = zoneText.getText().toString();
      boolean zoneEmpty = it.length() == 0;
      if (!zoneEmpty) {
        EditText codeEdit = (EditText) findViewById(ResourceIds.validEdit);
        Intrinsics.checkExpressionValueIsNotNull(codeEdit, "validEdit");
        String validCode = codeEdit.getText().toString();
        boolean codeEmpty = validCode.length() == 0;
        if (!codeEmpty) {
          if (!phoneEmpty && !zoneEmpty && !codeEmpty) {
            // Only phone and code are handed on; the zone value is checked but not passed.
            PaySetPasswordActivity.Companion.start(this, 2, phone, validCode);
            finish();
          }
          return;
        }
        return;
      }
      return;
    }
  }

  /**
   * Requires non-empty phone and zone, and otherwise does nothing.
   */
  private final void getValidCode() {
    String phone;
    EditText phoneText = (EditText) findViewById(ResourceIds.phoneText);
    Intrinsics.checkExpressionValueIsNotNull(phoneText, "phoneText");
    phone = phoneText.getText().toString();
    boolean phoneEmpty = phone.length() == 0;
    if (!phoneEmpty) {
      EditText zoneText = (EditText) findViewById(ResourceIds.zoneText);
      Intrinsics.checkExpressionValueIsNotNull(zoneText, "zoneText");
      String zone = zoneText.getText().toString();
      boolean zoneEmpty = zone.length() == 0;
      if (!zoneEmpty) {
        // The countdown starts before the request is sent, so the button counts down even if the
        // request later fails.
        shouldStartCount();
        Observable<HttpData<Integer>> reg = ImApi.getInstance().sendCommandWithText(zone, phone, 1);
        if (reg != null) {
          reg.subscribe(new Observer<HttpData<Integer>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
              // A transport failure shows a generic network error, and the countdown already
              // started keeps running.
              ToastUtil.show(R.string.netError);
            }

            @Override
            public void onNext(HttpData<Integer> emptyStringHttpData) {
              // Maps ret to a message: 0 shows the code-sent tip, 100, 101 and 102 each have their
              // own phone-related message, and any other value shows the generic send-failed text.
              // A null response shows no toast.
              int res = 0;
              if (emptyStringHttpData != null) {
                switch (emptyStringHttpData.getRet()) {
                  case 0:
                    res = R.string.verifyCodeSendTips;
                    break;
                  case 100:
                    res = R.string.aniglePhone;
                    break;
                  case 101:
                    res = R.string.phoneIsRegister;
                    break;
                  case 102:
                    res = R.string.phoneNotRegister;
                    break;
                  default:
                    res = R.string.sendFailedTryAgain;
                    break;
                }
                ToastUtil.show(res);
              }
            }
          });
        }
        return;
      }
      return;
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Re-evaluates the next button after every change in either watched field.
    checkButton();
  }

  private void shouldStartCount() {
    // The 45000 ms total with a 1000 ms interval gives 45 one-second ticks on the get-code text
    // view.
    mCountDownTimerUtils = new CountDownTimerUtils((TextView) findViewById(ResourceIds.getCode), 45000, 1000);
    CountDownTimer countDownTimer = mCountDownTimerUtils;
    if (countDownTimer != null) {
      countDownTimer.start();
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Starts the screen with no extras; all input comes from the user or the stored user.
     */
    public final void start(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intent intent = new Intent(context, PayForgetPwdActivity.class);
      context.startActivity(intent);
    }
  }
}
