/*
 * Shows the final screen after an evaluation: the star score passed in through the arguments, the
 * text for that score, and the doctor from the host activity's task. Share passes the doctor's id
 * to ShareHelper. Go-home opens MainActivity and finishes the host. The network callbacks dismiss
 * ToastUtil's dialog, and a reply is parsed as a JSON array.
 */
package com.brarilin.ui.callcenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.entity.DoctorListItem;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.util.ShareHelper;
import com.brarilin.util.ToastUtil;

public class CallCenterEvaluteDoneFg extends BaseFragment implements NetCallback {
    
    /**
     * Score from the "evalute_key" argument; a missing key reads as 0.
     */
    private int                evaluteScore;
    /**
     * The host activity, cast in onCreateView. showDoctorInfo and shareDoctor read its task.
     */
    private CallCenterActivity activity;
    
    @Bind(R.id.doctor_img)
    ImageView doctorImg;
    @Bind(R.id.doctor_info)
    TextView  doctorInfo;
    @Bind(R.id.hospital_info)
    TextView  hospitalInfo;
    @Bind(R.id.doctor_ll)
    LinearLayout 	doctorLl;
    
    
    @Bind(R.id.star_1)
    ImageView star1;
    @Bind(R.id.star_2)
    ImageView star2;
    @Bind(R.id.star_3)
    ImageView star3;
    @Bind(R.id.star_4)
    ImageView star4;
    @Bind(R.id.star_5)
    ImageView star5;
    @Bind(R.id.doctor_star)
    LinearLayout doctorStar;
    @Bind(R.id.evalute_txt)
    TextView evaluteTxt;
    @Bind(R.id.share_evalute)
    TextView shareEvalute;
    @Bind(R.id.gohomepage)
    TextView gohomepage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.callcenter_evaluatedone_layout, container, false);
        ButterKnife.bind(this, layout);
        
        this.setTitle(R.string.callcenter_title_evalutedone);
        
        // Assigned before showDoctorInfo, which dereferences it.
        activity = (CallCenterActivity)getActivity();
        if (getArguments() != null) {
            // For example, evalute_key 4 lights star1 to star4 and sets the text for 4.
            evaluteScore = getArguments().getInt("evalute_key");
            showStars(evaluteScore);
            evaluteTxt.setText(getEvaluteText(evaluteScore));
        }else{
            // With no arguments, all stars are unlit and the no-evaluation message is shown.
            showStars(0);
            evaluteTxt.setText(R.string.callcenter_no_evalute);
        }
        showDoctorInfo();
        return layout;
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hidden flag isn't checked, so both hiding and showing reset the header to back-only.
        super.onHiddenChanged(hidden);
        
        setShowTitleBar(false);
        
        setFinishVisible(false);
        setBackVisible(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    private void showDoctorInfo() {
        // A missing task or doctor leaves the views as inflated, and the screen still shows
        // without them.
        if (activity.task != null) {
            DoctorListItem doctor = activity.task.getDoctorInfo();
            if (doctor != null) {
            	ImageLoader2.display(doctor.getLogo(),doctorImg);
                doctorInfo.setText(doctor.getDoctorName() + " " + doctor.getGrade());
                // At this stage the hospital line shows the doctor's colleges, whereas the
                // communicate stage clears it.
                hospitalInfo.setText(doctor.getColleges());
            }
        }
    }
    
    @OnClick(R.id.share_evalute)
	public void shareDoctor() {
    	if (activity.task != null) {
            DoctorListItem doctor = activity.task.getDoctorInfo();
            if (doctor != null) {
                // Nothing is shared when the task or doctor is missing.
                ShareHelper.share(activity, doctor.getDoctorInfoId());
            }
    	}
    }
    
    @OnClick(R.id.gohomepage)
	public void OnClickGoHome() {
    	startActivity(new Intent(getActivity(), MainActivity.class));
    	// Finishing the host removes the call-center flow from the back stack, so back from
    	// MainActivity doesn't return here.
    	getActivity().finish();
    }
    
    /**
     * Score n paints star1 to star n with callcenter_star2 and the rest with callcenter_star. For
     * example, 3 gives star1 to star3 callcenter_star2 and star4 to star5 callcenter_star. Values
     * outside 0 to 5 change nothing, keeping the layout's own images.
     */
    private void showStars(int score) {
    	switch(score){
			case 0:
				star5.setImageResource(R.drawable.callcenter_star);
				star4.setImageResource(R.drawable.callcenter_star);
				star3.setImageResource(R.drawable.callcenter_star);
				star2.setImageResource(R.drawable.callcenter_star);
				star1.setImageResource(R.drawable.callcenter_star);
				break;
			case 1:
				star5.setImageResource(R.drawable.callcenter_star);
				star4.setImageResource(R.drawable.callcenter_star);
				star3.setImageResource(R.drawable.callcenter_star);
				star2.setImageResource(R.drawable.callcenter_star);
				star1.setImageResource(R.drawable.callcenter_star2);
				break;
			case 2:
				star5.setImageResource(R.drawable.callcenter_star);
				star4.setImageResource(R.drawable.callcenter_star);
				star3.setImageResource(R.drawable.callcenter_star);
				star2.setImageResource(R.drawable.callcenter_star2);
				star1.setImageResource(R.drawable.callcenter_star2);
				break;
			case 3:
				star5.setImageResource(R.drawable.callcenter_star);
				star4.setImageResource(R.drawable.callcenter_star);
				star3.setImageResource(R.drawable.callcenter_star2);
				star2.setImageResource(R.drawable.callcenter_star2);
				star1.setImageResource(R.drawable.callcenter_star2);
				break;
			case 4:
				star5.setImageResource(R.drawable.callcenter_star);
				star4.setImageResource(R.drawable.callcenter_star2);
				star3.setImageResource(R.drawable.callcenter_star2);
				star2.setImageResource(R.drawable.callcenter_star2);
				star1.setImageResource(R.drawable.callcenter_star2);
				break;
			case 5:
				star5.setImageResource(R.drawable.callcenter_star2);
				star4.setImageResource(R.drawable.callcenter_star2);
				star3.setImageResource(R.drawable.callcenter_star2);
				star2.setImageResource(R.drawable.callcenter_star2);
				star1.setImageResource(R.drawable.callcenter_star2);
				break;
			default:
				break;
    	}
    }

    @Override
    public void onTaskLoaded(String json) {
        // The dialog is dismissed before parsing, and a syntax error is printed rather than
        // thrown.
        if (json != null) {
            try {
                ToastUtil.dismissDialog();
                
                new Gson();
                JsonParser parser = new JsonParser();
                parser.parse(json).getAsJsonArray();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onTaskError(String errmsg) {
        // Errors only dismiss the dialog and leave the screen as it is.
        ToastUtil.dismissDialog();
    }
    
    @Override
    public void onNetworkError() {
        ToastUtil.dismissDialog();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // Clears the bound views once the layout is gone.
        ButterKnife.unbind(this);
    }
}
