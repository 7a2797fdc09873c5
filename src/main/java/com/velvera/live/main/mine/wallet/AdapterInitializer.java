/*
 * Builds the wallet list adapter and wires its button taps to task actions. WalletActivity creates
 * it lazily, so it runs once per activity. On a button tap, the task at that position is looked
 * up. For status 0, the task id decides whether a GoMainEvent is posted or the share sheet opens
 * with text from the global share config. For status 1, the activity's view model claims the
 * reward. Sharing sets the activity's share flag, which the activity checks when it stops.
 */
package com.velvera.live.main.mine.wallet;

import android.view.View;

import com.solrenor.lib.event.GoMainEvent;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.ShareConfig;
import com.velvera.live.entity.Task;
import com.velvera.live.main.mine.share.Share;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class AdapterInitializer extends Lambda<WalletAdapter> implements Function0<WalletAdapter> {

  /**
   * Gives the click handler access to the activity's share flag and view model.
   */
  public final WalletActivity activity;

  public AdapterInitializer(WalletActivity activity) {
    super(0);
    this.activity = activity;

  }

  public final WalletAdapter invoke() {
    final WalletAdapter adapter;
    adapter = new WalletAdapter();

    adapter.getAdapter()
        .setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
          final public void onItemChildClick(View view, int position) {
            Task task;

            if (view.getId() == R.id.button) {
              List<Task> data = ((WalletAdapter.TaskAdapter) adapter.getAdapter()).getData();
              if (data != null) {
                // getOrNull yields null for a position outside the list, so a tap on a row that is
                // no longer in the data does nothing.
                task = (Task) CollectionsKt.getOrNull(data, position);
              } else {
                task = null;
              }
              if (task != null) {
                // Only statuses 0 and 1 act; any other status is ignored.
                switch (task.getStatus()) {
                  case 0:
                    String id = task.getId();
                    if (id == null) {
                      return;
                    }
                    // Ids other than 2, 3 and 4 fall through to the break and do nothing.
                    switch (id) {
                      case "2":
                        EventBus.getDefault()
                            .post((new GoMainEvent(1, 0)));
                        return;
                      case "3":
                        EventBus.getDefault()
                            .post((new GoMainEvent(2, 0)));
                        return;
                      case "4":
                        ShareConfig value = (ShareConfig) GlobalViewModel.INSTANCE.getShareConfig()
                            .getValue();
                        if (value != null) {
                          // Set before sharing so WalletActivity.onStop can complete task "4" once
                          // the share sheet takes over. With no share config loaded, nothing is
                          // shared and the flag stays false.
                          activity.share = true;
                          Share.INSTANCE.share(value.getShareTitle() + "\n" + value.getShareText() + "\n" + value.getDownloadUrl());
                        }
                        return;
                    }
                    break;
                  case 1:
                    WalletViewModel walletViewModel = (WalletViewModel) activity.viewModel;
                    // On success the view model reloads user info and the task list, which redraws
                    // these rows.
                    walletViewModel.rewardTask(task.getId());
                    break;
                }

              }
            }
          }
        });

    return adapter;
  }
}
