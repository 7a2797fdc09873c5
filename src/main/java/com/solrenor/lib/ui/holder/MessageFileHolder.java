/*
 * Renders file messages inside the content frame, using the file layout. layoutVariableViews fills
 * in the name, icon and size. It then works out a status on the MessageInfo from whether the local
 * data file exists, the downloaded flag and the URL. It also installs a click handler that reads
 * that status back to open the file, download it or show a toast. downloadFile starts the transfer
 * through the MessageInfo and uses its callback to keep the status label, the stored status and
 * the inherited sending progress indicator in step.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.res.R;
import app.im.ProgressCallback;
import app.im.AppContext;
import app.media.ToastUtil;
import app.media.ThirdPartyInit;
import app.media.ImageLoader;
import app.storage.PrefStore;

import com.solrenor.lib.data.ProgressInfo;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageInfo;
import com.velvera.base.adapter.BaseAdapter;

import java.io.File;

public class MessageFileHolder extends MessageContentHolder {

    public TextView fileNameText;  //  文件名
    public TextView fileSizeText;  // 文件大小
    public TextView fileStatusText;  // 文件状态
    public ImageView fileIconImage;  // 文件图标

    public MessageFileHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_file;
    }

    @Override
    public void initVariableViews() {
        fileNameText = getTextView(ResourceIds.file_name_tv);
        fileSizeText = getTextView(ResourceIds.file_size_tv);
        fileStatusText = getTextView(ResourceIds.file_status_tv);
        fileIconImage = getImageView(ResourceIds.file_icon_iv);
    }

    @Override
    public void layoutVariableViews(final Message msg, final int position) {
        // Only message type 15 is drawn here; any other type returns before the file views are
        // touched, so they keep whatever an earlier binding set.
        if (msg.getMsgtype() != 15) {
            return;
        }
        msgContentFrame.setBackground(null);
        final MessageInfo chatFile = msg.getMessageInfo();
        fileNameText.setText(chatFile.getFilename());
        ImageLoader.setFileIcon(fileIconImage, chatFile.getFilename());
        String strSize = ThirdPartyInit.formatSize(chatFile.getSize());
        fileSizeText.setText(strSize);

        final String  dataPath=chatFile.getDataPath();
        // A file at the data path, or the downloaded flag, takes priority over the URL checks and
        // sets status 6, which the click handler treats as ready to open.
        if (new File(dataPath).exists()||chatFile.isDownload()){
            chatFile.setStatus(6);
            fileStatusText.setText(R.string.downloaded);
        }else {
            // A URL that is present but blank gets the uploading label and shows the current size
            // against the total, as "current/total". A null or non-blank URL gets the
            // not-downloaded label. Both branches store status 5.
            if (chatFile.getUrl()!=null&&chatFile.getUrl().trim().isEmpty()){
               //正在上传
                chatFile.setStatus(5);
                fileStatusText.setText(R.string.uploading);

                String uploadProgress = ThirdPartyInit.formatSize(chatFile.getCurSize());
                fileSizeText.setText(uploadProgress + "/" + strSize);
            }else
            {
                chatFile.setStatus(5);
                fileStatusText.setText(R.string.un_download);
            }

        }
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For status 5, a file found at getPath is marked downloaded, re-encoded into the
                // message content, saved through MessageManager and opened; otherwise a download
                // starts.
                if (chatFile.getStatus()==5){
                    //判断是否下载过
                    if (ThirdPartyInit.hasLocalFile(chatFile.getPath())){
                        chatFile.setDownload(true);
                        msg.setContent(PrefStore.encodeFileInfo(chatFile));
                        MessageManager.getInstance().updateMessage(msg);

                        fileStatusText.setText(R.string.downloaded);
                        ThirdPartyInit.openFile(getContext(),chatFile.getPath());
                    }else {
                        fileStatusText.setText(R.string.downloading);
                        downloadFile(chatFile);
                    }

                }else if (chatFile.getStatus()==6){
                    // Status 6 opens the data path by default, but uses getPath instead when a
                    // local file exists there.
                    String openPath=dataPath;
                    if (ThirdPartyInit.hasLocalFile(chatFile.getPath())) {
                        openPath=chatFile.getPath();
                    }
                    ThirdPartyInit.openFile(getContext(),openPath);
                } else if (chatFile.getStatus() == 4) {
                    ToastUtil.show(R.string.downloading);
                }
            }
        });
    }

    public void downloadFile(@NonNull final MessageInfo chatFile) {
        String urlPath = chatFile.getUrl();
        // A missing or blank URL means there is nothing to fetch yet, so the download is refused.
        if (urlPath == null || urlPath.trim().isEmpty()) {
            ToastUtil.showRes(R.string.uploadFail);
            return;
        }
        // Status 4 is set before the request starts, so repeated taps hit the toast branch until
        // onError or onSuccess changes the status.
        chatFile.setStatus(4);
        sendingProgress.setVisibility(View.VISIBLE);
        fileStatusText.setText(R.string.downloading);
        chatFile.downloadFile(new ProgressCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(chatFile.getFilename()+ AppContext.getString(R.string.downLoadFail));
                // Failure puts the status back to 5, so the next tap retries the download.
                chatFile.setStatus(5);
                fileStatusText.setText(R.string.un_download);
                sendingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                fileStatusText.setText(R.string.downloading);
                chatFile.setStatus(4);
                sendingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                fileStatusText.setText(R.string.downloaded);
                // Success changes only the in-memory MessageInfo and this row's views; the message
                // content is not re-encoded or saved here.
                chatFile.setStatus(6);
                sendingProgress.setVisibility(View.GONE);
            }
        });
    }

}
