/*
 * Shows a fixed layout for a red packet the user did not get. Companion.start puts the chat id in
 * the intent as a boxed Long, which getChatId reads back, giving 0 when the extra is missing. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, so the two calls stay
 * paired over its lifetime.
 */
package com.solrenor.im.hongbao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.res.R;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class HongBaoNoGetActivity extends BaseStatefulActivity<DefaultViewModel> {
   public static final Companion Companion = new Companion();

   public static final class Companion {
      public final void start(Context context, Long chatId) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intent intent = new Intent(context, HongBaoNoGetActivity.class);
         intent.putExtra("chatId", chatId);
         context.startActivity(intent);
      }
   }

   private long getChatId() {
      return getIntent().getLongExtra("chatId", 0L);
   }

   @Override
   @SuppressLint("ResourceType")
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_fr_hongbao_not_get);
      EventBus.getDefault().register(this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }
}
