package com.brarilin.ui.jjkproduct;

import android.support.v4.app.Fragment;

/**
 * Base of the older product pages that set the screen's title bar: its title, its back button and
 * its right button, through the program base's title listener.
 */
public class JJKTitleFragment extends BaseFragment {

    protected final String TAG = getClass().getSimpleName();

    public void setTitleText(int resourceId) {
        setTitle(resourceId);
    }

    public void setBackButtonVisible(boolean visible) {
        showBackButton(visible);
    }

    public void setRightButtonVisible(boolean visible) {
        showFinishButton(visible);
    }

    /** The program's product screens have no home button: nothing to show or hide. */
    public void setHomeButtonVisible(boolean visible) {
    }

    public Fragment getFragment() {
        return this;
    }
}
