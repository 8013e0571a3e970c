/*
 * Binds the 18 views of the share screen into fields of an ActivityShareActivity by looking each
 * id up in the source view and casting it to the field's type. No listeners are set here; the
 * activity attaches its own click handling after binding. unbind nulls the same fields and may run
 * only once, since a second call finds target cleared and throws.
 */
package com.oblalix.jjk.health.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RoundImageView;

public class ActivityShareActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null signals that the bindings were already
   * cleared.
   */
  private ActivityShareActivity target;

  /**
   * Each lookup fails when its id is missing or its view has another type, so the layout must
   * contain all 18 views.
   */
  public ActivityShareActivity_ViewBinding(ActivityShareActivity target, View source) {
    this.target = target;

    // The string argument names the field and is used only in the failure message.
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    target.shareTitleTv = Utils.findRequiredViewAsType(source, R.id.share_title_tv, "field 'shareTitleTv'", TextView.class);
    target.ivPersonHead = Utils.findRequiredViewAsType(source, R.id.iv_person_head, "field 'ivPersonHead'", RoundImageView.class);
    target.ivTemp = Utils.findRequiredViewAsType(source, R.id.iv_temp, "field 'ivTemp'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTodayTemp = Utils.findRequiredViewAsType(source, R.id.tv_today_temp, "field 'tvTodayTemp'", TextView.class);
    target.totalStep = Utils.findRequiredViewAsType(source, R.id.total_step, "field 'totalStep'", TextView.class);
    target.totalDistance = Utils.findRequiredViewAsType(source, R.id.total_distance, "field 'totalDistance'", TextView.class);
    target.totalKll = Utils.findRequiredViewAsType(source, R.id.total_kll, "field 'totalKll'", TextView.class);
    target.totalRanking = Utils.findRequiredViewAsType(source, R.id.total_ranking, "field 'totalRanking'", TextView.class);
    target.tvPersionTips1 = Utils.findRequiredViewAsType(source, R.id.tv_persion_tips1, "field 'tvPersionTips1'", TextView.class);
    target.ivWechatFriends = Utils.findRequiredViewAsType(source, R.id.iv_wechat_friends, "field 'ivWechatFriends'", TextView.class);
    target.ivWechatTimeline = Utils.findRequiredViewAsType(source, R.id.iv_wechat_timeline, "field 'ivWechatTimeline'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", ScrollView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvDaynum = Utils.findRequiredViewAsType(source, R.id.tv_daynum, "field 'tvDaynum'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws rather than resetting the
    // fields again.
    this.target = null;

    // Every field set in the constructor is reset here, so the activity holds no views after
    // unbind.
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
