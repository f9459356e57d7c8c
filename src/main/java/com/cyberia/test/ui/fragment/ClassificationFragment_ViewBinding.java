/*
 * Connects ClassificationFragment to its layout. The constructor copies the five AutoFlowLayout
 * views from the root into the fragment's fields, and unbind sets them back to null exactly once.
 */
package com.cyberia.test.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.onezeroad.fm.R;

public class ClassificationFragment_ViewBinding<T extends ClassificationFragment> implements Unbinder {
  public T target;

  @UiThread
  public ClassificationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not an AutoFlowLayout, and
    // uses the quoted field name in the message.
    target.aflHotContent1 = Utils.findRequiredViewAsType(source, R.id.afl_hot_content1, "field 'aflHotContent1'", AutoFlowLayout.class);
    target.aflHotContent2 = Utils.findRequiredViewAsType(source, R.id.afl_hot_content2, "field 'aflHotContent2'", AutoFlowLayout.class);
    target.aflHotContent3 = Utils.findRequiredViewAsType(source, R.id.afl_hot_content3, "field 'aflHotContent3'", AutoFlowLayout.class);
    target.aflHotContent4 = Utils.findRequiredViewAsType(source, R.id.afl_hot_content4, "field 'aflHotContent4'", AutoFlowLayout.class);
    target.aflHotContent5 = Utils.findRequiredViewAsType(source, R.id.afl_hot_content5, "field 'aflHotContent5'", AutoFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aflHotContent1 = null;
    target.aflHotContent2 = null;
    target.aflHotContent3 = null;
    target.aflHotContent4 = null;
    target.aflHotContent5 = null;

    // Dropping the reference lets the fragment and its old views be collected, and makes a later
    // call hit the check above.
    this.target = null;
  }
}
