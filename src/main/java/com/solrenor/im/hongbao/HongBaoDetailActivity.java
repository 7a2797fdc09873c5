/*
 * Shows the details of one red packet as seen by the current user. Companion.start puts the packet
 * id in the intent. onCreate hides the title bar, wires the back button, registers with EventBus
 * and then calls ImApi.resumeType with that id, so the activity is already subscribed when a reply
 * event is posted. onEventPayAuth runs on the main thread and fills in the sender's round avatar,
 * the nickname line, a fixed subtitle and the amount the current user received. onDestroy
 * unregisters, keeping registration paired with the activity's lifetime.
 */
package com.solrenor.im.hongbao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.R;
import app.res.DrawableRes3;
import app.res.ResourceIds;
import app.im.ImApi;

import com.solrenor.lib.data.RedBagRecord;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.RedBagInfoEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HongBaoDetailActivity extends BaseStatefulActivity<DefaultViewModel> {
   public static final Companion Companion = new Companion();

   public static final class Companion
   {
      /**
       * redBagId is an Integer, so putExtra stores it boxed; onCreate reads it back with
       * getIntExtra, which gives 0 when the extra is null or absent.
       */
      public static void start(Context context, Integer redBagId) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intent intent = new Intent(context, (Class<?>) HongBaoDetailActivity.class);
         intent.putExtra("redBagId", redBagId);
         context.startActivity(intent);
      }
   }

   @Override
   @SuppressLint("ResourceType")
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_fr_hongbao_detail);
      getTitleBar().hide();
      ((ImageView) findViewById(ResourceIds.iv_back)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            HongBaoDetailActivity.this.finish();
         }
      });
      // The red packet details come back through onEventPayAuth
      EventBus.getDefault().register(this);
      // With no id in the intent, id 0 is requested.
      ImApi.getInstance().resumeType(getIntent().getIntExtra("redBagId", 0));
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onEventPayAuth(RedBagInfoEvent redBagInfoEvent) {
      Intrinsics.checkParameterIsNotNull(redBagInfoEvent, "event");
      // Events whose bagInfo is null are ignored and leave the views unchanged; nothing here
      // matches the event against this activity's id, so any RedBagInfoEvent posted while
      // registered updates the screen.
      if (redBagInfoEvent.bagInfo != null) {
         ImageView imageView = (ImageView) findViewById(ResourceIds.header);
         Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "header");
         FunctionKt.loadRound(imageView, redBagInfoEvent.bagInfo.headurl, DrawableRes3.default_head, FunctionKt.getDimen(R.dimen.dp13));
         TextView textView = (TextView) findViewById(ResourceIds.tvNickName);
         Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvNickName");
         textView.setText(getString(R.string.userSendPacket, redBagInfoEvent.bagInfo.nickname));
         TextView textView2 = (TextView) findViewById(ResourceIds.tvSubTitle);
         Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "tvSubTitle");
         textView2.setText(getString(R.string.gongxifacai));
         // Every record is scanned: if several belong to the current user, the last one's amount
         // wins, and if none do, tvMoney keeps its layout text.
         for (RedBagRecord next : redBagInfoEvent.bagInfo.records) {
            if (next.uid == UserData.INSTANCE.getUid()) {
               int low = next.getvalue;
               TextView textView3 = (TextView) findViewById(ResourceIds.tvMoney);
               Intrinsics.checkExpressionValueIsNotNull((Object) textView3, "tvMoney");
               textView3.setText(String.valueOf(low));
            }
         }
      }
   }
}
