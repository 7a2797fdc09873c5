/*
 * Gives dialog fragments a shared frame: subclasses name a layout and may change margin, width and
 * gravity, and onStart applies these to the dialog's window each time the dialog starts.
 */
package com.velvera.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvera.base.util.ScreenUtil;

/**
 * A dialog of getLayout() on a transparent window, getWidth() wide (the screen less getMargin()
 * on each side) and placed by getGravity().
 */
public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    public abstract int getLayout();

    /**
     * Horizontal margin in px on each side.
     */
    public int getMargin() {
        return 0;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Window width in px.
     */
    public int getWidth() {
        // With a 1080px screen and a 40px margin the window is 1000px wide.
        return ScreenUtil.getScreenWidth(requireContext()) - 2 * getMargin();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which happens after onCreate;
        // STYLE_NO_TITLE drops the window's title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        // There is no dialog window when the fragment is shown as a plain fragment, so nothing is
        // sized then.
        if (window == null) return;
        // A transparent window lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(getGravity());
    }
}
