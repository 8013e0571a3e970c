package com.brarilin.ui.callcenter;

import android.app.Activity;

import com.oblalix.jjk.R;

/**
 * Base of the call centre's stage fragments. The call centre screen registers itself as the
 * switch listener while it lives; a stage moves the flow on with switchFragment and sets the
 * screen's title bar through it.
 */
public class BaseFragment extends com.brarilin.ui.BaseFragment {

    /** The screen that shows the stages and their title bar. */
    public interface FragmentSwitchListener {

        void switchFragment(BaseFragment source, BaseFragment dest);

        void showTitle(String text);

        void setShowTitleBar(boolean show);

        void setFinishVisible(boolean visible);

        void setBackVisible(boolean visible);
    }

    private static FragmentSwitchListener listener;

    public static void register(FragmentSwitchListener switchListener) {
        listener = switchListener;
    }

    /** Only the registered screen unregisters itself, so a newer screen stays registered. */
    public static void unregister(FragmentSwitchListener switchListener) {
        if (listener == switchListener) {
            listener = null;
        }
    }

    /** The title bar's back: the registered screen's back. */
    public static void goBack() {
        if (listener instanceof Activity) {
            ((Activity) listener).onBackPressed();
        }
    }

    /** Replaces this stage with dest while this stage is still on the screen. */
    public void switchFragment(BaseFragment dest) {
        if (listener != null && canClick()) {
            listener.switchFragment(this, dest);
        }
    }

    @Override
    protected void setTitle(int resourceId) {
        if (listener != null && isAdded()) {
            listener.showTitle(getString(resourceId));
        }
    }

    public void setShowTitleBar(boolean show) {
        if (listener != null) {
            listener.setShowTitleBar(show);
        }
    }

    public void setFinishVisible(boolean visible) {
        if (listener != null) {
            listener.setFinishVisible(visible);
        }
    }

    public void setBackVisible(boolean visible) {
        if (listener != null) {
            listener.setBackVisible(visible);
        }
    }

    /** The words for a rating of 1 to 5 stars; any other level reads as not rated. */
    public String getEvaluteText(int starLevel) {
        String[] texts = getResources().getStringArray(R.array.callcenter_evalute_texts);
        if (starLevel < 1 || starLevel > texts.length) {
            return getString(R.string.callcenter_no_evalute);
        }
        return texts[starLevel - 1];
    }
}
