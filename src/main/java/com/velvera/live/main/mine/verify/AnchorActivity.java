/*
 * Shows the anchor verification page and lets the user open a chat with customer service from it.
 * The contact card calls toServiceChat, which takes the service account id from the global server
 * config and the signed-in user's uid. It combines them through AppContext.packIds and, only when
 * both are known, opens ChatActivity with that packed id and the service title.
 */
package com.velvera.live.main.mine.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.im.AppContext;

import com.solrenor.im.chat.ChatActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.ServerConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnchorActivity extends BaseStatefulActivity<AnchorViewModel> {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_anchor_verifynew);
        ((CardView) findViewById(R.id.tvContact)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AnchorActivity.this.toServiceChat();
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context is ignored rather than starting anything.
         */
        public static void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, AnchorActivity.class));
            }
        }
    }

    /**
     * Builds the chat id from two sources that may be absent, the cached server config and the
     * logged-in user. If any piece is missing, l stays null and no chat opens.
     */
    private final void toServiceChat() {
        Integer num;
        Number uid;
        Long l = null;
        ServerConfig serverConfig = (ServerConfig) GlobalViewModel.INSTANCE.getServerConfig().getValue();
        if (serverConfig != null) {
            num = serverConfig.getService_uid();
        } else {
            num = null;
        }
        UserInfo user = UserData.INSTANCE.getUser();
        if (!(user == null || (uid = user.getUid()) == null)) {
            long longValue = uid.longValue();
            // The int service uid is widened to long, so 1001 becomes 1001L before packing.
            Long valueOf = num != null ? Long.valueOf((long) num.intValue()) : null;
            // With a user present but no service uid in the config, the chat is silently
            // skipped.
            if (valueOf != null) {
                // The service uid goes first and the user uid second; swapping them would pass a
                // different pair to packIds.
                l = AppContext.packIds(valueOf.longValue(), longValue);
            } else {
                l = null;
            }
        }
        if (l != null) {
            ChatActivity.Companion.chat(this, l, getString(R.string.service), false, false);
        }
    }
}
