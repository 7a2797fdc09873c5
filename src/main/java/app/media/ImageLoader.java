/*
 * Loads, transforms and saves images for views and for the gallery. loadImage is the hub: a
 * non-http string is decoded as a local file, and an http url whose hashed file already exists in
 * PathConfig.imageDir is decoded from there. Any other url is first downloaded into that directory
 * with OkGo. displayImage and the rounded loaders build on loadImage and use the ImageView tag to
 * drop results for a url the view no longer shows. getFileNameWithExt gives the shared file name
 * that the download, isCached and loadLocalBitmap all rely on.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.blankj.utilcode.util.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.res.DrawableRes3;
import app.res.R;
import app.im.AppContext;
import app.im.TaskRunner;

public class ImageLoader {
    /**
     * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. A missing tag reads as 1 and,
     * like any other value or an IOException, gives 0.
     */
    public static int getExifRotation(Uri uri) {
        int degrees = 0;
        try {
            int attributeInt = new ExifInterface(ThirdPartyInit.getPath(uri)).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (attributeInt != 3) {
                if (attributeInt != 6) {
                    if (attributeInt == 8) {
                        degrees = 270;
                    }
                } else {
                    degrees = 90;
                }
            } else {
                degrees = 180;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degrees;
    }

    /**
     * Lowers the JPEG quality until the encoding is at most 100 KB, then decodes that encoding
     * into a new bitmap and leaves the input alone. Because of integer division, up to 103,423
     * bytes still pass. If no quality fits, the quality-0 encoding is returned once quality falls
     * to -10.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        int quality = 100;
        while (true) {
            // Stop once the data is at most 100 KB or the quality cannot be lowered any further
            if (byteArrayOutputStream.toByteArray().length / 1024 <= 100 || quality < 0) {
                return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, null);
            }
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            quality = quality - 10;
        }
    }

    /**
     * Recycles the source once a rotated copy exists, and returns the source unrotated on
     * OutOfMemoryError. createBitmap may return the very same object, so recycling is skipped when
     * the two are identical; callers should use only the result.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Bitmap rotated;
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degrees);
        try {
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError ignored) {
            rotated = null;
        }
        if (rotated == null) {
            rotated = bitmap;
        }
        if (bitmap != rotated) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Decodes a url's downloaded copy from the same path that loadImage saves it to.
     */
    public static Bitmap loadLocalBitmap(String url) {
        return decodeFileBitmap(buildFilePath(PathConfig.imageDir, url));
    }

    /**
     * Writes a PNG, making any missing parent directories, and returns the same File. An
     * IOException is only printed, while any other Throwable is rethrown after the stream is
     * closed.
     */
    public static File saveBitmapToFile(File file, Bitmap bitmap) {
        if (!file.exists() || file.isDirectory()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        try {
            file.deleteOnExit();
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                file.deleteOnExit();
            }
        } catch (IOException e) {
            file.deleteOnExit();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                    file.deleteOnExit();
                }
            }
        } catch (Throwable th) {
            if (!(fileOutputStream == null)) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                    file.deleteOnExit();
                }
            }
            throw th;
        }
        return file;
    }

    /**
     * No separator is added, so the directory must end in one.
     */
    public static String buildFilePath(String directory, String url) {
        return directory + getFileNameWithExt(url);
    }

    /**
     * Tests suffixes of the lower-cased name in the order written and falls back to icon_gs_0; for
     * example, "Notes.PDF" gets icon_gs_3.
     */
    public static void setFileIcon(ImageView imageView, String fileName) {
        int iconRes;
        String lowerCase = fileName.toLowerCase();
        if (lowerCase.toLowerCase().endsWith(".txt")) {
            iconRes = DrawableRes3.icon_gs_1;
        } else if (lowerCase.endsWith(".xls")) {
            iconRes = DrawableRes3.icon_gs_2;
        } else if (lowerCase.endsWith(".pdf")) {
            iconRes = DrawableRes3.icon_gs_3;
        } else if (lowerCase.endsWith(".ppt")) {
            iconRes = DrawableRes3.icon_gs_4;
        } else if (lowerCase.endsWith(".zip") || lowerCase.endsWith(".rar")) {
            iconRes = DrawableRes3.icon_gs_5;
        } else if (lowerCase.endsWith(".doc") || lowerCase.endsWith(".docx")) {
            iconRes = DrawableRes3.icon_gs_6;
        } else if (lowerCase.endsWith(".jpg") || lowerCase.endsWith(".png") || lowerCase.endsWith(".jpeg")) {
            iconRes = DrawableRes3.icon_gs_7;
        } else if (lowerCase.endsWith(".mp3") || lowerCase.endsWith(".ogg") || lowerCase.endsWith(".mp4") || lowerCase.endsWith(".mov")) {
            iconRes = DrawableRes3.icon_gs_8;
        } else {
            iconRes = DrawableRes3.icon_gs_0;
        }
        imageView.setImageResource(iconRes);
    }

    public static void displayImage(String url, ImageView imageView) {
        // Set before any early return, so a pending callback for this view's previous url fails
        // the tag check below.
        imageView.setTag(url);
        if (url == null || url.isEmpty()) {
            imageView.setImageBitmap(null);
            return;
        }
        Bitmap cachedBitmap = ImageCache.getCachedBitmap(url);
        if (cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap);
            return;
        }
        imageView.setImageBitmap(null);
        ImageLoadCallback<Bitmap> callback = new ImageLoadCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A recycled view may have been given another url meanwhile.
                if (url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
                // Cached even when the view has moved on. putBitmap skips null, so a failed local
                // decode is not stored.
                ImageCache.putCachedBitmap(url, bitmap);
            }
        };
        loadImage(url, callback);
    }

    public static void display(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        displayImage(url, imageView);
    }

    public static void load(String url, ImageLoadCallback imageLoadCallback) {
        loadImage(url, imageLoadCallback);
    }

    /**
     * The bitmap from the memory cache or the downloaded copy, or null when neither holds it.
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bitmap = ImageCache.getCachedBitmap(url);
        // Only http urls are looked for on disk, through loadLocalBitmap and therefore with EXIF
        // rotation. A local path not held in memory gives null.
        if (bitmap == null && url != null && url.startsWith("http") && isCached(url)) {
            bitmap = loadLocalBitmap(url);
            ImageCache.putCachedBitmap(url, bitmap);
        }
        return bitmap;
    }

    /**
     * Shows the placeholder, then the image with corners of radiusDp dp.
     */
    public static void load(ImageView imageView, String url, int radiusDp, int placeholder) {
        // For example, 8 dp at density 3.0 gives a 24 px corner radius.
        loadRounded(imageView, url, placeholder, radiusDp * imageView.getResources().getDisplayMetrics().density, false);
    }

    /**
     * A round head image, with the default head until it is loaded.
     */
    public static void loadAvatar(ImageView imageView, String url) {
        loadRounded(imageView, url, DrawableRes3.default_head, 0, true);
    }

    private static void loadRounded(ImageView imageView, String url, int placeholder, float radius, boolean circular) {
        // The placeholder shows while loading; results on this path are not put into ImageCache.
        imageView.setImageResource(placeholder);
        imageView.setTag(url);
        loadImage(url, new ImageLoadCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A recycled view may have been given another url meanwhile.
                if (bitmap == null || url == null || !url.equals(imageView.getTag())) {
                    return;
                }
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                drawable.setCornerRadius(radius);
                drawable.setCircular(circular);
                imageView.setImageDrawable(drawable);
            }
        });
    }

    public static void loadImage(String url, final ImageLoadCallback imageLoadCallback) {
        // An empty url gets no callback at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A non-http string is taken as a file path, decoded on the calling thread and passed on
        // at once, possibly as null.
        if (!url.startsWith("http")) {
            Bitmap decodeFileBitmap = decodeFileBitmap(url);
            if (imageLoadCallback != null) {
                imageLoadCallback.onSuccess(decodeFileBitmap);
            }
        } else if (isCached(url)) {
            // A url downloaded before is decoded from disk on the calling thread, with EXIF
            // rotation.
            Bitmap loadLocalBitmap = loadLocalBitmap(url);
            if (imageLoadCallback != null) {
                imageLoadCallback.onSuccess(loadLocalBitmap);
            }
        } else {
            String fileNameWithExt = getFileNameWithExt(url);
            // FileCallback saves the download in PathConfig.imageDir under the hashed name, where
            // isCached finds it next time. The request is tagged with the url.
            com.lzy.okgo.request.base.Request request = com.lzy.okgo.OkGo.get(url);
            request.tag((Object) url);
            ((com.lzy.okgo.request.GetRequest) request).execute(new com.lzy.okgo.callback.FileCallback(PathConfig.imageDir, fileNameWithExt) {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                    if (response != null && response.body() != null) {
                        File file = response.body();
                        Log.i("downImage", file.getAbsolutePath());
                        // This first decode is a plain decodeFile, without EXIF rotation. An empty
                        // response or a failed decode never reaches the callback, which is posted
                        // through TaskRunner.
                        final Bitmap decodeFile = BitmapFactory.decodeFile(file.getPath());
                        if (imageLoadCallback != null && decodeFile != null) {
                            TaskRunner.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageLoadCallback.onSuccess(decodeFile);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Takes the window's decor view from its drawing cache and writes it as a
     * millisecond-timestamped file in an "appshots" folder on external storage, then asks the
     * media scanner to index it. Returns compress's result, or false on any exception.
     */
    public static boolean saveScreenshot(Activity activity) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "appshots");
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(file, fileName);
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 80 is ignored.
            boolean compress = drawingCache.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            activity.getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
            if (compress) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the uri twice: first a bounds-only pass, where a width or height of -1 means
     * undecodable and gives null, then a full-size decode rotated by EXIF. An exception before the
     * full decode gives null, and one after it gives the unrotated bitmap.
     */
    public static Bitmap decodeUriBitmap(Uri uri) {
        Bitmap bitmap;
        Bitmap rotated = null;
        try {
            InputStream boundsStream = AppContext.getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();
            int width = options.outWidth;
            int height = options.outHeight;
            if (width == -1 || height == -1) {
                return null;
            }
            int exifRotation = getExifRotation(uri);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // Sample size 1 decodes every pixel, so large photos stay at full resolution.
            decodeOptions.inSampleSize = 1;
            decodeOptions.inDither = true;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            InputStream bitmapStream = AppContext.getContext().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(bitmapStream, null, decodeOptions);
            try {
                bitmapStream.close();
                compressBitmap(bitmap);
                rotated = rotateBitmap(bitmap, exifRotation);
            } catch (Exception e) {
                e.printStackTrace();
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return rotated;
    }

    /**
     * A null or empty path gives null; otherwise the path goes through decodeUriBitmap as a file
     * uri.
     */
    public static Bitmap decodeFileBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return decodeUriBitmap(Uri.fromFile(new File(path)));
    }

    /**
     * Writes a quality-100 JPEG named by the current millisecond time into DCIM and inserts it
     * into MediaStore images. Unless storage is "mounted", only a toast is shown, and I/O errors
     * are just printed.
     */
    public static void saveToGallery(Bitmap bitmap) {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ToastUtils.showShort(R.string.sdcardNoUse);
            return;
        }
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        if (!directory.exists()) {
            directory.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(directory, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            try {
                MediaStore.Images.Media.insertImage(AppContext.getContext().getContentResolver(), imageFile.getAbsolutePath(), fileName, (String) null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            AppContext.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getFileNameWithExt(String url) {
        int dot = url.lastIndexOf(".");
        if (dot <= url.lastIndexOf("/")) {
            return CacheKeyUtils.hash(url);
        }
        String extension = url.substring(dot + 1);
        return CacheKeyUtils.hash(url) + "." + extension;
    }

    /**
     * Only tests that the file exists, not whether it decodes.
     */
    public static boolean isCached(String url) {
        return new File(buildFilePath(PathConfig.imageDir, url)).exists();
    }
}
