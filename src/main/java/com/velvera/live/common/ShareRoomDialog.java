/*
 * Shows a dialog with a single share button. The button sends text supplied at creation through
 * the Share helper, then closes the dialog after a delay. Companion stores the text in the
 * arguments under "shareContent", read lazily on the first tap. Tapping outside the dialog does
 * not close it.
 */
package com.velvera.live.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.im.TaskRunner;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;
import com.velvera.live.main.mine.share.Share;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ShareRoomDialog extends BaseDialog {

  public static final Companion Companion = new Companion();

  public final Lazy<String> shareContent$delegate = LazyKt.lazy(() -> {
    Bundle arguments = getArguments();
    return arguments != null ? arguments.getString("shareContent") : null;
  });

  /**
   * Null when the arguments or the key are missing, and that null is passed on to Share.
   */
  final String getShareContent() {
    return shareContent$delegate.getValue();
  }

  @Override
  public int getMargin() {
    return 0;
  }

  @Override
  public int getLayout() {
    return R.layout.dialog_share_room;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((TextView) getView().findViewById(R.id.shareRoom)).setOnClickListener(v -> {
      Share.INSTANCE.share(getShareContent());
      // The dismissal is posted to the main thread 5000 ms (5 seconds) later rather than run at
      // once. Each tap queues its own delayed dismiss.
      TaskRunner.getInstance().runOnMainThreadDelayed(() -> dismiss(), 5000L);
    });
    // getDialog can be null, for instance when the fragment is not shown as a dialog, hence the
    // check.
    Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.setCanceledOnTouchOutside(false);
    }
  }

  public static final class Companion {

    public final void show(Context context, String shareContent) {
      FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
      if (activity != null) {
        ShareRoomDialog dialog = new ShareRoomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("shareContent", shareContent);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
      }
    }
  }
}
