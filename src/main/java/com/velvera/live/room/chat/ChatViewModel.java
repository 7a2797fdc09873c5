/*
 * Backs the live room chat screen with LiveData fed from two sources: messenger events delivered
 * through EventBus, and server requests made through the shared Model. After
 * registerMessageListener, room messages, login results and join confirmations arrive on the main
 * thread. They are checked against the room id remembered by joinRoom before being posted. Request
 * methods post their results to lazily created LiveData for banners and host zan info, and
 * failures are dropped without changing any value. The class also tracks a look-or-send flag and
 * downloads images into the public Pictures folder.
 */
package com.velvera.live.room.chat;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.blankj.utilcode.util.FileUtils;
import com.velvera.base.vm.BaseViewModel;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.event.ChatRoomJoinEvent;
import com.solrenor.lib.event.ChatRoomMessageEvent;
import com.solrenor.lib.event.IMLoginEvent;
import com.solrenor.lib.http.api.been.UserInfo;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Banner;
import com.velvera.live.entity.HostZan;
import com.velvera.live.entity.HostZanInfo;
import com.velvera.live.entity.LookOrSend;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.im.ImApi;
import app.media.MessageFactory;

import java.io.File;
import java.util.List;

public final class ChatViewModel extends BaseViewModel<Model> {
    @Override
    public Model createModel() {
        // Every view model of this type uses the single Model instance.
        return Model.INSTANCE;
    }

    /** The chat room joined last; 0 before any join. */
    private int roomId;
    private final MutableLiveData<Message> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    private final MutableLiveData<String> nickname = new MutableLiveData<>();

    public final MutableLiveData<Message> getMessage() {
        return message;
    }

    public final MutableLiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public final MutableLiveData<String> getNickname() {
        return nickname;
    }

    /** Joins the chat room through the messenger; a room id of 0 is no room. */
    public final void joinRoom(int chatRoomId) {
        if (chatRoomId == 0) {
            return;
        }
        // Stored so later room events can be matched against it. Joining replaces the previous id
        // without calling exitRoom for the old room.
        roomId = chatRoomId;
        ImApi.getInstance().clearType(chatRoomId);
    }

    public final void exitRoom() {
        // Nothing is removed before any join. roomId is not reset afterwards, so a second call
        // removes the same conversation again.
        if (roomId != 0) {
            ImApi.getInstance().removeConversation(roomId);
        }
    }

    /** Sends a text message into the chat room. */
    public final void sendGroupTextMessage(int chatRoomId, String content) {
        ImApi.getInstance().deleteMessage(MessageFactory.createMessage(1, content, chatRoomId));
    }

