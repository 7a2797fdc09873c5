// Stand-in for Luban (top.zibin.luban, not served by any registry): image compression with Luban's sampling rule, EXIF rotation and JPEG quality 60 into the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            paths.add(file.getAbsolutePath());
            return this;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Files up to this many KB are returned as they are. */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public List<File> get() throws IOException {
            List<File> result = new ArrayList<>();
            for (String path : paths) result.add(compress(path));
            return result;
        }

        private File compress(String path) throws IOException {
            File src = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Not an image, or small enough: the file itself is the answer.
            if (options.outWidth <= 0 || options.outHeight <= 0 || src.length() <= ((long) ignoreBy << 10)) {
                return src;
            }
            options.inSampleSize = computeSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("Cannot decode " + path);
            // EXIF is read for every file; Luban rotates only JPEGs.
            int degree = orientation(path);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) bitmap.recycle();
                bitmap = rotated;
            }
            File out = new File(cacheDir(), System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // Always JPEG at quality 60; Luban writes PNG when focusAlpha is set.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private File cacheDir() throws IOException {
            File base = targetDir != null ? new File(targetDir) : context.getExternalCacheDir();
            // Falls back to the internal cache; Luban finds no directory when the external cache
            // is unavailable.
            if (base == null) base = context.getCacheDir();
            File dir = targetDir != null ? base : new File(base, DEFAULT_DISK_CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            return dir;
        }

        private static int computeSize(int srcWidth, int srcHeight) {
            srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
            srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
            int longSide = Math.max(srcWidth, srcHeight);
            int shortSide = Math.min(srcWidth, srcHeight);
            float scale = (float) shortSide / longSide;
            if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) return 1;
                if (longSide < 4990) return 2;
                if (longSide > 4990 && longSide < 10240) return 4;
                return Math.max(longSide / 1280, 1);
            } else if (scale <= 0.5625 && scale > 0.5) {
                return Math.max(longSide / 1280, 1);
            }
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }

        private static int orientation(String path) {
            try {
                switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
