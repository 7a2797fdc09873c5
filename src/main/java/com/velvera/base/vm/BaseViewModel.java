/*
 * Base ViewModel that builds its model from the subclass's generic type argument in the
 * constructor and exposes loading and refreshing flags as LiveData. showLoading and hideLoading
 * use setValue, so they must run on the main thread.
 */
package com.velvera.base.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvera.base.model.BaseModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseViewModel<M extends BaseModel> extends ViewModel {
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>();

    public M model;

    public BaseViewModel() {
        this.model = createModel();
    }

    @SuppressWarnings("unchecked")
    public M createModel() {
        // Only a class that directly extends BaseViewModel with a concrete class argument gets a
        // model. Otherwise the result is null, or the cast fails for a type variable, and a
        // missing no-arg constructor also gives null.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] argument = ((ParameterizedType) type).getActualTypeArguments();
            Class<M> cls = (Class<M>) argument[0];
            try {
                return cls.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void hideLoading() {
        isLoading.setValue(false);
    }

    public void showLoading() {
        isLoading.setValue(true);
    }
}
