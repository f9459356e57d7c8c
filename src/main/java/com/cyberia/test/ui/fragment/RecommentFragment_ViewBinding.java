/*
 * Connects RecommentFragment's layout to its fields. The constructor finds each view by id, stores
 * it in the target's fields and sends clicks on in_view, ll_play and ll_favorate to onViewClicked.
 * unbind undoes this, clearing those fields and detaching the click listeners, so the fragment
 * drops its references to the views.
 */
package com.cyberia.test.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onezeroad.fm.R;

public class RecommentFragment_ViewBinding<T extends RecommentFragment> implements Unbinder {
	public T target;

	/**
	 * These three views are kept so unbind can detach their click listeners.
	 */
	public View inViewView;
	public View llPlayView;
	public View llFavorateView;

	@UiThread
	public RecommentFragment_ViewBinding(final T target, View source) {
		this.target = target;

		// A required view missing from the layout makes the lookup throw, naming the field in the
		// message.
		target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
		target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
		inViewView = Utils.findRequiredView(source, R.id.in_view, "field 'inView' and method 'onViewClicked'");
		target.inView = inViewView;
		// The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
		inViewView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvPlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvPlayTitle'", TextView.class);
		target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
		target.ivPlayFavorite = Utils.findRequiredViewAsType(source, R.id.iv_play_favorite, "field 'ivPlayFavorite'", ImageView.class);
		target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
		llPlayView = Utils.findRequiredView(source, R.id.ll_play, "method 'onViewClicked'");
		llPlayView.setOnClickListener(new DebouncingOnClickListener() {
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
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws instead of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// The fragment's async callbacks see these nulls and stop before touching views.
		target.rvAlbum = null;
		target.view = null;
		target.inView = null;
		target.tvPlayTitle = null;
		target.ivPlayStatus = null;
		target.ivPlayFavorite = null;
		target.ivBanner = null;

		inViewView.setOnClickListener(null);
		inViewView = null;
		llPlayView.setOnClickListener(null);
		llPlayView = null;
		llFavorateView.setOnClickListener(null);
		llFavorateView = null;

		this.target = null;
	}
}
