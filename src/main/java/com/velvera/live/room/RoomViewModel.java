/*
 * Holds the state of a live room screen. It fetches room, match, live, QR code and live list data
 * through the shared Model and publishes each result into its own lazily created MutableLiveData,
 * which observers read through the getters. It also reports entering and watching a room, records
 * watch history, and builds share text from a ShareInfo that is fetched on demand and then kept in
 * a field. Share prompts are rate-limited through persisted Config values: one flag per room or
 * match, plus a global counter checked against the pop limit.
 */
package com.velvera.live.room;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.base.util.Config;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.ShareRoomDialog;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.common.SubscribeMatchViewModel;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.LookOrSend;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.Msg;
import com.velvera.live.entity.RoomInfo;
import com.velvera.live.entity.ShareInfo;
import com.velvera.live.entity.User;
import com.velvera.live.main.mine.share.Share;

import app.im.TaskRunner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Map;

import rx.Observable;

public final class RoomViewModel extends BaseViewModel<Model> implements SubscribeMatchViewModel, SubscribeAnchorViewModel {
    /**
     * Property references for the lazy getters; the index order must match the getters: 0 living,
     * 1 roomInfo, 2 matchInfo, 3 match, 4 liveInfo, 5 qrCode.
     */
    public static final KProperty[] $$delegatedProperties;
    public final Lazy living$delegate = LazyKt.lazy(RoomViewModel$living$2.INSTANCE);
    public final Lazy matchInfo$delegate = LazyKt.lazy(RoomViewModel$matchInfo$2.INSTANCE);
    public final Lazy match$delegate = LazyKt.lazy(RoomViewModel$match$2.INSTANCE);
    public final Lazy roomInfo$delegate = LazyKt.lazy(RoomViewModel$roomInfo$2.INSTANCE);
    /**
     * Prefix for every Config key the share prompt writes; e.g. room 42 uses share_room_42, match
     * id 7 of type 1 uses share_room_7_1, and the global counter is share_room_num.
     */
    public final String KEY_ROOM_SHARE = "share_room";
    public final Lazy liveInfo$delegate = LazyKt.lazy(RoomViewModel$liveInfo$2.INSTANCE);
    /**
     * Set by userLookOrSend when the server reports status 1; once true, userLookOrSend sends no
     * further requests.
     */
    public boolean lookOrSend;
    public final Lazy qrCode$delegate = LazyKt.lazy(RoomViewModel$qrCode$2.INSTANCE);
    /**
     * Null until a getShareInfo request succeeds; share and shareRoom fetch it while null, and the
     * content builders return an empty string while it is null.
     */
    public ShareInfo shareInfo;
    /**
     * Last type sent by watchLive; a call repeating it is skipped, so a first call with "out"
     * sends nothing.
     */
    public String type = "out";

