/*
 * Edits a group's notice. onCreate prefills the field with the "notice" extra, calls
 * ImApi.clearConversationType with the group id and the "notifyVersion" extra, and then registers
 * on EventBus. Submitting non-empty text sends it through ImApi.setNickname. The sticky
 * GroupNoticeModifyEvent handler closes the screen with a success toast when result is true, and
 * keeps it open with a failure toast otherwise. The submit button follows the same non-empty rule
 * as the other edit screens and is rechecked on every text change.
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
import com.solrenor.lib.event.GroupNoticeModifyEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class GNoticeMdyActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {

    /**
     * The notice text that prefills the field, null when the extra is absent.
     */
    private final Lazy noticeDelegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return getIntent().getStringExtra("notice");
        }
    });

    private final Lazy groupIdDelegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            return getIntent().getLongExtra("groupId", 0L);
        }
    });

    /**
     * Read with getIntExtra, so it is 0 when the "notifyVersion" extra is missing.
     */
    private final Lazy notifyVersionDelegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return getIntent().getIntExtra("notifyVersion", 0);
        }
    });

    private final void checkButton() {
        EditText etSign = (EditText) findViewById(R.id.etSign);
        String name = etSign.getText().toString();
        ((CommButton) findViewById(R.id.btnSubmit)).setEnable(name.length() > 0);
    }

    private final String getNotice() {
        Lazy lazy = noticeDelegate;
        return (String) lazy.getValue();
    }

    private final long getGroupId() {
        Lazy lazy = groupIdDelegate;
        return ((Number) lazy.getValue()).longValue();
    }

    private final int getNotifyVersion() {
        Lazy lazy = notifyVersionDelegate;
        // Lazy yields an Object, so the value is cast to Number before it is unboxed to int.
        return ((Number) lazy.getValue()).intValue();
    }

    /**
     * Sticky delivery means a GroupNoticeModifyEvent posted with postSticky before this screen
     * registered is handled as soon as onCreate registers.
     */
    @Subscribe(sticky = true, threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public final void onEventNoticeModifyList(GroupNoticeModifyEvent _event) {
        // result is a boolean here, unlike the int result used by the group-name screen.
        if (_event.result) {
            ToastUtil.show(com.solrenor.im.R.string.mdyNoticeSuccess);
            finish();
        } else {
            ToastUtil.show(com.solrenor.im.R.string.mdyNoticeFail);
        }
    }

    private final void modifyGroupNotify() {
        EditText etSign = (EditText) findViewById(R.id.etSign);
        String notice = etSign.getText().toString();
        // Empty text sends nothing; the disabled button normally prevents this path anyway.
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        ImApi.getInstance().setNickname(getGroupId(), notice);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_mdy_group_notice);
        ((EditText) findViewById(R.id.etSign)).setText((CharSequence) getNotice());
        ((EditText) findViewById(R.id.etSign)).addTextChangedListener(this);
        // This runs on every onCreate, including when the activity is recreated, and it comes
        // before the bus registration.
        ImApi.getInstance().clearConversationType(getGroupId(), getNotifyVersion());
        EventBus.getDefault().register(this);
        ((CommButton) findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                modifyGroupNotify();
            }
        });
        // setText ran before the watcher was added, so the button's starting state is set here.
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
         * Supplies the three extras that the lazy fields read: "notice", "groupId" and
         * "notifyVersion".
         */
        public static void start(Context context, String notice, Long groupId, Integer notifyVersion) {
            Intent intent = new Intent(context, GNoticeMdyActivity.class);
            intent.putExtra("notice", notice);
            intent.putExtra("groupId", groupId);
            intent.putExtra("notifyVersion", notifyVersion);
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
