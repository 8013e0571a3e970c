/*
 * A dialog fragment that shows a caller-supplied logo bitmap and opens CouponNewActivity when its
 * check button is tapped. setLogo must be called before the view is created, because onCreateView
 * reads the field once while inflating. ButterKnife.bind then wires the click handler through
 * CouponDialog$$ViewBinder.
 */
package com.brarilin.ui.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;

public class CouponDialog extends BaseDialogFragment {
	private Bitmap logo;

	public void setLogo(Bitmap logo) {
		this.logo = logo;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_activity_dialog, container, false);
		((ImageView) view.findViewById(R.id.iv_logo)).setImageBitmap(logo);
		ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.iv_check)
    protected void onCheckCouponClick() {
		// Starts the activity only while the fragment is attached and not being torn down, so a
		// click that arrives during dismissal does nothing instead of reaching a null activity.
		if(isAdded() && !isDetached() && !isRemoving() && getActivity() != null) {
            getActivity().startActivity(CouponNewActivity.createIntent(getActivity()));
        }
    }
}
