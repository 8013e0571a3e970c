/*
 * Checks what the address form refuses, and that an edit and a new default reach the server.
 * pulled calls the list screen's onRefresh directly and settles, so the list shows what the server
 * holds. Rows are then reached as children of the RecyclerView.
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.UserAddressEntity;
import com.oblalix.jjk.user.adapter.AddressListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What the address form refuses, and changes to stored addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest {

    private static RecyclerView list(Start host) {
        return host.screen().findViewById(R.id.lv_address_list);
    }

    /** The user pulls the list down: it reloads from the server. */
    private static Start pulled(Start host) throws Exception {
        ((UserCenterAddressActivity) host.screen()).onRefresh(null);
        // Two seconds lets the reload arrive.
        host.settle(2);
        return host;
    }

    @Test
    public void aPhoneThatIsNoMobileNumberOrNoCityKeepsTheAddressOut() throws Exception {
        Start host = Start.logIn("13900000017").step("tap 我的").step("tap 收货地址").step("tap 新增收货地址")
                .step("type #et_user_name 赵九").step("type #et_user_phone 12900000017")
                .step("type #et_user_detail_address 示例路9号").step("tap 保存");
        // A number starting with 129 fails the mobile format check before the city is looked at.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        host.step("type #et_user_phone 13900000017").step("tap 保存");
        // With a valid number, the missing province and city is refused and the form stays open.
        assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());
        assertEquals(UserCenterAddressEditActivity.class, host.screen().getClass());
    }

    @Test
    public void anEditedAddressAndANewDefaultAreStoredByTheServer() throws Exception {
        Start host = pulled(Start.logIn("13900000019").step("tap 我的").step("tap 收货地址"));
        // getChildAt(1) is the second row laid out, and its edit button opens the form filled with
        // that address.
        list(host).getChildAt(1).findViewById(R.id.address_edit).performClick();
        host.settle(2);
        host.step("type #et_user_detail_address 示例街21号");
        host.step("tap 保存");
        // Saving returns to the list, whose row shows province, city and the new street run
        // together.
        assertTrue(host.texts().contains("#address_detail 四川成都示例街21号"));
        // Ticking the second row's default button sends the change to the server.
        list(host).getChildAt(1).findViewById(R.id.default_layout).performClick();
        host.settle(2);
        pulled(host.step("back").step("tap 收货地址"));
        List<UserAddressEntity> stored = ((AddressListAdapter) list(host).getAdapter()).getData();
        // After reopening and reloading, the server's data has the second address as the default
        // and the first no longer.
        assertEquals(0, stored.get(0).getIsDefault());
        assertEquals(1, stored.get(1).getIsDefault());
    }
}
