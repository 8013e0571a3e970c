/*
 * Frame view that declares package-visible fields for a right and a left motion child, to be
 * filled by its generated binder.
 */
package com.brarilin.ui.customviews.enterprise;

import android.widget.FrameLayout;

import butterknife.Bind;

import com.brarilin.R;

public class PersonalHeaderView extends FrameLayout{

    @Bind(R.id.enterprise_event_right_motion_view)
    RightMotionView enterpriseEventRightMotionView;
    @Bind(R.id.enterprise_event_left_motion_view)
    LeftMotionView enterpriseEventLeftMotionView;

    protected PersonalHeaderView() {
        super(null);
    }
}
