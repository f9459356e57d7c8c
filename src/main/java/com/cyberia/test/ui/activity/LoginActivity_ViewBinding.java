/*
 * Binds the views of a login layout onto a LoginActivity's fields and sends clicks on the get-code
 * button and the back view to the activity's onViewClicked. The constructor does all lookups and
 * listener setup on the UI thread. unbind reverses it by nulling the fields, detaching both
 * listeners and dropping the target. After that the binding is spent.
 */
package com.cyberia.test.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onezeroad.fm.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  public T target;

  public View view2131296542;

  public View view2131296376;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts it, failing with an error that
    // names the field if the view is absent or of another type, so the layout and these fields
    // must stay in step.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_get_code is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and also kept in view2131296542 so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", Button.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    // iv_back has a click handler but no field on the activity, so view2131296376 is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.checkbox = null;
    target.btLogin = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;

    this.target = null;
  }
}
