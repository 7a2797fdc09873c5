package com.solrenor.im.mine;

import android.view.View;

/**
 * One shared instance serves every view this listener is set on.
 */
public final class LanguageItemClickListener implements View.OnClickListener {
    public static final LanguageItemClickListener INSTANCE = new LanguageItemClickListener();

    // Tapping the language item intentionally does nothing.
    @Override
    public final void onClick(View view) {
    }
}
