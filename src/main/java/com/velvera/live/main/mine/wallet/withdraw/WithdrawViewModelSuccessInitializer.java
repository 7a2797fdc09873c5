/*
 * Shared stateless factory for the lazy success LiveData. Each invoke returns a new empty
 * MutableLiveData, and each WithdrawViewModel's lazy calls it once, so two view models do not
 * share one.
 */
package com.velvera.live.main.mine.wallet.withdraw;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WithdrawViewModelSuccessInitializer extends Lambda implements Function0 {
     public static final WithdrawViewModelSuccessInitializer INSTANCE = new WithdrawViewModelSuccessInitializer();

     public WithdrawViewModelSuccessInitializer() {
        super(0);
     }

     @Override
     public final MutableLiveData invoke() {
        return new MutableLiveData();
     }
  }
