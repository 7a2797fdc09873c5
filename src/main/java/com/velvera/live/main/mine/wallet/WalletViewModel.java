/*
 * Loads the wallet task list and claims task rewards through the shared Model. It publishes the
 * list in LiveData that WalletActivity observes. Claiming a reward refetches both the global user
 * info and the task list, so balance and statuses update.
 */
package com.velvera.live.main.mine.wallet;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Task;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

/**
 * 钱包ViewModel
 */
public final class WalletViewModel extends BaseViewModel<Model> {

  public final Lazy tasks$delegate;

  public WalletViewModel() {
    tasks$delegate = LazyKt.lazy(TasksInitializer.INSTANCE);
  }

  public Model createModel() {
    return Model.INSTANCE;
  }

  /**
   * 任务列表
   */
  public final MutableLiveData<List<Task>> getTasks() {
    Lazy tasks = null;
    tasks = tasks$delegate;
    return (MutableLiveData<List<Task>>) tasks.getValue();
  }

  /**
   * 获取任务列表
   */
  public final void getTask() {
    ((Model) model).getTask()
        .subscribe((RequestListener) (new RequestListener<List<Task>>() {
          final public void onSuccess(List<Task> data) {
            // The received list replaces the LiveData value and reaches the activity's observer.
            getTasks().setValue(data);
          }

          final public void onFail(Throwable throwable) {
            // On failure the value becomes null rather than keeping the old list, so observers
            // must accept null.
            getTasks().setValue(null);
          }
        }));
  }

  /**
   * 领取任务奖励
   * @param id 任务id
   */
  public final void rewardTask(String id) {
    ((Model) model).rewardTask(id)
        .subscribe((RequestListener) (new RequestListener<Boolean>(WalletViewModel.this) {
          final public void onSuccess(Boolean data) {
            // After a successful claim both the user info and the task list are reloaded; getTask
            // posts the new list through getTasks.
            GlobalViewModel.INSTANCE.fetchUserInfo();
            getTask();
          }

          final public void onFail(Throwable throwable) {
          }
        }));
  }
}
