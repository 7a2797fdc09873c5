/*
 * View model on the shared Model singleton that holds a guest id, which stays null until
 * setGuestId is called.
 */
package com.velvera.live.main.mine.message;

import com.velvera.base.vm.BaseViewModel;

import com.velvera.live.api.Model;

public class MessageViewModel extends BaseViewModel<Model> {

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public Long guestId;

    public final Long getGuestId() {
        return guestId;
    }

    public final void setGuestId(Long guestId) {
        this.guestId = guestId;
    }

}
