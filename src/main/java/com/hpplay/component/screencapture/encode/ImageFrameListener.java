/*
 * Turns RGBA images from an ImageReader into packed byte buffers for the screen-capture callback.
 * The reader's listener calls handleImage for each new image, which takes the latest one and,
 * unless paused, copies its pixels without row padding. It then wraps them in a direct buffer and
 * passes them on with type 255. The width and height sent with each frame come from the
 * constructor.
 */
package com.hpplay.component.screencapture.encode;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ImageFrameListener {
    public static final String TAG = "MyImageAvailableListener";
    public int width;

    public int height;

    /**
     * Fixed at 4 for RGBA_8888; readImageBytes uses it in place of the plane's reported pixel
     * stride.
     */
    public final int  bytesPerPixel =4; // rgba

    public boolean paused = false;

    public IScreenCaptureCallbackListener callback;

    public ImageFrameListener(int width, int height,IScreenCaptureCallbackListener callback) {
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    /**
     * Only logs; the width and height sent with frames stay as the constructor set them.
     */
    public void onResize(int width, int height) {
        CLog.i(TAG,"resetScreenSize width" + width + ";height:" + height);
    }

    public int frameCount = 0;
    public long lastLogTime = 0;

    public void handleImage(ImageReader imageReader) {
        // acquireLatestImage skips older queued images, so slow handling drops frames instead of
        // falling behind. The image is closed after the try whatever happens inside it.
        Image image = imageReader.acquireLatestImage();
        if (image != null) {
            frameCount++;
            // frameCount counts acquired images, paused or not, and is logged and reset once more
            // than a second has passed since the last log.
            if (System.currentTimeMillis() - lastLogTime > 1000) {
                CLog.d(TAG, " onImageAvailable " + frameCount);
                lastLogTime = System.currentTimeMillis();
                frameCount = 0;
            }
            try {
                if (!paused) {
                    CLog.d(TAG, " onImageAvailable send frame");
                    byte[] imageBytes = readImageBytes(image);
                    if (callback!=null){
                        ByteBuffer buffer = ByteBuffer.allocateDirect(imageBytes.length);
                        buffer.put(imageBytes);
                        buffer.position(0);
                        callback.onVideoDataCallback(buffer,width,height,255,image.getTimestamp());
                    }
                }
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
            image.close();
        }
    }

    private byte[] readImageBytes(Image image) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        final int pixelStride = bytesPerPixel;
        final int rowStride = planes[0].getRowStride();
        // Output is tightly packed at width × height × 4 bytes, using the image's own size.
        final byte[] newBuffer = new byte[width * height * 4];
        // When rows carry padding, each row is read in full and only width × 4 bytes are kept: at
        // width 720 and rowStride 2944, 2880 bytes are kept and 64 dropped per row. Math.min
        // covers a last row shorter than rowStride in the buffer.
        if (rowStride == width * pixelStride) {
            buffer.get(newBuffer);
        } else {
            ByteBuffer dest = ByteBuffer.wrap(newBuffer);
            byte[] row = new byte[rowStride];
            for (int i = 0; i < height; ++i) {
                buffer.get(row, 0, Math.min(rowStride, buffer.remaining()));
                dest.put(row, 0, width * pixelStride);
            }
        }
        return newBuffer;
    }

    public void setPaused(boolean paused) {
        CLog.i(TAG, "setPause: " + paused);
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

}
