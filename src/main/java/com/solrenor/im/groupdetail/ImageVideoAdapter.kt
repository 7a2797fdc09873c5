/*
 * Renders a grid of image and video messages and starts playback of a video when its row is
 * touched. A touch on a video row sets mClicking and calls getVideo, which downloads through the
 * message info. On success the video opens in VideoViewActivity when autoPlay is set, and
 * mClicking is cleared 200 ms later on the main thread. On error the flag is cleared at once. The
 * shared mClicking flag keeps one tap from starting several downloads while one is pending.
 */
package com.solrenor.im.groupdetail

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.VideoView
import app.im.R
import app.im.AppContext
import app.im.ProgressCallback
import app.media.ThirdPartyInit
import app.media.ToastUtil
import com.solrenor.lib.activity.VideoViewActivity
import com.solrenor.lib.data.ProgressInfo
import com.solrenor.lib.entity.Message
import com.solrenor.lib.entity.MessageInfo
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class ImageVideoAdapter : BaseAdapter<BaseViewHolder>() {

    var data: List<Message>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    /**
     * True from the first touch until a download fails or 200 ms after it succeeds; touches in
     * that window do nothing.
     */
    var mClicking = false

    internal fun getVideo(info: MessageInfo?, autoPlay: Boolean) {
        if (info == null) return
        val callback: ProgressCallback? = object : ProgressCallback {
            override fun onError(i: Int, s: String) {
                ToastUtil.show(AppContext.getString(R.string.downloadVideoFail) + ":" + i + "=" + s)
                info.status = 6
                // Cleared at once so the next tap can retry the download.
                mClicking = false
            }

            override fun onProgress(progressInfo: ProgressInfo) {
                Log.i("downloadVide", "${progressInfo.currentSize}, total:${progressInfo.totalSize}")
            }

            override fun onSuccess() {
                if (autoPlay) {
                    play(info)
                }
                // The 200 ms delay also swallows touch events that arrive just after the download,
                // for example the rest of the same tap.
                Handler(Looper.getMainLooper()).postDelayed(Runnable { mClicking = false }, 200)
            }
        }
        info.downloadVideo(callback)
    }

    internal fun play(info: MessageInfo) {
        val uri = ThirdPartyInit.toUri(info.dataPath)
        val intent = Intent(AppContext.getContext(), VideoViewActivity::class.java)
        intent.putExtra("camera_image_path", info.coverImgPath)
        intent.putExtra("camera_video_path", uri)
        // The flag lets startActivity run from the app-wide context, which need not be an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.getContext().startActivity(intent)
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // A message whose msgtype is neither 3 nor 4 leaves both views as the recycled holder last
        // had them.
        data?.getOrNull(position)?.let { message ->
            if (message.msgtype == 4) {
                holder.getImageView(R.id.ivPortrait).visible()
                holder.getView(R.id.videoView).gone()
                holder.getImageView(R.id.ivPortrait).loadRound(
                    message.getMessageInfo().url
                )
                holder.addOnChildClickListener(
                    R.id.ivPortrait
                )
            } else if (message.msgtype == 3) {
                holder.getView(R.id.videoView).visible()
                holder.getImageView(R.id.ivPortrait).gone()
                val messageInfo = message.messageInfo
                val uri = ThirdPartyInit.toUri(messageInfo.dataPath)
                // With no URI the VideoView keeps whatever source it already had.
                if (uri != null) {
                    (holder.getView(R.id.videoView) as VideoView).setVideoURI(uri)
                }
                // Returning true consumes every touch event, so one tap can send several events;
                // only one of them calls getVideo while mClicking is set.
                holder.getView(R.id.videoView).setOnTouchListener { v, event ->
                    val messageInfo1 = message.messageInfo
                    if (!mClicking && messageInfo1 != null) {
                        mClicking = true
                        getVideo(messageInfo1, true)
                    }
                    true
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // The view type is ignored; every row inflates the same layout.
        return parent.newBaseViewHolder(R.layout.item_fr_image_video, this)
    }
}
