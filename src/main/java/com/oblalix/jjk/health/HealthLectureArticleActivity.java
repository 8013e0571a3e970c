/*
 * Shows a single health lecture as an article: onCreate inflates the layout, binds the views
 * through ButterKnife and then fills them from the HealthLecture passed in the intent extra
 * "key_data". Each of the title, publish time and body views is shown only when its text is
 * non-empty and hidden otherwise, so a lecture with no body shows just the title and time. The
 * Unbinder kept from onCreate is released in onDestroy.
 */
package com.oblalix.jjk.health;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.utils.DateUtil;

public class HealthLectureArticleActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.tv_topview_title)
    TextView tvTitle;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_article_time)
    TextView tvArticleTime;
    @BindView(R.id.tv_article_detail)
    TextView tvArticleDetail;
    private HealthLecture lecture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_lecture_article);
        // The Unbinder is kept because onDestroy calls unbind on it, and initView has to run after
        // binding because it writes to the bound TextViews.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.lecture_article_title);

        lecture = (HealthLecture) getIntent().getSerializableExtra("key_data");
        // When the extra is absent, only the top title is set and the three article views keep the
        // state the layout gives them.
        if(null != lecture){
            if(!TextUtils.isEmpty(lecture.getName())){
                tvArticleTitle.setText(lecture.getName());
                tvArticleTitle.setVisibility(View.VISIBLE);
            }else{
                tvArticleTitle.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(lecture.getPublishTime())){
                // The stored publish time goes through DateUtil instead of being shown as
                // received.
                tvArticleTime.setText(DateUtil.formatDashDateString(lecture.getPublishTime()));
                tvArticleTime.setVisibility(View.VISIBLE);
            }else{
                tvArticleTime.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(lecture.getTextContent())){
                // The body is parsed as HTML, so its markup renders as styled text instead of
                // appearing literally.
                tvArticleDetail.setText(Html.fromHtml(lecture.getTextContent()));
                tvArticleDetail.setVisibility(View.VISIBLE);
            }else{
                tvArticleDetail.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

}
