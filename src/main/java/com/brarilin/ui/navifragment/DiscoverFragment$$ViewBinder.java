/*
 * Fills the bound view fields of a DiscoverFragment from its inflated layout and attaches three
 * click listeners that call its handler methods; unbind sets those fields back to null. The
 * fragment runs bind from onCreateView with the layout root as source, and runs unbind from
 * onDestroyView. The fields are usable only between those two calls.
 */
package com.brarilin.ui.navifragment;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class DiscoverFragment$$ViewBinder<T extends com.brarilin.ui.navifragment.DiscoverFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id under source in turn and assigns it to the matching field on target, casting
   * where the field type is narrower than View. The quoted description names the field or method
   * so that a lookup failure can identify which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.tv_topview_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    // The raw view is stored without a cast because mBack is declared as a plain View.
    target.mBack = view;
    // This one lookup serves both a field and a click method, so its description names both.
    view = finder.findRequiredView(source, R.id.expert_header, "field 'expert_header' and method 'expertHeaderClick'");
    target.expert_header = finder.castView(view, R.id.expert_header, "field 'expert_header'");
    // The anonymous listener captures target, so a tap calls the fragment's handler. That handler
    // returns early when checkLogin fails.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0) {
        target.expertHeaderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.alldoctor_header, "field 'alldoctor_header' and method 'allDoctorHeaderClick'");
    target.alldoctor_header = finder.castView(view, R.id.alldoctor_header, "field 'alldoctor_header'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0) {
        target.allDoctorHeaderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.alldoctor_list, "field 'alldoctor_list'");
    target.alldoctor_list = finder.castView(view, R.id.alldoctor_list, "field 'alldoctor_list'");
    view = finder.findRequiredView(source, R.id.star_content_lv, "field 'star_content_lv'");
    target.star_content_lv = finder.castView(view, R.id.star_content_lv, "field 'star_content_lv'");
    view = finder.findRequiredView(source, R.id.item1, "field 'item1'");
    target.item1 = finder.castView(view, R.id.item1, "field 'item1'");
    view = finder.findRequiredView(source, R.id.item2, "field 'item2'");
    target.item2 = finder.castView(view, R.id.item2, "field 'item2'");
    view = finder.findRequiredView(source, R.id.item3, "field 'item3'");
    target.item3 = finder.castView(view, R.id.item3, "field 'item3'");
    view = finder.findRequiredView(source, R.id.item4, "field 'item4'");
    target.item4 = finder.castView(view, R.id.item4, "field 'item4'");
    // rl_doctor_expand gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.rl_doctor_expand, "method 'moreDoctorHeaderClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0) {
        target.moreDoctorHeaderClick();
      }
    });
  }

  /**
   * Clears only the ten fields set in bind. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTopTitle = null;
    target.mBack = null;
    target.expert_header = null;
    target.alldoctor_header = null;
    target.alldoctor_list = null;
    target.star_content_lv = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
  }
}
