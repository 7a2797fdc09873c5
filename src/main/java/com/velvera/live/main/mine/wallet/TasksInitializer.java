/*
 * Supplies the empty LiveData that holds the wallet task list. WalletViewModel hands the shared
 * INSTANCE to a lazy delegate, so the LiveData is created on the first getTasks call, once per
 * view model.
 */
package com.velvera.live.main.mine.wallet;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TasksInitializer extends Lambda<MutableLiveData<List<Task>>>
    implements Function0<MutableLiveData<List<Task>>> {

  public static final TasksInitializer INSTANCE = new TasksInitializer();

  public TasksInitializer() {
    super(0);
  }

  public final MutableLiveData<List<Task>> invoke() {
    return new MutableLiveData<>();
  }
}
