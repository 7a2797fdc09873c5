/*
 * Plays the video Uri from the "camera_video_path" extra in a VideoView with media controls, while
 * a cover loaded from "camera_image_path" sits on top. The cover is hidden only when the player
 * reports it is prepared, and then playback starts. The activity finishes when the video ends, on
 * any playback error, and at once if there is no Uri.
 */
package com.solrenor.lib.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import app.media.ImageLoader

/**
 * Plays a chat video ("camera_video_path", a Uri) full screen, showing its cover
 * ("camera_image_path") until playback starts; it closes when the video ends.
 */
class VideoViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val videoView = VideoView(this)
        val cover = ImageView(this)
        cover.scaleType = ImageView.ScaleType.FIT_CENTER
        ImageLoader.displayImage(intent.getStringExtra("camera_image_path"), cover)
        root.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Added after the video view so it is drawn on top and covers the black surface until the
        // video is prepared.
        root.addView(cover, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)
        // A missing extra gives null, and the activity then closes without playing anything.
        val uri = intent.getParcelableExtra<Uri>("camera_video_path")
        if (uri == null) {
            finish()
            return
        }
        videoView.setMediaController(MediaController(this))
        videoView.setVideoURI(uri)
        videoView.setOnPreparedListener {
            cover.visibility = View.GONE
            videoView.start()
        }
        videoView.setOnCompletionListener { finish() }
        videoView.setOnErrorListener { _, _, _ ->
            finish()
            // Returning true marks the error as handled, so VideoView neither shows its own error
            // dialog nor calls the completion listener.
            true
        }
    }
}
