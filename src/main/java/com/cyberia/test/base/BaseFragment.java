/*
 * Each fragment supplies a layout id and an initData hook that this class calls from the fragment
 * lifecycle.
 */
package com.cyberia.test.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base tab or page. onCreateView inflates getLayoutId(); subclasses bind their views with
 * ButterKnife after super.onCreateView, so initData() runs only in onViewCreated, once that bind is
 * done.
 */
public abstract class BaseFragment extends Fragment {
    public Context context;

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored on attach, so context is set before onCreateView and initData run.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs every time the view is created, so a fragment whose view is rebuilt runs initData
        // again.
        initData();
    }
}
