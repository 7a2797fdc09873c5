/*
 * Non-cancellable dialog fragment that shows the maintenance layout full screen with an animated
 * GIF from the app assets. Companion.show displays it only when the given context is a
 * FragmentActivity and does nothing for any other context. onViewCreated loads the GIF with Glide
 * into ivImage and blocks dismissal by the back key and by outside taps. It then sizes the window
 * to the screen and gives it a transparent background.
 */
package com.velvera.live.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.ScreenUtil;
import com.velvera.live.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MaintainDialog extends BaseDialog {
    public static final Companion Companion = new Companion(null);

    public int getLayout() {
        return R.layout.activity_maintain;
    }

    public int getMargin() {
        return 0;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops when
        // the dialog goes away.
        RequestBuilder<GifDrawable> load = Glide.with(this)
                .asGif()
                .load("file:///android_asset/robbot.gif");

        // getView() returns the view already created and passed in above, so ivImage is looked up
        // in this dialog's own layout.
        load.into((ImageView) this.getView().findViewById(R.id.ivImage));

        // setCancelable(false) blocks back-key dismissal. The outside-touch setting is applied
        // separately on the Dialog, when one exists.
        this.setCancelable(false);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        // Full-screen window with a transparent background
        WindowManager.LayoutParams attributes = this.getDialog().getWindow().getAttributes();
        // The screen width and height from ScreenUtil are set on the window's attributes, which
        // are then written back so that the window takes the new size.
        attributes.width = ScreenUtil.getScreenWidth(this.getContext());
        attributes.height = ScreenUtil.getScreenHeight(this.getContext());
        this.getDialog().getWindow().setAttributes(attributes);
        this.getDialog().getWindow().setGravity(this.getGravity());
        // ColorDrawable(0) is fully transparent, so only the layout's own content is visible
        // behind the GIF.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

    }

    public static final class Companion {
        public final void show(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // A context that is not a FragmentActivity becomes null here, so show silently does
            // nothing.
            FragmentActivity activity = !(context instanceof FragmentActivity) ? null : (FragmentActivity) context;

            if (activity != null) {
                // Each dialog is tagged with its own hash code, so repeated calls add separate
                // dialogs rather than sharing one tag.
                MaintainDialog dialog;
                (dialog = new MaintainDialog()).show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
            }

        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
