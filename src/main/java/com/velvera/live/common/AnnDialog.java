/*
 * Shows a dialog with a text message supplied when it is created, closed by either of two image
 * buttons. The static show call delegates to Companion, which stores the text in the fragment
 * arguments under "content". The text is read back from those arguments lazily, once the view
 * exists.
 */
package com.velvera.live.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AnnDialog extends BaseDialog {

  public static final Companion Companion = new Companion();

  public static void show(Context context, String content) {
    Companion.show(context, content);
  }


  /**
   * Evaluated on first access, in onViewCreated. It yields null when there are no arguments or the
   * key is absent, and TextView.setText then shows empty text.
   */
  public final Lazy<String> content$delegate = LazyKt.lazy(() -> {
    Bundle arguments = getArguments();
    return arguments != null ? arguments.getString("content") : null;
  });

  private String getContent() {
    return content$delegate.getValue();
  }

  @Override
  public int getMargin() {
    // No side margin for this dialog; InputDialog returns a 48dp dimension instead.
    return 0;
  }

  @Override
  public int getLayout() {
    return R.layout.dialog_ann;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((ImageView) getView().findViewById(R.id.imgKnown)).setOnClickListener(v -> dismiss());
    ((ImageView) getView().findViewById(R.id.imgClose)).setOnClickListener(v -> dismiss());
    ((TextView) getView().findViewById(R.id.tvContent)).setText(getContent());
  }

  public static final class Companion {

    public final void show(Context context, String content) {
      // Only a FragmentActivity supplies the support FragmentManager needed to show the dialog.
      // Any other Context, such as an Application, makes this call do nothing.
      FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
      if (activity != null) {
        AnnDialog dialog = new AnnDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        // Using the instance's hash code as the tag gives each shown dialog its own tag, so
        // several can be added at once.
        dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
      }
    }
  }
}
