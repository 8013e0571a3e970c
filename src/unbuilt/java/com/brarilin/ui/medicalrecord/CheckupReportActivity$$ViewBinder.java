/*
 * Connects the checkup report screen's layout views to an activity's fields and sends their clicks
 * to the activity's handler methods, for the binding library to call. bind looks up each view by
 * id in the given source, casts it to the field's type and stores it. For clickable ids it also
 * attaches a debouncing listener that calls the matching method on the target. unbind later clears
 * the same thirteen fields. bind needs the layout to be already in place, because every lookup
 * here is required.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.FixedHighListView;
import com.brarilin.middleware.widgets.fancycoverflow.FancyCoverFlow;
import com.brarilin.ui.customviews.CheckupBodyView;
import com.brarilin.ui.customviews.FloatActionView;
import com.brarilin.ui.customviews.ImageIndexLayout;

/**
 * The type parameter lets one binder fill any subclass of the activity, since it only touches
 * fields and methods declared there.
 */
public class CheckupReportActivity$$ViewBinder<T extends CheckupReportActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.titleView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_topview_title, "field 'titleView'"), R.id.tv_topview_title, "field 'titleView'"));
    // A view that carries both a field and a click handler is looked up once into a local, so the
    // same instance is cast into the field and receives the listener.
    View titleRightView = (View)finder.findRequiredView(source, R.id.tv_finish, "field 'tvTitleRight' and method 'onPopWindow'");
    target.tvTitleRight = ((TextView)finder.castView(titleRightView, R.id.tv_finish, "field 'tvTitleRight'"));
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so one tap cannot open the popup twice.
    titleRightView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onPopWindow();
      }
    });
    target.bodyView = ((CheckupBodyView)finder.castView((View)finder.findRequiredView(source, R.id.report_body, "field 'bodyView'"), R.id.report_body, "field 'bodyView'"));
    // This text view and the rl_doctor_analyse_entry view further down both route to
    // analyseEntryClick, so tapping either opens the same summary.
    View analyseTextView = (View)finder.findRequiredView(source, R.id.doctor_analyse_text, "field 'tvDoctorAnalyse' and method 'analyseEntryClick'");
    target.tvDoctorAnalyse = ((TextView)finder.castView(analyseTextView, R.id.doctor_analyse_text, "field 'tvDoctorAnalyse'"));
    analyseTextView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.analyseEntryClick();
      }
    });
    target.lvAllItems = ((FixedHighListView)finder.castView((View)finder.findRequiredView(source, R.id.all_item_listview, "field 'lvAllItems'"), R.id.all_item_listview, "field 'lvAllItems'"));
    target.mActionView = ((FloatActionView)finder.castView((View)finder.findRequiredView(source, R.id.float_acton_view, "field 'mActionView'"), R.id.float_acton_view, "field 'mActionView'"));
    target.rlReportLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_report_Layout, "field 'rlReportLayout'"), R.id.rl_report_Layout, "field 'rlReportLayout'"));
    target.rlImportLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_import_Layout, "field 'rlImportLayout'"), R.id.rl_import_Layout, "field 'rlImportLayout'"));
    target.rlDemoLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_demo_Layout, "field 'rlDemoLayout'"), R.id.rl_demo_Layout, "field 'rlDemoLayout'"));
    target.rlSelfImportLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_self_import, "field 'rlSelfImportLayout'"), R.id.rl_self_import, "field 'rlSelfImportLayout'"));
    target.fancyCoverFlow = ((FancyCoverFlow)finder.castView((View)finder.findRequiredView(source, R.id.fancyCoverFlow, "field 'fancyCoverFlow'"), R.id.fancyCoverFlow, "field 'fancyCoverFlow'"));
    target.imageIndexLayout = ((ImageIndexLayout)finder.castView((View)finder.findRequiredView(source, R.id.image_index_layout, "field 'imageIndexLayout'"), R.id.image_index_layout, "field 'imageIndexLayout'"));
    View doctorAdviceView = (View)finder.findRequiredView(source, R.id.rl_doctor_advice, "field 'rlDoctorAdvice' and method 'doctorAdviceClick'");
    target.rlDoctorAdvice = ((RelativeLayout)finder.castView(doctorAdviceView, R.id.rl_doctor_advice, "field 'rlDoctorAdvice'"));
    doctorAdviceView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.doctorAdviceClick();
      }
    });
    ((View)finder.findRequiredView(source, R.id.import_button, "method 'onImportReport'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The import and self-import buttons, the body-system row and the all-items title have no
      // field; their views are looked up only to attach a listener.
      @Override
      public void doClick(View v)
      {
        target.onImportReport();
      }
    });
    ((View)finder.findRequiredView(source, R.id.self_import_button, "method 'onSelfImportReport'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onSelfImportReport();
      }
    });
    ((View)finder.findRequiredView(source, R.id.see_body_system_layout, "method 'bodySystemClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.bodySystemClick();
      }
    });
    ((View)finder.findRequiredView(source, R.id.all_checkup_item_title, "method 'allItemTitleClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.allItemTitleClick();
      }
    });
    ((View)finder.findRequiredView(source, R.id.rl_doctor_analyse_entry, "method 'analyseEntryClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // This is the second route into analyseEntryClick, from the entry row around the analysis
        // text.
        target.analyseEntryClick();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    target.titleView = null;
    target.tvTitleRight = null;
    target.bodyView = null;
    target.tvDoctorAnalyse = null;
    target.lvAllItems = null;
    target.mActionView = null;
    target.rlReportLayout = null;
    target.rlImportLayout = null;
    target.rlDemoLayout = null;
    target.rlSelfImportLayout = null;
    target.fancyCoverFlow = null;
    target.imageIndexLayout = null;
    target.rlDoctorAdvice = null;
  }
}