    static {
        KProperty[] properties = new KProperty[6];
        PropertyReference1Impl living = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoomViewModel.class), "living", "getLiving()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(living);
        properties[0] = living;
        PropertyReference1Impl roomInfo = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoomViewModel.class), "roomInfo", "getRoomInfo()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(roomInfo);
        properties[1] = roomInfo;
        PropertyReference1Impl matchInfo = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoomViewModel.class), "matchInfo", "getMatchInfo()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(matchInfo);
        properties[2] = matchInfo;
        PropertyReference1Impl match = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoomViewModel.class), "match", "getMatch()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(match);
        properties[3] = match;
        PropertyReference1Impl liveInfo = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoomViewModel.class), "liveInfo", "getLiveInfo()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(liveInfo);
        properties[4] = liveInfo;
        PropertyReference1Impl qrCode = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoomViewModel.class), "qrCode", "getQrCode()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(qrCode);
        properties[5] = qrCode;
        $$delegatedProperties = properties;
    }

    public Model createModel() {
        return Model.INSTANCE;
    }

    public RoomViewModel getViewModel() {
        return this;
    }

    /**
     * The first access creates the LiveData through RoomViewModel$living$2, and later calls return
     * that same instance; the other getters below work the same way.
     */
    public final MutableLiveData<List<Live>> getLiving() {
        Lazy lazy = this.living$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * On failure it publishes null, so observers get an update even when the load fails.
     */
    public final void fetchLiving() {
        ((Model) this.model).getLiving().subscribe(new RequestListener<List<Live>>(this) {
            public void onFail(Throwable th) {
                RoomViewModel.this.getLiving().setValue(null);
            }

            public void onSuccess(List<Live> list) {
                RoomViewModel.this.getLiving().setValue(list);
            }
        });
    }

    public final MutableLiveData<RoomInfo> getRoomInfo() {
        Lazy lazy = this.roomInfo$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Starts the QR code request together with the room info request; a failed room info request
     * leaves the previous value in place.
     */
    public final void getRoomInfo(String str) {
        getQRCode(str);
        ((Model) this.model).getRoomInfo(str).subscribe(new RequestListener<RoomInfo>(this) {
            public void onFail(Throwable th) {
            }

            public void onSuccess(RoomInfo roomInfo) {
                RoomViewModel.this.getRoomInfo().setValue(roomInfo);
            }
        });
    }

    public final MutableLiveData<Match> getMatchInfo() {
        Lazy lazy = this.matchInfo$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Failures are ignored, so matchInfo keeps its last value.
     */
    public final void getMatchInfo(Integer num, String str) {
        ((Model) this.model).getMatchInfo(num, str).subscribe(new RequestListener<Match>(this) {
            public void onFail(Throwable th) {
            }

            public void onSuccess(Match match) {
                RoomViewModel.this.getMatchInfo().setValue(match);
            }
        });
    }

    public final MutableLiveData<Match> getMatch() {
        Lazy lazy = this.match$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (MutableLiveData) lazy.getValue();
    }

    public final MutableLiveData<Match> getLiveInfo() {
        Lazy lazy = this.liveInfo$delegate;
        KProperty kProperty = $$delegatedProperties[4];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Sends the current user's uid and check type with the request; on failure it publishes null,
     * unlike getMatchInfo.
     */
    public final void getLiveInfo(Integer num, String str) {
        String uid = User.INSTANCE.getUid();
        ((Model) this.model).getLiveInfo(num, str, User.INSTANCE.getCheckType(), uid).subscribe(new RequestListener<Match>(this) {
            public void onFail(Throwable th) {
                RoomViewModel.this.getLiveInfo().setValue(null);
            }

            public void onSuccess(Match match) {
                RoomViewModel.this.getLiveInfo().setValue(match);
            }
        });
    }

    public final MutableLiveData<String> getQrCode() {
        Lazy lazy = this.qrCode$delegate;
        KProperty kProperty = $$delegatedProperties[5];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Publishes the "qrcode" entry of the response map, or null when the map is null or has no
     * such key; failures leave the value unchanged.
     */
    private final void getQRCode(String str) {
        ((Model) this.model).getQRCode(str).subscribe(new RequestListener<Map<String, String>>(this) {
            public void onFail(Throwable th) {
            }

            public void onSuccess(Map<String, String> map) {
                MutableLiveData qrCode = RoomViewModel.this.getQrCode();
                String str = null;
                if (map != null) {
                    str = map.get("qrcode");
                }
                qrCode.setValue(str);
            }
        });
    }

    /**
     * Reports the guest id as user type 1, or the logged-in id as type 2 when logged in; no
     * request is sent when the chosen id is null or 0.
     */
    public final void enterRoom(String str) {
        Long guestId = User.INSTANCE.getGuestId();
        int i = 1;
        if (User.INSTANCE.isLogin()) {
            guestId = User.INSTANCE.getId();
            i = 2;
        }
        if (guestId != null && guestId.longValue() != 0) {
            ((Model) this.model).enterRoom(guestId.toString(), i, str).subscribe(new RoomViewModel$enterRoom$1());
        }
    }

    public final ShareInfo getShareInfo() {
        return this.shareInfo;
    }

    public final void setShareInfo(ShareInfo shareInfo2) {
        this.shareInfo = shareInfo2;
    }

    public final boolean getLookOrSend() {
        return this.lookOrSend;
    }

    public final void setLookOrSend(boolean z) {
        this.lookOrSend = z;
    }

    /**
     * Skips empty ids, the id "0", and types equal to the last one sent. The type is stored before
     * the request, so a failed request still counts; e.g. with type "out", a call with "in" sends
     * and stores "in", and a second "in" call is skipped.
     */
    public final void watchLive(String str, String str2) {
        if (!(str == null || str.length() == 0) && !Intrinsics.areEqual((Object) str, (Object) "0") && !Intrinsics.areEqual((Object) this.type, (Object) str2)) {
            this.type = str2;
            Observable<Response<Boolean>> watchLive = ((Model) this.model).watchLive(str, str2);
            // The Model may return null here, and then nothing is subscribed.
            if (watchLive != null) {
                watchLive.subscribe(new RoomViewModel$watchLive$1());
            }
        }
    }

    /**
     * Builds the room share text from the pop title, with {ROOM_TITLE} replaced by the room title,
     * then a newline, the pop url and the room player path. The title part stays empty when the
     * pop title or the room title is empty; e.g. title "Watch {ROOM_TITLE}", room "Final", url
     * "u/" and id 5 give "Watch Final\nu/#/player?id=5&liveType=1".
     */
    private final String getRoomContent(String str, String str2) {
        ShareInfo shareInfo2 = this.shareInfo;
        String content = "";
        if (shareInfo2 == null) {
            return "";
        }
        String str4 = null;
        ShareInfo.Pop pop = shareInfo2.getPop();
        if (pop != null) {
            String title = pop.getTitle();
            if (title != null && title.length() != 0 && str2 != null && str2.length() != 0) {
                String str3;
                ShareInfo shareInfo3 = this.shareInfo;
                ShareInfo.Pop pop2;
                String newTitle;
                if (shareInfo3 == null || (pop2 = shareInfo3.getPop()) == null || (newTitle = pop2.getTitle()) == null) {
                    str3 = null;
                } else {
                    str3 = StringsKt.replace(newTitle, "{ROOM_TITLE}", str2, false);
                }
                content = String.valueOf(str3);
            }
        }
        ShareInfo shareInfo4 = this.shareInfo;
        ShareInfo.Pop pop3;
        if (shareInfo4 != null && (pop3 = shareInfo4.getPop()) != null) {
            str4 = pop3.getUrl();
        }
        return content + "\n" + Intrinsics.stringPlus(str4, (Object) ("#/player?id=" + str + "&liveType=1"));
    }

    /**
     * Same steps as getRoomContent, but the path carries matchType, the match id, liveType=2 and
     * url=1; e.g. type 1 and id 7 give "#player?matchType=1&id=7&liveType=2&url=1".
     */
    private final String getMatchContent(String str, Integer num, String str2) {
        ShareInfo shareInfo2 = this.shareInfo;
        String content = "";
        if (shareInfo2 == null) {
            return "";
        }
        String str4 = null;
        ShareInfo.Pop pop = shareInfo2.getPop();
        if (pop != null) {
            String title = pop.getTitle();
            if (title != null && title.length() != 0 && str2 != null && str2.length() != 0) {
                String str3;
                ShareInfo shareInfo3 = this.shareInfo;
                ShareInfo.Pop pop2;
                String newTitle;
                if (shareInfo3 == null || (pop2 = shareInfo3.getPop()) == null || (newTitle = pop2.getTitle()) == null) {
                    str3 = null;
                } else {
                    str3 = StringsKt.replace(newTitle, "{ROOM_TITLE}", str2, false);
                }
                content = String.valueOf(str3);
            }
        }
        ShareInfo shareInfo4 = this.shareInfo;
        ShareInfo.Pop pop3;
        if (shareInfo4 != null && (pop3 = shareInfo4.getPop()) != null) {
            str4 = pop3.getUrl();
        }
        return content + "\n" + Intrinsics.stringPlus(str4, (Object) ("#player?matchType=" + num + "&id=" + str + "&liveType=2&url=1"));
    }

    /**
     * Pop delay in seconds, or 0 when the share info, the pop or the time is missing; shareDelay
     * multiplies it by 1000.
     */
    private final int getShareTime() {
        ShareInfo shareInfo2 = this.shareInfo;
        Integer num = null;
        ShareInfo.Pop pop;
        if (shareInfo2 != null && (pop = shareInfo2.getPop()) != null) {
            num = pop.getTime();
        }
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Shares at once when shareInfo is already held, otherwise fetches it first; a failed fetch
     * shares nothing. z selects match content (str2 as id, num as type) over room content (str as
     * id), and str3 is the title in both cases.
     */
    public final void share(boolean z, String str, Integer num, String str2, String str3) {
        // Builds the share text once the share info is known
        final class ShareContent extends Lambda<String> implements Function0<String> {
            public final boolean shareMatch;
            public final String matchId;
            public final Integer matchType;
            public final String roomTitle;
            public final String roomId;

            public ShareContent(boolean shareMatch, String matchId, Integer matchType, String roomTitle, String roomId) {
                super(0);
                this.shareMatch = shareMatch;
                this.matchId = matchId;
                this.matchType = matchType;
                this.roomTitle = roomTitle;
                this.roomId = roomId;
            }

            @Override
            public final String invoke() {
                // The content is built only when invoked, so after a fetch it reads the shareInfo
                // that onSuccess has just stored.
                return shareMatch ? RoomViewModel.this.getMatchContent(matchId, matchType, roomTitle)
                        : RoomViewModel.this.getRoomContent(roomId, roomTitle);
            }
        }
        final Function0<String> getContent = new ShareContent(z, str2, num, str3, str);
        if (this.shareInfo != null) {
            Share.INSTANCE.share(getContent.invoke());
        } else {
            ((Model) this.model).getShareInfo().subscribe(new RequestListener<ShareInfo>(this) {
                public void onFail(Throwable th) {
                }

                public void onSuccess(ShareInfo shareInfo) {
                    // Stored before the content is built, because both content builders read the
                    // field, and so later calls skip the fetch.
                    RoomViewModel.this.setShareInfo(shareInfo);
                    Share.INSTANCE.share(getContent.invoke());
                }
            });
        }
    }

    /**
     * Returns early when this match (z true, keyed by str2 and num) or this room (z false, keyed
     * by str) has already been prompted; otherwise it makes sure shareInfo is loaded before
     * handing over to shareDelay.
     */
    public final void shareRoom(Activity activity, boolean z, String str, String str2, Integer num, String str3) {
        if (z) {
            if (Config.getBoolean(this.KEY_ROOM_SHARE + '_' + str2 + '_' + num, false)) {
                return;
            }
        }
        if (!z && Config.getBoolean(this.KEY_ROOM_SHARE + '_' + str, false)) {
            return;
        }
        if (this.shareInfo != null) {
            shareDelay(activity, z, str, num, str2, str3);
        } else {
            ((Model) this.model).getShareInfo().subscribe(new RequestListener<ShareInfo>(this) {
                public void onFail(Throwable th) {
                }

                public void onSuccess(ShareInfo shareInfo) {
                    RoomViewModel.this.setShareInfo(shareInfo);
                    RoomViewModel.this.shareDelay(activity, z, str, num, str2, str3);
                }
            });
        }
    }

    // Shows the share dialog after the configured delay, as long as the prompt count stays below pop.num
    public final void shareDelay(Activity activity, boolean z, String str, Integer num, String str2, String str3) {
        // Count of prompts already shown, shared across all rooms and matches.
        int i = Config.getInt(this.KEY_ROOM_SHARE + "_num", 0);
        ShareInfo shareInfo2 = this.shareInfo;
        Integer num2 = null;
        ShareInfo.Pop pop;
        if (shareInfo2 != null && (pop = shareInfo2.getPop()) != null) {
            num2 = pop.getNum();
        }
        // Nothing is shown when the share info, pop or num is missing.
        if (num2 == null || i >= num2.intValue()) {
            return;
        }
        // The content is built now from the current shareInfo, not when the delayed task runs.
        String matchContent = z ? getMatchContent(str2, num, str3) : getRoomContent(str, str3);
        // Final copies for the Runnable; i2 is the counter value written only if the dialog is
        // actually shown.
        final int i2 = i + 1;
        final boolean z2 = z;
        final String str4 = matchContent;
        final Activity activity2 = activity;
        final String str5 = str;
        final String str6 = str2;
        final Integer num3 = num;
        // The delay is the pop time in seconds times 1000; e.g. a time of 5 waits 5000 ms before
        // running on the main thread.
        TaskRunner.getInstance().runOnMainThreadDelayed(new Runnable() {
            @Override
            public final void run() {
                // A finishing activity gets no dialog, and then neither the flag nor the counter
                // is written, so a later call can prompt again.
                if (!activity2.isFinishing()) {
                    ShareRoomDialog.Companion.show(activity2, str4);
                    String key;
                    if (z2) {
                        key = RoomViewModel.this.KEY_ROOM_SHARE + '_' + str6 + '_' + num3;
                    } else {
                        key = RoomViewModel.this.KEY_ROOM_SHARE + '_' + str5;
                    }
                    Config.putBoolean(key, true);
                    Config.putInt(RoomViewModel.this.KEY_ROOM_SHARE + "_num", i2);
                }
            }
        }, ((long) getShareTime()) * 1000);
    }

    /**
     * Delegates to the interface's default implementation; the three methods below do the same.
     */
    public void starMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.starMatch(this, match);
    }

    public void unStarMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.unStarMatch(this, match);
    }

    public Observable<Response<Msg>> starAnchor(String str) {
        return SubscribeAnchorViewModel.DefaultImpls.starAnchor(this, str);
    }

    public Observable<Response<Msg>> unStarAnchor(String str) {
        return SubscribeAnchorViewModel.DefaultImpls.unStarAnchor(this, str);
    }

    /**
     * Ignores null or empty ids. The id goes both into the lambda's captured room id and in as its
     * argument, and FunctionKt.rx is given RoomViewModel$addWatchHistory$2 as the second handler.
     */
    public final void addWatchHistory(String str) {
        if (str == null || str.length() == 0) {
            return;
        }
        FunctionKt.rx(str, new RoomViewModel$addWatchHistory$1(str), new RoomViewModel$addWatchHistory$2());
    }

    /**
     * Requests only while lookOrSend is false; a response with status other than 1 sets it to
     * false, and a failure leaves it unchanged.
     */
    public final void userLookOrSend() {
        if (!this.lookOrSend) {
            ((Model) this.model).userLookOrSend(3).subscribe(new RequestListener<LookOrSend>() {
                public void onFail(Throwable th) {
                }

                public void onSuccess(LookOrSend lookOrSend) {
                    boolean z = true;
                    RoomViewModel roomViewModel = RoomViewModel.this;
                    if (lookOrSend == null || lookOrSend.getStatus() != 1) {
                        z = false;
                    }
                    roomViewModel.setLookOrSend(z);
                }
            });
        }
    }
}
