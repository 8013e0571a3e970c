/*
 * Connects DoctorDetailActivity's view fields to the views of the layout it is given, and detaches
 * them again. bind looks up each id with findRequiredView and casts the result to the field's
 * declared type with castView. It also attaches the click listener for the health-manage view.
 * unbind sets the same sixteen fields back to null, so a field added to the activity with @Bind
 * needs both a lookup here and a matching null assignment there.
 */
package com.brarilin.ui.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails when the id is absent from source, and the
     * quoted text names the field or method in that failure. The text therefore follows the field
     * name rather than the id name, for example tv_doc_com_info binds tv_doc_cominfo.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_collect_button,
                "field 'iv_collect_button'");
        target.iv_collect_button = finder.castView(view,
                R.id.iv_collect_button, "field 'iv_collect_button'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'" );
        // title_bar is declared as a plain View, so no castView is needed.
        target.title_bar = view;
        view = finder.findRequiredView(source, R.id.personal_ll, "field 'personalLl'");
        target.personalLl = finder.castView(view, R.id.personal_ll, "field 'personalLl'");
        view = finder.findRequiredView(source, R.id.work_experience, "field 'workexperience'");
        target.workexperience = finder.castView(view, R.id.work_experience, "field 'workexperience'");
        view = finder.findRequiredView(source, R.id.iv_doc_head, "field 'iv_doc_head'");
        target.iv_doc_head = finder.castView(view,
                R.id.iv_doc_head, "field 'iv_doc_head'");
        view = finder.findRequiredView(source, R.id.tv_doc_name, "field 'tv_doc_name'");
        target.tv_doc_name = finder.castView(view,
                R.id.tv_doc_name, "field 'tv_doc_name'");
        view = finder.findRequiredView(source, R.id.tv_doc_com_info, "field 'tv_doc_cominfo'");
        target.tv_doc_cominfo = finder.castView(view,
                R.id.tv_doc_com_info, "field 'tv_doc_cominfo'");
        view = finder.findRequiredView(source, R.id.tv_doc_number_p, "field 'tv_doc_numberp'");
        target.tv_doc_numberp  = finder.castView(view,
                R.id.tv_doc_number_p, "field 'tv_doc_numberp'");
        view = finder.findRequiredView(source, R.id.tv_doc_score_p, "field 'tv_doc_scorep'");
        target.tv_doc_scorep = finder.castView(view,
                R.id.tv_doc_score_p, "field 'tv_doc_scorep'");
        view = finder.findRequiredView(source, R.id.tv_doc_job, "field 'tv_doc_job'");
        target.tv_doc_job = finder.castView(view,
                R.id.tv_doc_job, "field 'tv_doc_job'");
        view = finder.findRequiredView(source, R.id.tv_doc_good_at_content, "field 'tv_doc_good_at_content'");
        target.tv_doc_good_at_content = finder.castView(view,
                R.id.tv_doc_good_at_content, "field 'tv_doc_good_at_content'");
        view = finder.findRequiredView(source, R.id.tv_doc_work_experience_content, "field 'tv_doc_work_experience_content'");
        target.tv_doc_work_experience_content = finder.castView(view,
                R.id.tv_doc_work_experience_content, "field 'tv_doc_work_experience_content'");
        view = finder.findRequiredView(source, R.id.tv_doc_personal_info_content, "field 'tv_doc_personal_info_content'");
        target.tv_doc_personal_info_content = finder.castView(view,
                R.id.tv_doc_personal_info_content, "field 'tv_doc_personal_info_content'");
        view = finder.findRequiredView(source, R.id.doctordetail_status, "field 'doctordetail_s'");
        target.doctordetail_s = finder.castView(view,
                R.id.doctordetail_status, "field 'doctordetail_s'");
        
        view = finder.findRequiredView(source, R.id.tv_doc_show_more_iv, "field 'showmore_im'");
        target.showmore_im = finder.castView(view,
                R.id.tv_doc_show_more_iv, "field 'showmore_im'");
        // The id tv_doc_show_more is a clickable container bound to the LinearLayout field
        // showmore_layout, and the activity's onClick matches on this same id.
        view = finder.findRequiredView(source, R.id.tv_doc_show_more, "field 'showmore_layout'");
        target.showmore_layout = finder.castView(view,
                R.id.tv_doc_show_more, "field 'showmore_layout'");
        
        // This view is looked up only to attach a listener; no field holds it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_health_manage,
                "method 'onHealthManageClick'");
        // The listener receives both this binder and the target activity, and the description
        // above names onHealthManageClick as the method behind it.
        view.setOnClickListener(new HealthManageClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clearing these references when ButterKnife.unbind runs in the activity's onDestroy
        // leaves the activity's fields no longer pointing at its views.
        target.iv_collect_button = null;
        target.title_bar = null;
        target.personalLl = null;
        target.workexperience = null;
        target.iv_doc_head = null;
        target.tv_doc_name = null;
        target.tv_doc_cominfo = null;
        target.tv_doc_numberp = null;
        target.tv_doc_scorep = null;
        target.tv_doc_job = null;
        target.tv_doc_good_at_content = null;
        target.tv_doc_work_experience_content = null;
        target.tv_doc_personal_info_content = null;
        target.doctordetail_s = null;
        target.showmore_im = null;
        target.showmore_layout = null;
    }
}
