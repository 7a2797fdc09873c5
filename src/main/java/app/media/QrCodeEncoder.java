/*
 * Turns text into a QR code bitmap with ZXing, copying each cell of the encoded matrix into an
 * ARGB pixel of onColor or offColor.
 */
package app.media;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.Hashtable;

public class QrCodeEncoder {
    /**
     * Returns null for empty content, a negative size or an encoding failure. Hints are added only
     * for non-empty arguments, so a null margin leaves ZXing's default quiet zone.
     */
    public static Bitmap createQrCode(String content, int width, int height, String characterSet, String errorCorrection, String margin, int onColor, int offColor) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            Hashtable hashtable = new Hashtable();
            if (!TextUtils.isEmpty(characterSet)) {
                hashtable.put(com.google.zxing.EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hashtable.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hashtable.put(com.google.zxing.EncodeHintType.MARGIN, margin);
            }
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hashtable);
            // Pixels are stored row by row at y × width + x; in a 200-wide code, the cell at x 3,
            // y 2 lands at index 403.
            int[] pixels = new int[(width * height)];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[(y * width) + x] = onColor;
                    } else {
                        pixels[(y * width) + x] = offColor;
                    }
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return createBitmap;
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
