/*
 * Edits a group's name. onCreate fills the field with the name passed in the intent and registers
 * for GroupChangeInfoEvent. The submit button is enabled only while the field is non-empty, and
 * every edit rechecks this through afterTextChanged. Submitting closes the screen at once if the
 * text equals the original name, and otherwise sends it with ImApi.setStringFor. The screen then
 * stays open until a reply arrives: result 1 closes it with a success toast, and any other value
 * shows a failure toast.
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

import com.blankj.utilcode.util.ToastUtils;
import com.solrenor.im.view.CommButton;
import com.solrenor.lib.event.GroupChangeInfoEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class GGroupMdyNameActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {

    /**
     * The original name, null when the extra is missing; in that case no typed text ever counts as
     * unchanged.
     */
    private final Lazy groupNameDelegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return getIntent().getStringExtra("groupName");
        }
    });

    /**
     * The group id falls back to 0 when the "groupId" extra is absent.
     */
    private final Lazy groupIdDelegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            return getIntent().getLongExtra("groupId", 0L);
        }
    });

    /**
     * Any non-empty text enables the button, including text made only of spaces.
     */
    private final void checkButton() {
        EditText etSign = (EditText) findViewById(R.id.etSign);
        String name = etSign.getText().toString();
        ((CommButton) findViewById(R.id.btnSubmit)).setEnable(name.length() > 0);
    }

    private final String getGroupName() {
        Lazy lazy = groupNameDelegate;
        return (String) lazy.getValue();
    }

    private final long getGroupId() {
        Lazy lazy = groupIdDelegate;
        return ((Number) lazy.getValue()).longValue();
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public final void onChangeInfoMemberEvent(final GroupChangeInfoEvent _event) {
        // Only the value 1 counts as success, and only success closes the screen.
        if (_event.result == 1) {
            ToastUtils.showShort(com.solrenor.im.R.string.change_sucess);
            finish();
        } else {
            ToastUtils.showShort(com.solrenor.im.R.string.change_fail);
        }
    }

    private final void modifyGroupName() {
        EditText etSign = (EditText) findViewById(R.id.etSign);
        String name = etSign.getText().toString();
        // an unchanged name needs no request
        if (Intrinsics.areEqual((Object) name, (Object) getGroupName())) {
            finish();
            return;
        }
        // The button is already disabled for empty text, so this check covers calls that do not
        // come through the button.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ImApi.getInstance().setStringFor(getGroupId(), name);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_mdy_group_name);
        ((EditText) findViewById(R.id.etSign)).setText((CharSequence) getGroupName());
        ((EditText) findViewById(R.id.etSign)).addTextChangedListener(this);
        EventBus.getDefault().register(this);
        ((CommButton) findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                modifyGroupName();
            }
        });
        // setText ran before the watcher was added, so no callback fired for the prefilled text;
        // this call sets the button's initial state.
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
         * Puts the "groupName" and "groupId" extras that the lazy fields read back.
         */
        public static void start(Context context, String groupName, Long groupId) {
            Intent intent = new Intent(context, GGroupMdyNameActivity.class);
            intent.putExtra("groupName", groupName);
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
