/*
 * Lets the user edit their nickname. onCreate fills the input from the stored user, keeps the
 * submit button enabled only while the text is non-empty, and registers with EventBus. Submitting
 * an unchanged name just closes the screen, while a changed one is handed to
 * ImApi.getInstance().removeTemp. A UserChangeEvent delivered on the main thread then shows a
 * success toast and closes the screen if it carries user info, or shows a failure toast and leaves
 * the screen open if it does not.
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
import kotlin.text.Regex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置用户昵称
 */
public final class MdyNickActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Runs on every text change and once at startup; any length above zero enables the button, so
     * a single space already counts.
     */
    private final void checkButton() {
        CommButton submitButton = (CommButton)this.findViewById(ResourceIds.btnSubmit);
        EditText nickInput = (EditText)this.findViewById(ResourceIds.etNickName);
        Intrinsics.checkExpressionValueIsNotNull(nickInput, "etNickName");
        CharSequence nickText = nickInput.getText();
        Intrinsics.checkExpressionValueIsNotNull(nickText, "etNickName.text");
        submitButton.setEnable(nickText.length() > 0);
    }

    /**
     * True only when the whole string is one or more CJK Unified Ideographs: "张三" matches, while
     * "Tom", "张3" and the empty string do not.
     */
    private final boolean isChinese(String text) {
        return (new Regex("^[\\p{InCJK Unified Ideographs}]+$")).matches(text);
    }

    /**
     * Empty input returns without any call; the text is compared as-is, so "Tom " and "Tom" count
     * as different names.
     */
    private final void setName() {
        EditText nickInput = (EditText)this.findViewById(ResourceIds.etNickName);
        Intrinsics.checkExpressionValueIsNotNull(nickInput, "etNickName");
        String nickname = nickInput.getText().toString();
        boolean isEmpty;
        if(nickname.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if(!isEmpty) {
            UserInfo user = UserData.INSTANCE.getUser();
            // With no stored user the comparison is against null, so any non-empty name counts as
            // changed.
            if(Intrinsics.areEqual(nickname, user != null?user.getNickname():null)) {
                this.finish();
            } else {
                ImApi.getInstance().removeTemp(nickname);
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
        this.setContentView(R.layout.activity_fr_mdy_nick);
        EditText nickInput = (EditText)this.findViewById(ResourceIds.etNickName);
        UserInfo user = UserData.INSTANCE.getUser();
        // The input is prefilled before the text watcher is attached, so this setText does not
        // trigger checkButton.
        nickInput.setText(user != null?user.getNickname():null);
        EventBus.getDefault().register(this);
        ((CommButton)this.findViewById(ResourceIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                MdyNickActivity.this.setName();
            }
        });
        ((EditText)this.findViewById(ResourceIds.etNickName)).addTextChangedListener(this);
        // Needed because the prefill ran before the watcher existed; without this call the button
        // state would not reflect the stored nickname.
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
        if(event.userInfo != null) {
            ToastUtil.show(R.string.saveNickSuccess);
            this.finish();
        } else {
            ToastUtil.show(R.string.saveNickFail);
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
                context.startActivity(new Intent(context, MdyNickActivity.class));
            }

        }
    }
}
