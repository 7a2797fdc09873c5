package com.velvera.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container the web view is put into by the web screens.
 */
public class WebRootView extends FrameLayout {

    /**
     * Adds nothing to FrameLayout; the two constructors serve creation from code and inflation
     * from XML.
     */
    public WebRootView(Context context) {
        super(context);
    }

    public WebRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
