/*
 * Assigns RightMotionView's eleven view fields from the inflated hierarchy and wires both arrow
 * images to its onClick(View) through debouncing listeners. The two arrow views are kept in
 * leftIvSource and rightIvSource so unbind can detach their listeners after nulling the target's
 * fields. unbind works once; a second call throws IllegalStateException.
 */
package com.oblalix.jjk.health.enterprise.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.NewChartView;

public class RightMotionView_ViewBinding implements Unbinder {
  private RightMotionView target;

  private View leftIvSource;

  private View rightIvSource;

  public RightMotionView_ViewBinding(final RightMotionView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is of another type, so a layout without
    // any of these ids fails at bind time.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.enterpriseEventFootTv = Utils.findRequiredViewAsType(source, R.id.enterprise_event_foot_tv, "field 'enterpriseEventFootTv'", TextView.class);
    target.enterpriseEventDistanceTv = Utils.findRequiredViewAsType(source, R.id.enterprise_event_distance_tv, "field 'enterpriseEventDistanceTv'", TextView.class);
    target.enterpriseEventCalorieTv = Utils.findRequiredViewAsType(source, R.id.enterprise_event_calorie_tv, "field 'enterpriseEventCalorieTv'", TextView.class);
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.mChartView, "field 'mChartView'", NewChartView.class);
    target.enterpriseEventMyTimeTv = Utils.findRequiredViewAsType(source, R.id.enterprise_event_my_time_tv, "field 'enterpriseEventMyTimeTv'", TextView.class);
    target.unitCalorieTv = Utils.findRequiredViewAsType(source, R.id.unit_calorie_tv, "field 'unitCalorieTv'", TextView.class);
    // The arrow is found once as a plain View, then cast for the field and reused for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    leftIvSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because onClick(View) tells the two arrows apart by id.
        target.onClick(v);
      }
    });
    target.moves_title = Utils.findRequiredViewAsType(source, R.id.moves_title, "field 'moves_title'", TextView.class);
    target.moves_data_ll = Utils.findRequiredViewAsType(source, R.id.moves_data_ll, "field 'moves_data_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
    target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    rightIvSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RightMotionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above. After unbind, the
    // view's fields are null, so a non-empty setStepData or setPriseData would throw
    // NullPointerException.
    this.target = null;

    target.dateTv = null;
    target.enterpriseEventFootTv = null;
    target.enterpriseEventDistanceTv = null;
    target.enterpriseEventCalorieTv = null;
    target.mChartView = null;
    target.enterpriseEventMyTimeTv = null;
    target.unitCalorieTv = null;
    target.leftIv = null;
    target.moves_title = null;
    target.moves_data_ll = null;
    target.rightIv = null;

    // Removing the listeners stops later arrow taps from calling onClick on a view whose fields
    // are now null.
    leftIvSource.setOnClickListener(null);
    leftIvSource = null;
    rightIvSource.setOnClickListener(null);
    rightIvSource = null;
  }
}
