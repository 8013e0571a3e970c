/*
 * Attaches ParentRecommendActivity's views and its single click handler: the constructor finds
 * each required view by id, stores it in the matching field and routes taps on the checkup-intro
 * view to onCheckupIntro through a debouncing listener. unbind clears the target, nulls every
 * field and removes that listener, and works only once.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class ParentRecommendActivity_ViewBinding implements Unbinder {
  private ParentRecommendActivity target;

  /**
   * Kept only so unbind can detach the click listener from it.
   */
  private View viewCheckupIntro;

  public ParentRecommendActivity_ViewBinding(final ParentRecommendActivity target, View source) {
    this.target = target;

    View view;
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'mTilteView'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.llRiskLeft = Utils.findRequiredViewAsType(source, R.id.ll_risk_left, "field 'llRiskLeft'", LinearLayout.class);
    target.llRiskRight = Utils.findRequiredViewAsType(source, R.id.ll_risk_right, "field 'llRiskRight'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_checkupOption, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.tvRecommendDesc = Utils.findRequiredViewAsType(source, R.id.tv_recommend_desc, "field 'tvRecommendDesc'", TextView.class);
    // This view is both a field and a click source, so it is fetched as a View and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_checkup_intro, "field 'tvCheckupIntro' and method 'onCheckupIntro'");
    target.tvCheckupIntro = Utils.castView(view, R.id.tv_checkup_intro, "field 'tvCheckupIntro'", TextView.class);
    viewCheckupIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckupIntro();
      }
    });
  }

  @Override
  public void unbind() {
    ParentRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws at the check above.
    this.target = null;

    target.mTilteView = null;
    target.tvTopTitle = null;
    target.llRiskLeft = null;
    target.llRiskRight = null;
    target.mRecyclerView = null;
    target.tvRecommendDesc = null;
    target.tvCheckupIntro = null;

    viewCheckupIntro.setOnClickListener(null);
    viewCheckupIntro = null;
  }
}
