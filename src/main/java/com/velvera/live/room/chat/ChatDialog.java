/*
 * Shows a dialog with bottom gravity that holds share, link and message buttons. Companion.show
 * builds the dialog, stores the callback and puts the showDots flag into the arguments bundle.
 * onViewCreated then wires each button to dismiss the dialog and pass the choice to the callback.
 * It also shows or hides a dot badge based on that flag. Nothing happens when show is given a
 * context that is not a FragmentActivity.
 */
package com.velvera.live.room.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ChatDialog extends BaseDialog {





    public int getLayout() {
        return com.velvera.live.R.layout.dialog_chat_operation;
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }




    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);


        // getView() is already set when onViewCreated runs, so these lookups find views in the
        // same root that the view parameter holds.
        ImageView buttonShare = (ImageView) getView().findViewById(com.velvera.live.R.id.buttonShare);
        buttonShare
                .setOnClickListener(new View.OnClickListener() {

                    public final void onClick(View it) {
                        // The dialog is dismissed before the callback runs. With a null callback,
                        // a tap just closes the dialog.
                        ChatDialog.this.dismiss();
                        ChatDialog.Callback callback = ChatDialog.this.getCallback();
                        if (callback != null) {
                            callback.onShare();
                        }

                    }
                });

        ImageView buttonLink = (ImageView) getView().findViewById(com.velvera.live.R.id.buttonLink);
        buttonLink
                .setOnClickListener(new View.OnClickListener() {

                    public final void onClick(View it) {
                        ChatDialog.this.dismiss();
                        ChatDialog.Callback callback = ChatDialog.this.getCallback();
                        if (callback != null) {
                            callback.onLink();
                        }

                    }
                });



        ImageView buttonMsg = (ImageView) getView().findViewById(com.velvera.live.R.id.buttonMsg);
        buttonMsg
                .setOnClickListener(new View.OnClickListener() {

                    public final void onClick(View it) {
                        ChatDialog.this.dismiss();
                        ChatDialog.Callback callback = ChatDialog.this.getCallback();
                        if (callback != null) {
                            callback.onMsg();
                        }

                    }
                });
        // The badge stays hidden when no arguments or no showDots key were given, because
        // getBoolean falls back to false.
        if (this.getShowDots()) {
            CardView lvDot = (CardView) getView().findViewById(com.velvera.live.R.id.lvDot);
            FunctionKt.visible((View) lvDot);
        } else {
            CardView lvDot = (CardView) getView().findViewById(com.velvera.live.R.id.lvDot);
            FunctionKt.gone((View) lvDot);
        }


    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reads through the lazy delegate, so the arguments are read once, on first use, and later
     * changes to them are not seen.
     */
    private final boolean getShowDots() {
        return ((Boolean) this.showDotsDelegate.getValue());
    }

    public final ChatDialog.Callback getCallback() {
        return this.callback;
    }

    public final void setCallback(ChatDialog.Callback callback) {
        this.callback = callback;
    }





    /**
     * Unlike showDots, the callback is not put in the arguments bundle and is held only in this
     * field.
     */
    public ChatDialog.Callback callback;




    private final Lazy showDotsDelegate
            = LazyKt.lazy(new Function0<Boolean>() {
        public Boolean invoke() {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getBoolean("showDots") : false;
        }
    });

    public static final ChatDialog.Companion Companion
            = new ChatDialog.Companion();

    public static final class Companion {

        public final void show(Context anchor, ChatDialog.Callback callback, boolean showDots) {

            // Only a FragmentActivity supplies the support fragment manager that show needs, so
            // any other context is skipped without a message.
            if (anchor instanceof FragmentActivity) {
                ChatDialog chatDialog = new ChatDialog();
                chatDialog.setCallback(callback);
                Bundle args = new Bundle();
                args.putBoolean("showDots", showDots);
                chatDialog.setArguments(args);
                // The class name serves as the fragment tag, so every instance shares the same
                // tag.
                chatDialog.show(((FragmentActivity) anchor).getSupportFragmentManager(), ChatDialog.class.getName());
            }

        }

        public Companion() {
        }


    }

    /**
     * Each method matches one button and runs after the dialog has been dismissed.
     */
    public interface Callback {

        void onLink();

        void onMsg();

        void onShare();
    }
}
