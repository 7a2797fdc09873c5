package com.velvera.base.vm;

import com.velvera.base.model.DefaultModel;

/**
 * The view model of screens without logic of their own.
 */
public class DefaultViewModel extends BaseViewModel<DefaultModel> {
}
