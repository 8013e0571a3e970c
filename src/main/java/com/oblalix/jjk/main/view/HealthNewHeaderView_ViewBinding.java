/*
 * Wires a HealthNewHeaderView to its layout. The constructor looks up each required view by id in
 * the source view, casts it to the field's type and assigns it to the target. Clickable views also
 * get a debouncing listener that forwards to a target method. They are kept in this object's own
 * fields so that unbind can later remove those listeners. unbind may run only once; it nulls every
 * target field and detaches every listener.
 */
package com.oblalix.jjk.main.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.HomeBanner.MZBannerView;
import com.oblalix.jjk.widget.RoundImageView;

public class HealthNewHeaderView_ViewBinding implements Unbinder {
  /**
   * Holds the target between construction and unbind; null here means the bindings are already
   * cleared.
   */
  private HealthNewHeaderView target;

  /**
   * Each of these private fields keeps a clickable view only so that unbind can remove its
   * listener later.
   */
  private View viewIvPhoto;

  private View viewIvHomepageMessage;

  private View viewCheckReport;

  private View viewMedicalService;

  private View viewPrivateDoctor;

  private View viewOutpatientAppointment;

  private View viewSurgeryAppointment;

  private View viewHealthInsurance;

  private View viewTvName;

  private View viewCanTemp;

  private View viewHealthManageTitle;

  private View viewVipServer;

