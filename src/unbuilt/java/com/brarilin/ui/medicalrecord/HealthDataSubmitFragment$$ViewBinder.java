/*
 * Connects HealthDataSubmitFragment's views through ButterKnife. bind looks up each id in source,
 * casts the view into the target's field, and attaches click listeners. Those listeners forward to
 * target.onClick, or to target.onConfirm for tv_confirm. The seven ids forwarded to onClick are
 * the same seven the fragment's switch handles. unbind then clears the view fields.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthDataSubmitFragment$$ViewBinder<T extends HealthDataSubmitFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source, and the quoted description
		// names the field or method in that error.
		view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
		target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
		view = finder.findRequiredView(source, R.id.tv_sexmale, "field 'tvSexMale' and method 'onClick'");
		target.tvSexMale = finder.castView(view, R.id.tv_sexmale, "field 'tvSexMale'");
		// DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
		// reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_sexfemale, "field 'tvSexFemale' and method 'onClick'");
		target.tvSexFemale = finder.castView(view, R.id.tv_sexfemale, "field 'tvSexFemale'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_marry, "field 'tvMarry' and method 'onClick'");
		target.tvMarry = finder.castView(view, R.id.tv_marry, "field 'tvMarry'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_nomarry, "field 'tvNomarry' and method 'onClick'");
		target.tvNomarry = finder.castView(view, R.id.tv_nomarry, "field 'tvNomarry'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
		target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
		view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
		target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
		view = finder.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onClick'");
		target.tvSwitch = finder.castView(view, R.id.tv_switch, "field 'tvSwitch'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_data_c, "field 'ivDataC'");
		target.ivDataC = finder.castView(view, R.id.iv_data_c, "field 'ivDataC'");
		// rl_birthday and rl_city get click listeners only; the fragment keeps no field for them.
		view = finder.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_city, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The confirm button is the only view routed to onConfirm, which starts the validation and
		// submit flow.
		view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onConfirm(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.etName = null;
		target.tvSexMale = null;
		target.tvSexFemale = null;
		target.tvMarry = null;
		target.tvNomarry = null;
		target.tvBirthday = null;
		target.tvCity = null;
		target.tvSwitch = null;
		target.ivDataC = null;
	}
}
