/*
 * Edits the user's account name. onCreate fills the field, and the title-bar icon runs setAccount,
 * which validates locally and then asks the server through checkRemote. When the response has ret
 * 0, the name is written into the cached UserInfo with setFname and the screen finishes. Every
 * local rule failure ends in the single toast at the bottom of setAccount, while the remote path
 * returns early and reports through its observer.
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
import app.im.ImUtils;
import app.media.ToastUtil;

import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Observer;

public final class MdyAccountActivity extends
        BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    /**
     * Checks run in order: empty text, then fewer than 6 characters, then the alphanumeric test.
     * For example, "" gets accountEmpty and "abc" (length 3) gets accountLeastSixNum.
     */
    private final void setAccount() {
        EditText editText = (EditText) findViewById(ResourceIds.etAccount);
        Intrinsics.checkExpressionValueIsNotNull((Object) editText, "etAccount");
        final String account = editText.getText().toString();
        int messageId;
        if (account.length() == 0) {
            messageId = R.string.accountEmpty;
        } else if (account.length() < 6) {
            messageId = R.string.accountLeastSixNum;
        } else {
            if (ImUtils.isAlphanumeric(account)) {
                Observable<HttpData<Integer>> checkRemote = ImApi.getInstance().checkRemote(account);
                // If checkRemote returns null, the method returns with no request and no toast,
                // and the screen stays open.
                if (checkRemote != null) {
                    checkRemote.subscribe(new Observer<HttpData<Integer>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(R.string.netError);
                        }

                        @Override
                        public void onNext(HttpData<Integer> httpData) {
                            // A null response or any nonzero ret shows the same accountEmpty
                            // message used for an empty field, and the screen stays open.
                            if (httpData == null || httpData.getRet() != 0) {
                                ToastUtil.show(R.string.accountEmpty);
                                return;
                            }
                            // Only the in-memory UserInfo from UserData is updated; with no cached
                            // user the name is dropped, but the screen still finishes.
                            UserInfo user = UserData.INSTANCE.getUser();
                            if (user != null) {
                                user.setFname(account);
                            }
                            MdyAccountActivity.this.finish();
                        }
                    });
                    return;
                }
                return;
            }
            messageId = R.string.mustCharNumber;
        }
        // Reached only from the three local failure branches, each of which has chosen its message
        // above.
        ToastUtil.show(messageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_mdy_account);
        EditText editText = (EditText) findViewById(ResourceIds.etAccount);
        UserInfo user = UserData.INSTANCE.getUser();
        editText.setText(user != null ? user.getNickname() : null);
        getTitleBar().addIconMenu(R.drawable.dy_mo2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MdyAccountActivity.this.setAccount();
            }
        });
        // This second assignment replaces the nickname set above, so the field opens showing
        // getFname, the same value setAccount writes.
        EditText editText2 = (EditText) findViewById(ResourceIds.etAccount);
        UserInfo user2 = UserData.INSTANCE.getUser();
        editText2.setText(user2 != null ? user2.getFname() : (CharSequence) null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Ignores a null context.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(
                        new Intent(context, MdyAccountActivity.class));
            }
        }
    }

}
