package com.velvera.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.velvera.base.vm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity that owns a view model of the type given as its (or a base class's) type argument.
 */
public abstract class BaseActivity<VM extends BaseViewModel<?>> extends AppCompatActivity {
    public VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() is the concrete subclass, so the search starts at the most derived class.
        viewModel = newViewModel(this, getClass());
    }

    /**
     * Builds, in the owner's store, the view model class named by the first type argument found
     * walking up from cls; null when no class in the chain names one.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewModel> T newViewModel(ViewModelStoreOwner owner, Class<?> cls) {
        // Walking up lets a subclass with no type argument inherit its base's. For class B extends
        // A, where A extends BaseActivity<MainVM>: B's superclass A is not parameterized, so the
        // search moves on, and A's superclass gives MainVM.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                // Type variables of a still-generic base are not Classes and are skipped.
                if (arg instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) arg)) {
                    // NewInstanceFactory needs a public no-arg constructor; on recreation the
                    // provider returns the instance already in the owner's store.
                    return (T) new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory())
                            .get((Class<? extends ViewModel>) arg);
                }
            }
        }
        return null;
    }
}
