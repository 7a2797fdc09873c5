/*
 * Shows a bottom sheet with two options and a cancel button, and reports the choice through a
 * Callback. Each option button dismisses the dialog first and then calls onPsq or onNormal on the
 * callback; if no callback is set, only the dismiss happens. Cancel only dismisses. Companion.show
 * builds the dialog, attaches the callback and shows it, but only when the context is a
 * FragmentActivity; any other context, or null, shows nothing.
 */
package com.solrenor.im.hongbao;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.res.R;
import app.res.ResourceIds;

import com.velvera.base.dialog.BaseDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HongbaoChangeDialog extends BaseDialog {

  public static final Companion Companion = new Companion(null);

  /**
   * May stay null; the click handlers check for null before calling it.
   */
  public Callback callback;

  public final Callback getCallback() {
    return callback;
  }

  public interface Callback {
    void onNormal();

    void onPsq();
  }

  @Override
  public int getGravity() {
    // 80 equals android.view.Gravity.BOTTOM, which anchors the dialog to the bottom of the screen.
    return 80;
  }

  @Override
  public int getLayout() {
    return R.layout.dialog_hongbao_change;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    ((TextView) getView().findViewById(ResourceIds.buttonPsq)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The dialog is dismissed before the callback runs, so any screen the callback opens
        // appears after the dialog has started closing.
        dismiss();
        Callback callback = getCallback();
        if (callback != null) {
          callback.onPsq();
        }
      }
    });
    ((TextView) getView().findViewById(ResourceIds.buttonNormal)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        dismiss();
        Callback callback = getCallback();
        if (callback != null) {
          callback.onNormal();
        }
      }
    });
    ((TextView) getView().findViewById(ResourceIds.buttonCancel)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        dismiss();
      }
    });
  }

  public final void setCallback(Callback callback) {
    this.callback = callback;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final void show(Context context, Callback callback) {
      if (!(context instanceof FragmentActivity)) {
        // Any context that is not a FragmentActivity, including null, becomes null here. The cast
        // below therefore cannot throw, and the null check skips showing the dialog.
        context = null;
      }
      FragmentActivity fragmentActivity = (FragmentActivity) context;
      if (fragmentActivity != null) {
        HongbaoChangeDialog d = new HongbaoChangeDialog();
        d.setCallback(callback);
        // The class name is used as the fragment tag.
        d.show(fragmentActivity.getSupportFragmentManager(), HongbaoChangeDialog.class.getName());
      }
    }
  }
}
