package com.brarilin.ui.healthhouse;

import android.app.Activity;
import android.app.Fragment;

/**
 * Base of the health house's device fragments. The health-house screen registers itself as the
 * navigator while it lives; a fragment sets the screen's title and moves on through it.
 */
public class HHBaseFragment extends Fragment {

    /** The screen that shows the fragments and their title. */
    public interface Navigator {

        void setTitle(String title);

        void switchFragment(HHBaseFragment from, HHBaseFragment to);
    }

    private static Navigator navigator;

    public static void register(Navigator screen) {
        navigator = screen;
    }

    /** Only the registered screen unregisters itself, so a newer screen stays registered. */
    public static void unregister(Navigator screen) {
        if (navigator == screen) {
            navigator = null;
        }
    }

    /** Leaves the health-house flow: the registered screen closes. */
    public static void finishFlow() {
        if (navigator instanceof Activity) {
            ((Activity) navigator).finish();
        }
    }

    public void setTitle(String title) {
        if (navigator != null) {
            navigator.setTitle(title);
        }
    }

    /** The user turned down a step the fragment needs: the given action ends it. */
    public void onCancelled(Runnable action) {
        action.run();
    }
}
