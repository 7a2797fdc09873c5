/*
 * Sets, changes or resets a password in one of three modes chosen by the int extra "type": 0 sets
 * a new password, 1 changes it given the old one, 2 resets it with the phone and verification code
 * passed in from LoginForgetPwdActivity. The extras are read lazily through the three delegates,
 * and onCreate uses the mode to show the old-password row and to route the submit click to
 * onConfirm, modifyPayPassWD or forgetPayPassWD. Each of those validates locally, hashes the
 * passwords with CacheKeyUtils.hash, sends one request, and on ret 0 toasts success and finishes;
 * any other response shows the server's message.
 */
package com.solrenor.im.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.CacheKeyUtils;
import app.media.ToastUtil;

import com.solrenor.im.view.CommButton;
import com.solrenor.lib.data.HttpData;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Observer;

public final class LoginMdyPasswordActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {
    /**
     * Lazy holders for the three intent extras; each is resolved once, on first access, and then
     * cached.
     */
    public final Lazy type$delegate;
    public final Lazy phone$delegate;
    public final Lazy verifyCode$delegate;
    public static final Companion Companion = new LoginMdyPasswordActivity.Companion(null);
    /**
     * Falls back to 0 (set-password mode) when the intent has no "type" extra.
     */
    private final int getType() {
        Lazy lazy = this.type$delegate;
        return ((Number)lazy.getValue()).intValue();
    }

    /**
     * Null when the extra is absent; only the mode-2 request sends it.
     */
    private final String getPhone() {
        Lazy lazy = this.phone$delegate;
        return (String)lazy.getValue();
    }

    /**
     * Null when the extra is absent; sent only by forgetPayPassWD.
     */
    private final String getVerifyCode() {
        Lazy lazy = this.verifyCode$delegate;
        return (String)lazy.getValue();
    }

