package com.velvera.live.main.mine.wallet.withdraw;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;

import f.c_2;
import f.d_2;
import f.t.d.m_2;
import f.t.d.s;
import f.w.g_2;

public final class WithdrawViewModel extends BaseViewModel<Model> {

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

     /**
      * The LiveData is created on first call to getSuccess, not when the view model is built.
      */
     public final c_2 success$delegate = d_2.a(WithdrawViewModelSuccessInitializer.INSTANCE);

     public final MutableLiveData<Boolean> getSuccess() {
          c_2 lazy = this.success$delegate;
          // Index 0 matches the single "success" entry built in the static block.
          g_2 property = $$delegatedProperties[0];
          return (MutableLiveData) lazy.getValue();
       }
     

    public static final g_2[] $$delegatedProperties;

    static {
        g_2[] properties = new g_2[]{s.a(new m_2(s.a(WithdrawViewModel.class), "success", "getSuccess()Landroidx/lifecycle/MutableLiveData;"))};
        $$delegatedProperties = properties;
    }

    /**
     * account, type and name are passed to the model unchanged; any validation happens outside
     * this class.
     */
    public final void withdraw(String account, String type, String name) {
        model.withdraw(account, type, name).subscribe(new RequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                getSuccess().setValue(b);
            }

            @Override
            public void onFail(Throwable t) {
                // A failure posts null rather than false, so observers must treat null as "not
                // succeeded".
                getSuccess().setValue(null);
            }
        });

    }

}
