/*
 * Binds the settings screen: two text views become fields of UserCenterSettingActivity, and four
 * rows forward clicks to its onClick. Every id is required, so a missing one makes the constructor
 * throw. unbind clears the fields and detaches the four listeners, and it fails if called a second
 * time.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UserCenterSettingActivity_ViewBinding implements Unbinder {
    private UserCenterSettingActivity target;

    /**
     * Rows bound for clicks only, kept here so unbind can take their listeners off.
     */
    private View aboutUsView;
    private View userAgreementView;
    private View gradeUsView;
    private View checkVersionView;

    public UserCenterSettingActivity_ViewBinding(final UserCenterSettingActivity target, View source) {
        this.target = target;

        // versionTxt and tvTopTitle are plain fields with no listener, so only the activity
        // references them.
        target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'versionTxt'", TextView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTopTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
        aboutUsView = view;
        // Forwards through a debouncing listener so rapid repeat taps on a row do not trigger
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onClick'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_grade_us, "method 'onClick'");
        gradeUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_version, "method 'onClick'");
        checkVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check on the saved target detects a second unbind, and the target is cleared
        // before anything else.
        UserCenterSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.versionTxt = null;
        target.tvTopTitle = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped.
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        gradeUsView.setOnClickListener(null);
        gradeUsView = null;
        checkVersionView.setOnClickListener(null);
        checkVersionView = null;
    }
}
