/*
 * Renders image messages (type 4) and video messages (type 3) in one content image view.
 * layoutVariableViews records the bound MessageInfo and dispatches by type. Both paths size the
 * view to the media's aspect ratio, capped at DEFAULT_MAX_SIZE, apply fixed padding, and route a
 * long press to ActionManager. An image tap collects every image message of the same chat, sorts
 * them by time and opens a pager at the tapped one. A video tap plays a local file, or downloads
 * the video and then plays it. mBoundInfo keeps late cover loads off recycled rows, and mClicking
 * blocks repeated video taps.
 */
package com.solrenor.lib.ui.holder;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.R;
import app.im.ProgressCallback;
import app.im.AppLogger;
import app.im.ImApi;
import app.im.AppContext;
import app.media.ToastUtil;
import app.media.ThirdPartyInit;

import com.solrenor.im.view.NetImageView;
import com.solrenor.lib.activity.PhotoPagerActivity;
import com.solrenor.lib.activity.VideoViewActivity;
import com.solrenor.lib.data.ProgressInfo;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageInfo;
import com.solrenor.lib.ui.action.ActionManager;
import com.velvera.base.adapter.BaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageImageHolder extends MessageContentHolder {

    public static final String TAG = "MessageImageHolder";
    /**
     * The longest side of a shown image or cover, in the pixel units of layout params.
     */
    public static final int DEFAULT_MAX_SIZE = 540;

    public NetImageView contentImage;
    public ImageView videoPlayBtn;
    public TextView videoDurationText;

    /**
     * Set while a video tap is being handled, and further taps return early until it is cleared.
     * It is cleared after a local play, on download error, or 200 ms after a download succeeds.
     */
    public boolean mClicking;

    /**
     * The MessageInfo last bound to this holder; the snapshot callback compares against it so a
     * recycled holder does not show another message's cover.
     */
    private MessageInfo mBoundInfo;

    /**
     * Changes the given params in place and returns them. For example, 1080x720 gives width 540
     * and height 540*720/1080 = 360, while 720x1080 gives 360x540. A square takes the else branch
     * and gives 540x540. If either side is 0, the params are returned unchanged.
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams lp, int uploadWidth, int uploadHeight) {
        // 按原图比例缩放，长边不超过最大显示尺寸
        if (0 != uploadWidth && 0 != uploadHeight) {
            if (uploadWidth > uploadHeight) {
                lp.width = DEFAULT_MAX_SIZE;
                lp.height = DEFAULT_MAX_SIZE * uploadHeight / uploadWidth;
            } else {
                lp.width = DEFAULT_MAX_SIZE * uploadWidth / uploadHeight;
                lp.height = DEFAULT_MAX_SIZE;
            }
        }
        return lp;
    }

    public MessageImageHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_image;
    }

    @Override
    public void initVariableViews() {

        contentImage = (NetImageView) getView(ResourceIds.content_image_iv);
        videoPlayBtn = getImageView(ResourceIds.video_play_btn);
        videoDurationText = getTextView(ResourceIds.video_duration_tv);
    }

    @Override
    public void layoutVariableViews(final Message msg, final int position) {
       msgContentFrame.setBackground(null);
       mBoundInfo = msg.getMessageInfo();
       // Type 3 goes to performVideo and type 4 to performImage; any other type only loses its
       // background and keeps the rest of the previous binding.
       switch (msg.getMsgtype()) {
           case 3:
               performVideo(msg, position);
               break;
           case 4:
               performImage(msg, position);
               break;
       }
   }

    // 处理图片消息
    private void performImage(final Message msg, final int position) {
        AppLogger.logError(TAG,msg.getContent());
        videoPlayBtn.setVisibility(View.GONE);
        videoDurationText.setVisibility(View.GONE);

        final MessageInfo image = msg.getMessageInfo();
        // With no info, the video controls are already hidden, but the image, size and listeners
        // stay as the previous binding left them.
        if (image == null) {
            return;
        }

        int uploadWidth = image.getWidth();
        int uploadHeight = image.getHeight();
        ViewGroup.LayoutParams lp = getImageParams(contentImage.getLayoutParams(), uploadWidth, uploadHeight);
        contentImage.setSize(lp.width, lp.height);

        String imagPath=image.getUrl();
        // Your own messages prefer the local path when a file exists there; messages from others
        // always load the URL.
        if (msg.getIsSelf()&&ThirdPartyInit.hasLocalFile(image.getPath())){
            imagPath=image.getPath();
        }
        contentImage.setUrl(imagPath, true);

        resetParentLayout();
        contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<>();

                List<Message> data = ImApi.getInstance().getAllImgMessage(msg.getChatkey());

                Collections.sort(data, new Comparator<Message>() {
                    @Override
                    public int compare(Message o1, Message o2) {
                        boolean n1 = o1 == null || o1.getMessageInfo() == null;
                        boolean n2 = o2 == null || o2.getMessageInfo() == null;
                        if(!n1 && !n2){
                            long t1 = o1.getMessageInfo().getTime();
                            long t2 = o2.getMessageInfo().getTime();
                            // Orders by time. Entries that are null or have null info sort first.
                            return Long.compare(t1, t2);
                        }else {
                            return n1 == n2 ? 0 : (n1 ? -1 : 1);
                        }
                    }
                });

                // The index stays 0 when no URL matches the tapped image. If several entries share
                // that URL, the last match wins because the loop keeps overwriting it; for
                // example, matches at 2 and 5 open at 5.
                int index = 0; // 默认第一条显示
                for (int i = 0; i < data.size(); i++) {
                    Message message = data.get(i);
                    String filePath = message.getMessageInfo().path;
                    list.add(ThirdPartyInit.hasLocalFile(filePath) ? message.getMessageInfo().getPath() : message.getMessageInfo().getUrl());

                    if (image.getUrl().equals(message.getMessageInfo().getUrl())) {
                        index = i;
                    }
                }

                // If the chat returns no image messages, the pager gets only the tapped image, at
                // index 0.
                if (list.size() == 0) {
                    list.add(ThirdPartyInit.hasLocalFile(image.path) ? image.getPath():image.getUrl());
                }
                PhotoPagerActivity.start(list, index);

            }
        });

        contentImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ActionManager.getInstance().onMessageClick(view,msg);
                return true;
            }
        });
    }

    // 处理视频消息
    private void performVideo(final Message msg, final int position) {

        MessageInfo chatVideo = msg.getMessageInfo();
        if (chatVideo == null) {
            return;
        }
        videoPlayBtn.setVisibility(View.VISIBLE);
        videoDurationText.setVisibility(View.VISIBLE);

        int minute = (int) Math.ceil(chatVideo.getTime() / 1000);
        String time = "00:" + minute;
        // Values below 10 are zero-padded, so 7 shows as "00:07" and 42 as "00:42"; values of 100
        // or more print three digits after the colon.
        if (minute < 10) {
            time = "00:0" + minute;
        }
        videoDurationText.setText(time);

        Log.i(TAG,msg.getContent());

        String mCoverImgPath = chatVideo.getCoverImgPath();
        // With no cover path, the image is cleared and a snapshot is fetched. On success, the
        // cover is applied only if this holder is still bound to the same MessageInfo, by
        // identity. Errors and progress are ignored.
        if(mCoverImgPath!=null){
            contentImage.setUrl(mCoverImgPath, false);
        }else {
            contentImage.setUrl(null, false);
            chatVideo.downloadSnapshot(new ProgressCallback() {

                @Override
                public void onSuccess() {
                    if (mBoundInfo == chatVideo) {
                        contentImage.setUrl(chatVideo.getCoverImgPath(), false);
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onProgress(ProgressInfo progress) {

                }
            });
        }

        int width = chatVideo.getWidth();
        int height = chatVideo.getHeight();
        ViewGroup.LayoutParams lp = getImageParams(contentImage.getLayoutParams(), width, height);
        contentImage.setSize(lp.width, lp.height);
        resetParentLayout();
        final String videoPath = chatVideo.getDataPath();
        final File file = new File(videoPath);
        // Only status 2, status 1 with an existing data file, and status 3 set the indicators; any
        // other combination leaves statusImage and sendingProgress as they were.
        if (chatVideo.getStatus() == 2) {
            statusImage.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.GONE);

        } else if(file.exists() && chatVideo.getStatus() == 1 ){
            statusImage.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);

        }else if(chatVideo.getStatus() == 3){
            statusImage.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);


        }
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClicking) {
                    return;
                }
                String playPath = videoPath;

                // A file at getPath overrides the data path, and if the cover path is empty, the
                // snapshot is fetched again with no callback.
                if (ThirdPartyInit.hasLocalFile(chatVideo.getPath())){
                    playPath=chatVideo.getPath();
                    if (TextUtils.isEmpty(chatVideo.getCoverImgPath())){
                        chatVideo.downloadSnapshot(null);
                    }
                }

                // The progress indicator shows for both branches; play hides it, and so does a
                // download error.
                sendingProgress.setVisibility(View.VISIBLE);
                mClicking = true;

                // For a local file, the flag is cleared at once and again 200 ms later, so only a
                // download keeps taps blocked until its callback runs.
                if (new File(playPath).exists()) {
                    // 视频存在，直接播放视频
                    mAdapter.notifyItemChanged(position);
                    mClicking = false;
                    play(playPath, chatVideo.getCoverImgPath());

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            mClicking = false;
                        }
                    }, 200);
                } else {
                    // 点击视频，若本地不存在，则下载并播放视频
                    getVideo(chatVideo,true , position);
                }
            }
        });

        msgContentFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ActionManager.getInstance().onMessageClick(view,msg);
                return true;
            }
        });
    }

    /**
     * Builds a Uri from the path, hides both indicators and starts VideoViewActivity with the
     * cover path and Uri as extras. FLAG_ACTIVITY_NEW_TASK is what Android requires when
     * startActivity is called on a context that is not an Activity.
     */
    private void play(String path,String mCoverImgPath) {
        Uri uri = ThirdPartyInit.toUri(path);
        statusImage.setVisibility(View.GONE);
        sendingProgress.setVisibility(View.GONE);

        Intent intent = new Intent(AppContext.getContext(), VideoViewActivity.class);
        intent.putExtra("camera_image_path", mCoverImgPath);
        intent.putExtra("camera_video_path", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * On success, the row at the bound position is refreshed and, if autoPlay is set, the video
     * plays, preferring getPath over the data path when a local file exists there. On error, the
     * status becomes 6, the failure icon shows and mClicking is cleared at once so another tap can
     * retry.
     */
    private void getVideo(MessageInfo mVideoElem, boolean autoPlay, int position) {
        mVideoElem.downloadVideo(new ProgressCallback() {
            @Override
            public void onSuccess() {
                mAdapter.notifyItemChanged(position);

                if (autoPlay) {
                    String videoPath = mVideoElem.getDataPath();
                    if (ThirdPartyInit.hasLocalFile(mVideoElem.getPath()))
                        videoPath = mVideoElem.getPath();
                    play(videoPath, mVideoElem.getCoverImgPath());
                }

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        mClicking = false;
                    }
                }, 200);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.show(AppContext.getString(R.string.downloadVideoFail)+":"+code+"="+desc);
                mVideoElem.setStatus(6);

                sendingProgress.setVisibility(View.GONE);
                statusImage.setVisibility(View.VISIBLE);
                mAdapter.notifyItemChanged(position);
                mClicking = false;
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                Log.i("downloadVide", progressInfo.getCurrentSize() + ", total:" + progressInfo.getTotalSize());
            }
        });
    }

    @Override
    public void layoutViews(Message msg, int position) {
        super.layoutViews(msg, position);
    }

    private void resetParentLayout() {
        // Fixed padding of 17 on the left and 13 on the right, in pixels, applied by both the
        // image and the video paths after sizing.
        msgContentFrame.setPadding(17, 0, 13, 0);
    }
}
