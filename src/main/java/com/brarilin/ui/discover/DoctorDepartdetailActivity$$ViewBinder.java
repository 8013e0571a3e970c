/*
 * Connects the department detail screen's seven view fields to views found by id in the activity's
 * content. Debounced clicks on the submit view go to OnClickSubmitRequest. bind only works after
 * setContentView, because each lookup is required and fails with the quoted field description when
 * the id is missing. unbind nulls the same fields.
 */
package com.brarilin.ui.discover;

import android.view.View;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.ButterKnife.Finder;

import com.oblalix.jjk.R;
import com.brarilin.ui.photo.HorizontalListView;

public class DoctorDepartdetailActivity$$ViewBinder<T extends com.brarilin.ui.discover.DoctorDepartdetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    // castView converts the found view to the HorizontalListView type of the target field, so the
    // view with this id must have that type.
    view = finder.findRequiredView(source, R.id.doctor_listview, "field 'doctorListview'");
    target.doctorListview = finder.castView(view, R.id.doctor_listview, "field 'doctorListview'");
    view = finder.findRequiredView(source, R.id.depart_subtitle, "field 'departSubtitle'");
    target.departSubtitle = finder.castView(view, R.id.depart_subtitle, "field 'departSubtitle'");
    view = finder.findRequiredView(source, R.id.depart_descrip, "field 'departDescrip'");
    target.departDescrip = finder.castView(view, R.id.depart_descrip, "field 'departDescrip'");
    view = finder.findRequiredView(source, R.id.depart_clientnumber, "field 'departClientnumber'");
    target.departClientnumber = finder.castView(view, R.id.depart_clientnumber, "field 'departClientnumber'");
    view = finder.findRequiredView(source, R.id.depart_doctorinfo, "field 'departDoctorinfo'");
    target.departDoctorinfo = finder.castView(view, R.id.depart_doctorinfo, "field 'departDoctorinfo'");
    view = finder.findRequiredView(source, R.id.submit_request, "field 'submitRequest' and method 'OnClickSubmitRequest'");
    target.submitRequest = finder.castView(view, R.id.submit_request, "field 'submitRequest'");
    // The listener is set on the same view stored in submitRequest; the debouncing base class
    // drops clicks that come in quick succession.
    view.setOnClickListener(
      new butterknife7.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClickSubmitRequest();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.doctorListview = null;
    target.departSubtitle = null;
    target.departDescrip = null;
    target.departClientnumber = null;
    target.departDoctorinfo = null;
    target.submitRequest = null;
  }
}
