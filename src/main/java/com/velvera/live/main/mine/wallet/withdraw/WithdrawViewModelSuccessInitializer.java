package com.velvera.live.main.mine.wallet.withdraw;

import androidx.lifecycle.MutableLiveData;

import f.t.c.a;
import f.t.d.k_2;

public final class WithdrawViewModelSuccessInitializer extends k_2 implements a {
     public static final WithdrawViewModelSuccessInitializer INSTANCE = new WithdrawViewModelSuccessInitializer();

     public WithdrawViewModelSuccessInitializer() {
        super(0);
     }

     @Override
     public final MutableLiveData invoke() {
        return new MutableLiveData();
     }
  }
