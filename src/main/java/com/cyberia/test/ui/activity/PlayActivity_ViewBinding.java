/*
 * Binds a playback screen's views onto a PlayActivity: six display views become plain fields, two
 * views are both fields and click targets, and five more are click targets only. Every click,
 * debounced by DebouncingOnClickListener, goes to the single onViewClicked(View), which must tell
 * the views apart by the View it receives. Each clickable view is kept in one of seven view fields
 * so that unbind can later detach its listener. unbind nulls the activity fields and those view
 * fields, then drops the target. A second call throws.
 */
package com.cyberia.test.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onezeroad.fm.R;

public class PlayActivity_ViewBinding<T extends PlayActivity> implements Unbinder {
  public T target;

  public View view2131296386;

  public View view2131296380;

  public View view2131296446;

  public View view2131296391;

  public View view2131296385;

  public View view2131296393;

  public View view2131296388;

  @UiThread
  public PlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These six views get no listener; a missing one or one of the wrong type fails binding with
    // an error naming the field.
    target.ivContract = Utils.findRequiredViewAsType(source, R.id.iv_contract, "field 'ivContract'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvPlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvPlayTitle'", TextView.class);
    target.tvNowTimeLong = Utils.findRequiredViewAsType(source, R.id.tv_now_time_long, "field 'tvNowTimeLong'", TextView.class);
    target.tvAllTimeLong = Utils.findRequiredViewAsType(source, R.id.tv_all_time_long, "field 'tvAllTimeLong'", TextView.class);
    // ivPlay is looked up once as a View, cast for the field, and also kept in view2131296386.
    // ivFavorite below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131296386 = view;
    // All seven listeners pass v straight to the same onViewClicked. For example, a tap on iv_next
    // arrives there with the iv_next view as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'onViewClicked'");
    target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_back, iv_previous, iv_next, iv_share and iv_play_list have no field on the activity. The
    // view fields hold the only references to them for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onViewClicked'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_list, "method 'onViewClicked'");
    view2131296388 = view;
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
    // The target being null marks a binding that was already unbound, so repeated unbind calls
    // fail here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the eight views bound as activity fields are nulled here. The five listener-only views
    // were never stored on the target.
    target.ivContract = null;
    target.ivImage = null;
    target.seekBar = null;
    target.tvPlayTitle = null;
    target.tvNowTimeLong = null;
    target.tvAllTimeLong = null;
    target.ivPlay = null;
    target.ivFavorite = null;

    // Each of the seven stored views has its listener removed before its reference is dropped.
    // Otherwise a view would still hold a listener that captures target.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;

    // Dropping target last lets the guard above detect any later call.
    this.target = null;
  }
}
