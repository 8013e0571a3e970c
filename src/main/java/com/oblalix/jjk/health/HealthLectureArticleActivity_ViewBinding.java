/*
 * Binds the title bar and the article title, time and detail TextViews of a
 * HealthLectureArticleActivity by id. Each lookup throws if the view is missing or of another
 * type.
 */
package com.oblalix.jjk.health;

import android.view.View;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HealthLectureArticleActivity_ViewBinding implements Unbinder {
    private HealthLectureArticleActivity target;

    public HealthLectureArticleActivity_ViewBinding(final HealthLectureArticleActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTitle'", TextView.class);
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        target.tvArticleTime = Utils.findRequiredViewAsType(source, R.id.tv_article_time, "field 'tvArticleTime'", TextView.class);
        target.tvArticleDetail = Utils.findRequiredViewAsType(source, R.id.tv_article_detail, "field 'tvArticleDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        HealthLectureArticleActivity target = this.target;
        // Nulling this.target before the fields makes any later unbind call fail here, instead of
        // clearing an already released activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tvArticleTitle = null;
        target.tvArticleTime = null;
        target.tvArticleDetail = null;
    }
}