  /**
   * Each required lookup throws IllegalStateException naming the field or method from its
   * description string if the id is missing from source. castView throws the same way if the view
   * has another type, so a layout mismatch fails here at bind time.
   */
  public HealthNewHeaderView_ViewBinding(HealthNewHeaderView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onMyFamily'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", RoundImageView.class);
    viewIvPhoto = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled after the
    // previous one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyFamily(v);
      }
    });
    // The head layout is only cast-checked and assigned; it gets no click handler.
    target.layoutMainHead = Utils.findRequiredViewAsType(source, R.id.layout_main_head, "field 'layoutMainHead'", RelativeLayout.class);
    // The name text is a second way into the same handler as the photo, onMyFamily.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onMyFamily'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyFamily(v);
      }
    });
    // Taps on the message icon go to onMessage with the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_homepage_message, "field 'ivHomepageMessage' and method 'onMessage'");
    target.ivHomepageMessage = Utils.castView(view, R.id.iv_homepage_message, "field 'ivHomepageMessage'", ImageView.class);
    viewIvHomepageMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessage(v);
      }
    });
    // The title count, banner and default image are display-only.
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", MZBannerView.class);
    target.defaltImage = Utils.findRequiredViewAsType(source, R.id.defalt_image, "field 'defaltImage'", ImageView.class);
    // From here on the service tiles call handlers that take no arguments, so the clicked view is
    // not passed on.
    view = Utils.findRequiredView(source, R.id.check_report, "field 'checkReport' and method 'onReport'");
    target.checkReport = Utils.castView(view, R.id.check_report, "field 'checkReport'", LinearLayout.class);
    viewCheckReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.medical_service, "field 'medicalService' and method 'onAppoint'");
    target.medicalService = Utils.castView(view, R.id.medical_service, "field 'medicalService'", LinearLayout.class);
    viewMedicalService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppoint();
      }
    });
    // The private-doctor tile forwards to onIM.
    view = Utils.findRequiredView(source, R.id.private_doctor, "field 'privateDoctor' and method 'onIM'");
    target.privateDoctor = Utils.castView(view, R.id.private_doctor, "field 'privateDoctor'", LinearLayout.class);
    viewPrivateDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIM();
      }
    });
    // The outpatient and surgery tiles reach onGuahaoClick and onOperationAppointClick
    // respectively.
    view = Utils.findRequiredView(source, R.id.outpatient_appointment, "field 'outpatientAppointment' and method 'onGuahaoClick'");
    target.outpatientAppointment = Utils.castView(view, R.id.outpatient_appointment, "field 'outpatientAppointment'", LinearLayout.class);
    viewOutpatientAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuahaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.surgery_appointment, "field 'surgeryAppointment' and method 'onOperationAppointClick'");
    target.surgeryAppointment = Utils.castView(view, R.id.surgery_appointment, "field 'surgeryAppointment'", LinearLayout.class);
    viewSurgeryAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOperationAppointClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_insurance, "field 'healthInsurance' and method 'onInsurance'");
    target.healthInsurance = Utils.castView(view, R.id.health_insurance, "field 'healthInsurance'", LinearLayout.class);
    viewHealthInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInsurance();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_server, "field 'vipServer' and method 'goVIPServer'");
    target.vipServer = Utils.castView(view, R.id.vip_server, "field 'vipServer'", LinearLayout.class);
    viewVipServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goVIPServer();
      }
    });
    // Plain display fields with no listener: the health block, the flipper and the daily figure
    // texts.
    target.healthManage = Utils.findRequiredViewAsType(source, R.id.health_manage, "field 'healthManage'", LinearLayout.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    target.tvTodayTemp = Utils.findRequiredViewAsType(source, R.id.tv_today_temp, "field 'tvTodayTemp'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvTodayKll = Utils.findRequiredViewAsType(source, R.id.tv_today_kll, "field 'tvTodayKll'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", TextView.class);
    target.totalRank = Utils.findRequiredViewAsType(source, R.id.total_rank, "field 'totalRank'", TextView.class);
    target.noTemp = Utils.findRequiredViewAsType(source, R.id.no_temp, "field 'noTemp'", TextView.class);
    // The temperature panel is both stored as canTemp and clickable, forwarding to tempClick.
    view = Utils.findRequiredView(source, R.id.can_temp, "field 'canTemp' and method 'tempClick'");
    target.canTemp = Utils.castView(view, R.id.can_temp, "field 'canTemp'", LinearLayout.class);
    viewCanTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tempClick();
      }
    });
    // The fields from here to zcBanner are display-only views for the badge, activity image,
    // header, scroll area and banner containers.
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.activity_image = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'activity_image'", ImageView.class);
    // viewHead is kept as a plain View, so no type cast is checked for it.
    target.viewHead = Utils.findRequiredView(source, R.id.view_health_head, "field 'viewHead'");
    target.image_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'image_right'", ImageView.class);
    target.acitivityDate_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'acitivityDate_layout'", LinearLayout.class);
    target.scrollType = Utils.findRequiredViewAsType(source, R.id.layout_scroll_type, "field 'scrollType'", RelativeLayout.class);
    target.health_top = Utils.findRequiredViewAsType(source, R.id.health_top, "field 'health_top'", LinearLayout.class);
    target.zcBanner = Utils.findRequiredViewAsType(source, R.id.zc_banner, "field 'zcBanner'", FrameLayout.class);
    // This title is bound only for its click: no target field receives it, so
    // viewHealthManageTitle holds the only reference kept here.
    view = Utils.findRequiredView(source, R.id.textView_health_head_health_manage, "method 'goHealthManage'");
    viewHealthManageTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHealthManage();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind sees null
    // and throws instead of clearing twice.
    HealthNewHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the layout's views.
    target.ivPhoto = null;
    target.layoutMainHead = null;
    target.tvName = null;
    target.ivHomepageMessage = null;
    target.tvTitleNum = null;
    target.indexBanner = null;
    target.defaltImage = null;
    target.checkReport = null;
    target.medicalService = null;
    target.privateDoctor = null;
    target.outpatientAppointment = null;
    target.surgeryAppointment = null;
    target.healthInsurance = null;
    target.vipServer = null;
    target.healthManage = null;
    target.flipper = null;
    target.tvTodayTemp = null;
    target.textView4 = null;
    target.tvTodayKll = null;
    target.tvDayNum = null;
    target.totalRank = null;
    target.noTemp = null;
    target.canTemp = null;
    target.iv_vip = null;
    target.activity_image = null;
    target.viewHead = null;
    target.image_right = null;
    target.acitivityDate_layout = null;
    target.scrollType = null;
    target.health_top = null;
    target.zcBanner = null;

    // Removing listeners from the saved views stops later taps from calling into the target. The
    // constructor set every one of these views, so none is null on the first unbind.
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvHomepageMessage.setOnClickListener(null);
    viewIvHomepageMessage = null;
    viewCheckReport.setOnClickListener(null);
    viewCheckReport = null;
    viewMedicalService.setOnClickListener(null);
    viewMedicalService = null;
    viewPrivateDoctor.setOnClickListener(null);
    viewPrivateDoctor = null;
    viewOutpatientAppointment.setOnClickListener(null);
    viewOutpatientAppointment = null;
    viewSurgeryAppointment.setOnClickListener(null);
    viewSurgeryAppointment = null;
    viewHealthInsurance.setOnClickListener(null);
    viewHealthInsurance = null;
    viewVipServer.setOnClickListener(null);
    viewVipServer = null;
    viewCanTemp.setOnClickListener(null);
    viewCanTemp = null;
    viewHealthManageTitle.setOnClickListener(null);
    viewHealthManageTitle = null;
  }
}
