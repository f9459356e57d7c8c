/*
 * Connects ProgramActivity's layout to its fields and clicks: the constructor looks up each view
 * in source, assigns the typed ones to the activity and gives the clickable ones a listener that
 * calls onViewClicked with the tapped view. unbind undoes all of this once, clearing the
 * activity's fields and every listener.
 */
package com.cyberia.test.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onezeroad.fm.R;

/**
 * Binds ProgramActivity's album header, tabs, pager and mini player bar, and routes its six click
 * sources to onViewClicked.
 */
public class ProgramActivity_ViewBinding<T extends ProgramActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  public T target;

  /**
   * Views held so unbind can take their listeners off; only in_view is also stored on the
   * activity.
   */
  public View rlBackView;
  public View ivContractView;
  public View llFavorateView;
  public View inViewView;
  public View llPlayView;
  public View llPlayPauseView;

  @UiThread
  public ProgramActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.ivIamge = Utils.findRequiredViewAsType(source, R.id.iv_iamge, "field 'ivIamge'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.rbProgram = Utils.findRequiredViewAsType(source, R.id.rb_program, "field 'rbProgram'", RadioButton.class);
    target.rbDocument = Utils.findRequiredViewAsType(source, R.id.rb_document, "field 'rbDocument'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvPlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvPlayTitle'", TextView.class);
    // in_view is both a field and a click source, so it is looked up with findRequiredView and
    // then assigned and given a listener.
    inViewView = Utils.findRequiredView(source, R.id.in_view, "field 'inView' and method 'onViewClicked'");
    target.inView = inViewView;
    // DebouncingOnClickListener drops a click that comes before the main thread re-enables clicks
    // after the last one, so a double tap calls onViewClicked once.
    inViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six sources call the same onViewClicked; the activity tells them apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    target.ivPlayFavorite = Utils.findRequiredViewAsType(source, R.id.iv_play_favorite, "field 'ivPlayFavorite'", ImageView.class);
    target.tvBtPlayStatus = Utils.findRequiredViewAsType(source, R.id.tv_bt_play_status, "field 'tvBtPlayStatus'", TextView.class);
    target.ivBtPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_bt_play_status, "field 'ivBtPlayStatus'", ImageView.class);
    // The views below get only a listener, no field on the activity.
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ivContractView = Utils.findRequiredView(source, R.id.iv_contract, "method 'onViewClicked'");
    ivContractView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    llFavorateView = Utils.findRequiredView(source, R.id.ll_favorate, "method 'onViewClicked'");
    llFavorateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    llPlayView = Utils.findRequiredView(source, R.id.ll_play, "method 'onViewClicked'");
    llPlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    llPlayPauseView = Utils.findRequiredView(source, R.id.ll_play_pause, "method 'onViewClicked'");
    llPlayPauseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or any call after the first cleared target, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be freed while the activity lives on.
    target.ivIamge = null;
    target.ivHead = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.rbProgram = null;
    target.rbDocument = null;
    target.viewPager = null;
    target.tvPlayTitle = null;
    target.inView = null;
    target.ivPlayStatus = null;
    target.ivPlayFavorite = null;
    target.tvBtPlayStatus = null;
    target.ivBtPlayStatus = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivContractView.setOnClickListener(null);
    ivContractView = null;
    llFavorateView.setOnClickListener(null);
    llFavorateView = null;
    inViewView.setOnClickListener(null);
    inViewView = null;
    llPlayView.setOnClickListener(null);
    llPlayView = null;
    llPlayPauseView.setOnClickListener(null);
    llPlayPauseView = null;

    // Cleared last, so the check above holds for every later call.
    this.target = null;
  }
}
