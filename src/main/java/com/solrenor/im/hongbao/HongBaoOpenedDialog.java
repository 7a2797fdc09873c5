/*
 * Dialog fragment shown for a red packet that has been opened, giving the sender's name and avatar
 * and a way into the packet's detail screen. Companion.show packs the id, content, nickname and
 * avatar URL into the fragment's arguments and shows the fragment through the activity's support
 * fragment manager. onViewCreated reads those arguments back through the private getters and fills
 * in the name and round avatar. It also wires three clicks: the close icon dismisses, and both the
 * detail text and the arrow icon start HongBaoPSQDetailActivity with the id and content and then
 * dismiss. Gravity, layout and a zero margin reach BaseDialog through its overrides.
 */
package com.solrenor.im.hongbao;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.res.R;
import app.res.DrawableRes3;
import app.res.ResourceIds;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.internal.Intrinsics;

public final class HongBaoOpenedDialog extends BaseDialog {
   public static final Companion Companion = new Companion();

   public static final class Companion
   {
      // Shows the dialog only when the context is an AppCompatActivity
      public static void show(Context context, int redBagId, String content, String nickName, String headUrl) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intrinsics.checkParameterIsNotNull(nickName, "nickName");
         Intrinsics.checkParameterIsNotNull(headUrl, "headUrl");
         FragmentActivity appCompatActivity = (AppCompatActivity) (!(context instanceof AppCompatActivity) ? null : context);
         if (appCompatActivity != null) {
            HongBaoOpenedDialog fragment = new HongBaoOpenedDialog();
            Bundle bundle = new Bundle();
            // content may be null here, but it later becomes the detail screen's redBagName, which
            // must not be null.
            bundle.putInt("redBagId", redBagId);
            bundle.putString("content", content);
            bundle.putString("nickName", nickName);
            bundle.putString("headUrl", headUrl);
            fragment.setArguments(bundle);
            // Each call creates a new fragment; the tag is just this instance's hash code as text.
            fragment.show(appCompatActivity.getSupportFragmentManager(), String.valueOf(fragment.hashCode()));
         }
      }
   }


   public interface Callback {
      void onNegative();

      void onPositive(String str);
   }

   /**
    * The getters cope with a fragment that has no arguments: strings come back null and the id
    * comes back 0.
    */
   private String getContent() {
      Bundle arguments = getArguments();
      return arguments != null ? arguments.getString("content") : null;
   }

   private String getHeadUrl() {
      Bundle arguments = getArguments();
      return arguments != null ? arguments.getString("headUrl") : null;
   }

   private String getNickName() {
      Bundle arguments = getArguments();
      return arguments != null ? arguments.getString("nickName") : null;
   }

   private int getRedBagId() {
      Bundle arguments = getArguments();
      // getInt also yields 0 when the key is absent.
      return arguments != null ? arguments.getInt("redBagId") : 0;
   }

   @Override
   public int getGravity() {
      return 17;
   }

   @Override
   public int getLayout() {
      return R.layout.dialog_fr_geted_hongbao;
   }

   @Override
   public int getMargin() {
      return 0;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, bundle);
      TextView textView = (TextView) getView().findViewById(ResourceIds.tvName);
      Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvName");
      // The nickname fills the userSendPacket format string, the same text the detail activities
      // show for the sender.
      textView.setText(getString(R.string.userSendPacket, getNickName()));
      ImageView imageView = (ImageView) getView().findViewById(ResourceIds.headImg);
      Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "headImg");
      FunctionKt.loadRound(imageView, getHeadUrl(), DrawableRes3.default_head, FunctionKt.getDimen(R.dimen.dp13));
      ((ImageView) getView().findViewById(ResourceIds.icClose)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            HongBaoOpenedDialog.this.dismiss();
         }
      });
      ((TextView) getView().findViewById(ResourceIds.tvDetail)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The clicked view's own context starts the detail screen, and the dialog closes
            // afterwards.
            HongBaoPSQDetailActivity.Companion companion = HongBaoPSQDetailActivity.Companion;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "it");
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "it.context");
            // getRedBagId is autoboxed to the Integer the starter takes; getContent must be
            // non-null, because HongBaoPSQDetailActivity throws in onCreate when its redBagName
            // extra is missing.
            companion.start(context, HongBaoOpenedDialog.this.getRedBagId(), HongBaoOpenedDialog.this.getContent());
            HongBaoOpenedDialog.this.dismiss();
         }
      });
      ((ImageView) getView().findViewById(ResourceIds.tvArrow)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Same action as tvDetail, so tapping either the text or the arrow leads to the same
            // screen.
            HongBaoPSQDetailActivity.Companion companion = HongBaoPSQDetailActivity.Companion;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "it");
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "it.context");
            companion.start(context, HongBaoOpenedDialog.this.getRedBagId(), HongBaoOpenedDialog.this.getContent());
            HongBaoOpenedDialog.this.dismiss();
         }
      });
   }
}
