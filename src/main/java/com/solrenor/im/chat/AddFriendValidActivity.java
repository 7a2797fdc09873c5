/*
 * Collects the verification text for a friend request and sends it, either to a known friend id or
 * to a phone number. The text box starts with a greeting string followed by the current user's
 * nickname. The Send menu item submits the text through ImApi. The outcome comes back later as an
 * AddFriendEvent, which is turned into a toast; only a success result also closes the screen. The
 * EventBus subscription lives from onCreate to onDestroy.
 */
package com.solrenor.im.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.AddFriendEvent;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AddFriendValidActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion();

    /**
     * Boxed so that null means not yet read; 0, the default for a missing extra, means no friend
     * id was given.
     */
    private Integer fid;
    private String phoneNum;
    /**
     * A separate flag is needed because null is a valid value for phoneNum, so null alone cannot
     * mark it as unread.
     */
    private boolean phoneNumLoaded;

    private int getFid() {
        if (fid == null) {
            fid = getIntent().getIntExtra("fid", 0);
        }
        return fid;
    }

    private String getPhoneNum() {
        if (!phoneNumLoaded) {
            phoneNum = getIntent().getStringExtra("phoneNum");
            phoneNumLoaded = true;
        }
        return phoneNum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_add_friend_valid);
        UserInfo user = UserData.INSTANCE.getUser();
        String nick = user != null ? user.getNickname() : null;
        ((EditText) findViewById(ResourceIds.editValid)).setText(getString(R.string.iamWho) + nick);
        getTitleBar().addTextMenu(getString(R.string.send), v -> onAddSend());
        EventBus.getDefault().register(this);
    }

    private void onAddSend() {
        EditText editValid = (EditText) findViewById(ResourceIds.editValid);
        String lValid = editValid.getText().toString();
        // A non-zero fid takes precedence; the phone number is used only when fid is 0, and a null
        // or empty number shows an error toast and sends nothing.
        if (getFid() != 0) {
            ImApi.getInstance().setTextValue(getFid(), lValid);
        } else {
            String num = getPhoneNum();
            if (num == null || num.isEmpty()) {
                ToastUtil.show(R.string.phoneError);
                return;
            }
            ImApi.getInstance().saveTextPair(num, lValid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventAddFriend(AddFriendEvent event) {
        int result = event.result;
        // Result 1 shows the sent message and closes the screen. Result 3 shows the phone error,
        // result 25 the already-friend message, and any other value the generic send-failure text.
        if (result == 1) {
            ToastUtil.show(R.string.sendToEnmy);
            finish();
        } else {
            int id;
            switch (result) {
                case 3:
                    id = R.string.phoneError;
                    break;
                case 25:
                    id = R.string.areadyFriend;
                    break;
                default:
                    id = R.string.sendFailTry;
                    break;
            }
            ToastUtil.show(id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context, long uid, int fid, String phoneNum) {
        Companion.start(context, uid, fid, phoneNum);
    }

    public static final class Companion {

        private Companion() {}

        public final void start(Context context, long uid, int fid, String phoneNum) {
            Intent intent = new Intent(context, AddFriendValidActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("fid", fid);
            intent.putExtra("phoneNum", phoneNum);
            // NEW_TASK lets the activity start from a Context that is not itself an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
