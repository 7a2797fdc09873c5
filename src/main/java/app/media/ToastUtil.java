package app.media;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

/**
 * Short toasts over the application context, shown on the main thread whatever thread calls.
 * The warning/error/success variants are plain toasts too.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(@StringRes int resId) {
        show(Utils.getApp().getString(resId));
    }

    /**
     * Empty or null text shows nothing.
     */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable toast = () -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN.post(toast);
        }
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showMessage(@StringRes int resId) {
        show(resId);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showWarning(@StringRes int resId) {
        show(resId);
    }

    public static void showError(@StringRes int resId) {
        show(resId);
    }

    public static void showErrorToast(@StringRes int resId) {
        show(resId);
    }

    public static void showSuccess(@StringRes int resId) {
        show(resId);
    }
}
