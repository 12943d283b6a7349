package com.sq.tool.dubbing.moudle.base;

import androidx.lifecycle.ViewModel;

/**
 * Base of every screen model. BaseActivity and BaseFragment create the concrete model named by
 * their second type argument through a ViewModelProvider, so subclasses need a public no-arg
 * constructor. It is concrete because screens without a model of their own use it directly.
 */
public class BaseViewModel extends ViewModel {
    public BaseViewModel() {
    }
}
