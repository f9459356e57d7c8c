/*
 * Each subclass supplies a layout id and an initData hook, and this class calls them in a fixed
 * order across the activity lifecycle.
 */
package com.cyberia.test.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

/**
 * Base screen. onCreate sets the layout from initLayout(); subclasses bind their views with
 * ButterKnife after super.onCreate, so initData() runs only in onPostCreate, once that bind is done.
 */
public abstract class BaseActivity extends FragmentActivity {
    public Context context;

    public abstract int initLayout();

    public abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set before setContentView so initData and later callbacks can use it; it is
        // the activity itself, not the application.
        context = this;
        setContentView(initLayout());
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
    }
}
