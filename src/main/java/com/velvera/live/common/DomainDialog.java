/*
 * Shows a dialog listing domains passed in at creation, with an animated logo, and opens a tapped
 * entry in a browser. Companion stores the list in the arguments under "url". onViewCreated
 * attaches a lazily built DomainAdapter to the recycler view and feeds it the lazily read list. It
 * then registers an item click listener that reads entries back from the adapter's data. Both lazy
 * values are built once per dialog instance.
 */
package com.velvera.live.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.App;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.List;

public final class DomainDialog extends BaseDialog {

  public static final Companion Companion = new Companion();

  public final Lazy<DomainAdapter> adapter$delegate = LazyKt.lazy(DomainAdapterProvider.INSTANCE);

  /**
   * Null when the arguments or the key are missing; the adapter then reports zero rows.
   */
  public final Lazy<ArrayList<String>> url$delegate = LazyKt.lazy(() -> {
    Bundle arguments = getArguments();
    return arguments != null ? arguments.getStringArrayList("url") : null;
  });

  private DomainAdapter getAdapter() {
    return adapter$delegate.getValue();
  }

  private ArrayList<String> getUrl() {
    return url$delegate.getValue();
  }

  @Override
  public int getMargin() {
    return 0;
  }

  @Override
  public int getLayout() {
    return R.layout.dialog_domain;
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
    ((RecyclerView) getView().findViewById(R.id.recyclerView)).setAdapter(getAdapter());
    // A null list from the arguments gives an empty list, since DomainAdapter counts null as zero
    // items.
    getAdapter().setData(getUrl());
    // The GIF comes from the app's assets folder. Glide.with(this) ties the load to this
    // fragment's lifecycle.
    Glide.with(this).asGif().load("file:///android_asset/logob.gif")
        .into((ImageView) getView().findViewById(R.id.imgLogo));
    getAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
      @Override
      public final void onItemClick(View itemView, int position) {
        List<String> data = getAdapter().getData();
        if (data != null) {
          // position comes from the base adapter's click handling; a null entry is ignored.
          String domain = data.get(position);
          if (domain != null) {
            // Domains without a scheme open over https
            String url = domain.startsWith("https://") || domain.startsWith("http://")
                ? domain : "https://" + domain;
            App.openBrowser(itemView.getContext(), url);
          }
        }
      }
    });
  }

  public static final class Companion {

    /**
     * The list is stored as given, null included. A Context that is not a FragmentActivity makes
     * the call do nothing.
     */
    public final void show(Context context, ArrayList<String> url) {
      FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
      if (activity != null) {
        DomainDialog dialog = new DomainDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("url", url);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
      }
    }
  }
}
