package com.brarilin.middleware.widgets;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.oblalix.jjk.R;

/**
 * The five tabs of the older enterprise items page: each tab's view id, the view the page finds
 * for it, and the page shown under it. The enterprise pages were never finished; the tabs' pages
 * are empty.
 */
public class TabManager {

    private static final TabManager instance = new TabManager();

    public final int[] tabIds = {R.id.enterprise_tab1, R.id.enterprise_tab2, R.id.enterprise_tab3,
            R.id.enterprise_tab4, R.id.enterprise_tab5};
    public final FrameLayout[] tabLayouts = new FrameLayout[tabIds.length];
    public final Fragment[] tabFragments = new Fragment[tabIds.length];

    private TabManager() {
        for (int i = 0; i < tabFragments.length; i++) {
            tabFragments[i] = new Fragment();
        }
    }

    public static TabManager getInstance() {
        return instance;
    }
}
