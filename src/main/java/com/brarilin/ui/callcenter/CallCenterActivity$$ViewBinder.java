/*
 * Wires the call-center activity to its layout. bind looks up the header title into mTilteView and
 * attaches click listeners to the back, share and finish views. unbind clears only the title
 * field, because the listeners are held by the views.
 */
package com.brarilin.ui.callcenter;

import android.view.View;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class CallCenterActivity$$ViewBinder<T extends CallCenterActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void unbind(T activity) {
		activity.mTilteView = null;
	}

	@Override
	public void bind(ButterKnife.Finder finder, T activity, Object source) {
		// The title is looked up once and cast to TextView, and the quoted description names the
		// target field.
		activity.mTilteView = ((TextView) finder.castView(((View)finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'")),
				R.id.tv_topview_title, "field 'mTilteView'"));
		
		((View)finder.findRequiredView(source, R.id.iv_back, "method 'onClickLeft'")).setOnClickListener(new IvBackClickListener(this, activity));
		((View)finder.findRequiredView(source, R.id.iv_share_button, "method 'onClickShareButton'")).setOnClickListener(new ShareButtonClickListener(this, activity));
		((View)finder.findRequiredView(source, R.id.tv_finish, "method 'onFinishClick'")).setOnClickListener(new FinishClickListener(this, activity));
	}


}
