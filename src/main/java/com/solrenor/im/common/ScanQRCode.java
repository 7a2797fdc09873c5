package com.solrenor.im.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.im.AppContext;
import app.media.ImageLoader;
import app.media.ToastUtil;
import app.res.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solrenor.lib.data.HttpEntity;

/**
 * Reads a QR code (a PC login or a group invitation) from a picture the user picks, and asks the
 * server what it stands for; the answer comes back as a ScanEvent.
 */
public class ScanQRCode {

    private static final ScanQRCode instance = new ScanQRCode();

    public static ScanQRCode getInstance() {
        return instance;
    }

    public void startQrCode() {
        Intent intent = new Intent(AppContext.getContext(), PickActivity.class);
        // The flag is needed because the context here may not be an activity, and starting an
        // activity from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    /** The text of the QR code in the picture, or null when there is none. */
    public static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Pixels are copied row by row with stride w, the layout that RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** Picks the picture and hands its code to the server. */
    public static class PickActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // This runs only on first creation, because after a recreation the picker is already
            // open and its result still comes back here.
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Uri uri = data == null ? null : data.getData();
            if (resultCode == RESULT_OK && uri != null) {
                String text = decode(ImageLoader.decodeUriBitmap(uri));
                if (text == null) {
                    ToastUtil.show(R.string.noQrCode);
                } else {
                    HttpEntity.INSTANCE.getQRCodeContent(text);
                }
            }
            // This screen only hosts the picker, so it closes after every result, whether picked
            // or cancelled.
            finish();
        }
    }
}
