/*
 * ButterKnife ViewBinder that connects eighteen views of the share layout to
 * ActivityShareActivity's fields and releases them again. For each view, bind does two steps:
 * findRequiredView looks up the ID in source, and castView converts the view to the field's
 * declared type, such as RoundImageView, ScrollView or LinearLayout. The description strings name
 * the target field and identify it when a lookup or cast fails. unbind nulls exactly the fields
 * that bind set, in the same order.
 */
package com.brarilin.ui.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class ActivityShareActivity$$ViewBinder<T extends ActivityShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the bound layout must contain all eighteen IDs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_topview_title is the same title ID that DoctorListActivity$$ViewBinder binds.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.share_title_tv, "field 'shareTitleTv'");
    target.shareTitleTv = finder.castView(view, R.id.share_title_tv, "field 'shareTitleTv'");
    view = finder.findRequiredView(source, R.id.iv_person_head, "field 'ivPersonHead'");
    target.ivPersonHead = finder.castView(view, R.id.iv_person_head, "field 'ivPersonHead'");
    view = finder.findRequiredView(source, R.id.iv_temp, "field 'ivTemp'");
    target.ivTemp = finder.castView(view, R.id.iv_temp, "field 'ivTemp'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_today_temp, "field 'tvTodayTemp'");
    target.tvTodayTemp = finder.castView(view, R.id.tv_today_temp, "field 'tvTodayTemp'");
    view = finder.findRequiredView(source, R.id.total_step, "field 'totalStep'");
    target.totalStep = finder.castView(view, R.id.total_step, "field 'totalStep'");
    view = finder.findRequiredView(source, R.id.total_distance, "field 'totalDistance'");
    target.totalDistance = finder.castView(view, R.id.total_distance, "field 'totalDistance'");
    view = finder.findRequiredView(source, R.id.total_kll, "field 'totalKll'");
    target.totalKll = finder.castView(view, R.id.total_kll, "field 'totalKll'");
    view = finder.findRequiredView(source, R.id.total_ranking, "field 'totalRanking'");
    target.totalRanking = finder.castView(view, R.id.total_ranking, "field 'totalRanking'");
    view = finder.findRequiredView(source, R.id.tv_persion_tips1, "field 'tvPersionTips1'");
    target.tvPersionTips1 = finder.castView(view, R.id.tv_persion_tips1, "field 'tvPersionTips1'");
    // Both share buttons are bound as TextView. The activity attaches its click listener to them.
    view = finder.findRequiredView(source, R.id.iv_wechat_friends, "field 'ivWechatFriends'");
    target.ivWechatFriends = finder.castView(view, R.id.iv_wechat_friends, "field 'ivWechatFriends'");
    view = finder.findRequiredView(source, R.id.iv_wechat_timeline, "field 'ivWechatTimeline'");
    target.ivWechatTimeline = finder.castView(view, R.id.iv_wechat_timeline, "field 'ivWechatTimeline'");
    // rl_content is the ScrollView that the activity renders into the shared image. ll_share and
    // ll_qrcode are the two sections swapped during that capture.
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode'");
    target.llQrcode = finder.castView(view, R.id.ll_qrcode, "field 'llQrcode'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_daynum, "field 'tvDaynum'");
    target.tvDaynum = finder.castView(view, R.id.tv_daynum, "field 'tvDaynum'");
  }

  /**
   * After unbind, any activity code still reading these fields gets null.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.shareTitleTv = null;
    target.ivPersonHead = null;
    target.ivTemp = null;
    target.tvName = null;
    target.tvTodayTemp = null;
    target.totalStep = null;
    target.totalDistance = null;
    target.totalKll = null;
    target.totalRanking = null;
    target.tvPersionTips1 = null;
    target.ivWechatFriends = null;
    target.ivWechatTimeline = null;
    target.rlContent = null;
    target.llShare = null;
    target.llQrcode = null;
    target.tvRank = null;
    target.tvDaynum = null;
  }
}
