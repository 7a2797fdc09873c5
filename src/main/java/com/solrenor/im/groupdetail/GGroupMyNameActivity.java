/*
 * Edits the user's own name within a group. onCreate prefills the field from the intent, registers
 * on EventBus and enables the submit button only while the text is non-empty. Submitting non-empty
 * text calls ImApi.clearRemark with the group id. Any GroupNickNameEvent shows a success toast and
 * closes the screen, because the handler does not look at the event's contents.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.solrenor.im.R;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.im.view.CommButton;
import com.solrenor.lib.event.GroupNickNameEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class GGroupMyNameActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {

    /**
     * The current name from the "name" extra, which is null when the extra is absent.
     */
    private final Lazy nameDelegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return getIntent().getStringExtra("name");
        }
    });

    /**
     * The group id, which is 0 when the "groupId" extra is missing.
     */
    private final Lazy groupIdDelegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            return getIntent().getLongExtra("groupId", 0L);
        }
    });

    private final void checkButton() {
        EditText etSign = (EditText) findViewById(R.id.etSign);
        String name = etSign.getText().toString();
        ((CommButton) findViewById(R.id.btnSubmit)).setEnable(name.length() > 0);
    }

    private final String getName() {
        Lazy lazy = nameDelegate;
        return (String) lazy.getValue();
    }

    private final long getGroupId() {
        Lazy lazy = groupIdDelegate;
        return ((Number) lazy.getValue()).longValue();
    }

    /**
     * Because the subscription is sticky, registering delivers the last GroupNickNameEvent posted
     * with postSticky right away. Such an event shows the toast and closes the screen just after
     * it opens.
     */
    @Subscribe(sticky = true, threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public final void onEventNickNameList(GroupNickNameEvent _event) {
        ToastUtil.show(com.solrenor.im.R.string.setSuccess);
        finish();
    }

    private final void modifyGroupMyName() {
        EditText etSign = (EditText) findViewById(R.id.etSign);
        String name = etSign.getText().toString();
        // Empty text sends nothing. Unlike the group-name screen, unchanged text is still sent.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ImApi.getInstance().clearRemark(getGroupId(), name);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_mdy_group_my_name);
        ((EditText) findViewById(R.id.etSign)).setText((CharSequence) getName());
        ((EditText) findViewById(R.id.etSign)).addTextChangedListener(this);
        // Registration comes after the field is filled; a sticky event delivered here can finish
        // the activity before the click listener is set.
        EventBus.getDefault().register(this);
        ((CommButton) findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                modifyGroupMyName();
            }
        });
        // The prefill happened before the watcher was attached, so this call sets the button's
        // first enabled state.
        checkButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        checkButton();
    }

    public static final class Companion {

        /**
         * Puts the "name" and "groupId" extras that the lazy fields read.
         */
        public static void start(Context context, String name, Long groupId) {
            Intent intent = new Intent(context, GGroupMyNameActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("groupId", groupId);
            context.startActivity(intent);
        }

        public Companion() {
        }

    }

    public static final Companion Companion;

    static {
        Companion = new Companion();
    }
}
