/*
 * Shows one chat partner's profile and conversation settings, and lets the user toggle
 * notifications, pinning and the blacklist, or delete the friend. Two ids arrive as intent extras
 * through Companion.start: groupID keys the message and pin switches in ImApi, and uid picks the
 * User whose details fill the screen. onCreate wires the switches, seeds the black field from
 * ImApi and asks refresh to draw the cached user. When that user is missing or has a zero fid,
 * refresh requests user info instead, and onEventUserInfo draws it once a matching UserInfoEvent
 * arrives. EventBus registration lasts from onCreate to onDestroy, and any ChatEvent closes the
 * screen.
 */
package com.solrenor.im.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import core.im.R;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.ChatEvent;
import com.solrenor.lib.event.JoinBlackListEvent;
import com.solrenor.lib.event.UserInfoEvent;
import com.solrenor.lib.ui.gatherimage.UserIconView;
import com.solrenor.lib.ui.list.ListItem;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.activity.TitleBar;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import app.base.common.util.ColorCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ChatDetailActivity extends BaseStatefulActivity<DefaultViewModel> {

    /**
     * Property descriptors for the two lazily read extras: slot 0 describes groupID and slot 1
     * describes uid, the indexes getGroupID and getUid read, so the order must stay as it is.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(ChatDetailActivity.class), "groupID", "getGroupID()J")),
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(ChatDetailActivity.class), "uid", "getUid()J"))
    };
    public static final Companion Companion;

    /**
     * Each delegate reads its intent extra once, on first access, and keeps the value for the life
     * of the activity; a missing extra yields 0.
     */
    public final Lazy groupID$delegate = LazyKt.lazy(new GroupIdFunction());
    public final Lazy uid$delegate = LazyKt.lazy(new UidFunction());
    /**
     * Local copy of the blacklist state, seeded in onCreate from ImApi.isBlack and flipped by
     * dropBlackList before being sent back with setBlack, so the info dialog's option follows the
     * last choice made on this screen.
     */
    public boolean black;

    /**
     * Runs only after the user confirms in delFriend's dialog; it removes the friend through ImApi
     * and then closes this screen.
     */
    private void confirmDelFriend(long user_id) {
        ImApi.getInstance().removeByType((int) user_id);
        finish();
    }

    final class GroupIdFunction extends Lambda implements Function0 {
        GroupIdFunction() {
            super(0);
        }

        public final long invokeLong() {
            return ChatDetailActivity.this.getIntent().getLongExtra("groupID", 0L);
        }

        @Override
        public Object invoke() {
            return Long.valueOf(invokeLong());
        }
    }

    final class UidFunction extends Lambda implements Function0 {
        UidFunction() {
            super(0);
        }

        public final long invokeLong() {
            return ChatDetailActivity.this.getIntent().getLongExtra("uid", 0L);
        }

        @Override
        public Object invoke() {
            return Long.valueOf(invokeLong());
        }
    }

    /**
     * Asks for confirmation with an NAskDialog; the negative button does nothing, and only the
     * positive button reaches confirmDelFriend with the same id.
     */
    final void delFriend(final long user_id) {
        NAskDialog.Companion companion = NAskDialog.Companion;
        ChatDetailActivity chatDetailActivity = this;
        String string = getString(R.string.ask_title_unsubscribe_anchor);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.ask_title_unsubscribe_anchor)");
        String string2 = getString(R.string.ask_content_delete_friend);
        Intrinsics.checkExpressionValueIsNotNull((Object) string2, "getString(R.string.ask_content_delete_friend)");
        companion.show(chatDetailActivity, string, string2, new NAskDialog.Callback() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                confirmDelFriend(user_id);
            }
        });
    }

    /**
     * Draws the avatar, names, id, signature and last-seen title. A null user, or one whose fid is
     * 0, counts as not yet loaded: nothing is drawn, user info for uid is requested from ImApi,
     * and onEventUserInfo calls back here when a UserInfoEvent for that uid comes in.
     */
    private void refresh(User user) {
        if (user == null || user.getFid() == 0) {
            ImApi.getInstance().requestUserInfo("", (int) getUid(), 0, 0);
        } else {
            UserIconView userIconView = (UserIconView) findViewById(R.id.headImg);
            userIconView.setIconUrl(user.getHeadUrl());
            String nameByType = ImApi.getInstance().getNameByType((int) user.getId());
            // The name from getNameByType shows in chat_group_name only when it is non-empty;
            // otherwise the view is hidden so no blank row remains.
            if (TextUtils.isEmpty(nameByType)) {
                FunctionKt.gone((TextView) findViewById(R.id.chat_group_name));
            } else {
                FunctionKt.visible((TextView) findViewById(R.id.chat_group_name));
                TextView textView = (TextView) findViewById(R.id.chat_group_name);
                Intrinsics.checkExpressionValueIsNotNull(textView, "chat_group_name");
                textView.setText(nameByType);
            }
            TextView textView2 = (TextView) findViewById(R.id.chat_group_nick);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "chat_group_nick");
            textView2.setText(user.getNickName());
            TextView textView3 = (TextView) findViewById(R.id.frId);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "frId");
            // The id line is the setID label, a colon and the fid, so a fid of 1024 reads as
            // label:1024.
            textView3.setText(getString(R.string.setID) + ":" + user.getFid());
            // TextUtils.isEmpty treats null and "" alike, so either falls back to the signDefault
            // text.
            if (TextUtils.isEmpty(user.getSign())) {
                TextView textView4 = (TextView) findViewById(R.id.frStatus);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "frStatus");
                textView4.setText(getString(R.string.signDefault));
            } else {
                TextView textView5 = (TextView) findViewById(R.id.frStatus);
                Intrinsics.checkExpressionValueIsNotNull(textView5, "frStatus");
                textView5.setText(user.getSign());
            }
            UserIconView userIconView2 = (UserIconView) findViewById(R.id.headImg);
            // The avatar's anchor badge shows only when getUserType() is exactly 1; every other
            // type hides it.
            boolean z = true;
            if (user.getUserType() != 1) {
                z = false;
            }
            userIconView2.showAnchor(z);
            // Title choice: lastlogouttime 0, or a profile that is the current user's own, reads
            // as online; -1 shows the plain userDetail title; any other value is a time in
            // seconds, multiplied by 1000 into milliseconds for TimeUtil.formatTime, so 90 becomes
            // 90000.
            if (user.getLastlogouttime() == 0 || UserData.INSTANCE.isMe(user.getId())) {
                setTitle(getString(R.string.onlineStatus));
            } else if (user.getLastlogouttime() != -1) {
                setTitle(getString(R.string.offlineStatus) + TimeUtil.formatTime(((long) user.getLastlogouttime()) * 1000) + getString(R.string.online));
            } else {
                setTitle(getString(R.string.userDetail));
            }
            // Restyles the title text after setTitle, with darkColor and size 14, which
            // TextView.setTextSize takes in scaled pixels.
            TitleBar titleBar = getTitleBar();
            Intrinsics.checkExpressionValueIsNotNull(titleBar, "getTitleBar()");
            titleBar.getTvTitle().setTextColor(ColorCompat.getColor(R.color.darkColor));
            TitleBar titleBar2 = getTitleBar();
            Intrinsics.checkExpressionValueIsNotNull(titleBar2, "getTitleBar()");
            TextView tvTitle = titleBar2.getTvTitle();
            Intrinsics.checkExpressionValueIsNotNull(tvTitle, "getTitleBar().tvTitle");
            tvTitle.setTextSize(14);
        }
    }

    /**
     * Unboxes the lazily read uid extra from slot 1; the listeners, refresh and onEventUserInfo
     * all go through it.
     */
    final long getUid() {
        Lazy lazy = this.uid$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return ((Number) lazy.getValue()).longValue();
    }

    /**
     * Same pattern for groupID in slot 0; only the two switches and their initial states use it.
     */
    private final long getGroupID() {
        Lazy lazy = this.groupID$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).longValue();
    }

    /**
     * Any ChatEvent closes this screen, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onChatEvent(ChatEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_detail);
        ((ListItem) findViewById(R.id.switchMessage)).getSwitchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Sends the switch's new checked state to ImApi for this groupID; a CheckBox click
                // listener runs after the box has already toggled, so isChecked is the new value.
                ListItem listItem = (ListItem) ChatDetailActivity.this.findViewById(R.id.switchMessage);
                Intrinsics.checkExpressionValueIsNotNull(listItem, "switchMessage");
                CheckBox switchView = listItem.getSwitchView();
                Intrinsics.checkExpressionValueIsNotNull(switchView, "switchMessage.switchView");
                ImApi.getInstance().setMessageSwitch(ChatDetailActivity.this.getGroupID(), switchView.isChecked());
            }
        });
        ListItem listItem = (ListItem) findViewById(R.id.chatTop);
        Intrinsics.checkExpressionValueIsNotNull(listItem, "chatTop");
        listItem.getSwitchView().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ImApi imApi = ImApi.getInstance();
                long groupID = ChatDetailActivity.this.getGroupID();
                ListItem chatTopItem = (ListItem) ChatDetailActivity.this.findViewById(R.id.chatTop);
                Intrinsics.checkExpressionValueIsNotNull(chatTopItem, "chatTop");
                CheckBox switchView = chatTopItem.getSwitchView();
                Intrinsics.checkExpressionValueIsNotNull(switchView, "chatTop.switchView");
                imApi.setChatTop(groupID, switchView.isChecked());
            }
        });
        // Initial switch states come from ImApi for the same groupID; setChecked does not fire the
        // click listeners set above, so loading them sends nothing back.
        ListItem listItem2 = (ListItem) findViewById(R.id.switchMessage);
        Intrinsics.checkExpressionValueIsNotNull(listItem2, "switchMessage");
        CheckBox switchView = listItem2.getSwitchView();
        Intrinsics.checkExpressionValueIsNotNull(switchView, "switchMessage.switchView");
        switchView.setChecked(ImApi.getInstance().isMessageSwitchOn(getGroupID()));
        ListItem listItem3 = (ListItem) findViewById(R.id.chatTop);
        Intrinsics.checkExpressionValueIsNotNull(listItem3, "chatTop");
        CheckBox switchView2 = listItem3.getSwitchView();
        Intrinsics.checkExpressionValueIsNotNull(switchView2, "chatTop.switchView");
        switchView2.setChecked(ImApi.getInstance().isChatTop(getGroupID()));
        // Blacklist state is read once here; after that only dropBlackList changes it.
        this.black = ImApi.getInstance().isBlack((int) getUid());
        getTitleBar().addIconMenu(R.drawable.icon_info, (View.OnClickListener) new View.OnClickListener() {
            public final void onClick(View view) {
                // The user is fetched from ImApi at tap time, and with no cached user the tap does
                // nothing. The dialog gets !black as its flag, and a null view passes a null
                // context.
                final User user = ImApi.getInstance().getUser(ChatDetailActivity.this.getUid());
                if (user != null) {
                    MemberDetailDialog.Companion.show(view != null ? view.getContext() : null, !ChatDetailActivity.this.black, new MemberDetailDialog.Callback() {
                        public void del() {
                            ChatDetailActivity.this.delFriend(user.getId());
                        }

                        public void dropBlackList() {
                            // Flips the local flag first and then sends the new value, so black
                            // and what ImApi was last told stay the same.
                            ChatDetailActivity.this.black = !ChatDetailActivity.this.black;
                            ImApi.getInstance().setBlack((int) user.getId(), ChatDetailActivity.this.black);
                        }
                    });
                }
            }
        });
        // Registered before the first refresh, so a UserInfoEvent posted in answer to the request
        // refresh may send can reach onEventUserInfo.
        EventBus.getDefault().register(this);
        refresh(ImApi.getInstance().getUser(getUid()));
    }

    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in onCreate so the event bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBlackListChange(JoinBlackListEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Shows joinBlack when the event reports the user as blacklisted and dissmissBlack
        // otherwise.
        ToastUtil.showToast(event.isBlack ? R.string.joinBlack : R.string.dissmissBlack);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventUserInfo(UserInfoEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        User user = event.user;
        Intrinsics.checkExpressionValueIsNotNull(user, "event.user");
        // Events about other users are ignored; only one whose id equals uid redraws the screen.
        if (user.getId() == getUid()) {
            refresh(event.user);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Puts group and uid under the groupID and uid keys that the lazy delegates read back;
         * either one left out reads as 0.
         */
        public final void start(Context context, long group, long uid) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, ChatDetailActivity.class);
            intent.putExtra("groupID", group);
            intent.putExtra("uid", uid);
            context.startActivity(intent);
        }
    }

    static {
        Companion = new Companion(null);
    }
}
