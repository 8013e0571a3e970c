package com.brarilin.ui.jjkproduct;

/**
 * Base of the older product pages shown in the program's product screen (which switches them
 * through the program base's changeFragment). The title bar's back goes to the page's own back
 * first, so a page can step back inside itself before the screen goes back.
 */
public class BaseFragment extends com.brarilin.ui.BaseFragment {

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /** The page's back: the screen's back unless the page overrides it. */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /** Public, so that a page's web content can name the page. */
    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }
}
