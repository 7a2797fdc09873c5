/*
 * Shows a dialog with camera, gallery and cancel buttons, and reports the choice to a
 * caller-supplied Callback. Companion.show builds the dialog, stores the callback in its field and
 * shows it through the activity's support fragment manager. onViewCreated then wires the three
 * buttons. Each button dismisses the dialog first, and the two choice buttons then call openCamera
 * or openGallery if a callback is set.
 */
package com.velvera.live.main.mine.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;

public final class ChoosePhotoDialog extends BaseDialog {
    public static final Companion Companion = new Companion();
    /**
     * Set by Companion.show before the dialog is shown and may stay null, in which case the camera
     * and gallery buttons only dismiss the dialog.
     */
    public Callback callback;

    public interface Callback {
        void openCamera();

        void openGallery();
    }

    @Override
    public int getGravity() {
        return 80;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_choose_photo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) getView().findViewById(R.id.buttonCamera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Dismissal is requested before the callback runs, so the dialog is already on its
                // way out when openCamera starts whatever it opens.
                ChoosePhotoDialog.this.dismiss();
                Callback callback = ChoosePhotoDialog.this.getCallback();
                if (callback != null) {
                    callback.openCamera();
                }
            }
        });
        ((TextView) getView().findViewById(R.id.buttonGallery)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChoosePhotoDialog.this.dismiss();
                Callback callback = ChoosePhotoDialog.this.getCallback();
                if (callback != null) {
                    callback.openGallery();
                }
            }
        });
        ((TextView) getView().findViewById(R.id.buttonCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChoosePhotoDialog.this.dismiss();
            }
        });
    }

    public final Callback getCallback() {
        return this.callback;
    }

    public static final class Companion {
        public Companion() {
        }

        public static void show(Context context, Callback callback) {
            // Only a FragmentActivity has the support fragment manager the dialog needs, so any
            // other context, or null, is turned into null and nothing is shown, with no error
            // reported.
            if (!(context instanceof FragmentActivity)) {
                context = null;
            }
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (fragmentActivity != null) {
                ChoosePhotoDialog choosePhotoDialog = new ChoosePhotoDialog();
                choosePhotoDialog.setCallback(callback);
                // The dialog is tagged with its class name, so every instance shown this way
                // shares one tag.
                choosePhotoDialog.show(fragmentActivity.getSupportFragmentManager(), ChoosePhotoDialog.class.getName());
            }
        }
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }
}
