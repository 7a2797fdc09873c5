/*
 * Shows an invite screen whose submit button loads an image and saves it to the device gallery.
 * The button calls saveImageToGallery, which passes the given address to ImageLoader.loadImage
 * and, in the success callback, saves the result as a Bitmap and shows a toast. The activity keeps
 * no state of its own.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.res.R;
import app.res.ResourceIds;
import app.media.ImageLoadCallback;
import app.media.ImageLoader;
import app.media.ToastUtil;

import com.solrenor.im.view.CommButton;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InviteFriendActivity extends
        BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    /**
     * Only a success callback is supplied, so a failed load gives no feedback; a null result skips
     * both the save and the toast. The result is cast to Bitmap, so any other type would throw
     * ClassCastException.
     */
    private final void saveImageToGallery(String str) {
        ImageLoader.loadImage(str, new ImageLoadCallback<Object>() {
            @Override
            public final void onSuccess(Object obj) {
                if (obj != null) {
                    ImageLoader.saveToGallery((Bitmap) obj);
                    ToastUtil.show(R.string.saveToGrally);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_invite);
        ((CommButton) findViewById(ResourceIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InviteFriendActivity.this.saveImageToGallery("");
            }
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Does nothing when the context is null.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(
                        new Intent(context, InviteFriendActivity.class));
            }
        }
    }

}
