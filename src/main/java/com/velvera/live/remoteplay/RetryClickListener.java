/*
 * Stateless click handler, kept as one shared instance, that asks RemotePlayService and then
 * ScreenPlayService to start browsing for devices.
 */
package com.velvera.live.remoteplay;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
   public static final RetryClickListener INSTANCE;

   public final void onClick(View it) {
      RemotePlayService.INSTANCE.startBrowse();
      ScreenPlayService.INSTANCE.startBrowse();
   }

   static {
      RetryClickListener instance = new RetryClickListener();
      INSTANCE = instance;
   }
}
