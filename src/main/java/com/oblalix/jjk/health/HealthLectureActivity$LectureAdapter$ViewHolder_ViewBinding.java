/*
 * Binds the five views of a lecture media row into the ViewHolder's fields.
 * Utils.findRequiredViewAsType looks up each view by id and casts it, and uses the quoted field
 * name in its error when the view is missing.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HealthLectureActivity$LectureAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HealthLectureActivity.LectureAdapter.ViewHolder target;

    public HealthLectureActivity$LectureAdapter$ViewHolder_ViewBinding(HealthLectureActivity.LectureAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_lecture_share, "field 'ivShare'", ImageView.class);
        target.ivArticle = Utils.findRequiredViewAsType(source, R.id.iv_lecture_article, "field 'ivArticle'", ImageView.class);
        target.ivPlaying = Utils.findRequiredViewAsType(source, R.id.iv_lecture_playing, "field 'ivPlaying'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lecture_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HealthLectureActivity.LectureAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so a binding can be cleared only
        // once. The fields are then nulled so the holder keeps no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.ivShare = null;
        target.ivArticle = null;
        target.ivPlaying = null;
        target.tvTitle = null;
    }
}
