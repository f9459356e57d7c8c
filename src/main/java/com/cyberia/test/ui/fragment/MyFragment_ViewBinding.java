/*
 * Connects MyFragment's public view fields to the views in its layout and sends clicks on five
 * views to onViewClicked. The constructor looks up each view by id, failing with the quoted field
 * description if a required view is missing or has the wrong type. It keeps the clickable views in
 * fields so unbind can detach their listeners. unbind sets every bound target field to null,
 * clears the listeners and then drops the target, so a second call throws.
 */
package com.cyberia.test.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onezeroad.fm.R;

/**
 * Generic over T, so the same binding serves subclasses of MyFragment.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public T target;

  /**
   * These five view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  public View view2131296402;

  public View view2131296370;

  public View view2131296404;

  public View view2131296401;

  public View view2131296392;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.rbFavorite = Utils.findRequiredViewAsType(source, R.id.rb_favorite, "field 'rbFavorite'", RadioButton.class);
    target.rbHistory = Utils.findRequiredViewAsType(source, R.id.rb_history, "field 'rbHistory'", RadioButton.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_login, "field 'llGoLogin' and method 'onViewClicked'");
    target.llGoLogin = Utils.castView(view, R.id.ll_go_login, "field 'llGoLogin'", LinearLayout.class);
    view2131296402 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-loop post, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_view, "field 'inView' and method 'onViewClicked'");
    target.inView = view;
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvPlayTitle'", TextView.class);
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    target.ivPlayFavorite = Utils.findRequiredViewAsType(source, R.id.iv_play_favorite, "field 'ivPlayFavorite'", ImageView.class);
    // ll_play, ll_favorate and iv_setting have no field on the target; they are looked up only to
    // receive click listeners.
    view = Utils.findRequiredView(source, R.id.ll_play, "method 'onViewClicked'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorate, "method 'onViewClicked'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.ivHead = null;
    target.rbFavorite = null;
    target.rbHistory = null;
    target.radio = null;
    target.viewpager = null;
    target.tvUsername = null;
    target.llGoLogin = null;
    target.inView = null;
    target.tvPlayTitle = null;
    target.ivPlayStatus = null;
    target.ivPlayFavorite = null;

    // Removing the listeners stops these views from keeping a reference to the target through the
    // click callbacks.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;

    this.target = null;
  }
}
