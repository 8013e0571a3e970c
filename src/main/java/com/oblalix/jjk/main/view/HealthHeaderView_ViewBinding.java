/*
 * Uses ButterKnife's Utils to look up HealthHeaderView's child views by id and assign them to its
 * fields, failing with the given description when a required view is missing or has the wrong
 * type. The clickable views also get debouncing listeners that forward to the header's handler
 * methods. Those views are kept in fields so that unbind can remove the listeners later. unbind
 * clears every assigned field and listener, and a second call throws.
 */
package com.oblalix.jjk.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.HomeBanner.MZBannerView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.RoundImageView;

public class HealthHeaderView_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which is how unbind tells that the bindings are already
   * gone.
   */
  private HealthHeaderView target;

  /**
   * Each view that was given a listener is stored so unbind can detach that listener.
   */
  private View viewIvPhoto;

  private View viewTvName;

  private View viewVip;

  private View viewInsurance;

  private View viewMessage;

  private View viewReport;

  private View viewPrivateDoctor;

  private View viewAppointment;

  private View viewHealthManage;

  public HealthHeaderView_ViewBinding(final HealthHeaderView target, View source) {
    this.target = target;

    View view;
    // The description string is what the error message names if R.id.iv_photo is missing.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onMyFamily'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", RoundImageView.class);
    viewIvPhoto = view;
    // The debouncing listener ignores taps that arrive right after a handled one, so a quick
    // double tap runs onMyFamily only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyFamily(v);
      }
    });
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    // The add-member sign and the photo both call onMyFamily, so tapping either does the same thing.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_number, "method 'onMyFamily'");
    // Despite its name, viewTvName holds the tv_add_number view, and that is the view unbind
    // detaches.
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyFamily(v);
      }
    });
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.imageViewHeiTechnology = Utils.findRequiredViewAsType(source, R.id.imageView_health_hei_technology, "field 'imageViewHeiTechnology'", ImageView.class);
    target.imageViewAD = Utils.findRequiredViewAsType(source, R.id.imageView_home_adver, "field 'imageViewAD'", ImageView.class);
    target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", MZBannerView.class);
    target.defaltImage = Utils.findRequiredViewAsType(source, R.id.defalt_image, "field 'defaltImage'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_home_head_view, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.scrollType = Utils.findRequiredViewAsType(source, R.id.layout_scroll_type, "field 'scrollType'", LinearLayout.class);
    // Only onMessage and onMyFamily receive the clicked view; the other handlers take no argument.
    view = Utils.findRequiredView(source, R.id.fl_message_title_container, "method 'onMessage'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_health_report_1, "method 'onReport'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_health_private_doctor_1, "method 'onPrivateDoctor'");
    viewPrivateDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivateDoctor();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_research_medicine_1, "method 'goAppointment'");
    viewAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAppointment();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_health_manage_1, "method 'goHealthManage'");
    viewHealthManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHealthManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_health_insure_1, "method 'onInsurance'");
    viewInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInsurance();
      }
    });
    // The whole rl_health_services_1 area opens the VIP screen. iv_vip is looked up above but gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_health_services_1, "method 'goVIPServer'");
    viewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goVIPServer();
      }
    });
  }

  @Override
  public void unbind() {
    HealthHeaderView target = this.target;
    // Calling unbind twice throws, because the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so any later unbind call fails the check above.
    this.target = null;

    // Setting the fields to null means the header no longer refers to the bound views.
    target.ivPhoto = null;
    target.iv_vip = null;
    target.tvName = null;
    target.tvTitleNum = null;
    target.imageViewHeiTechnology = null;
    target.imageViewAD = null;
    target.indexBanner = null;
    target.defaltImage = null;
    target.mRecyclerView = null;
    target.scrollType = null;

    // The listeners capture the target, so removing them drops the views' references to it.
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewPrivateDoctor.setOnClickListener(null);
    viewPrivateDoctor = null;
    viewAppointment.setOnClickListener(null);
    viewAppointment = null;
    viewHealthManage.setOnClickListener(null);
    viewHealthManage = null;
    viewInsurance.setOnClickListener(null);
    viewInsurance = null;
    viewVip.setOnClickListener(null);
    viewVip = null;
  }
}
