/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava 1 Observable of a parsed
 * bean, except the streaming download. Most methods post one form field, win_param, to the same
 * path; the JSON inside it, built by Model.getRequestData, names the server method, so the Java
 * method chosen here mainly picks the bean type the reply is decoded into. File uploads go as
 * multipart to the upload path, and downloadFile fetches any absolute URL as a suspend call.
 */
package com.solrenor.lib.http.api;

import com.solrenor.im.entity.IMVersion;
import com.solrenor.lib.data.AgoraToken;
import com.solrenor.lib.data.GroupQRCode;
import com.solrenor.lib.data.HeadList;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.InviteData;
import com.solrenor.lib.http.Response;
import com.solrenor.lib.http.api.been.UpLoadBean;
import com.solrenor.lib.http.api.been.UserBean;

import kotlin.coroutines.Continuation;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Implemented at runtime by Retrofit's create in Model$apis$2; none of these methods has a
 * hand-written body.
 */
public interface Apis {

    //通用批量上传接口
    @Multipart
    @POST("/upload/upload.php")
    Observable<UpLoadBean> commonUploadFileBatch(@Part MultipartBody.Part contents,
                                                  @Part("uid") RequestBody uid,
                                                  @Part("pic") RequestBody pic);

    /**
     * The uid part is sent under the form name uid. Compare
     * commonUploadFileBatch, which names its parts.
     */
    @Multipart
    @POST("/upload/upload.php")
    Observable<UpLoadBean> upLoad(@Part("uid") RequestBody uid,@Part MultipartBody.Part file);

    /**
     * Each part carries its own name and headers; OkHttp will not build a multipart body with no
     * parts, so an empty list fails before any request is sent.
     */
    @Multipart
    @POST("/upload/upload.php")
    Observable<UpLoadBean> uploadPicData(@Part List<MultipartBody.Part> imgs);

    /**
     * Model sends both password login and verification-code login through here; only the method
     * inside win_param differs.
     */
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<UserBean> passwdLogin(
            @Field("win_param") String data
    );

    //用户注册
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<UserBean> register(
            @Field("win_param") String data
    );

    //游客登录
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<UserBean> guestLogin(
            @Field("win_param") String data
    );

    //快速登录
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<UserBean> fastLogin(
            @Field("win_param") String data
    );


    //获取验证码
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<Response<Boolean>> identifyingCode(
            @Field("win_param") String data
    );

    //查询登录密码是否存在
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Integer>> getLoginPasswdState(
            @Field("win_param") String data
    );

    //修改资金密码
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Integer>> modifyPayPassWD(
            @Field("win_param") String data
    );

    //忘记资金密码
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Integer>> forgetPayPassWD(
            @Field("win_param") String data
    );

    //设置登录密码
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Integer>> setLoginPassWD(
            @Field("win_param") String data
    );

    //修改登录密码
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Integer>> modifyLoginPassWD(
            @Field("win_param") String data
    );

    //忘记登录密码
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Integer>> forgetLoginPassWD(
            @Field("win_param") String data
    );

    //用户举报
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Boolean>> complaint(
            @Field("win_param") String data
    );

    //发送聊天消息
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Integer>> sendChatMsg(
            @Field("win_param") String data
    );

    /**
     * Model fills win_param with the method IMUser.setFname.
     */
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Integer>> setFName(
            @Field("win_param") String data
    );

    //获取头像列表
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HeadList> getHeadList(
            @Field("win_param") String data
    );
    /**
     * The param's data value arrives already Base64-encoded by Model.saveClientErrorLog.
     */
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Integer>> saveClientErrorLog(
            @Field("win_param") String data
    );

    /**
     * Shared by Model for IMTools.getValid, getPayPasswdState and setPayPassWD, all of which
     * decode to HttpData<Integer> from this same path.
     */
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Integer>> getValidCode(
            @Field("win_param") String data
    );

    @GET
    @Streaming
    Object downloadFile(@Url String url, Continuation<? super retrofit2.Response<ResponseBody>> continuation);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<IMVersion> checkVersion(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<GroupQRCode> getGroupQRCode(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<String>> getGroupCodeByGroupKey(@Field("win_param") String data);

    /**
     * With Object as the payload type, Gson yields maps, lists, strings, doubles or booleans
     * depending on the reply's JSON.
     */
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<Object>> getQRCodeContent(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<HttpData<InviteData>> getInviteData(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    Observable<AgoraToken> getAgoraToken(@Field("win_param") String data);
}
