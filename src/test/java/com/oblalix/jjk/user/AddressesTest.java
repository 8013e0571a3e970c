/*
 * Adds a shipping address to an empty list from the Me tab and sees it listed as the default. It
 * then deletes it and sees the empty tip again.
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblalix.jjk.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shipping addresses from the Me tab's "收货地址". */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @Test
    public void anAddedAddressIsListedAsDefaultAndCanBeDeleted() throws Exception {
        Start host = Start.logIn("13900000017").step("tap 我的").step("tap 收货地址");
        assertTrue(host.texts().contains("#empty_tips 您还没有收货地址"));
        // Confirming the city picker without changing it gives 北京北京 as province and city.
        host.step("tap 新增收货地址").step("type #et_user_name 赵九").step("type #et_user_phone 13900000017")
                .step("tap #rl_city_layout").step("tap 确定").step("type #et_user_detail_address 示例路9号");
        host.step("tap 保存");
        assertEquals(UserCenterAddressActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#address_detail 北京北京示例路9号"));
        assertTrue(host.texts().contains("默认地址"));
        // Delete asks for confirmation before the row goes.
        host.step("tap 删除").step("tap 确定");
        assertTrue(host.texts().contains("#empty_tips 您还没有收货地址"));
    }
}
