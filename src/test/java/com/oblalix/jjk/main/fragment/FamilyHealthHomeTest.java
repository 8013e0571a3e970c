/*
 * Checks a logged-in member's family health home: the member's name, a sale price and a column
 * article, and that the private-doctor entry and the article open their screens. A second test
 * rebuilds each column page's view and checks that its articles come back.
 */
package com.oblalix.jjk.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.health.DoctorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The family health home (tab 2) for the member shown. */
@RunWith(RobolectricTestRunner.class)
public class FamilyHealthHomeTest {

    @Test
    public void homeShowsTheMemberWithTheirDoctorsSalesAndArticles() throws Exception {
        Start host = Start.logIn("13900000015");
        List<String> home = host.texts();
        assertTrue(home.contains("#tv_name 孙六"));
        assertTrue(home.contains("#textView_hot_item_money 899.00"));
        assertTrue(home.contains("#textView_home_column_item_type_one_title 春季养生"));
        // The private-doctor entry opens the doctor list; back returns to the home for the article
        // tap.
        host.step("tap 私人医生");
        assertEquals(DoctorListActivity.class, host.screen().getClass());
        host.step("back").step("tap 春季养生");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        // The article opens in the web view with its id 701 in the address.
        assertTrue(host.screen().getIntent().getStringExtra("url").contains("/health_detail.html?id=701"));
    }

    /** A column page whose view is made again while the page stays (its view detached and attached) shows its articles again. */
    @Test
    public void aColumnPageWithItsViewMadeAgainShowsItsArticles() throws Exception {
        Start host = Start.logIn("13900000015");
        FragmentManager fragments = ((FragmentActivity) host.screen()).getSupportFragmentManager();
        // Each HomeColumnFragment is detached and attached, which destroys and rebuilds its view
        // while the fragment itself stays.
        for (Fragment page : fragments.getFragments()) {
            if (page instanceof HomeColumnFragment) {
                // commitNow runs each transaction at once, so the attach sees the view already
                // removed.
                fragments.beginTransaction().detach(page).commitNow();
                fragments.beginTransaction().attach(page).commitNow();
            }
        }
        // Gives the rebuilt views time to load and show their articles.
        host.settle(2);
        assertTrue(host.texts().contains("#textView_home_column_item_type_one_title 春季养生"));
    }
}
