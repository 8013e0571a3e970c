/*
 * Binds the communication fragment's four views by id: the doctor photo, the doctor and hospital
 * text, and the status image, each cast to its widget type. unbind nulls the same four fields, so
 * no view references remain once the layout is gone.
 */
package com.brarilin.ui.callcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class CallCenterCommunicateFg$$ViewBinder<T extends CallCenterCommunicateFg> implements ButterKnife.ViewBinder<T> {

	/**
	 * Reached through ButterKnife.unbind in the fragment's onDestroyView.
	 */
	@Override
	public void unbind(T fg) {
		fg.doctorImg = null;
		fg.doctorInfo = null;
		fg.hospitalInfo = null;
		fg.callcenterStatus = null;
	}

	@Override
	public void bind(ButterKnife.Finder finder, T fg, Object source) {
		 fg.doctorImg = ((ImageView) finder.castView(((View)finder.findRequiredView(source, R.id.doctor_img, "field 'doctorImg'")),
					R.id.doctor_img, "field 'doctorImg'"));
		 
		 fg.doctorInfo = ((TextView) finder.castView(((View)finder.findRequiredView(source, R.id.doctor_info, "field 'doctorInfo'")),
					R.id.doctor_info, "field 'doctorInfo'"));
		 
		 fg.hospitalInfo = ((TextView) finder.castView(((View)finder.findRequiredView(source, R.id.hospital_info, "field 'hospitalInfo'")),
					R.id.hospital_info, "field 'hospitalInfo'"));
		 
		 fg.callcenterStatus = ((ImageView) finder.castView(((View)finder.findRequiredView(source, R.id.callcenter_status, "field 'callcenterStatus'")),
					R.id.callcenter_status, "field 'callcenterStatus'"));
	}

}
