/*
 * Builds the JSON requests the app sends and hands them to the Apis endpoints. Every call goes
 * through getRequestData, or a copy of its steps in sendChatMsg: getJsonObj fills a shared
 * envelope of site, device, app and user fields plus the server method name, the caller's map is
 * nested under param, and the whole object becomes the win_param form field. Each returned
 * Observable subscribes on the IO scheduler and delivers on the Android main thread, and nothing
 * is sent until someone subscribes. The Apis proxy is created lazily on first use and then shared
 * by every method of the singleton INSTANCE.
 */
package com.solrenor.lib.http.api;

import android.util.Base64;

import app.im.AppContext;

import com.solrenor.im.entity.IMVersion;
import com.solrenor.im.util.ClipboardUtil;
import com.solrenor.lib.data.AgoraToken;
import com.solrenor.lib.data.GroupQRCode;
import com.solrenor.lib.data.HeadList;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.InviteData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.Response;
import com.solrenor.lib.http.api.been.UserBean;
import com.solrenor.lib.http.api.been.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvera.base.model.BaseModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class Model extends BaseModel {
    /**
     * Holds one property reference, for apis, filled by the static block at the end; getApis reads
     * slot 0.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Singleton through which callers reach every request method.
     */
    public static final Model INSTANCE = new Model();
    /**
     * Kotlin's default lazy is synchronized, so once creation succeeds every caller gets the same
     * Apis proxy, built from whichever Retrofit DomainManager returned at that moment.
     */
    public static final Lazy apis$delegate = LazyKt.lazy(Model$apis$2.INSTANCE);

    private final Apis getApis() {
        Lazy lazy = apis$delegate;
        KProperty property = $$delegatedProperties[0];
        // First access runs Model$apis$2.invoke and later calls return the cached proxy; a failure
        // inside getRetrofit or create surfaces here, not at class load.
        return (Apis) lazy.getValue();
    }

    /**
     * 密码登录
     */
    public final Observable<UserBean> passwdLogin(String uno, String password) {
        // Kotlin's null checks throw at once for a null uno or password, before any request is
        // built.
        Intrinsics.checkParameterIsNotNull(uno, "uno");
        Intrinsics.checkParameterIsNotNull(password, "password");
        // Server field names are uno and loginpasswd, fixed here; Kotlin's mapOf keeps these two
        // entries in this order.
        Map<String, String> data = MapsKt.mapOf(TuplesKt.to("uno", uno), TuplesKt.to("loginpasswd", password));
        // Example: uno a and password b give a win_param like
        // {...,"method":"IMUser.passwdLogin","param":{"uno":"a","loginpasswd":"b"}}.
        String requestData = getRequestData("IMUser.passwdLogin", data);
        // subscribeOn puts the HTTP call on the IO pool and observeOn moves results and errors to
        // the main thread, so subscribers may touch views directly.
        Observable<UserBean> compose = getApis().passwdLogin(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Fails fast with a message naming the chain if Retrofit ever returned null.
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.passwdLogin(data).s…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 验证码登录
     */
    public final Observable<UserBean> verifyLogin(String uno, String zone, String verifycode) {
        Intrinsics.checkParameterIsNotNull(uno, "uno");
        Intrinsics.checkParameterIsNotNull(zone, "zone");
        Intrinsics.checkParameterIsNotNull(verifycode, "verifycode");
        // The zone and verifycode keys replace loginpasswd; the server tells this login from
        // password login by the method name.
        Map<String, String> data = MapsKt.mapOf(TuplesKt.to("uno", uno), TuplesKt.to("zone", zone), TuplesKt.to("verifycode", verifycode));
        String requestData = getRequestData("IMUser.verifyLogin", data);
        // Reuses the passwdLogin endpoint: both post to the same path and decode UserBean, so only
        // IMUser.verifyLogin in the payload differs.
        Observable<UserBean> compose = getApis().passwdLogin(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.passwdLogin(data).s…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 注册
     */
    public final Observable<UserBean> register(Map<String, String> data) {
        // The caller's map is nested under param as is; no keys are added or checked here.
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMUser.registerUser", data);
        // register, guestLogin and fastLogin each post through their own Apis method, though all
        // three share the path and the UserBean reply type.
        Observable<UserBean> compose = getApis().register(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.register(data).subs…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 游客登录
     */
    public final Observable<UserBean> guestLogin(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMUser.guestLogin", data);
        Observable<UserBean> compose = getApis().guestLogin(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.guestLogin(d).subsc…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 快速登录
     */
    public final Observable<UserBean> fastLogin(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMUser.fastLogin", data);
        Observable<UserBean> compose = getApis().fastLogin(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.fastLogin(d).subscr…dSchedulers.mainThread())");
        return compose;
    }


    /**
     * 获取验证码
     */
    public final Observable<Response<Boolean>> identifyingCode(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Same server method as getValidCode, but this variant decodes the reply as
        // Response<Boolean> instead of HttpData<Integer>.
        String requestData = getRequestData("IMTools.getValid", data);
        Observable<Response<Boolean>> compose = getApis().identifyingCode(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.identifyingCode(dat…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 查询登录密码是否存在
     */
    public final Observable<HttpData<Integer>> getLoginPasswdState(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.getLoginPasswdState", data);
        Observable<HttpData<Integer>> compose = getApis().getLoginPasswdState(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.getLoginPasswdState…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 查询支付密码是否存在
     */
    public final Observable<HttpData<Integer>> getPayPasswdState() {
        Map<String, String> data = new LinkedHashMap<>();
        String requestData = getRequestData("IMTools.getPayPasswdState", data);
        // Sent through the getValidCode endpoint, which has the matching path and
        // HttpData<Integer> reply type; the method name in the payload selects the query.
        Observable<HttpData<Integer>> compose = getApis().getValidCode(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.getValidCode(data).…dSchedulers.mainThread())");
        return compose;
    }

    public final Observable<HttpData<Integer>> getValidCode(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.getValid", data);
        Observable<HttpData<Integer>> compose = getApis().getValidCode(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.getValidCode(data).…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 设置支付密码
     */
    public final Observable<HttpData<Integer>> setPayPassWD(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.setPayPassWD", data);
        // Also routed through getValidCode; the IMTools.setPayPassWD method name is what the
        // server acts on.
        Observable<HttpData<Integer>> compose = getApis().getValidCode(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.getValidCode(data).…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 修改支付密码
     */
    public final Observable<HttpData<Integer>> modifyPayPassWD(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.modifyPayPassWD", data);
        // The modify and forget variants differ only in method name and the caller's map; nothing
        // here checks which keys are present.
        Observable<HttpData<Integer>> compose = getApis().modifyPayPassWD(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.modifyPayPassWD(dat…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 忘记支付密码
     */
    public final Observable<HttpData<Integer>> forgetPayPassWD(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.forgetPayPassWD", data);
        Observable<HttpData<Integer>> compose = getApis().forgetPayPassWD(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.forgetPayPassWD(dat…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 设置登录密码
     */
    public final Observable<HttpData<Integer>> setLoginPassWD(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.setLoginPassWD", data);
        Observable<HttpData<Integer>> compose = getApis().setLoginPassWD(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.setLoginPassWD(data…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 修改登录密码
     */
    public final Observable<HttpData<Integer>> modifyLoginPassWD(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.modifyLoginPassWD", data);
        Observable<HttpData<Integer>> compose = getApis().modifyLoginPassWD(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.modifyLoginPassWD(d…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 忘记登录密码
     */
    public final Observable<HttpData<Integer>> forgetLoginPassWD(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.forgetLoginPassWD", data);
        Observable<HttpData<Integer>> compose = getApis().forgetLoginPassWD(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.forgetLoginPassWD(d…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 用户举报
     */
    public final Observable<HttpData<Boolean>> complaint(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.complaint", data);
        Observable<HttpData<Boolean>> compose = getApis().complaint(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.complaint(data).sub…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 发送聊天消息
     */
    public final Observable<HttpData<Integer>> sendChatMsg(Map<String, Object> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        JsonObject obj = getJsonObj("IMTools.sendChatMsg");
        // Repeats getRequestData's steps by hand because values here are Objects: Gson writes
        // numbers, booleans and nested maps as JSON types rather than strings, e.g. {"type":1}
        // stays a number.
        String paramStr = new Gson().toJson(data);
        JsonElement parse = new JsonParser().parse(paramStr);
        Intrinsics.checkExpressionValueIsNotNull(parse, "JsonParser().parse(Gson().toJson(data))");
        // getAsJsonObject holds because a Map always serializes to a JSON object; a null map value
        // is dropped by Gson's default settings.
        obj.add("param", parse.getAsJsonObject());
        String obStr = obj.toString();
        Intrinsics.checkExpressionValueIsNotNull((Object) obStr, "obj.toString()");
        // The hand-built string goes to its own endpoint, which shares the path of every other
        // flashapi call.
        Observable<HttpData<Integer>> compose = getApis().sendChatMsg(obStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.sendChatMsg(data).s…dSchedulers.mainThread())");
        return compose;
    }

    public final Observable<HttpData<Integer>> setFName(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The server method is IMUser.setFname, with a lowercase n, while the Java names use
        // FName; the string is what the server receives.
        String requestData = getRequestData("IMUser.setFname", data);
        Observable<HttpData<Integer>> compose = getApis().setFName(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.setFName(data).subs…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 获取头像列表
     */
    public final Observable<HeadList> getHeadList() {
        // HeadList is decoded directly, with no HttpData wrapper, unlike most replies here.
        Map<String, String> data = new LinkedHashMap<>();
        String requestData = getRequestData("IMTools.getHeadList", data);
        Observable<HeadList> compose = getApis().getHeadList(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.getHeadList(data).s…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 错误日志上报
     */
    public final Observable<HttpData<Integer>> saveClientErrorLog(String err) {
        Intrinsics.checkParameterIsNotNull(err, "err");
        Map<String, String> data = new LinkedHashMap<>();
        String str = err;
        // UTF-8 bytes keep any non-ASCII text in the log intact through the encoding.
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        // Base64.DEFAULT (flag 0) wraps lines at 76 characters and ends with a newline, e.g. "ab"
        // becomes "YWI=" plus a newline, which Gson escapes inside the JSON string.
        String encodeToString = Base64.encodeToString(bytes, 0);
        Intrinsics.checkExpressionValueIsNotNull((Object) encodeToString, "Base64.encodeToString(er…eArray(), Base64.DEFAULT)");
        // Stored under the single key data; the raw error text itself is not placed in the
        // request.
        data.put("data", encodeToString);
        String data2 = getRequestData("IMTools.saveClienterrorlog", data);
        Observable<HttpData<Integer>> compose = getApis().saveClientErrorLog(data2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.saveClientErrorLog(…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 检测版本
     */
    public final Observable<IMVersion> checkVersion(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.checkVersion", data);
        Observable<IMVersion> compose = getApis().checkVersion(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.checkVersion(data).…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 获取群二维码
     */
    public final Observable<GroupQRCode> getGroupQRCode(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The server method here is prefixed IMUser, not IMTools like its neighbours.
        String requestData = getRequestData("IMUser.getGroupQRcode", data);
        Observable<GroupQRCode> compose = getApis().getGroupQRCode(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.getGroupQRCode(data…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 获取二维码内容
     */
    public final Observable<HttpData<Object>> getQRCodeContent(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.getQRCodeContent", data);
        // Decoded as HttpData<Object>, so the caller has to inspect the payload's runtime type.
        Observable<HttpData<Object>> compose = getApis().getQRCodeContent(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.getQRCodeContent(da…dSchedulers.mainThread())");
        return compose;
    }

    public final Observable<HttpData<String>> getGroupCodeByGroupKey(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.getGroupCodeByGroupKey", data);
        // The group key travels only inside the caller's map; nothing here adds or checks it.
        Observable<HttpData<String>> compose = getApis().getGroupCodeByGroupKey(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.getGroupCodeByGroup…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 获取邀请信息
     */
    public final Observable<HttpData<InviteData>> getInviteData() {
        Map<String, String> data = new LinkedHashMap<>();
        String requestData = getRequestData("IMTools.getInviteData", data);
        // Takes no arguments, like getHeadList and getPayPasswdState, so param is an empty object.
        Observable<HttpData<InviteData>> compose = getApis().getInviteData(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.getInviteData(data)…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * 获取声网Token
     */
    public final Observable<AgoraToken> getAgoraToken(Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String requestData = getRequestData("IMTools.getAgoraToken", data);
        // Same IO-to-main-thread threading as every other request, so token consumers run on the
        // UI thread.
        Observable<AgoraToken> compose = getApis().getAgoraToken(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(compose, "apis.getAgoraToken(data)…dSchedulers.mainThread())");
        return compose;
    }

    /**
     * Builds a fresh envelope on each call, so device, version and user values are read at request
     * time; a login or logout takes effect on the next request.
     */
    public final JsonObject getJsonObj(String method) {
        Intrinsics.checkParameterIsNotNull(method, "method");
        JsonObject obj = new JsonObject();
        // A null from any getter is stored as JSON null and still written out by toString, so each
        // of these envelope keys is present.
        obj.addProperty("siteid", AppContext.resolveSiteId());
        obj.addProperty("version", AppContext.resolveVersionName());
        obj.addProperty("deviceid", AppContext.getDeviceId());
        obj.addProperty("ip", AppContext.getAppLanguage());
        obj.addProperty("channel", AppContext.getDeviceToken());
        obj.addProperty("brand", AppContext.getDeviceModel());
        obj.addProperty("os", AppContext.getOsVersion());
        // The clipboard is read on each request, so whatever invite fid it yields at that moment
        // is sent.
        obj.addProperty("invitefid", ClipboardUtil.getClipBoardInviteFid(AppContext.getContext()));
        // When no user is stored, or its uid is null, the uid key is absent rather than null.
        UserInfo user = UserData.INSTANCE.getUser();
        if (user != null) {
            Number uid = user.getUid();
            // longValue makes the uid an integer JSON number whatever Number subtype it is, e.g.
            // 42.0 is sent as 42.
            if (uid != null) obj.addProperty("uid", Long.valueOf(uid.longValue()));
        }
        // method is added last; callers then append param after it.
        obj.addProperty("method", method);
        return obj;
    }

    /**
     * Takes String-valued maps only, so numbers go in as text, e.g. a count of 3 is sent as "3".
     */
    public final String getRequestData(String method, Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(method, "method");
        Intrinsics.checkParameterIsNotNull(data, "data");
        JsonObject obj = getJsonObj(method);
        // Round-trips through a string because JsonObject.add needs a JsonElement; Gson keeps the
        // map's iteration order, so a LinkedHashMap's insertion order reaches the server.
        String paramStr = new Gson().toJson(data);
        JsonElement parse = new JsonParser().parse(paramStr);
        Intrinsics.checkExpressionValueIsNotNull(parse, "JsonParser().parse(Gson().toJson(data))");
        // An empty map produces "param":{} rather than leaving param out.
        obj.add("param", parse.getAsJsonObject());
        // toString writes compact JSON with no whitespace; Retrofit then form-encodes it as the
        // win_param value.
        String obStr = obj.toString();
        Intrinsics.checkExpressionValueIsNotNull((Object) obStr, "obj.toString()");
        return obStr;
    }

    static {
        // Fills the single slot getApis reads, describing the apis property by its name and getter
        // signature.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Model.class), "apis", "getApis()Lcom/solrenor/lib/http/api/Apis;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
    }
}
