/*
 * Connects DateSelectorActivity's annotated fields to views found under a root view, and routes
 * clicks on its six text labels to cancel, complete, dateType, openTime, endTime and dateHour. The
 * constructor looks up every view by id and fails with the quoted field description if one is
 * missing or of the wrong type. It keeps each clickable view so unbind can later detach its
 * listener. unbind is meant to be called once; it nulls the activity's fields and the kept views,
 * and a second call throws IllegalStateException.
 */
package com.lorneria.businesscircle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;

public class DateSelectorActivity_ViewBinding implements Unbinder {
	private DateSelectorActivity target;
	/**
	 * Views that received click listeners, held only so unbind can remove those listeners.
	 */
	private View view2131230832;
	private View view2131231073;
	private View view2131231078;
	private View view2131231080;
	private View view2131231112;
	private View view2131231085;

	@UiThread
	public DateSelectorActivity_ViewBinding(DateSelectorActivity target) {
		// Uses the window's decor view as the lookup root, so the activity's content view must
		// already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DateSelectorActivity_ViewBinding(final DateSelectorActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails if the id is absent, and castView fails if the view is not a
		// TextView; the string names the field in that error.
		view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'cancel'");
		target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
		view2131230832 = view;
		// The debouncing listener ignores further clicks until the main thread has handled the
		// first, so a quick double tap on complete does not post two events.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cancel();
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'complete'");
		target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
		view2131231073 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.complete();
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'dateType'");
		target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
		view2131231078 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.dateType();
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_open_time, "field 'tv_open_time' and method 'openTime'");
		target.tv_open_time = Utils.castView(view, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
		view2131231112 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.openTime();
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'endTime'");
		target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
		view2131231080 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.endTime();
			}
		});

		// Views without click handlers are only looked up and cast to their field types.
		target.rv_pay_type = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rv_pay_type'", RecyclerView.class);
		target.rv_shoper = Utils.findRequiredViewAsType(source, R.id.rv_shoper, "field 'rv_shoper'", RecyclerView.class);
		target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
		target.ll_date_hour = Utils.findRequiredViewAsType(source, R.id.ll_date_hour, "field 'll_date_hour'", LinearLayout.class);

		view = Utils.findRequiredView(source, R.id.tv_date_hour, "field 'tv_date_hour' and method 'dateHour'");
		target.tv_date_hour = Utils.castView(view, R.id.tv_date_hour, "field 'tv_date_hour'", TextView.class);
		view2131231085 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.dateHour();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DateSelectorActivity target = this.target;
		// target is cleared right after this check, so a second unbind trips it.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_cancel = null;
		target.tv_complete = null;
		target.tv_date = null;
		target.tv_open_time = null;
		target.tv_end_time = null;
		target.rv_pay_type = null;
		target.rv_shoper = null;
		target.ll_date = null;
		target.ll_date_hour = null;
		target.tv_date_hour = null;

		// Removing the listeners stops the views from keeping references back to the activity
		// through the anonymous listeners.
		view2131230832.setOnClickListener(null);
		view2131230832 = null;
		view2131231073.setOnClickListener(null);
		view2131231073 = null;
		view2131231078.setOnClickListener(null);
		view2131231078 = null;
		view2131231112.setOnClickListener(null);
		view2131231112 = null;
		view2131231080.setOnClickListener(null);
		view2131231080 = null;
		view2131231085.setOnClickListener(null);
		view2131231085 = null;
	}
}
