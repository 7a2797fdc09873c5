/*
 * Shows the signed-in user's ID on a read-only screen. onCreate builds one line from the setID
 * label, a colon and the stored user's fid, and Companion.start opens the screen from any non-null
 * Context.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改ID号
 */
public final class MdyIDActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_mdy_id);
        TextView fidText = (TextView)this.findViewById(ResourceIds.fidText);
        Intrinsics.checkExpressionValueIsNotNull(fidText, "fidText");
        StringBuilder builder = new StringBuilder();
        String label = this.getString(R.string.setID);
        builder = builder.append(label).append(": ");
        // The user is read once at creation, so later changes to the stored user do not refresh
        // the label.
        UserInfo user = UserData.INSTANCE.getUser();
        // The fid is boxed, so a missing user becomes null and StringBuilder appends the text
        // "null", giving "label: null" instead of failing.
        fidText.setText(builder.append(user != null?Integer.valueOf(user.getFid()):null).toString());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context is ignored rather than throwing, so callers can pass a context that may
         * be absent.
         */
        public static void start(Context context) {
            if(context != null) {
                context.startActivity(new Intent(context, MdyIDActivity.class));
            }

        }
    }
}
