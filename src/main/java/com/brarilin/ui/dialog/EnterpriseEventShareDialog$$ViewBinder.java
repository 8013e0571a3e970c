/*
 * Connects the views of an inflated EnterpriseEventShareDialog layout to the dialog's fields and
 * wires its three click handlers. For each id, bind asks the finder to look the view up in source,
 * casts it to the field's type and stores it on the target. rl_root and the two share icons also
 * get listeners that call the dialog's rootClick, sharetoFirends and sharetoTimeline. unbind
 * clears the same fields afterwards. bind has to run on the inflated root before the dialog
 * touches any field, and unbind runs when that view is destroyed.
 */
package com.brarilin.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.brarilin.R;

/**
 * The type bound lets this binder serve the dialog class or any subclass of it, because it only
 * reads and writes fields that the dialog declares.
 */
public class EnterpriseEventShareDialog$$ViewBinder<T extends EnterpriseEventShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view variable is reused across lookups; rl_root is needed both as a field and
        // as a click source, so its description string names both for any lookup error.
        view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root' and method 'rootClick'");
        target.rl_root = (ViewGroup) finder.castView(view, R.id.rl_root, "field 'rl_root'");
        // A debouncing listener is used so that a burst of taps does not run rootClick several
        // times in a row; doClick receives the tapped view but ignores it.
        view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rootClick();
            }
        });
        // Every lookup here is a required one, so each layout id below must exist in the inflated
        // view; the description strings name the field so a failed lookup or cast can report which
        // one.
        target.rlContent = (ViewGroup) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
        target.personLayout = (ViewGroup) finder.castView(
                (View) finder.findRequiredView(source, R.id.person_layout, "field 'personLayout'"), R.id.person_layout, "field 'personLayout'");
        target.ivPersonHead = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_person_head, "field 'ivPersonHead'"), R.id.iv_person_head, "field 'ivPersonHead'");
        target.tvPersionRank = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_persion_rank, "field 'tvPersionRank'"), R.id.tv_persion_rank, "field 'tvPersionRank'");
        target.tvPersionStep = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_persion_step, "field 'tvPersionStep'"), R.id.tv_persion_step, "field 'tvPersionStep'");
        target.tvPersionCalorie = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_persion_calorie, "field 'tvPersionCalorie'"), R.id.tv_persion_calorie, "field 'tvPersionCalorie'");
        target.tvPersionTips = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_persion_tips, "field 'tvPersionTips'"), R.id.tv_persion_tips, "field 'tvPersionTips'");
        target.tvPersionStepTotal = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_persion_step_total, "field 'tvPersionStepTotal'"), R.id.tv_persion_step_total, "field 'tvPersionStepTotal'");
        target.tvPersionDistanceTotal = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_persion_distance_total, "field 'tvPersionDistanceTotal'"), R.id.tv_persion_distance_total, "field 'tvPersionDistanceTotal'");
        target.tvPersionCalorieTotal = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_persion_calorie_total, "field 'tvPersionCalorieTotal'"), R.id.tv_persion_calorie_total, "field 'tvPersionCalorieTotal'");
        target.tvPersionTips1 = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_persion_tips1, "field 'tvPersionTips1'"), R.id.tv_persion_tips1, "field 'tvPersionTips1'");
        // From here the fields belong to the team section, which updateLayout shows in place of
        // the person section for any non-person type.
        target.teamLayout = (ViewGroup) finder.castView(
                (View) finder.findRequiredView(source, R.id.team_layout, "field 'teamLayout'"), R.id.team_layout, "field 'teamLayout'");
        target.tvTeamName = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'"), R.id.tv_team_name, "field 'tvTeamName'");
        target.tvTeamRank = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_team_rank, "field 'tvTeamRank'"), R.id.tv_team_rank, "field 'tvTeamRank'");
        target.tvTeamStepTitle = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_team_step_title, "field 'tvTeamStepTitle'"), R.id.tv_team_step_title, "field 'tvTeamStepTitle'");
        target.tvTeamStep = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_team_step, "field 'tvTeamStep'"), R.id.tv_team_step, "field 'tvTeamStep'");
        target.tvTeamStepTotal = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_team_step_total, "field 'tvTeamStepTotal'"), R.id.tv_team_step_total, "field 'tvTeamStepTotal'");
        target.tvTeamDistanceTotal = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_team_distance_total, "field 'tvTeamDistanceTotal'"), R.id.tv_team_distance_total, "field 'tvTeamDistanceTotal'");
        target.tvTeamCalorieTotal = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_team_calorie_total, "field 'tvTeamCalorieTotal'"), R.id.tv_team_calorie_total, "field 'tvTeamCalorieTotal'");
        // llShare and llQrcode are the two panels that showQrcode swaps, hiding the share buttons
        // and revealing the QR code area.
        target.llShare = (ViewGroup) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_share, "field 'llShare'"), R.id.ll_share, "field 'llShare'");
        target.llQrcode = (ViewGroup) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode'"), R.id.ll_qrcode, "field 'llQrcode'");
        // The two share icons have no field in the dialog, only click methods, so the found view
        // is used just to attach a listener and is then overwritten.
        view = (View) finder.findRequiredView(source, R.id.iv_wechat_friends, "method 'sharetoFirends'");
        view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sharetoFirends();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_wechat_timeline, "method 'sharetoTimeline'");
        view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sharetoTimeline();
            }
        });
    }

    /**
     * Sets to null each of the 22 fields that bind assigned; the click listeners stay attached to
     * their views, and only the dialog's references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.rl_root = null;
        target.rlContent = null;
        target.personLayout = null;
        target.ivPersonHead = null;
        target.tvPersionRank = null;
        target.tvPersionStep = null;
        target.tvPersionCalorie = null;
        target.tvPersionTips = null;
        target.tvPersionStepTotal = null;
        target.tvPersionDistanceTotal = null;
        target.tvPersionCalorieTotal = null;
        target.tvPersionTips1 = null;
        target.teamLayout = null;
        target.tvTeamName = null;
        target.tvTeamRank = null;
        target.tvTeamStepTitle = null;
        target.tvTeamStep = null;
        target.tvTeamStepTotal = null;
        target.tvTeamDistanceTotal = null;
        target.tvTeamCalorieTotal = null;
        target.llShare = null;
        target.llQrcode = null;
    }
}
