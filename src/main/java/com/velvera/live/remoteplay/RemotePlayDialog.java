/*
 * Shows one list of cast targets gathered from two discovery services: Lelink entries from
 * RemotePlayService and DLNA entries from ScreenPlayService. A tapped row sends the play URL to
 * the service that found it, then closes the dialog. onViewCreated attaches four observers with no
 * lifecycle owner and starts both searches; onDestroy detaches the same instances and stops both
 * searches. The two device observers rebuild the shared list field, and the two browsing observers
 * set flags that checkDevice turns into status text and an empty-state view. The URL reaches the
 * dialog through the fragment arguments that Companion.show fills in.
 */
package com.velvera.live.remoteplay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import dlna.control.core.device.DlnaDevice;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RemotePlayDialog extends BaseDialog {

   // Keeps the DLNA devices already listed and replaces the Lelink ones
   @NotNull
   public final Lazy devicesObserver$delegate =
           LazyKt.lazy(new Function0<Observer<List<? extends LelinkServiceInfo>>>() {
              // Created once on first use, so getDevicesObserver hands the same instance to
              // observeForever and later to removeObserver; a second instance would not remove the
              // first.
              public final Observer<List<? extends LelinkServiceInfo>> invoke() {
                 return new Observer<List<? extends LelinkServiceInfo>>() {
                    public final void onChanged(List<? extends LelinkServiceInfo> devices) {
                       // Matching entries are copied aside first because the list is cleared and
                       // refilled; removing items while the for-each loop runs would throw
                       // ConcurrentModificationException.
                       Collection<Object> kept = new ArrayList<>();
                       for (Object item : RemotePlayDialog.this.list) {
                          if (item instanceof DlnaDevice) {
                             kept.add(item);
                          }
                       }
                       RemotePlayDialog.this.list.clear();
                       RemotePlayDialog.this.list.addAll(kept);
                       // A null update drops every Lelink entry and leaves only the DLNA ones.
                       // Example: list [dlnaA, lelinkB] with devices [lelinkC, lelinkD] becomes
                       // [dlnaA, lelinkC, lelinkD].
                       if (devices != null) {
                          RemotePlayDialog.this.list.addAll(devices);
                       }
                       // Passes the dialog's own list object, not a copy. checkDevice is not
                       // called here, so the empty view only changes when a browsing flag changes.
                       RemotePlayDialog.this.getAdapter().setData(RemotePlayDialog.this.list);
                    }
                 };
              }
           });
   // Keeps the Lelink devices already listed and replaces the DLNA ones
   @NotNull
   public final Lazy dlnaDeviceObserver$delegate =
           LazyKt.lazy(new Function0<Observer<List<? extends DlnaDevice>>>() {
              public final Observer<List<? extends DlnaDevice>> invoke() {
                 return new Observer<List<? extends DlnaDevice>>() {
                    // After this runs, Lelink entries come before DLNA ones, while the other
                    // observer leaves the opposite order. Row order therefore depends on which
                    // service reported last. Example: [lelinkB, dlnaA] with devices [dlnaE]
                    // becomes [lelinkB, dlnaE].
                    public final void onChanged(List<? extends DlnaDevice> devices) {
                       Collection<Object> kept = new ArrayList<>();
                       for (Object item : RemotePlayDialog.this.list) {
                          if (item instanceof LelinkServiceInfo) {
                             kept.add(item);
                          }
                       }
                       RemotePlayDialog.this.list.clear();
                       RemotePlayDialog.this.list.addAll(kept);
                       if (devices != null) {
                          RemotePlayDialog.this.list.addAll(devices);
                       }
                       RemotePlayDialog.this.getAdapter().setData(RemotePlayDialog.this.list);
                    }
                 };
              }
           });
   @NotNull
   public final Lazy browsingObserver$delegate =
           LazyKt.lazy(new Function0<Observer<Boolean>>() {
              public final Observer<Boolean> invoke() {
                 return new Observer<Boolean>() {
                    // Records whether the Lelink search is still running, then refreshes the
                    // status. A null value makes the not-null check throw before the flag is set.
                    public final void onChanged(Boolean it) {
                       Intrinsics.checkExpressionValueIsNotNull(it, "it");
                       RemotePlayDialog.this.lbBrowse = it;
                       RemotePlayDialog.this.checkDevice();
                    }
                 };
              }
           });
   @NotNull
   public final Lazy dlnaBrowsingObserver$delegate =
           LazyKt.lazy(new Function0<Observer<Boolean>>() {
              public final Observer<Boolean> invoke() {
                 return new Observer<Boolean>() {
                    // DLNA counterpart of the browsing observer above; the status shows searching
                    // while either flag is true.
                    public final void onChanged(Boolean it) {
                       Intrinsics.checkExpressionValueIsNotNull(it, "it");
                       RemotePlayDialog.this.dlnaBrowse = it;
                       RemotePlayDialog.this.checkDevice();
                    }
                 };
              }
           });
   @NotNull
   public final Lazy adapter$delegate =
           LazyKt.lazy(new Function0<RemotePlayAdapter>() {
              // Built once, with its click listener attached before any rows exist. Every click
              // reads the adapter's current data rather than a copy taken earlier.
              public final RemotePlayAdapter invoke() {
                 final RemotePlayAdapter adapter = new RemotePlayAdapter();
                 adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    public final void onItemClick(View view, int position) {
                       List<?> data = adapter.getData();
                       if (data != null) {
                          // A position outside the data gives null, so the click is ignored and
                          // the dialog stays open.
                          Object item = CollectionsKt.getOrNull(data, position);
                          if (item != null) {
                             // Rows are routed by their runtime type. Both services receive the
                             // URL from the arguments, which can be null.
                             if (item instanceof LelinkServiceInfo) {
                                RemotePlayService.INSTANCE.startPlay((LelinkServiceInfo) item, RemotePlayDialog.this.getPlayUrl());
                             } else if (item instanceof DlnaDevice) {
                                ScreenPlayService.INSTANCE.startPlay((DlnaDevice) item, RemotePlayDialog.this.getPlayUrl());
                             }
                             // Dismisses for every non-null item, including one of neither type,
                             // which starts no playback.
                             RemotePlayDialog.this.dismiss();
                          }
                       }
                    }
                 });
                 return adapter;
              }
           });
   @NotNull
   public final Lazy playUrl$delegate = LazyKt.lazy(new Function0<String>() {
      @Nullable
      public final String invoke() {
         // Read once and then cached by the Lazy. It is null when the dialog was created without
         // arguments, so the dialog must be opened through Companion.show to carry a URL.
         Bundle arguments = RemotePlayDialog.this.getArguments();
         return arguments != null ? arguments.getString("playUrl") : null;
      }
   });
   /**
    * Merged Lelink and DLNA entries, written only by the two device observers. The element type is
    * Object because both kinds share the list.
    */
   @NotNull
   public final List<Object> list = new ArrayList<>();
   /**
    * Both flags start true, so the status reads as searching until each service reports that its
    * browse has ended.
    */
   public boolean lbBrowse = true;
   public boolean dlnaBrowse = true;
   /**
    * Property references in the order devicesObserver, dlnaDeviceObserver, browsingObserver,
    * dlnaBrowsingObserver, adapter, playUrl; each getter below indexes its own slot.
    */
   public static final KProperty[] $$delegatedProperties;
   public static final com.velvera.live.remoteplay.RemotePlayDialog.Companion Companion;

   private final Observer getDevicesObserver() {
      Lazy lazy = this.devicesObserver$delegate;
      KProperty property = $$delegatedProperties[0];
      return (Observer)lazy.getValue();
   }

   private final Observer getDlnaDeviceObserver() {
      Lazy lazy = this.dlnaDeviceObserver$delegate;
      KProperty property = $$delegatedProperties[1];
      return (Observer)lazy.getValue();
   }

   private final Observer getBrowsingObserver() {
      Lazy lazy = this.browsingObserver$delegate;
      KProperty property = $$delegatedProperties[2];
      return (Observer)lazy.getValue();
   }

   private final Observer getDlnaBrowsingObserver() {
      Lazy lazy = this.dlnaBrowsingObserver$delegate;
      KProperty property = $$delegatedProperties[3];
      return (Observer)lazy.getValue();
   }

   final RemotePlayAdapter getAdapter() {
      Lazy lazy = this.adapter$delegate;
      KProperty property = $$delegatedProperties[4];
      return (RemotePlayAdapter)lazy.getValue();
   }

   final String getPlayUrl() {
      Lazy lazy = this.playUrl$delegate;
      KProperty property = $$delegatedProperties[5];
      return (String)lazy.getValue();
   }

   final void checkDevice() {
      // Example: lbBrowse false and dlnaBrowse true gives searching true, so the text reads
      // searchDevice and the empty view is gone. Both false with zero rows shows
      // chooseDevicePlayRemote and the empty view.
      boolean searching = this.lbBrowse || this.dlnaBrowse;

      // Needs a non-null view, so this may only run after the view exists. The browsing observers
      // that call it are registered at the end of onViewCreated.
      TextView statusView = (TextView)this.getView().findViewById(R.id.tvStatus);
      Intrinsics.checkExpressionValueIsNotNull(statusView, "tvStatus");
      statusView.setText((CharSequence)this.getString(searching ? R.string.searchDevice : R.string.chooseDevicePlayRemote));
      if (!searching && this.getAdapter().getItemCount() == 0) {
         FunctionKt.visible((View)((LinearLayout)this.getView().findViewById(R.id.emptyView)));
      } else {
         FunctionKt.gone((View)((LinearLayout)this.getView().findViewById(R.id.emptyView)));
      }

   }

   public int getLayout() {
      return R.layout.dialog_remote_play;
   }

   public int getGravity() {
      // 80 is the value of android.view.Gravity.BOTTOM.
      return 80;
   }

   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Back presses and outside taps cannot close the dialog; it closes through closeButton, a
      // row click, or its host.
      this.setCancelable(false);
   }

   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      RecyclerView deviceList = (RecyclerView)this.getView().findViewById(R.id.rvDevice);
      Intrinsics.checkExpressionValueIsNotNull(deviceList, "rvDevice");
      // The lazy adapter is created here if no update has created it yet, with its click routing
      // already attached.
      deviceList.setAdapter(this.getAdapter());
      ((ImageView)this.getView().findViewById(R.id.retryButton)).setOnClickListener((View.OnClickListener)RetryClickListener.INSTANCE);
      ((ImageView)this.getView().findViewById(R.id.refreshBtn)).setOnClickListener((View.OnClickListener)RefreshClickListener.INSTANCE);
      ((TextView)this.getView().findViewById(R.id.closeButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         // Closing leads to onDestroy, which detaches the observers and stops both searches.
         public final void onClick(View it) {
            RemotePlayDialog.this.dismiss();
         }
      }));
      ((TextView)this.getView().findViewById(R.id.tvHelp)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            // A null context from getContext is passed on as is.
            com.velvera.live.remoteplay.RemoteHelpActivity.Companion.start(RemotePlayDialog.this.getContext());
         }
      }));
      // Observers registered forever stay attached until removeObserver is called in onDestroy.
      // Both searches start only after all four observers are in place, so they receive any
      // results that follow.
      RemotePlayService.INSTANCE.getDevices().observeForever(this.getDevicesObserver());
      ScreenPlayService.INSTANCE.getDevices().observeForever(this.getDlnaDeviceObserver());
      ScreenPlayService.INSTANCE.getBrowsing().observeForever(this.getDlnaBrowsingObserver());
      RemotePlayService.INSTANCE.getBrowsing().observeForever(this.getBrowsingObserver());
      ScreenPlayService.INSTANCE.startBrowse();
      RemotePlayService.INSTANCE.startBrowse();
   }

   /**
    * Observers and searches outlive the view and are released only in onDestroy.
    */
   public void onDestroyView() {
      super.onDestroyView();
   }

   public void onDestroy() {
      // The cached observer instances match the ones registered in onViewCreated; stopping the
      // searches comes after the observers are detached.
      RemotePlayService.INSTANCE.getDevices().removeObserver(this.getDevicesObserver());
      ScreenPlayService.INSTANCE.getDevices().removeObserver(this.getDlnaDeviceObserver());
      RemotePlayService.INSTANCE.getBrowsing().removeObserver(this.getBrowsingObserver());
      ScreenPlayService.INSTANCE.getBrowsing().removeObserver(this.getDlnaBrowsingObserver());
      RemotePlayService.INSTANCE.stopBrowse();
      ScreenPlayService.INSTANCE.stopBrowse();
      super.onDestroy();
   }

   static {
      KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemotePlayDialog.class), "devicesObserver", "getDevicesObserver()Landroidx/lifecycle/Observer;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemotePlayDialog.class), "dlnaDeviceObserver", "getDlnaDeviceObserver()Landroidx/lifecycle/Observer;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemotePlayDialog.class), "browsingObserver", "getBrowsingObserver()Landroidx/lifecycle/Observer;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemotePlayDialog.class), "dlnaBrowsingObserver", "getDlnaBrowsingObserver()Landroidx/lifecycle/Observer;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemotePlayDialog.class), "adapter", "getAdapter()Lcom/velvera/live/remoteplay/RemotePlayAdapter;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemotePlayDialog.class), "playUrl", "getPlayUrl()Ljava/lang/String;"))};
      $$delegatedProperties = properties;
      Companion = new com.velvera.live.remoteplay.RemotePlayDialog.Companion((DefaultConstructorMarker)null);
   }

   public static void show(@Nullable Context context, @Nullable String playUrl) {
      // Static entry point that delegates to the companion.
      Companion.show(context, playUrl);
   }

   public static final class Companion {
      public final void show(@Nullable Context context, @Nullable String playUrl) {
         // A null context, or one that is not a FragmentActivity, makes this a no-op, because the
         // dialog needs a support FragmentManager.
         FragmentActivity activity = (FragmentActivity)(context instanceof FragmentActivity ? context : null);
         if (activity != null) {
            RemotePlayDialog dialog = new RemotePlayDialog();
            Bundle bundle = new Bundle();
            // The URL is stored even when null, and getPlayUrl reads it back under the same key.
            bundle.putString("playUrl", playUrl);
            dialog.setArguments(bundle);
            // The class's simple name serves as the fragment tag.
            dialog.show(activity.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(RemotePlayDialog.class).getSimpleName());
         }

      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
