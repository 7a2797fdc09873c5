/*
 * Edits the user's region. onCreate fills the field with the cached region and registers with
 * EventBus. The title-bar icon runs setAddress, which finishes at once if the text is unchanged
 * and otherwise calls ImApi blockKey with it. The outcome arrives later as a UserChangeEvent on
 * the main thread: a non-null userInfo counts as success and closes the screen, while a null one
 * shows a failure toast and keeps it open.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.im.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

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

public final class MdyAddrActivity extends
        BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    private final void setAddress() {
        EditText editText = (EditText) findViewById(
                ResourceIds.etAddress);
        Intrinsics.checkExpressionValueIsNotNull((Object) editText, "etAddress");
        String address = editText.getText().toString();
        // Empty input shows emptySign and sends nothing.
        if (address.length() == 0) {
            ToastUtil.show(R.string.emptySign);
            return;
        }
        UserInfo user = UserData.INSTANCE.getUser();
        // areEqual is null-safe, so with no cached user any non-empty text differs from null and
        // the request is sent.
        if (Intrinsics.areEqual(address, user != null ? user.getRegion() : null)) {
            finish();
        } else {
            // No result comes back here; the screen stays open until onUserChangeEvent handles the
            // reply.
            ImApi.getInstance().blockKey(address);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_mdy_address);
        EditText editText = (EditText) findViewById(ResourceIds.etAddress);
        UserInfo user = UserData.INSTANCE.getUser();
        editText.setText(user != null ? user.getRegion() : null);
        getTitleBar().addIconMenu(R.drawable.dy_mo2, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MdyAddrActivity.this.setAddress();
            }
        });
        // Registering here and unregistering in onDestroy keeps the bus from holding the activity
        // after it is destroyed. It also means any UserChangeEvent posted while this screen
        // exists, even one not caused by setAddress, will show a toast and may finish it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserChangeEvent(UserChangeEvent userChangeEvent) {
        Intrinsics.checkParameterIsNotNull(userChangeEvent, "event");
        if (userChangeEvent.userInfo != null) {
            ToastUtil.show(R.string.addressSucces);
            finish();
            return;
        }
        ToastUtil.show(R.string.addressFail);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null context starts nothing.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(
                        new Intent(context, MdyAddrActivity.class));
            }
        }
    }

}
