/*
 * Shows a floating panel with two promotional entries, each with its own close button that hides
 * that entry's container. Taps on either image go to a single listener with one method per entry.
 * setOnClickListener takes this class's own interface, so it overloads View's method of the same
 * name rather than replacing it.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velvera.live.R;

public class FloatWelfare extends LinearLayout{
    /**
     * Stays null until set; image taps are ignored until then.
     */
    public OnClickListener listener;
    public ImageView imgWelfare;
    public ImageView imgInvite;

    public FloatWelfare(Context context) {
        super(context);
        init();
    }

    public FloatWelfare(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatWelfare(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FloatWelfare(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.dialog_float_welfare, this);
        imgWelfare = findViewById(R.id.imgWelfare);
        imgInvite = findViewById(R.id.imgInvite);
        View welfare = findViewById(R.id.clFare);
        View invite = findViewById(R.id.clInvite);
        ImageView fareClose = findViewById(R.id.fareClose);
        ImageView inviteClose = findViewById(R.id.inviteClose);
        // Each close button hides only its own container with GONE, so the layout reclaims the
        // space. Nothing in this class makes a container visible again.
        fareClose.setOnClickListener(v->welfare.setVisibility(GONE));
        inviteClose.setOnClickListener(v->invite.setVisibility(GONE));
        imgWelfare.setOnClickListener(v-> {
            if (listener!=null){
                listener.onWelfare();
            }
        });
        imgInvite.setOnClickListener(v-> {
            if (listener!=null){
                listener.onInvite();
            }
        });

    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void startAnimation(){

    }

    /**
     * Callbacks for the two image taps; one listener receives both.
     */
    public interface OnClickListener{
        void onWelfare();
        void onInvite();
    }
}
