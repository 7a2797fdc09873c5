/*
 * Shows the wallet screen: a pull-to-refresh list whose adapter is redrawn when user info changes
 * and fed the task list. Each resume or pull starts a refresh that requests both the global user
 * info and the tasks. The user info observer stops the spinner and redraws the list, and the tasks
 * observer hands the new list to the inner task adapter. The share flag links the adapter's share
 * button to onStop, which reports the share task as done. Views and the adapter are resolved
 * lazily, so they must not be read before setContentView in onCreate.
 */
package com.velvera.live.main.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Task;
import com.velvera.live.entity.UserInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * 钱包
 */
public final class WalletActivity extends BaseStatefulActivity<WalletViewModel> {

  public static final Companion Companion;

  private final SwipeRefreshLayout getRefreshLayout() {
    Lazy refreshLayout$delegate;

    refreshLayout$delegate = WalletActivity.this.refreshLayout$delegate;

    return (SwipeRefreshLayout) refreshLayout$delegate.getValue();
  }

  /**
   * 刷新数据
   */
  private final void refresh() {
    SwipeRefreshLayout refreshLayout = WalletActivity.this.getRefreshLayout();
    // The spinner is switched off in the user info observer set up in onCreate, not when the tasks
    // arrive.
    refreshLayout.setRefreshing(true);
    GlobalViewModel.INSTANCE.fetchUserInfo();
    ((WalletViewModel) viewModel).getTask();
  }

  private final RecyclerView getRecyclerView() {
    Lazy recyclerView = null;
    recyclerView = recyclerView$delegate;

    return (RecyclerView) recyclerView.getValue();
  }

  private final WalletAdapter getAdapter() {
    Lazy adapter = null;

    adapter = adapter$delegate;

    return (WalletAdapter) adapter.getValue();
  }

  /**
   * True between starting a share from the adapter and the next onStop or onResume; onStop uses it
   * to complete task "4".
   */
  public boolean share;
  public final Lazy refreshLayout$delegate;
  public final Lazy recyclerView$delegate;
  public final Lazy adapter$delegate;

  public WalletActivity() {



    // 初始化赋值 --
    share = false;

    // findViewById runs on first access, so these lazies only return the views after
    // setContentView in onCreate.
    this.refreshLayout$delegate = LazyKt.lazy(new Function0<SwipeRefreshLayout>() {
      public final SwipeRefreshLayout invoke() {
        return (SwipeRefreshLayout) WalletActivity.this
            .findViewById(R.id.srl_refresh);
      }
    });

    this.recyclerView$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
      public final RecyclerView invoke() {
        return (RecyclerView) WalletActivity.this
            .findViewById(R.id.recycler_view);
      }
    });

    // Built with this activity so the adapter's clicks can set share and reach viewModel.
    this.adapter$delegate = LazyKt.lazy(new AdapterInitializer(WalletActivity.this));
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_refreshable_recycler_view);
    SwipeRefreshLayout refreshLayout = WalletActivity.this.getRefreshLayout();

    // ColorUtils.getColor turns the colour resource into the colour value used by the spinner.
    refreshLayout.setColorSchemeColors(new int[]{com.blankj.utilcode.util.ColorUtils.getColor(R.color.colorPrimary)});

    WalletActivity.this.getRefreshLayout()
        .setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) (new SwipeRefreshLayout.OnRefreshListener() {
      final public void onRefresh() {
        refresh();
      }
    }));
    RecyclerView recyclerView = WalletActivity.this.getRecyclerView();

    WalletAdapter adapter = WalletActivity.this.getAdapter();

    // Reading the adapter here runs AdapterInitializer, so its click listener is in place before
    // any row is shown.
    recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    GlobalViewModel.INSTANCE.getUserInfo()
        .observe(WalletActivity.this, new Observer<UserInfo>() {
      final public void onChanged(UserInfo it) {
        SwipeRefreshLayout layout;

        layout = getRefreshLayout();
        layout.setRefreshing(false);
        getAdapter().notifyDataSetChanged();
      }
    });
    ((WalletViewModel) viewModel).getTasks()
        .observe(WalletActivity.this,
            new Observer<List<Task>>() {
              final public void onChanged(List<Task> list) {
                ((WalletAdapter.TaskAdapter) getAdapter().getAdapter()).setData(list);
                getAdapter().finishLoadMore(false);
              }
            });
  }

  public void onResume() {
    super.onResume();
     // Cleared on each return so only a share started during this visit counts in the next onStop.
     share = false;
    refresh();
  }

  public void onStop() {
    super.onStop();

    if (share) {
      // Reset before reporting so a later onStop without a new share does not complete task "4"
      // again.
      share = false;
      GlobalViewModel.INSTANCE.completeTask("4");
    }
  }

  public void onTitleBarCreated(View it) {
    super.onTitleBarCreated(it);

    titleBar.addTextMenu(getString(R.string.bill), R.drawable.shape_rec_gradient_15a5b6_3af23a_10dp, 14,
        (View.OnClickListener) TitleBarClickListener.INSTANCE);
  }


  static {
    Companion = new Companion(null);
  }

  public static final class Companion {
    /**
     * 启动{@link WalletActivity}
     */
    public final void start(Context context) {
      // Plain explicit intent with no extras; the screen needs no arguments.
      context.startActivity(new Intent(context, WalletActivity.class));
    }

    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
