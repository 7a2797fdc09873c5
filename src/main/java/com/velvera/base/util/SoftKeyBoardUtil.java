package com.velvera.base.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers; the keyboard's last seen height is kept for panels that take its place.
 */
public class SoftKeyBoardUtil {
    private static final String KEY_HEIGHT = "SOFT_KEYBOARD_HEIGHT";

    public static void hideKeyBoard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The height of the keyboard when last opened, or 260dp before it has been seen.
     */
    public static int getSoftKeyBoardHeight() {
        // The default is converted by the system density, so it gives 780 px at density 3.
        return Config.getInt(KEY_HEIGHT, ScreenUtil.getPxByDp(260));
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Watches the root view's visible frame and reports the keyboard opening (the frame shrinking
     * by more than a quarter of the root) and closing.
     */
    public static class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View rootView;
        private final SoftKeyboardStateListener listener;
        private boolean opened;

        public SoftKeyboardStateHelper(View rootView, SoftKeyboardStateListener listener) {
            this.rootView = rootView;
            this.listener = listener;
            // The helper registers itself here, so constructing it starts the reports.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            Rect frame = new Rect();
            rootView.getWindowVisibleDisplayFrame(frame);
            // This is the part the keyboard covers. A root 2000 px high whose visible frame ends
            // at 1200 gives 800, which is over the quarter of 500, so the keyboard counts as open.
            int height = rootView.getRootView().getHeight() - frame.bottom;
            // Opening and closing fire only on a change of state, so no layout pass reports the
            // same state twice. A height of exactly a quarter changes nothing.
            if (!opened && height > rootView.getRootView().getHeight() / 4) {
                opened = true;
                // Only opening stores a height, so the saved value is from the last keyboard seen
                // open.
                Config.putInt(KEY_HEIGHT, height);
                if (listener != null) listener.onSoftKeyboardOpened(height);
            } else if (opened && height < rootView.getRootView().getHeight() / 4) {
                opened = false;
                if (listener != null) listener.onSoftKeyboardClosed();
            }
        }
    }
}
