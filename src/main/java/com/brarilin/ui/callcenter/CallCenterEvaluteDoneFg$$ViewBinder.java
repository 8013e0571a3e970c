/*
 * Binds the evaluation-done fragment's thirteen views by id, casting each to its widget type. The
 * share and go-home views also get click listeners. unbind nulls the same thirteen fields, so the
 * fragment keeps no view references after its layout is gone.
 */
package com.brarilin.ui.callcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class CallCenterEvaluteDoneFg$$ViewBinder<T extends CallCenterEvaluteDoneFg> implements ButterKnife.ViewBinder<T> {

	/**
	 * Mirrors bind field for field, so a field added to bind must also be cleared here.
	 */
	@Override
	public void unbind(T fg) {
		fg.doctorImg = null;
		fg.doctorInfo = null;
		fg.hospitalInfo = null;
		fg.doctorLl = null;
		fg.star1 = null;
		fg.star2 = null;
		fg.star3 = null;
		fg.star4 = null;
		fg.star5 = null;
		fg.doctorStar = null;
		fg.evaluteTxt= null;
		fg.shareEvalute = null;
		fg.gohomepage = null;
	}

	@Override
	public void bind(ButterKnife.Finder finder, T fg, Object source) {
		 // The photo and the two text views are filled later by showDoctorInfo from the host
		 // activity's task.
		 fg.doctorImg = ((ImageView) finder.castView(((View)finder.findRequiredView(source, R.id.doctor_img, "field 'doctorImg'")),
					R.id.doctor_img, "field 'doctorImg'"));
		 
		 fg.doctorInfo = ((TextView) finder.castView(((View)finder.findRequiredView(source, R.id.doctor_info, "field 'doctorInfo'")),
					R.id.doctor_info, "field 'doctorInfo'"));
		 
		 fg.hospitalInfo = ((TextView) finder.castView(((View)finder.findRequiredView(source, R.id.hospital_info, "field 'hospitalInfo'")),
					R.id.hospital_info, "field 'hospitalInfo'"));
		
		 fg.doctorLl = ((LinearLayout) finder.castView(((View)finder.findRequiredView(source, R.id.doctor_ll, "field 'doctorLl'")),
					R.id.doctor_ll, "field 'doctorLl'"));
		
		 // Five star images that showStars repaints from the score. star1 is the first to light as
		 // the score rises, star5 the last.
		 fg.star1 = ((ImageView) finder.castView(((View)finder.findRequiredView(source, R.id.star_1, "field 'star1'")),
					R.id.star_1, "field 'star1'"));
		 
		 fg.star2 = ((ImageView) finder.castView(((View)finder.findRequiredView(source, R.id.star_2, "field 'star2'")),
					R.id.star_2, "field 'star2'"));
		 
		 fg.star3 = ((ImageView) finder.castView(((View)finder.findRequiredView(source, R.id.star_3, "field 'star3'")),
					R.id.star_3, "field 'star3'"));
		 
		 fg.star4 = ((ImageView) finder.castView(((View)finder.findRequiredView(source, R.id.star_4, "field 'star4'")),
					R.id.star_4, "field 'star4'"));
		 
		 fg.star5 = ((ImageView) finder.castView(((View)finder.findRequiredView(source, R.id.star_5, "field 'star5'")),
					R.id.star_5, "field 'star5'"));
		 
		 fg.doctorStar = ((LinearLayout) finder.castView(((View)finder.findRequiredView(source, R.id.doctor_star, "field 'doctorStar'")),
					R.id.doctor_star, "field 'doctorStar'"));

		 // Shows the text for the score, or the no-evaluation message when the fragment has no
		 // arguments.
		 fg.evaluteTxt = ((TextView) finder.castView(((View)finder.findRequiredView(source, R.id.evalute_txt, "field 'evaluteTxt'")),
					R.id.evalute_txt, "field 'evaluteTxt'"));
		
		 // One lookup serves both the field and the click listener, and its description names both
		 // targets.
		 View shareView = (View) finder.findRequiredView(source, R.id.share_evalute, "field 'shareEvalute' and method 'shareDoctor'");
		 fg.shareEvalute = ((TextView) finder.castView(shareView, R.id.share_evalute, "field 'shareEvalute'"));
		 shareView.setOnClickListener(new ShareEvaluteClickListener(this, fg));

		 // Uses the same single-lookup pattern for the go-home view.
		 View homeView = (View) finder.findRequiredView(source, R.id.gohomepage, "field 'gohomepage' and method 'OnClickGoHome'");
		 fg.gohomepage = ((TextView) finder.castView(homeView, R.id.gohomepage, "field 'gohomepage'"));
		 homeView.setOnClickListener(new GoHomeClickListener(this, fg));

	}

}
