/*
 * Binds the profile screen's layout into fields of UserCenterMyInfoActivity and routes clicks on
 * eight views to its single onClick method, which must tell them apart by the clicked view. The
 * constructor does every lookup at once against the given root view, and unbind later undoes it.
 * The eight clickable views are also kept in this object's own fields, because unbind needs them
 * to detach the listeners after the activity's fields are cleared. unbind may run only once per
 * binding.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RoundImageView;

/**
 * 个人信息-UserCenterMyInfoActivity_ViewBinding
 */

public class UserCenterMyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private UserCenterMyInfoActivity target;

    /**
     * Views that received a click listener, held only so unbind can remove it; the activity owns
     * no field for the dial row.
     */
    private View userFaceView;
    private View userNameView;
    private View finishView;
    private View quitView;
    private View idTypeSelView;
    private View sexView;
    private View nationView;
    private View dialView;

    public UserCenterMyInfoActivity_ViewBinding(final UserCenterMyInfoActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'mTvTitle'", TextView.class);
        // Reused for each clickable view: the raw lookup and the typed cast are done separately so
        // one View reference can be both stored in the activity and given a listener.
        View view;
        // Required lookup: if the layout lacks this id, ButterKnife throws, and the quoted
        // description names the field and method in that error, so every id here must exist in the
        // inflated layout.
        view = Utils.findRequiredView(source, R.id.iv_setting_userface, "field 'mIvUserface' and method 'onClick'");
        target.mIvUserface = Utils.castView(view, R.id.iv_setting_userface, "field 'mIvUserface'", RoundImageView.class);
        userFaceView = view;
        // Each listener forwards to target.onClick; the debouncing base class drops a repeat click
        // that arrives in quick succession, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onClick'");
        // The cast to EditText throws if the view with this id is of some other type.
        target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", EditText.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views are only read or written by the activity and get no listener, so no raw
        // reference is kept for unbind.
        target.mTvUserIdType = Utils.findRequiredViewAsType(source, R.id.tv_user_idtype, "field 'mTvUserIdType'", TextView.class);
        target.mTvUserCardId = Utils.findRequiredViewAsType(source, R.id.tv_user_idcard, "field 'mTvUserCardId'", EditText.class);
        target.mTvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'mTvUserSex'", TextView.class);
        target.mTvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvUserAge'", EditText.class);
        target.mTvUserNation = Utils.findRequiredViewAsType(source, R.id.tv_user_nation, "field 'mTvUserNation'", TextView.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_quit, "field 'tvUserQuit' and method 'onClick'");
        target.tvUserQuit = Utils.castView(view, R.id.tv_user_quit, "field 'tvUserQuit'", TextView.class);
        quitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_idtype_sel, "field 'tvIdtype' and method 'onClick'");
        target.tvIdtype = Utils.castView(view, R.id.tv_idtype_sel, "field 'tvIdtype'", TextView.class);
        idTypeSelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tvNation' and method 'onClick'");
        target.tvNation = Utils.castView(view, R.id.tv_nation, "field 'tvNation'", TextView.class);
        nationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The dial row is bound for clicks only: no activity field receives it, so the description
        // names just the method.
        view = Utils.findRequiredView(source, R.id.ll_dial, "method 'onClick'");
        dialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a repeated unbind throw instead of
        // clearing the fields twice.
        UserCenterMyInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's view fields keeps it from holding these views after unbind.
        target.mTvTitle = null;
        target.mIvUserface = null;
        target.mTvUserName = null;
        target.mTvUserIdType = null;
        target.mTvUserCardId = null;
        target.mTvUserSex = null;
        target.mTvUserAge = null;
        target.mTvUserNation = null;
        target.mTvUserPhone = null;
        target.tvFinish = null;
        target.tvUserQuit = null;
        target.tvIdtype = null;
        target.tvSex = null;
        target.tvNation = null;

        // Listeners are removed because each anonymous listener captures the activity, and nulling
        // the stored view afterwards drops this binding's own reference. The views are non-null
        // here because the constructor either assigned all eight or threw.
        userFaceView.setOnClickListener(null);
        userFaceView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        quitView.setOnClickListener(null);
        quitView = null;
        idTypeSelView.setOnClickListener(null);
        idTypeSelView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        nationView.setOnClickListener(null);
        nationView = null;
        dialView.setOnClickListener(null);
        dialView = null;
    }
}