    /**
     * Mode 1 requires old, new and confirm to be non-empty; every other mode ignores the old
     * field, since its row is hidden there.
     */
    private void checkButton() {
        if(this.getType() == 1) {
            CharSequence oldPwd = ((EditText)this.findViewById(ResourceIds.editOldPwd)).getText().toString();
            CharSequence newPwd = ((EditText)this.findViewById(ResourceIds.editPwd)).getText().toString();
            CharSequence confirmPwd = ((EditText)this.findViewById(ResourceIds.editConfirm)).getText().toString();
            ((CommButton)this.findViewById(ResourceIds.btnSubmit))
                    .setEnable(oldPwd.length() > 0 && newPwd.length() > 0 && confirmPwd.length() > 0);
        } else {
            CharSequence newPwd = ((EditText)this.findViewById(ResourceIds.editPwd)).getText().toString();
            CharSequence confirmPwd = ((EditText)this.findViewById(ResourceIds.editConfirm)).getText().toString();
            ((CommButton)this.findViewById(ResourceIds.btnSubmit))
                    .setEnable(newPwd.length() > 0 && confirmPwd.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(@org.jetbrains.annotations.Nullable Editable s) {
        // Called for edits in any of the three password fields.
        this.checkButton();
    }

    /**
     * 忘记重置交易密码
     */
    private void forgetPayPassWD() {
        // The new password must be exactly six characters: "12345" and "1234567" both get
        // pwdNeedSixNumber, while an empty field returns without a toast.
        String newPas = ((EditText)this.findViewById(ResourceIds.editPwd)).getText().toString();
        String conPas = ((EditText)this.findViewById(ResourceIds.editConfirm)).getText().toString();
        boolean newEmpty = newPas.length() == 0;
        if(newEmpty) {
            return;
        } else {
            int messageId;
            if(newPas.length() != 6) {
                messageId = R.string.pwdNeedSixNumber;
                ToastUtil.show(messageId);
                return;
            } else {
                // Intrinsics.areEqual is a null-safe equals; both values here are non-null
                // strings.
                boolean isReTypeOfEquals = Intrinsics.areEqual(newPas,conPas);

                if(!isReTypeOfEquals) {
                    messageId = R.string.inputNotSame;
                    ToastUtil.show(messageId);
                    return;
                } else {
                    // Only the hash of the new password is sent, together with the phone and code
                    // carried over from the previous screen.
                    String encodePassword = CacheKeyUtils.hash(newPas);
                    Observable<HttpData<Integer>> observable = ImApi.getInstance().sendCommandWithTexts(encodePassword,this.getPhone(),this.getVerifyCode());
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
                            public void onNext(HttpData<Integer> data) {
                                // Success toasts and finishes; otherwise the server's message is
                                // shown, or null is passed when the response itself is null.
                                if (data != null&&data.getRet()==0) {
                                    ToastUtil.show(  R.string.setPassSuccess);
                                    finish();
                                }else{
                                    ToastUtil.show(data!=null?data.getMsg():null);
                                }
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * 修改交易密码
     */
    private void modifyPayPassWD() {
        // Empty old, new or confirm fields return silently in that order; beyond emptiness, only
        // the new and confirm match is checked, with no length rule.
        String oldPwd = ((EditText)this.findViewById(ResourceIds.editOldPwd)).getText().toString();

        String newPwd = ((EditText)this.findViewById(ResourceIds.editPwd)).getText().toString();
        CharSequence confirmPwd = ((EditText)this.findViewById(ResourceIds.editConfirm)).getText().toString();
        boolean oldEmpty = oldPwd.length() == 0;
        if(oldEmpty) {
            return;
        } else if(newPwd.length() == 0) {
            return;
        } else {
            if(confirmPwd.length() == 0) {
                return;
            } else {
                boolean isReTypeOfEquals = Intrinsics.areEqual(newPwd,confirmPwd);
                if (!isReTypeOfEquals) {
                    ToastUtil.show(R.string.inputNewPassNotSame);
                    return;
                } else {
                    // Both passwords are hashed the same way, so the server can compare the old
                    // hash against its stored value.
                    String oldPassword = CacheKeyUtils.hash(oldPwd);
                    String encodePassword = CacheKeyUtils.hash(newPwd);
                    Observable<HttpData<Integer>> observable ;
                    // The new hash goes first and the old hash second.
                    observable = ImApi.getInstance().queryRemoteKey(encodePassword,oldPassword);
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
                            public void onNext(HttpData<Integer> data) {
                                if (data != null&&data.getRet()==0) {
                                    ToastUtil.show(  R.string.setPassSuccess);
                                    finish();
                                }else{
                                    // Same result handling as the other two requests: the screen
                                    // stays open on failure so the user can retry.
                                    ToastUtil.show(data!=null?data.getMsg():null);
                                }
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * 设置密码
     */
    private void onConfirm() {
        // The new password needs at least six characters: "abcde" is rejected with
        // pwdLeastSixChar, while "abcdef" and longer pass to the match check.
        String newPwd = ((EditText)this.findViewById(ResourceIds.editPwd)).getText().toString();
        String conPwd = ((EditText)this.findViewById(ResourceIds.editConfirm)).getText().toString();
        boolean newEmpty = newPwd.length() == 0;
        if(newEmpty) {
            return;
        } else {
            int messageId;
            if(newPwd.length() < 6) {
                messageId = R.string.pwdLeastSixChar;
                ToastUtil.show(messageId);
                return;
            } else {
                boolean isReTypeOfEquals = Intrinsics.areEqual(newPwd,conPwd);
                if(!isReTypeOfEquals) {
                    messageId = R.string.inputNotSame;
                    ToastUtil.show(messageId);
                    return;
                } else {
                    String encodePassword = CacheKeyUtils.hash(newPwd);
                    Observable<HttpData<Integer>> observable ;
                    // Only the new password's hash is sent; no phone or code is needed in this
                    // mode.
                    observable = ImApi.getInstance().fetchRemoteStatus(encodePassword);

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
                            public void onNext(HttpData<Integer> data) {
                                if (data != null&&data.getRet()==0) {
                                    ToastUtil.show(  R.string.setPassSuccess);
                                    finish();
                                }else{
                                    ToastUtil.show(data!=null?data.getMsg():null);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(@org.jetbrains.annotations.Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_login_password);
        // The first getType call resolves the lazy mode here; only mode 1 shows the old-password
        // row.
        if(this.getType() == 1) {
            FunctionKt.visible((LinearLayout)this.findViewById(ResourceIds.oldLayout));

        } else {
            FunctionKt.gone((LinearLayout)this.findViewById(ResourceIds.oldLayout));
        }

        ((CommButton)this.findViewById(ResourceIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Any mode other than 0, 1 or 2 leaves the click with no effect.
                switch(getType()) {
                    case 0:
                        onConfirm();
                        break;
                    case 1:
                        modifyPayPassWD();
                        break;
                    case 2:
                        forgetPayPassWD();
                }

            }
        });
        ((EditText)this.findViewById(ResourceIds.editOldPwd)).addTextChangedListener(this);
        ((EditText)this.findViewById(ResourceIds.editPwd)).addTextChangedListener(this);
        ((EditText)this.findViewById(ResourceIds.editConfirm)).addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(@org.jetbrains.annotations.Nullable CharSequence s, int start, int before, int count) {
    }

    /**
     * Reading the intent is deferred because getIntent is not yet available while the constructor
     * runs; first access happens during onCreate.
     */
    public LoginMdyPasswordActivity() {
        this.type$delegate = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return LoginMdyPasswordActivity.this.getIntent().getIntExtra("type", 0);
            }
        });
        this.phone$delegate = LazyKt.lazy(new Function0<String>() {
            @org.jetbrains.annotations.Nullable
            @Override
            public final String invoke() {
                return LoginMdyPasswordActivity.this.getIntent().getStringExtra("phone");
            }
        });
        this.verifyCode$delegate = LazyKt.lazy(new Function0<String>() {
            @org.jetbrains.annotations.Nullable
            @Override
            public final String invoke() {
                return LoginMdyPasswordActivity.this.getIntent().getStringExtra("verifyCode");
            }
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The type is put as an Integer and read back with getIntExtra; phone and verifyCode may
         * be null, as in modes 0 and 1.
         */
        public final void start(Context context,
                         Integer type,
                         String phone,
                         String verifyCode) {
            Intent intent = new Intent(context, LoginMdyPasswordActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("phone", phone);
            intent.putExtra("verifyCode", verifyCode);
            context.startActivity(intent);
        }

        public Companion() {
        }
    }
}
