/*
 * Renders a compact preview of one chat message inside an inflated reply layout and sets what
 * tapping that preview opens. setMessage reads the message type and calls one renderer per kind
 * (text, voice, video, image, link or file). Each renderer sets the caption, shows or hides the
 * thumbnail, play icon and duration views, and replaces the click listener on the root. The video
 * and file handlers open a local copy when a path exists; otherwise they start a download whose
 * callback updates a status code and, on success, opens the result. The mClicking flag is shared
 * by the video click handler and its download callback so that repeated taps are dropped.
 */
package com.solrenor.lib.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.app.R;
import app.im.AppContext;
import app.im.ProgressCallback;
import app.chat.facade.HtmlTextHelper;
import app.media.ImageLoader;
import app.storage.PrefStore;
import app.media.ThirdPartyInit;
import app.media.ToastUtil;
import app.base.common.util.ColorCompat;
import com.bumptech.glide.Glide;

import com.solrenor.lib.activity.PhotoPagerActivity;
import com.solrenor.lib.activity.TextActivity;
import com.solrenor.lib.activity.VideoViewActivity;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.data.ProgressInfo;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageAT;
import com.solrenor.lib.entity.MessageInfo;
import com.solrenor.lib.ui.voice.AudioPlayer;

import java.io.File;
import java.util.ArrayList;

public class ReplyLayout extends LinearLayout {
    public TextView textView;
    public ImageView imgType;
    public ImageView imgVideoPlay;
    public ImageView imgClose;
    public TextView tvUnit;
    public View lvImages;
    /**
     * Holds the message last passed to setMessage. onClickFile writes updated file info back into
     * it and saves it, so it must be the message whose info is being opened.
     */
    public Message msg;
    public View layout;
    public OnReplyListener onReplyListener;
    /**
     * Set while a video is being opened or downloaded, and onClickVideo ignores taps while it is
     * true. It is cleared 200 ms after a successful download, or at once on a download error or
     * when the file is already on disk.
     */
    public boolean mClicking;

    /**
     * Installed by setOnReplyListener: onCloseClick fires from the close icon, and onMessageClick
     * fires from the root with the current msg.
     */
    public interface OnReplyListener {

        void onCloseClick();

        void onMessageClick(Message msg);
    }

    public ReplyLayout(Context context) {
        super(context);
        init();
    }

    public ReplyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReplyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ReplyLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so the child views exist before any setter runs. Because this
     * view is passed as the inflate root, the returned view is this ReplyLayout itself, so
     * listeners set on layout cover the whole control.
     */
    private void init() {
        layout = inflate(getContext(), R.layout.message_adapter_content_reply, this);
        textView = layout.findViewById(R.id.msg_body_tv);
        imgType = layout.findViewById(R.id.imgType);
        imgVideoPlay = layout.findViewById(R.id.imgVideoPlay);
        tvUnit = layout.findViewById(R.id.tvUnit);
        lvImages = layout.findViewById(R.id.lvImages);
        imgClose = layout.findViewById(R.id.imgClose);
    }

