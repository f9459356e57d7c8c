/*
 * ButterKnife binding for the track list: the constructor stores the RecyclerView found under
 * source in the fragment, and unbind clears it once.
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
 * Binds ProgramFragment's track list.
 */
public class ProgramFragment_ViewBinding<T extends ProgramFragment> implements Unbinder {
  public T target;

  @UiThread
  public ProgramFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails naming rvProgram when rv_program is missing or not a RecyclerView, so source must be
    // the inflated layout.
    target.rvProgram = Utils.findRequiredViewAsType(source, R.id.rv_program, "field 'rvProgram'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvProgram = null;

    // Releases the fragment held by this binding.
    this.target = null;
  }
}