    /** Starts receiving new room messages and messenger logins. */
    public final void registerMessageListener() {
        // EventBus throws when the same subscriber registers twice, so this check lets the method
        // be called repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void unregisterMessageListener() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMessage(ChatRoomMessageEvent event) {
        // Messages for any other room, and events with no message, are dropped so only the joined
        // room's messages reach observers.
        if (event.message != null && event.message.getChatkey() == roomId) {
            message.setValue(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(IMLoginEvent event) {
        // Only a result of 1 posts anything. Other results never post false, so observers see only
        // successes.
        if (event.result == 1) {
            loginSuccess.setValue(true);
        }
    }

    /** Once in the room, the user's name is announced for the anchor's room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinRoom(ChatRoomJoinEvent event) {
        UserInfo user = UserData.INSTANCE.getUser();
        if (event.roomKey == roomId && user != null) {
            nickname.setValue(user.getName());
        }
    }

    public final void enterChatRoom(String chatRoomId, String chatRoomPsw) {
        // A null or empty id sends no request. Success and failure are both ignored, so callers
        // get no signal from this call.
        if (chatRoomId == null || chatRoomId.length() == 0) {
            return;
        }
        ((Model) this.model).enterRoom(chatRoomId, chatRoomPsw).subscribe(new RequestListener<Boolean>(this) {


            public void onSuccess(Boolean result) {

            }


            public void onFail(Throwable it) {

            }
        });
    }



    public final void fetchLiveActivity() {
        ((Model) this.model).encryptionLiveActivity().subscribe(new RequestListener<List<Banner>>() {

            // A failed request leaves the previous banner list in place.
            public void onSuccess(List<Banner> result) {

                ChatViewModel.this.getLiveActivity().setValue(result);
            }


            public void onFail(Throwable it) {

            }
        });

    }


    /**
     * Once this is true, userLookOrSend stops sending requests, and only setLookOrSend can clear
     * it.
     */
    public boolean lookOrSend;

    public final boolean getLookOrSend() {
        return this.lookOrSend;
    }

    public final void setLookOrSend(boolean lookOrSend) {
        this.lookOrSend = lookOrSend;
    }

    public final void userLookOrSend() {
        // Requests go out only while the flag is false. A status of 1 sets the flag true, and a
        // null body or any other status sets it false.
        if (!this.lookOrSend) {
            ((Model) this.model).userLookOrSend(2).subscribe(new RequestListener<LookOrSend>() {


                public void onSuccess(LookOrSend lookOrSend) {
                    ChatViewModel.this.setLookOrSend(lookOrSend != null&&lookOrSend.getStatus() == 1);
                }


                public void onFail(Throwable it) {

                }
            });
        }

    }


    public final void saveToGallery(String image) {

        // This is the shared Pictures folder on external storage. If it is missing and cannot be
        // created, the download never starts.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        }



        GetRequest<File> downloadRequest = OkGo.<File>get(image);
        String path = dir.getPath();

        // The file is saved directly in the Pictures folder under the name FunctionKt.fileName
        // derives from the url.
        downloadRequest.execute(new FileCallback(path, FunctionKt.fileName(image)) {
            public void onSuccess(Response<File> response) {
                // Only success is handled, so a failed download shows nothing. The media scan
                // after the toast lets gallery apps see the saved file.
                ToastUtils.showShort(R.string.photoSaveToAlbum);
                if (response != null) {
                    File file = response.body();
                    if (file != null) {
                        FileUtils.notifySystemToScan(file);
                    }
                }
            }
        });




    }


    /**
     * Each of these LiveData objects is created on the first call to its getter, not when the view
     * model is built.
     */
    private final Lazy chatRoomIdDelegate = LazyKt.lazy(new Function0<MutableLiveData<String>>() {
        public final MutableLiveData<String> invoke() {
            return new MutableLiveData();
        }
    });

    private final Lazy hostZanInfoDelegate = LazyKt.lazy(new Function0<MutableLiveData<HostZanInfo>>() {
        public final MutableLiveData<HostZanInfo> invoke() {
            return new MutableLiveData();
        }
    });

    private final Lazy liveActivityDelegate = LazyKt.lazy(new Function0<MutableLiveData<List<Banner>>>() {
        public final MutableLiveData<List<Banner>> invoke() {
            return new MutableLiveData();
        }
    });




    public final MutableLiveData<String> getChatRoomId() {
        return (MutableLiveData<String>) this.chatRoomIdDelegate.getValue();
    }

    public final MutableLiveData<HostZanInfo> getHostZanInfo() {
        return (MutableLiveData<HostZanInfo>) this.hostZanInfoDelegate.getValue();
    }

    public final MutableLiveData<List<Banner>> getLiveActivity() {
        return (MutableLiveData<List<Banner>>) this.liveActivityDelegate.getValue();
    }



    public final void checkHostZanInfo(String free_fid, String live_id) {

        ((Model) this.model).checkHostZanInfo(free_fid, live_id).subscribe(new RequestListener<HostZanInfo>(this) {

            public void onSuccess(HostZanInfo result) {
                // Replaces the whole value with the info returned by the server.
                ChatViewModel.this.getHostZanInfo().setValue(result);
            }


            public void onFail(Throwable it) {

            }
        });
    }


    public final void hostZan(String free_fid, String live_id, int type) {

        ((Model) this.model).hostZan(free_fid, live_id, type).subscribe(new RequestListener<HostZan>(this) {

            public void onSuccess(HostZan result) {

                final HostZanInfo hostZanInfo= new HostZanInfo();
                // Both counts are copied from the current value, or set to null when no value has
                // arrived yet; the response body is not read.
                final HostZanInfo zanInfo = ChatViewModel.this.getHostZanInfo().getValue();
                hostZanInfo.setGuest_num(zanInfo != null ? zanInfo.getGuest_num() : null);
                final HostZanInfo zanInfo01 = ChatViewModel.this.getHostZanInfo().getValue();
                hostZanInfo.setHome_num(zanInfo01 != null ? zanInfo01.getHome_num() : null);
                // Only the type differs from the previous value. For example, a prior value of
                // guest 3, home 5 and a call with type 2 posts guest 3, home 5, type 2.
                hostZanInfo.setType(type);
                ChatViewModel.this.getHostZanInfo().setValue(hostZanInfo);
            }


            public void onFail(Throwable it) {

            }
        });
    }
}
