/*
 * Uploads a local image as a multipart form and decodes images scaled to the screen. Both upload
 * paths resolve the Uri to a file path and build the same form fields around the file. They call
 * uploadPicData on the service from DomainManager.getImRetrofit, so the host is whatever imHost
 * held when that instance was first built. uploadPicture subscribes itself and reports progress,
 * result and error through an UploadCallback. createUploadObservable returns the request for the
 * caller to subscribe.
 */
package app.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import app.im.AppContext;
import app.media.ThirdPartyInit;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.Apis;
import com.solrenor.lib.http.api.been.UpLoadBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileUploader {

    /**
     * Returns 0 when the file does not exist or cannot be opened; otherwise the byte count the
     * stream reports as available.
     */
    public static long getFileSize(File f) {
        long size = 0;

        if (f.exists()) {
            FileInputStream fss;
            try {
                fss = new FileInputStream(f);
                size = fss.available();
                fss.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * 按屏幕尺寸采样解码图片
     */
    public static Bitmap decodeSampledBitmap(Uri uri) {

        // Decodes in two passes: the first reads only the dimensions, the second decodes pixels
        // with a sample size. Returns null on any exception or when decoding fails.
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // 先只解码边界，取得图片原始尺寸
            opts.inJustDecodeBounds = true;
            InputStream in = AppContext.getContext().getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, opts);
            } finally {
                if (in != null) in.close();
            }
            //获取到这个图片的原始宽度
            int picWidth = opts.outWidth;
            //获取到这个图片的原始高度
            int picHeight = opts.outHeight;
            WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            //压缩图片
            opts.inSampleSize = 1;
            // 根据屏的大小和图片大小计算出缩放比例
            if (picWidth > picHeight) {
                if (picWidth > screenWidth)
                    opts.inSampleSize = picWidth / screenWidth;
            } else {
                if (picHeight > screenHeight)
                    opts.inSampleSize = picHeight / screenHeight;
            }
            // The first stream was consumed and closed, so a new one is opened for the full
            // decode.
            opts.inJustDecodeBounds = false;
            in = AppContext.getContext().getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in, null, opts);
            } finally {
                if (in != null) in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 单张照片上传
     */
    public static void uploadPicture(Uri uri, final UploadCallback<UpLoadBean> callback) {
        // Uses the IM Retrofit instance, so imHost must be resolved before the first upload.
        Apis apis = DomainManager.getImRetrofit().create(Apis.class);
        String file = ThirdPartyInit.getFilePath(uri);
        final File body = new File(file);
        String uid = UserData.INSTANCE.getUser().getUid() + "";

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody requestBody;

        requestBody = RequestBody.create(MediaType.parse("image/jpeg"), body);
        // Wrapping the file body makes each written chunk report bytes sent; these calls come from
        // the thread writing the request, not the main thread.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(
                requestBody, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long written, long total) {
                Log.d("Tag---", "" + written + "/" + total);
                callback.onProgress(written, total);
            }
        });
        String fileNameEncrypt = body.getName();
        builder.addFormDataPart("pic", fileNameEncrypt, progressRequestBody);
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("type", "video/mp4");
        builder.addFormDataPart("uri", uri.toString());
        builder.addFormDataPart("name", fileNameEncrypt);
        builder.addFormDataPart("tmp_name", fileNameEncrypt);
        builder.addFormDataPart("size", getFileSize(body) + "");
        // The request runs on the io scheduler and its result and error are delivered on the main
        // thread.
        apis.uploadPicData(builder.build().parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller receives only the throwable's string form.
                        callback.onError(e.toString());
                    }

                    @Override
                    public void onNext(UpLoadBean upLoadBean) {
                        // The server's bean is filled with the local file's name, modification
                        // time and size before it reaches the caller.
                        upLoadBean.setFileName(body.getName());
                        upLoadBean.setLastModified(body.lastModified());
                        upLoadBean.setSize(getFileSize(body));
                        callback.onResult(upLoadBean);

                    }
                });

    }

    /**
     * Builds the same form as uploadPicture but without progress reporting, takes the uid from
     * UserData.INSTANCE.getUid() and adds is_head=1. Nothing is sent until the caller subscribes,
     * and results arrive on the main thread.
     */
    public static Observable<UpLoadBean> createUploadObservable(Uri uri) {
        Apis apis = DomainManager.getImRetrofit().create(Apis.class);
        String file = ThirdPartyInit.getFilePath(uri);
        File body = new File(file);
        String uid = UserData.INSTANCE.getUid() + "";
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody requestBody;

        requestBody = RequestBody.create(MediaType.parse("image/jpeg"), body);
        String fileNameEncrypt = body.getName();
        builder.addFormDataPart("pic", fileNameEncrypt, requestBody);
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("type", "video/mp4");
        builder.addFormDataPart("uri", uri.toString());
        builder.addFormDataPart("name", fileNameEncrypt);
        builder.addFormDataPart("tmp_name", fileNameEncrypt);
        builder.addFormDataPart("size", getFileSize(body) + "");
        builder.addFormDataPart("is_head", "1");


        return apis.uploadPicData(builder.build().parts()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
