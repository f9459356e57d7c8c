/*
 * ButterKnife view binding: the constructor takes the view found under source and stores it in the
 * fragment, and unbind reverses that exactly once.
 */
package com.cyberia.test.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onezeroad.fm.R;

/**
 * Fills FavoriteFragment's list field from its view and clears it again on unbind.
 */
public class FavoriteFragment_ViewBinding<T extends FavoriteFragment> implements Unbinder {
  public T target;

  @UiThread
  public FavoriteFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when rv_favorite is absent or not a RecyclerView, naming the
    // field in its message, so source must be the inflated layout.
    target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rv_favorite, "field 'rvFavorite'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFavorite = null;

    // Dropping the target lets the fragment be collected and marks this binding as spent.
    this.target = null;
  }
}
