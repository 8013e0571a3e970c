/*
 * Declares package-private RightMotionView and LeftMotionView fields, which its ButterKnife
 * binding class fills by id.
 */
package com.oblalix.jjk.health.enterprise.view;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.oblalix.jjk.R;

public class PersonalHeaderView extends FrameLayout {

    protected PersonalHeaderView() {
        super(null);
    }

    @BindView(R.id.enterprise_event_right_motion_view)
    RightMotionView enterpriseEventRightMotionView;
    @BindView(R.id.enterprise_event_left_motion_view)
    LeftMotionView enterpriseEventLeftMotionView;
}
