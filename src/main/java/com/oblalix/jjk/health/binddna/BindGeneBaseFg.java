package com.oblalix.jjk.health.binddna;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.GeneIDEntity;

/**
 * Base of the steps of the gene kit binding flow. The hosting screen registers as the step switch
 * listener; a step moves the flow on with goToFragment. The entity being bound is shared by the
 * steps.
 */
public class BindGeneBaseFg extends BaseFragment {

    public interface StepSwitchListener {
        void swapFragment(BindGeneBaseFg last, BindGeneBaseFg choice);

        void setTitle(int cmd);
    }

    private static StepSwitchListener stepSwitchListener;

    /**
     * The entity of the flow, as the step that last loaded it left it.
     */
    protected static GeneIDEntity geneEntity;

    protected GeneIDEntity entity;

    public static void addStepSwitchListener(StepSwitchListener listener) {
        stepSwitchListener = listener;
    }

    public static void removeStepSwitchListener(StepSwitchListener listener) {
        if (stepSwitchListener == listener) {
            stepSwitchListener = null;
        }
    }

    protected void goToFragment(BindGeneBaseFg next) {
        if (stepSwitchListener != null && getActivity() != null && !getActivity().isFinishing()) {
            stepSwitchListener.swapFragment(this, next);
        }
    }

    /**
     * True when the app may place calls. Otherwise the permission is requested and false is
     * returned, so the caller dials on a later tap.
     */
    protected boolean checkCallPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 0);
        return false;
    }
}
