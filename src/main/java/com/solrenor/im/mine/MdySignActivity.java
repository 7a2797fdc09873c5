/*
 * Edits the user's signature with the same flow as the nickname screen. The input is prefilled
 * from the stored user's sign and the submit button tracks whether the text is non-empty.
 * Submitting closes the screen for an unchanged value, or passes the new text to
 * ImApi.getInstance().unblockKey. A UserChangeEvent delivered on the main thread then decides the
 * outcome: with user info it shows a success toast and finishes, without it it shows a failure
 * toast and keeps the screen open for another try.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.im.view.CommButton;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.UserChangeEvent;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置签名
 */
public final class MdySignActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Runs after each edit and once from onCreate; any non-empty text, even whitespace alone,
     * enables the button.
     */
    private final void checkButton() {
        CommButton submitButton = (CommButton)this.findViewById(ResourceIds.btnSubmit);
        EditText signInput = (EditText)this.findViewById(ResourceIds.etSign);
        Intrinsics.checkExpressionValueIsNotNull(signInput, "etSign");
        CharSequence signText = signInput.getText();
        Intrinsics.checkExpressionValueIsNotNull(signText, "etSign.text");
        submitButton.setEnable(signText.length() > 0);
    }

    /**
     * Reads the current text rather than the prefilled value; empty text returns without any call.
     */
    private final void setSign() {
        EditText signInput = (EditText)this.findViewById(ResourceIds.etSign);
        Intrinsics.checkExpressionValueIsNotNull(signInput, "etSign");
        String sign = signInput.getText().toString();
        boolean isEmpty;
        if(sign.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if(!isEmpty) {
            UserInfo user = UserData.INSTANCE.getUser();
            // The comparison is exact, so a stored sign of "hi" and the input "hi " differ and go
            // to unblockKey; with no stored user, every non-empty value differs.
            if(Intrinsics.areEqual(sign, user != null?user.getSign():null)) {
                this.finish();
            } else {
                ImApi.getInstance().unblockKey(sign);
            }
        }

    }

    @Override public void afterTextChanged(Editable s) {
        this.checkButton();
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_mdy_sign);
        EditText signInput = (EditText)this.findViewById(ResourceIds.etSign);
        UserInfo user = UserData.INSTANCE.getUser();
        // setText runs before addTextChangedListener, so no afterTextChanged fires for the
        // prefill.
        signInput.setText(user != null?user.getSign():null);
        EventBus.getDefault().register(this);
        ((CommButton)this.findViewById(ResourceIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                MdySignActivity.this.setSign();
            }
        });
        ((EditText)this.findViewById(ResourceIds.etSign)).addTextChangedListener(this);
        // Syncs the button with the prefilled text, which the watcher missed.
        this.checkButton();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onUserChangeEvent(UserChangeEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // A null userInfo is treated as a failed save; the activity stays open so the user can
        // edit and submit again.
        if(event.userInfo != null) {
            ToastUtil.show(R.string.saveSignSucc);
            this.finish();
        } else {
            ToastUtil.show(R.string.saveSignFail);
        }

    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static void start(Context context) {
            if(context != null) {
                context.startActivity(new Intent(context, MdySignActivity.class));
            }
        }
    }
}
