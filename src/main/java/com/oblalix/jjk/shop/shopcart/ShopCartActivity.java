/*
 * Hosts the shopping-cart screen: it inflates its layout and, on first creation only, places a new
 * ShopCartFragment into the container view.
 */
package com.oblalix.jjk.shop.shopcart;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;

public class ShopCartActivity extends BaseActivity {
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_cart);

		// On a restore the fragment manager re-adds the earlier fragment itself, so adding again
		// would stack a duplicate.
		if (savedInstanceState == null) {
			addShopCartFragment();
		}
	}

	private void addShopCartFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.container, new ShopCartFragment());
		transaction.commitAllowingStateLoss();
	}
}
