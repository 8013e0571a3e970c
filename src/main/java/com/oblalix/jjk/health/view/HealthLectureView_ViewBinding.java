/*
 * Connects HealthLectureView's three view fields and three click handlers to views in its layout
 * by id. The play icon serves as both a field and a click target. Each click runs through a
 * debouncing listener. The clicked views are kept so unbind can detach their listeners as well as
 * null the fields.
 */
package com.oblalix.jjk.health.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HealthLectureView_ViewBinding implements Unbinder {
	private HealthLectureView target;
	/**
	 * Kept only so unbind can remove the listeners attached below.
	 */
	private View viewPlay;
	private View viewLecture;
	private View viewMore;

	public HealthLectureView_ViewBinding(final HealthLectureView target, View source) {
		this.target = target;

		View view;
		// One lookup covers both the ivPlay field and the musicPlayClick handler; the cast then
		// checks the view is an ImageView.
		view = Utils.findRequiredView(source, R.id.iv_lecture_play, "field 'ivPlay' and method 'musicPlayClick'");
		target.ivPlay = Utils.castView(view, R.id.iv_lecture_play, "field 'ivPlay'", ImageView.class);
		viewPlay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.musicPlayClick();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lecture_title, "field 'tvTitle'", TextView.class);
		target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_lecture_subtitle, "field 'tvSubtitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_health_lecture, "method 'onClick'");
		viewLecture = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_lecture_more, "method 'moreClick'");
		viewMore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.moreClick();
			}
		});
	}

	@Override
	public void unbind() {
		HealthLectureView target = this.target;
		// Unbinding twice throws rather than detaching listeners again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivPlay = null;
		target.tvTitle = null;
		target.tvSubtitle = null;

		// Detaching listeners stops later taps from calling into the view after unbind.
		viewPlay.setOnClickListener(null);
		viewPlay = null;
		viewLecture.setOnClickListener(null);
		viewLecture = null;
		viewMore.setOnClickListener(null);
		viewMore = null;
	}
}
