package com.brarilin.ui.order;

import android.app.Activity;

/**
 * Base of the order pages (my products, order details): they live in one host
 * activity (a FragmentHost) that shows the title and switches the pages; the host registers
 * itself while it exists.
 */
public class BaseFragment extends com.oblalix.jjk.base.BaseFragment {

    private static FragmentHost host;

    /** The activity that shows the order pages. */
    public interface FragmentHost {
        void setTitle(String title);

        void switchFragment(BaseFragment current, BaseFragment target);
    }

    public static void register(FragmentHost fragmentHost) {
        host = fragmentHost;
    }

    public static void unregister(FragmentHost fragmentHost) {
        if (host == fragmentHost) {
            host = null;
        }
    }

    /** Back on the page in front: the page's own back handling. */
    public static void goBack() {
        com.oblalix.jjk.base.BaseFragment current = getCurrentFragment();
        if (current instanceof BaseFragment && current.isAdded()) {
            ((BaseFragment) current).onBackPressed();
        } else if (host instanceof Activity) {
            ((Activity) host).onBackPressed();
        }
    }

    @Override
    protected void setTitle(int resId) {
        setTitle(getString(resId));
    }

    @Override
    protected void setTitle(String title) {
        if (host != null) {
            host.setTitle(title);
        }
    }

    /** Shows the page over this one (back returns here). */
    protected void pushFragment(BaseFragment target) {
        if (host != null) {
            host.switchFragment(this, target);
        }
    }

    /** Shows the page over this one, in this page's container (back returns here). */
    protected void showFragment(com.oblalix.jjk.base.BaseFragment target) {
        if (target instanceof BaseFragment) {
            pushFragment((BaseFragment) target);
        } else if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().hide(this).add(getId(), target)
                    .addToBackStack(null).commit();
        }
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