    private void setImageMessage(final Message message) {
        textView.setText(message.getNickname() + ": ");
        lvImages.setVisibility(View.VISIBLE);
        imgVideoPlay.setVisibility(View.GONE);
        tvUnit.setVisibility(View.GONE);
        MessageInfo chatImage = message.getMessageInfo();
        // The caption and visibility are set before this check. A message without info still shows
        // its nickname and an empty thumbnail area, and keeps whatever click listener it had
        // before.
        if (chatImage == null) {
            return;
        }

        String url;
        url = chatImage.getUrl();
        // A local path, when hasValue accepts it, takes priority over the remote URL, so both the
        // thumbnail and the pager show the local copy.
        if (ThirdPartyInit.hasValue(chatImage.getPath())) {
            url = chatImage.getPath();
        }
        ImageLoader.displayImage(url, imgType);

        // The pager gets a one-element list and starts at index 0, so only this image can be
        // viewed.
        final ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPagerActivity.start(urls, 0);
            }
        });
    }

    private void setVideoMessage(Message message) {
        textView.setText(message.getNickname() + ": ");
        lvImages.setVisibility(View.VISIBLE);
        imgVideoPlay.setVisibility(View.VISIBLE);
        tvUnit.setVisibility(View.GONE);
        final MessageInfo chatVideo = message.getMessageInfo();
        if (chatVideo == null) {
            return;
        }
        chatVideo.loadCoverImage(imgType);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickVideo(chatVideo);
            }
        });
    }

    private void onClickVideo(MessageInfo chatVideo) {
        if (mClicking) { //连续点击不处理
            return;
        }

        // Starts from the data path; a local path overrides it. In that case a missing cover
        // triggers a snapshot download with no callback, so the cover passed to play may still be
        // empty on this tap.
        String path = chatVideo.getDataPath();
        if (ThirdPartyInit.hasValue(chatVideo.getPath())) {
            path = chatVideo.getPath();
            if(TextUtils.isEmpty(chatVideo.getCoverImgPath())) {
                chatVideo.downloadSnapshot(null);
            }
        }

        // The flag is set before the file check, so taps that arrive while a download runs are
        // ignored. On the download branch it stays true until the callback clears it.
        mClicking = true;

        File f = new File(path);
        if(f.exists()){
            mClicking = false;
            play(path, chatVideo.getCoverImgPath());
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClicking = false;
                }
            },200);
        }else{
            // Passing auto = true makes the success callback play the video once it has been
            // fetched.
            getVideo(chatVideo, true);
        }
    }

    /**
     * Starts the player from the context returned by AppContext rather than from this view's
     * context. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when that context is not an
     * activity. The video is sent as a Uri extra and the cover as a plain path string.
     */
    private void play(String path, String imagePath) {
        Uri uri = ThirdPartyInit.toUri(path);
        Intent intent = new Intent(AppContext.getContext(), VideoViewActivity.class);//跳转到播放界面
        intent.putExtra("camera_image_path", imagePath);
        intent.putExtra("camera_video_path", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }



    private void getVideo(final MessageInfo chatVideo, final boolean auto) {
        //后台静默下载
        chatVideo.downloadVideo(new ProgressCallback() {
            @Override
            public void onError(int code, String msg) {
                // The toast joins the localized prefix, the code and the message; for example,
                // code 404 gives the prefix followed by ":404=" and the message text.
                ToastUtil.showToast(AppContext.getString(R.string.downloadVideoFail) + ":" + code + "=" + msg);
                chatVideo.setStatus(6);
                // Clearing the flag at once lets the next tap retry the download.
                mClicking = false;
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                Log.i("downloadVide", progressInfo.getCurrentSize() + ", total:" + progressInfo.getTotalSize());
            }

            @Override
            public void onSuccess() {
                // The paths are read again here instead of being captured before the download, so
                // whatever the download stored is what plays. A local path is still preferred, as
                // in onClickVideo.
                if(auto){
                    String path = chatVideo.getDataPath();
                    if (ThirdPartyInit.hasValue(chatVideo.getPath())) {
                        path = chatVideo.getPath();
                    }
                    play(path, chatVideo.getCoverImgPath());
                }

                // The flag stays set until 200 ms after success, which absorbs taps that land
                // while the player is opening.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mClicking = false;
                    }
                },200);
            }
        });
    }


    private void setFileMessage(Message message) {
        final MessageInfo chatFile = message.getMessageInfo();
        // Unlike the image and video cases, the null check comes first, so a file message without
        // info leaves the previous caption and visibility untouched.
        if (chatFile == null) {
            return;
        }
        textView.setText(message.getNickname() + ": " + chatFile.getFilename());
        lvImages.setVisibility(View.VISIBLE);
        imgVideoPlay.setVisibility(View.GONE);
        tvUnit.setVisibility(View.GONE);
        ImageLoader.setFileIcon(imgType, chatFile.getFilename());
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFile(chatFile);
            }
        });
    }

    private void onClickFile(MessageInfo chatFile) {
        Context context = getContext();
        if (ThirdPartyInit.hasValue(chatFile.getPath())) {//如果已经下载了,更新数据库,方便下次点击打开
            chatFile.setDownload(true);
            // The updated info is re-encoded into the message content and saved, so the download
            // flag survives a reload. This relies on setMessage having been called with the
            // message this info came from.
            this.msg.setContent(PrefStore.encodeFileInfo(chatFile));
            MessageManager.getInstance().updateMessage(this.msg);
            ThirdPartyInit.openFile(context, chatFile.getPath());
            return;
        }
        // Falls back to the data path. Only when neither path exists does the status decide: 0, or
        // 5 (set after a failed download), starts a download; 4 (set while one runs) shows a
        // toast; any other value does nothing.
        if (ThirdPartyInit.hasValue(chatFile.getDataPath())) {
            ThirdPartyInit.openFile(context, chatFile.getDataPath());
        } else {
            if (chatFile.getStatus() == 0 ||
                    chatFile.getStatus() == 5) {
                downloadFile(chatFile);
            } else if (chatFile.getStatus() == 4) {
                ToastUtil.showToast(R.string.downloading);
            }
        }
    }

    /**
     * Sets status 4 before starting and again on every progress tick, 5 on error and 6 on success,
     * then calls onClickFile again so the fetched file opens. That second call opens the file only
     * if the download filled in a path; otherwise status 6 makes it do nothing.
     */
    public void downloadFile(@NonNull final MessageInfo chatFile) {
        // A missing, empty or blank URL means the file was never uploaded, so nothing can be
        // fetched.
        if(chatFile.getUrl() == null || chatFile.getUrl().trim().isEmpty()){
            ToastUtil.showErrorToast(R.string.uploadFail);
        }else {
            chatFile.setStatus(4);
            chatFile.downloadFile(new ProgressCallback() {
                @Override
                public void onError(int code, String msg) {
                    chatFile.setStatus(5);
                    ToastUtil.showToast(chatFile.getFilename() + AppContext.getString(R.string.downLoadFail));
                }

                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    chatFile.setStatus(4);
                }

                @Override
                public void onSuccess() {
                    chatFile.setStatus(6);
                    onClickFile(chatFile);
                }
            });
        }
    }


    private void setVoiceMessage(Message message) {
        textView.setText(message.getNickname() + ": ");
        lvImages.setVisibility(View.VISIBLE);
        tvUnit.setVisibility(VISIBLE);
        imgVideoPlay.setVisibility(View.GONE);
        imgType.setImageResource(R.drawable.message_audio_left);
        final MessageInfo soundElem = message.getMessageInfo();
        // soundElem is null-checked like the image, video and file cases; a voice message
        // without info shows no duration or click action.
        if (soundElem == null) {
            return;
        }
        // A zero duration is shown as 1. For example, time 0 gives the label 1'' and time 12 gives
        // 12''.
        long time = soundElem.getTime();
        if (time == 0) {
            time = 1;
        }
        tvUnit.setText(time + "''");
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the shared AudioPlayer instance, so a tap while it is playing
                // stops playback instead of starting this clip.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stopPlay();
                } else {
                    // A data path is required before playing, even though a local path, when
                    // present, is the one actually played.
                    if (TextUtils.isEmpty(soundElem.getDataPath())) {
                        ToastUtil.showToast(R.string.voiceDownNotFinish);
                        return;
                    }
                    // The animated icon replaces the static one while the clip plays.
                    Glide.with(imgType.getContext()).asGif().load(R.drawable.voice_me).into(imgType);
                    String path = soundElem.getDataPath();
                    if (ThirdPartyInit.hasValue(soundElem.getPath())) {
                        path = soundElem.getPath();
                    }
                    AudioPlayer.getInstance().startPlay(path, new AudioPlayer.Callback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            // Posting through imgType runs the reset on the UI thread, whichever
                            // thread calls onCompletion. The icon is reset whether or not playback
                            // succeeded.
                            imgType.post(new Runnable() {
                                @Override
                                public void run() {
                                    imgType.setImageResource(R.drawable.message_audio_left);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    private void setLinkMessage(Message message) {
        // The whole caption, nickname included, goes both to HtmlTextHelper and to TextActivity.
        // The content is used raw, with no reply or mention parsing.
        final String strMessage = message.getNickname() + ": " + message.getContent();
        int txtColor = ColorCompat.getColor(R.color.darkColor2);
        HtmlTextHelper.setHtmlText(textView, strMessage, false, txtColor);
        lvImages.setVisibility(View.GONE);
        tvUnit.setVisibility(View.GONE);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextActivity.start(strMessage);
            }
        });
    }

    private void setTxtMessage(Message message) {
        String content = message.getContent();
        // For types 21 and 16, the parsed text replaces the raw content only when parsing returns
        // non-null; otherwise the raw content is shown.
        if (message.getMsgtype() == 21) {
            MessageReply messageReply = EntityUtil.getMessageReply(message.getContent());
            if (messageReply != null) {
                content = messageReply.getContent();
            }
        } else if (message.getMsgtype() == 16) {
            MessageAT messageAT = EntityUtil.getATMessage(message);
            if (messageAT != null) {
                content = messageAT.getContent();
            }
        }

        // The nickname comes from the field msg and the content from the parameter. setMessage
        // assigns the field first, so both refer to the same message when called from there.
        final String strMessage = msg.getNickname() + ": " + content;


        int txtColor = ColorCompat.getColor(R.color.darkColor2);
        HtmlTextHelper.setHtmlText(textView, strMessage, false, txtColor);
        lvImages.setVisibility(View.GONE);

        tvUnit.setVisibility(View.GONE);

        final String text = content;//获得最终的内容
        // Unlike the link case, the opened text leaves out the nickname prefix.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextActivity.start(text);
            }
        });
    }

    public Message getMsg() {
        return msg;
    }

    /**
     * The field is assigned before the null check, so setMessage(null) clears msg but returns
     * without touching views or listeners. Types with no renderer get a null click listener, which
     * also removes one set by setOnReplyListener.
     */
    public void setMessage(Message msg) {
        this.msg = msg;
        if (msg == null) {
            return;
        }
        if (msg.getMsgtype() == 1 || msg.getMsgtype() == 16 ||
                msg.getMsgtype() == 21) {
            setTxtMessage(msg);
        } else if (msg.getMsgtype() == 2) {
            setVoiceMessage(msg);
        } else if (msg.getMsgtype() == 3) {
            setVideoMessage(msg);
        } else if (msg.getMsgtype() == 4) {
            setImageMessage(msg);
        } else if (msg.getMsgtype() == 6) {
            setLinkMessage(msg);
        } else if (msg.getMsgtype() == 15) {
            setFileMessage(msg);
        } else {
            layout.setOnClickListener(null);
        }
    }

    /**
     * The listener must not be null, because both handlers call it without a check. Close notifies
     * the listener first and then clears msg, so a later root click reports null. A later
     * setMessage with a rendered type replaces this root listener, so the order of the two calls
     * decides which action a tap runs.
     */
    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyLayout.this.onReplyListener.onCloseClick();
                setMessage(null);
            }
        });
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyLayout.this.onReplyListener.onMessageClick(msg);
            }
        });
    }

    public void showClose(boolean visible){
        // GONE rather than INVISIBLE, so the icon gives up its space when hidden.
        imgClose.setVisibility(visible ? VISIBLE : GONE);
    }
}
