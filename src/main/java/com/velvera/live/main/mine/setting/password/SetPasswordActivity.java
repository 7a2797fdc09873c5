/*
 * Lets a user set or recover a password. The launch extras choose the screen title and carry the
 * token and user id that are sent along with the new password. Both password fields register this
 * activity as their TextWatcher. It shows each visibility icon only while its field has text, and
 * it enables the finish button once both fields hold at least six characters. Tapping finish
 * compares the two fields and calls SetPasswordViewModel.setPassword when they match. The activity
 * closes when setPasswordSuccess becomes true, and each visibility icon switches its own field
 * between masked and plain text.
 */
package com.velvera.live.main.mine.setting.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SetPasswordActivity extends BaseStatefulActivity<SetPasswordViewModel> implements TextWatcher {
    /**
     * Slot 0 holds set, slot 1 holds token and slot 2 holds userId, filled in that order by the
     * static block. Each getter reads its own slot, so the order must stay in step.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Each lazy value reads the launching Intent on first access, so none may be read before the
     * activity has its Intent. onCreate is the first reader, through getSet.
     */
    public final Lazy set$delegate = LazyKt.lazy(new SetInitializer());
    /**
     * Visibility state of etPwd2 and etPwd: false means masked. Each is flipped only through
     * setPwd2Visible or setPwdVisible.
     */
    public boolean pwd2Visible;
    public boolean pwdVisible;
    public final Lazy token$delegate = LazyKt.lazy(new TokenInitializer());
    public final Lazy userId$delegate = LazyKt.lazy(new UserIdInitializer());

    // Property metadata for the lazy delegates
    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl setProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SetPasswordActivity.class), "set", "getSet()Z");
        Reflection.property1(setProperty);
        properties[0] = setProperty;
        PropertyReference1Impl tokenProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SetPasswordActivity.class), "token", "getToken()Ljava/lang/String;");
        Reflection.property1(tokenProperty);
        properties[1] = tokenProperty;
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SetPasswordActivity.class), "userId", "getUserId()Ljava/lang/String;");
        Reflection.property1(userIdProperty);
        properties[2] = userIdProperty;
        $$delegatedProperties = properties;
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    private final class SetInitializer extends Lambda implements Function0 {
        SetInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return readSetExtra();
        }

        /**
         * A missing extra gives false, which titles the screen as password recovery instead of set
         * password.
         */
        public final boolean readSetExtra() {
            return SetPasswordActivity.this.getIntent().getBooleanExtra("set", false);
        }
    }

    private final class TokenInitializer extends Lambda<String> implements Function0<String> {
        TokenInitializer() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Null when the caller did not supply the extra; the value is passed to setPassword
            // unchanged.
            return SetPasswordActivity.this.getIntent().getStringExtra("token");
        }
    }

    private final class UserIdInitializer extends Lambda<String> implements Function0<String> {
        UserIdInitializer() {
            super(0);
        }

        @Override
        public final String invoke() {
            return SetPasswordActivity.this.getIntent().getStringExtra("userId");
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Writes the three extras under the same keys that the lazy initializers read back ("set",
         * "token", "userId"). Renaming one side without the other silently yields false or null.
         */
        public static void start(Context context, boolean set, String token, String userId) {
            Intent intent = new Intent(context, SetPasswordActivity.class);
            intent.putExtra("set", set);
            intent.putExtra("token", token);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private final boolean getSet() {
        Lazy lazy = this.set$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Boolean) lazy.getValue()).booleanValue();
    }

    private final String getToken() {
        Lazy lazy = this.token$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (String) lazy.getValue();
    }

    private final String getUserIdExtra() {
        Lazy lazy = this.userId$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (String) lazy.getValue();
    }

    /**
     * Stores the new state first so the next click negates the right value, then swaps the icon
     * and switches etPwd2 between plain text and masked dots.
     */
    private final void setPwd2Visible(boolean visible) {
        EditText editText;
        TransformationMethod method;
        this.pwd2Visible = visible;
        if (visible) {
            ((ImageView) findViewById(R.id.ivPwd2Visible)).setImageResource(R.mipmap.ic_block_gift_on);
            editText = (EditText) findViewById(R.id.etPwd2);
            method = HideReturnsTransformationMethod.getInstance();
        } else {
            ((ImageView) findViewById(R.id.ivPwd2Visible)).setImageResource(R.mipmap.ic_block_gift_off);
            editText = (EditText) findViewById(R.id.etPwd2);
            method = PasswordTransformationMethod.getInstance();
        }
        // The cursor is then placed after the last character, so typing continues at the end after
        // a toggle.
        editText.setTransformationMethod(method);
        ((EditText) findViewById(R.id.etPwd2)).setSelection(((EditText) findViewById(R.id.etPwd2)).length());
    }

    /**
     * Mirrors setPwd2Visible for etPwd and ivPwdVisible.
     */
    private final void setPwdVisible(boolean visible) {
        EditText editText;
        TransformationMethod method;
        this.pwdVisible = visible;
        if (visible) {
            ((ImageView) findViewById(R.id.ivPwdVisible)).setImageResource(R.mipmap.ic_block_gift_on);
            editText = (EditText) findViewById(R.id.etPwd);
            method = HideReturnsTransformationMethod.getInstance();
        } else {
            ((ImageView) findViewById(R.id.ivPwdVisible)).setImageResource(R.mipmap.ic_block_gift_off);
            editText = (EditText) findViewById(R.id.etPwd);
            method = PasswordTransformationMethod.getInstance();
        }
        editText.setTransformationMethod(method);
        ((EditText) findViewById(R.id.etPwd)).setSelection(((EditText) findViewById(R.id.etPwd)).length());
    }

    /**
     * Either field's edits land here because both register this watcher. Both fields are
     * re-evaluated each time, not only the one that changed.
     */
    public void afterTextChanged(Editable s) {
        boolean z = false;
        if (((EditText) findViewById(R.id.etPwd)).length() > 0) {
            FunctionKt.visible((ImageView) findViewById(R.id.ivPwdVisible));
        } else {
            FunctionKt.gone((ImageView) findViewById(R.id.ivPwdVisible));
        }
        if (((EditText) findViewById(R.id.etPwd2)).length() > 0) {
            FunctionKt.visible((ImageView) findViewById(R.id.ivPwd2Visible));
        } else {
            FunctionKt.gone((ImageView) findViewById(R.id.ivPwd2Visible));
        }
        TextView textView = (TextView) findViewById(R.id.buttonFinish);
        // length() > 5 means at least six characters in each field. For example, 6 and 5
        // characters keep the button disabled, while 6 and 6 enable it. Whether the fields match
        // is checked only on click.
        if (((EditText) findViewById(R.id.etPwd)).length() > 5 && ((EditText) findViewById(R.id.etPwd2)).length() > 5) {
            z = true;
        }
        textView.setEnabled(z);
    }

    /**
     * Only afterTextChanged does work; this method and onTextChanged exist to satisfy TextWatcher.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_set_password);
        // This call is the first read of the set extra, so it resolves the lazy value from the
        // launch Intent.
        setTitle(getSet() ? R.string.set_password : R.string.find_password);
        ((EditText) findViewById(R.id.etPwd)).addTextChangedListener(this);
        ((EditText) findViewById(R.id.etPwd2)).addTextChangedListener(this);
        ((ImageView) findViewById(R.id.ivPwdVisible)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SetPasswordActivity activity = SetPasswordActivity.this;
                // Passing the negated flag makes each tap alternate between shown and masked.
                activity.setPwdVisible(!activity.pwdVisible);
            }
        });
        ((ImageView) findViewById(R.id.ivPwd2Visible)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SetPasswordActivity activity = SetPasswordActivity.this;
                activity.setPwd2Visible(!activity.pwd2Visible);
            }
        });
        ((TextView) findViewById(R.id.buttonFinish)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText pwdText = (EditText) SetPasswordActivity.this.findViewById(R.id.etPwd);
                String pwd1 = pwdText.getText().toString();
                EditText pwd2Text = (EditText) SetPasswordActivity.this.findViewById(R.id.etPwd2);
                String pwd2 = pwd2Text.getText().toString();
                // Exact string equality is required before any request is sent. The view model
                // then receives both copies.
                if (pwd1.equals(pwd2)) {
                    // The user id and token come straight from the launch extras and are null if
                    // the caller supplied null.
                    SetPasswordActivity activity = SetPasswordActivity.this;
                    ((SetPasswordViewModel) activity.viewModel).setPassword(activity.getUserIdExtra(), SetPasswordActivity.this.getToken(), pwd1, pwd2);
                } else {
                    ToastUtils.showShort((int) R.string.twoPassNoSame);
                }
            }
        });
        ((SetPasswordViewModel) this.viewModel).getSetPasswordSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean success) {
                // Comparing against Boolean.TRUE also treats an unset or null value as not
                // finished.
                if (Boolean.TRUE.equals(success)) {
                    SetPasswordActivity.this.finish();
                }
            }
        });
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
