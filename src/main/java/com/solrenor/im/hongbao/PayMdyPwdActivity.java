/*
 * Changes the payment password. The user enters the current password and the new one twice. Each
 * text change re-runs checkButton, which enables submit only when all checked fields are
 * non-empty. On submit, modifyPayPassWD checks that each value is exactly 6 characters long and
 * that the two new entries match. It then sends hashes of the old and new passwords through
 * ImApi.checkRemotePair. If the reply's ret is 0, it marks the cached user as having a payment
 * password and closes the screen; otherwise it shows the server's message.
 */
package com.solrenor.im.hongbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.im.ImApi;
import app.media.CacheKeyUtils;
import app.media.ToastUtil;
import app.res.R;
import app.res.ResourceIds;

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

public final class PayMdyPwdActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {
  public static final Companion Companion = new Companion(null);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fr_pay_mdy_password);
    // 提交用户现有的支付密码(老的支付密码)，并且输入两次新的 支付密码，两次输入的新的支付密码都是6位数字
    ((CommButton) findViewById(ResourceIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        modifyPayPassWD();
      }
    });

    // Called before the listeners are attached, so submit starts disabled while the fields are
    // empty.
    checkButton();

    ((EditText) findViewById(ResourceIds.editOldPwd)).addTextChangedListener(this);
    ((EditText) findViewById(ResourceIds.editPwd)).addTextChangedListener(this);
    ((EditText) findViewById(ResourceIds.editConfirm)).addTextChangedListener(this);

  }

  private void checkButton() {
    EditText oldEdit = (EditText) findViewById(ResourceIds.editOldPwd);
    Intrinsics.checkExpressionValueIsNotNull(oldEdit, "editOldPwd");
    CharSequence oldpwd = oldEdit.getText().toString();
    boolean isOldPwd = oldpwd.length() > 0;
    EditText pwdEdit = (EditText) findViewById(ResourceIds.editPwd);
    Intrinsics.checkExpressionValueIsNotNull(pwdEdit, "editPwd");
    CharSequence pwd = pwdEdit.getText().toString();
    boolean isPwd = pwd.length() > 0;
    // The confirmation check reads the confirmPwd view, while the text listener is attached to
    // editConfirm.
    TextView confirmPwd = (TextView) findViewById(ResourceIds.confirmPwd);
    Intrinsics.checkExpressionValueIsNotNull(confirmPwd, "confirmPwd");
    CharSequence confirm = confirmPwd.getText().toString();
    boolean isConfirmPwd = confirm.length() > 0;
    CommButton btnSubmit = (CommButton) findViewById(ResourceIds.btnSubmit);
    btnSubmit.setEnable(isOldPwd && isPwd && isConfirmPwd);
  }

  /**
   * 修改支付密码
   */
  private void modifyPayPassWD() {
    EditText pswEdit = (EditText) findViewById(ResourceIds.editOldPwd);
    Intrinsics.checkExpressionValueIsNotNull(pswEdit, "editOldPwd");
    String pwd = pswEdit.getText().toString();
    EditText pwdEdit = (EditText) findViewById(ResourceIds.editPwd);
    Intrinsics.checkExpressionValueIsNotNull(pwdEdit, "editPwd");
    String pwd1 = pwdEdit.getText().toString();
    EditText confirmEdit = (EditText) findViewById(ResourceIds.editConfirm);
    Intrinsics.checkExpressionValueIsNotNull(confirmEdit, "editConfirm");
    String confirm = confirmEdit.getText().toString();

    // An empty old password returns with no message.
    boolean isPwdEmpty = pwd.length() == 0;
    if (!isPwdEmpty) {
      // Despite its name, this flag tests the new password pwd1. An empty new password also
      // returns silently.
      boolean isConfirmPwdEmpty = pwd1.length() == 0;
      if (!isConfirmPwdEmpty) {
        // Only length is checked here, not whether the characters are digits. For example, an old
        // password of "12345" fails and shows the six-character message. An empty confirmation
        // also ends up here.
        if (pwd1.length() == 6 && pwd.length() == 6 && confirm.length() == 6) {
          // Compares only the new password with its confirmation; the old password is not compared
          // with either.
          boolean samePwd = Intrinsics.areEqual(pwd1, confirm);
          if (samePwd) {

            // Only the hashed values go to the server; the raw passwords stay on the device.
            String old_password = CacheKeyUtils.hash(pwd);
            String new_password = CacheKeyUtils.hash(pwd1);
            Observable<HttpData<Integer>> observable = ImApi.getInstance().checkRemotePair(old_password, new_password);
            if (observable != null) {
              observable.subscribe(new Observer<HttpData<Integer>>() {
                                     @Override
                                     public void onCompleted() {
                                     }

                                     @Override
                                     public void onError(Throwable e) {
                                       ToastUtil.show(R.string.netError);
                                     }

                                     @Override
                                     public void onNext(HttpData<Integer> httpData) {
                                       // ret 0 is the only success case. Any other ret shows the
                                       // server's msg, and a null reply shows a null message.
                                       if (httpData != null && httpData.getRet() == 0) {
                                         ToastUtil.show(R.string.setPassSuccess);
                                         UserInfo user = UserData.INSTANCE.getUser();
                                         if (user != null) {
                                           // Updates the in-memory user so other screens see that
                                           // a payment password now exists, without a reload.
                                           user.setPay_pwd_flag(true);
                                         }
                                         finish();
                                       } else {
                                         String msg = (httpData != null ? httpData.getMsg() : null);
                                         ToastUtil.show(msg);
                                       }
                                     }
                                   }
              );
            }

          } else {
            ToastUtil.show(R.string.inputNotSame);
          }
        } else {
          ToastUtil.show(R.string.pwdNeedSixNum);
        }
      }
    }


  }

  /**
   * 监控编辑框
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Re-evaluates the submit button after each edit in any of the three watched fields.
    checkButton();
  }


  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Unlike the other companions, this start is static, so it is called on the class as
     * Companion.start.
     */
    public static void start(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intent intent = new Intent(context, PayMdyPwdActivity.class);
      context.startActivity(intent);
    }
  }
}
