/*
 * Connects an EnterpriseEventGroupFragment to the views of its inflated layout through
 * ButterKnife. The constructor looks up seventeen views by resource id and stores each in a field
 * of the fragment: three rows of image, header, name, up-or-down and score views, plus the
 * check_more text and a RightMotionView. unbind later clears those same fields. The fragment may
 * use the fields only between construction and unbind, and unbind may run only once per binding.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import com.oblalix.jjk.health.enterprise.view.RightMotionView;
import com.oblalix.jjk.widget.RoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class EnterpriseEventGroupFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills. It becomes null in unbind, which is how a second
     * unbind call is detected.
     */
    private EnterpriseEventGroupFragment target;

    /**
     * Each required lookup throws IllegalStateException, naming the field from its description
     * string, when the id is absent from source or the view is not of the requested class. A
     * layout change that drops or retypes one of these ids therefore fails here, instead of later
     * as a null field.
     */
    public EnterpriseEventGroupFragment_ViewBinding(final EnterpriseEventGroupFragment target, View source) {
        this.target = target;
        target.checkMore = Utils.findRequiredViewAsType(source, R.id.check_more, "field 'checkMore'", TextView.class);
        target.firstIv = Utils.findRequiredViewAsType(source, R.id.first_iv, "field 'firstIv'", ImageView.class);
        target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", RoundImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.upOrDown = Utils.findRequiredViewAsType(source, R.id.up_or_down, "field 'upOrDown'", ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.secondIv = Utils.findRequiredViewAsType(source, R.id.second_iv, "field 'secondIv'", ImageView.class);
        target.secondHeaderIv = Utils.findRequiredViewAsType(source, R.id.second_header_iv, "field 'secondHeaderIv'", RoundImageView.class);
        target.secondNameTv = Utils.findRequiredViewAsType(source, R.id.second_name_tv, "field 'secondNameTv'", TextView.class);
        target.secondUpOrDown = Utils.findRequiredViewAsType(source, R.id.second_up_or_down, "field 'secondUpOrDown'", ImageView.class);
        target.secondTvScore = Utils.findRequiredViewAsType(source, R.id.second_tv_score, "field 'secondTvScore'", TextView.class);
        target.thirdIv = Utils.findRequiredViewAsType(source, R.id.third_iv, "field 'thirdIv'", ImageView.class);
        target.thirdHeaderIv = Utils.findRequiredViewAsType(source, R.id.third_header_iv, "field 'thirdHeaderIv'", RoundImageView.class);
        target.thirdNameTv = Utils.findRequiredViewAsType(source, R.id.third_name_tv, "field 'thirdNameTv'", TextView.class);
        target.thirdUpOrDown = Utils.findRequiredViewAsType(source, R.id.third_up_or_down, "field 'thirdUpOrDown'", ImageView.class);
        target.thirdTvScore = Utils.findRequiredViewAsType(source, R.id.third_tv_score, "field 'thirdTvScore'", TextView.class);
        target.enterpriseEventRightMotionView = Utils.findRequiredViewAsType(source, R.id.enterprise_event_right_motion_view, "field 'enterpriseEventRightMotionView'", RightMotionView.class);
    }

    @Override
    public void unbind() {
        EnterpriseEventGroupFragment target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind
        // exactly once for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing every field lets the fragment let go of a view tree that is being torn down,
        // even while the fragment object itself stays alive.
        target.checkMore = null;
        target.firstIv = null;
        target.headerIv = null;
        target.nameTv = null;
        target.upOrDown = null;
        target.tvScore = null;
        target.secondIv = null;
        target.secondHeaderIv = null;
        target.secondNameTv = null;
        target.secondUpOrDown = null;
        target.secondTvScore = null;
        target.thirdIv = null;
        target.thirdHeaderIv = null;
        target.thirdNameTv = null;
        target.thirdUpOrDown = null;
        target.thirdTvScore = null;
        target.enterpriseEventRightMotionView = null;
    }
}
