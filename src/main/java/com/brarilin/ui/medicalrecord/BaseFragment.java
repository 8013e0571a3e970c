package com.brarilin.ui.medicalrecord;

import android.app.Activity;
import android.app.Fragment;

/**
 * Base of the medical record pages: platform fragments shown one over another by
 * their host activity, which registers itself as the switch listener while it exists.
 */
public class BaseFragment extends Fragment {

    private static OnFragmentSwitchListener switchListener;

    /** The activity that shows the medical record pages. */
    public interface OnFragmentSwitchListener {
        void switchFragment(BaseFragment currentFragment, BaseFragment targetFragment);
    }

    public static void registerSwitchListener(OnFragmentSwitchListener listener) {
        switchListener = listener;
    }

    public static void unregisterSwitchListener(OnFragmentSwitchListener listener) {
        if (switchListener == listener) {
            switchListener = null;
        }
    }

    /** Back in the host activity. */
    public static void navigateBack() {
        if (switchListener instanceof Activity) {
            ((Activity) switchListener).onBackPressed();
        }
    }

    /** Shows the page over this one. */
    protected void openDetailPage(BaseFragment target) {
        if (switchListener != null) {
            switchListener.switchFragment(this, target);
        }
    }
}
