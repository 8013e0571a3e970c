/*
 * Connects the views of PhotoActivity's layout to its fields and click methods. bind looks up each
 * required view by resource id through the Finder and casts it where the field's type needs that.
 * It then attaches debouncing click listeners that call back into the activity. unbind clears the
 * same fields later. bind must run before the activity reads any bound field.
 */
package com.brarilin.ui.photo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so an id missing from the layout fails the bind instead
     * of leaving a field null. The quoted text names the field or method for that failure message.
     * The single local view is reused for each id, so each listener has to be attached right after
     * its own lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.photo_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.photo_listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_photo_type, "field 'mPhotoTypeView' and method 'onChoicePhotoType'");
        target.mPhotoTypeView = finder.castView(view, R.id.tv_photo_type, "field 'mPhotoTypeView'");
        // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double
        // tap opens the type menu once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChoicePhotoType();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_add_photo, "field 'mAddPhotoView' and method 'onAddPhotoClick'");
        // mAddPhotoView is declared as a plain View, so it is stored without castView.
        target.mAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddPhotoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.et_title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.et_title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'mContentView'");
        target.mContentView = finder.castView(view, R.id.et_content, "field 'mContentView'");
        view = finder.findRequiredView(source, R.id.rl_sample, "field 'mRlSample'");
        target.mRlSample = finder.castView(view, R.id.rl_sample, "field 'mRlSample'");
        view = finder.findRequiredView(source, R.id.iv_sample_a, "field 'mIvSampleA'");
        target.mIvSampleA = finder.castView(view, R.id.iv_sample_a, "field 'mIvSampleA'");
        view = finder.findRequiredView(source, R.id.iv_sample_b, "field 'mIvSampleB'");
        target.mIvSampleB = finder.castView(view, R.id.iv_sample_b, "field 'mIvSampleB'");
        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tv_topview_title'");
        target.tv_topview_title = finder.castView(view, R.id.tv_topview_title, "field 'tv_topview_title'");
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onCompleteClick'");
        // tv_finish is also a plain View, and its click leads to onCompleteClick, the submit path.
        target.tv_finish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClick();
            }
        });
        // iv_back has only a click method and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    /**
     * Nulls exactly the ten fields that bind assigned. The click listeners stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mPhotoTypeView = null;
        target.mAddPhotoView = null;
        target.mTitleView = null;
        target.mContentView = null;
        target.mRlSample = null;
        target.mIvSampleA = null;
        target.mIvSampleB = null;
        target.tv_topview_title = null;
        target.tv_finish = null;
    }
}
