/*
 * Shows a dialog asking for a group name, with cancel and confirm buttons, and reports the choice
 * through a Callback. Companion assigns the callback field directly on the new instance before
 * showing it, rather than passing it through the arguments. Both buttons request dismissal first
 * and then call the callback only when it is non-null.
 */
package com.velvera.live.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

public final class InputDialog extends BaseDialog {

  public static final Companion Companion = new Companion();

  public static void show(Context context, Callback callback) {
    Companion.show(context, callback);
  }


  @Override
  public int getMargin() {
    // 48dp side margin from the dimension resource, unlike the zero margin of the other dialogs
    // here.
    return FunctionKt.getDimen(R.dimen.dp48);
  }

  @Override
  public int getLayout() {
    return R.layout.dialog_input;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((TextView) getView().findViewById(R.id.tvNegative)).setText(R.string.cancel);
    ((TextView) getView().findViewById(R.id.tvNegative)).setOnClickListener(v -> {
      // Dismissal is requested before the callback runs, so the callback is invoked after the
      // close request.
      dismiss();
      Callback callback = this.callback;
      if (callback != null) {
        callback.onNegative();
      }
    });
    ((TextView) getView().findViewById(R.id.tvTitle)).setText(R.string.input_group_name);
    ((TextView) getView().findViewById(R.id.tvPositive)).setText(R.string.confirm);
    ((TextView) getView().findViewById(R.id.tvPositive)).setOnClickListener(v -> {
      dismiss();
      Callback callback = this.callback;
      if (callback != null) {
        // The entered text is passed as is, untrimmed; an empty field gives an empty string.
        EditText editGroupName = (EditText) getView().findViewById(R.id.editGroupName);
        callback.onPositive(editGroupName.getText().toString());
      }
    });
  }

  /**
   * Set by Companion.show before the dialog is shown. While it is null, both buttons only dismiss.
   */
  public Callback callback;

  public interface Callback {
    void onPositive(String input);

    void onNegative();
  }

  public static final class Companion {

    public final void show(Context context, Callback callback) {
      FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
      if (activity != null) {
        InputDialog dialog = new InputDialog();
        dialog.callback = callback;
        dialog.setArguments(new Bundle());
        dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
      }
    }
  }
}
