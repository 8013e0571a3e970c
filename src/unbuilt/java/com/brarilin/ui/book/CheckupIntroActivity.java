/*
 * Static introduction screen. onCreate sets the layout, binds the title and tip views, sets the
 * title text and renders the tip string resource as HTML. onDestroy unbinds the views before the
 * base class tears down.
 */
package com.brarilin.ui.book;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;

public class CheckupIntroActivity extends BaseActivity {

	@Bind(R.id.tv_topview_title)
	TextView mTilteView;

	@Bind(R.id.tv_tip)
	TextView tvTip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkup_intro);
		ButterKnife.bind(this);
		setupContent();

	}

	private void setupContent() {

		mTilteView.setText(R.string.checkup_intro);
		String jianfeiTip = getResources().getString(R.string.checkup_intro_tip);
		tvTip.setText(Html.fromHtml(jianfeiTip));
	}

	@Override
	protected void onDestroy() {
		ButterKnife.unbind(this);
		super.onDestroy();
	}
}
