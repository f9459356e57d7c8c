/*
 * Holds the activity and the contract view that subclasses call back into; both are public and set
 * once in the constructor.
 */
package com.cyberia.test.base;

import android.app.Activity;

/**
 * Base presenter: keeps the screen that owns it and the view it answers.
 */
public class BasePresenter<V> {
    public Activity mActivity;
    public V mView;

    public BasePresenter(Activity activity, V view) {
        this.mActivity = activity;
        this.mView = view;
    }
}
