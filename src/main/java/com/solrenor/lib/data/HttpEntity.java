/*
 * Singleton gateway to the Model request layer: each method puts its arguments into an
 * insertion-ordered LinkedHashMap and passes it to the matching Model call. complaint,
 * getInviteData and getQRCodeContent subscribe by themselves and report only by posting
 * ComplaintEvent, InviteDataEvent or ScanEvent on the default EventBus. The other methods return
 * the Observable without subscribing, so the caller handles subscription and ret codes.
 */
package com.solrenor.lib.data;

import android.net.Uri;

import androidx.annotation.Keep;

import com.solrenor.lib.event.ComplaintEvent;
import com.solrenor.lib.event.InviteDataEvent;
import com.solrenor.lib.event.ScanEvent;
import com.solrenor.lib.http.api.Model;
import com.solrenor.lib.http.api.been.UpLoadBean;
import com.velvera.base.vm.BaseViewModel;

import app.upload.FileUploader;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;

@Keep
public final class HttpEntity extends BaseViewModel<Model> {

    public static final HttpEntity INSTANCE = new HttpEntity();

    /**
     * Sends otheruid, title and content, then posts a ComplaintEvent that is true only for a
     * non-null response with ret 0. A null response or an error posts false.
     */
    public final void complaint(long complaintUid, String content, String title) {

        Map param = new LinkedHashMap();

        param.put("otheruid", complaintUid);
        param.put("title", title);
        param.put("content", content);

        model.complaint(param).subscribe(new Observer<HttpData<Boolean>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                EventBus.getDefault().post(ComplaintEvent.getInstance(false));
            }

            @Override
            public void onNext(HttpData<Boolean> httpData) {
                EventBus.getDefault().post(ComplaintEvent.getInstance(httpData != null && httpData.getRet() == 0));
            }
        });
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * The phone number is sent under uno, the same key that getValidCode uses.
     */
    public final Observable<HttpData<Integer>> forgetLoginPassWD(String password, String phone, String verifyCode) {

        Map<String, String> parameterMap = new LinkedHashMap<>();

        parameterMap.put("newpasswd", password);
        parameterMap.put("uno", phone);
        parameterMap.put("verifycode", verifyCode);

        return model.forgetLoginPassWD(parameterMap);
    }

    /**
     * Uses the same three keys as forgetLoginPassWD; only the Model endpoint differs.
     */
    public final Observable<HttpData<Integer>> forgetPayPassWD(String password, String phone, String verifyCode) {

        Map<String, String> parameterMap = new LinkedHashMap<>();

        parameterMap.put("newpasswd", password);
        parameterMap.put("uno", phone);
        parameterMap.put("verifycode", verifyCode);

        return model.forgetPayPassWD(parameterMap);
    }

    public final Observable<HttpData<String>> getGroupCodeByGroupKey(int groupkey) {

        Map<String, String> parameterMap = new LinkedHashMap<>();

        parameterMap.put("groupkey", groupkey + "");

        return model.getGroupCodeByGroupKey(parameterMap);
    }

    /**
     * The groupid argument is sent under groupkey, together with the current uid read from
     * UserData.INSTANCE.
     */
    public final Observable<GroupQRCode> getGroupQRCode(int groupid) {

        Map<String, String> parameterMap = new LinkedHashMap<>();

        parameterMap.put("groupkey", groupid + "");
        parameterMap.put("uid", UserData.INSTANCE.getUid() + "");

        return model.getGroupQRCode(parameterMap);
    }

    /**
     * Posts the response's invitedata field, not data. The event carries null when the response is
     * null or the request fails, so listeners must handle null.
     */
    public final void getInviteData() {
        model.getInviteData().subscribe(new Observer<HttpData<InviteData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                EventBus.getDefault().post(InviteDataEvent.getInstance(null));
            }

            @Override
            public void onNext(HttpData<InviteData> invitedataHttpData) {
                EventBus.getDefault().post(InviteDataEvent.getInstance(invitedataHttpData != null ? invitedataHttpData.getInvitedata() : null));
            }
        });
    }

    /**
     * Sends an empty map, so this request adds no form fields of its own.
     */
    public final Observable<HttpData<Integer>> getLoginPasswdState() {

        LinkedHashMap<String, String> parameterMap = new LinkedHashMap<>();

        return model.getLoginPasswdState(parameterMap);
    }

    /**
     * An error posts ScanEvent with null content and result 1. A null response posts nothing.
     * Otherwise content and result are forwarded unchanged.
     */
    public final void getQRCodeContent(String qrCodeUrl) {

        Map<String, String> parameterMap = new LinkedHashMap<>();

        parameterMap.put("qrcodeurl", qrCodeUrl);

        model.getQRCodeContent(parameterMap).subscribe(new Observer<HttpData<Object>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                EventBus.getDefault().post(ScanEvent.getInstance(null, 1));
            }

            @Override
            public void onNext(HttpData<Object> httpData) {

                if (httpData != null) {
                    EventBus.getDefault().post(ScanEvent.getInstance(httpData.getContent(), httpData.getResult()));
                }
            }
        });
    }

    /**
     * msgType is sent as a string under mtype, so for example 2 becomes "2".
     */
    public final Observable<HttpData<Integer>> getValidCode(String zone, String phone, int msgType) {

        Map map = new LinkedHashMap();

        map.put("zone", zone);
        map.put("uno", phone);
        map.put("mtype", msgType + "");

        return model.getValidCode(map);
    }

    /**
     * Takes the new password first, which is the reverse of modifyPayPassWD's order; both fill
     * oldpasswd and newpasswd.
     */
    public final Observable<HttpData<Integer>> modifyLoginPassWD(String newPwd, String oldPwd) {

        Map<String, String> parameterMap = new LinkedHashMap<>();

        parameterMap.put("oldpasswd", oldPwd);
        parameterMap.put("newpasswd", newPwd);

        return model.modifyLoginPassWD(parameterMap);
    }

    public final Observable<HttpData<Integer>> modifyPayPassWD(String oldPwd, String newPwd) {

        Map<String, String> parameterMap = new LinkedHashMap<>();

        parameterMap.put("oldpasswd", oldPwd);
        parameterMap.put("newpasswd", newPwd);

        return model.modifyPayPassWD(parameterMap);
    }

    /**
     * Makes the same request as getInviteData but returns the Observable, so the caller gets the
     * result or error directly and no event is posted.
     */
    public final Observable<HttpData<InviteData>> pingHttp() {
        Observable<HttpData<InviteData>> inviteData = model.getInviteData();
        return inviteData;
    }

    public final void saveClientErrorLog(String err) {
        model.saveClientErrorLog(err);
    }

    /**
     * The map keeps Integer values instead of strings, and msgtype is fixed at 14.
     */
    public final Observable<HttpData<Integer>> sendChatMsg(String content, int recvuid, int sendSystemid) {

        Map<String, Object> parameterMap = new LinkedHashMap<>();

        parameterMap.put("senduid", recvuid);
        parameterMap.put("recvuid", sendSystemid);
        parameterMap.put("msgtype", 14);
        parameterMap.put("content", content);

        return model.sendChatMsg(parameterMap);
    }

    public final Observable<HttpData<Integer>> setFName(String fName) {

        Map<String, String> parameterMap = new LinkedHashMap<>();

        parameterMap.put("fname", fName);

        return model.setFName(parameterMap);
    }

    public final Observable<HttpData<Integer>> setLoginPassWD(String password) {

        Map<String, String> parameterMap = new LinkedHashMap<>();

        parameterMap.put("loginpasswd", password);

        return model.setLoginPassWD(parameterMap);
    }

    public final Observable<HttpData<Integer>> setPayPassWD(String password) {

        Map<String, String> parameterMap = new LinkedHashMap<>();

        parameterMap.put("paypasswd", password);

        return model.setPayPassWD(parameterMap);
    }

    /**
     * Delegates to FileUploader; no Model call is made.
     */
    public final Observable<UpLoadBean> uploadFile(Uri uri) {

        Observable<UpLoadBean> observable = FileUploader.createUploadObservable(uri);

        return observable;
    }
}
