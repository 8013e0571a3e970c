/*
 * Opens the family list from the home's add-member control, picks a member, and checks both the
 * home and HealthHeaderView's static memberEntity.
 */
package com.oblalix.jjk.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.view.HealthHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing the family member the home shows. */
@RunWith(RobolectricTestRunner.class)
public class FamilyListTest {

    @Test
    public void aMemberPickedFromTheHomeAvatarBecomesTheOneTheHomeShows() throws Exception {
        Start host = Start.logIn("13900000015").step("tap #tv_add_number");
        assertEquals(HealthMyFamilyListActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_name 孙六"));
        // Picking a member returns to the main screen showing that member's name, and the static
        // field is checked by family id.
        host.step("tap 孙母");
        assertEquals(MainActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_name 孙母"));
        assertEquals("2390016", HealthHeaderView.memberEntity.getFamilyId());
    }
}
