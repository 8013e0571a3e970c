/*
 * Shows the entries of the order_share_types string array as a menu. The chosen entry's text is
 * returned under KEY_VALUE with RESULT_OK, and then the screen closes.
 */
package com.oblalix.jjk.user.order;

import android.content.Intent;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.JJKMenuBaseActivity;

import java.util.Arrays;
import java.util.List;

public class OrderMenuActivity extends JJKMenuBaseActivity {
	public static String KEY_VALUE = "key_value";

	@Override
	protected List<String> loadMenuItems() {
		return Arrays.asList(getResources().getStringArray(R.array.order_share_types));
	}
	
	@Override
	protected void onMenuItemSelected(int position, String item) {
		Intent data = new Intent();
		data.putExtra(KEY_VALUE, item);
		setResult(RESULT_OK, data);
		finish();
	}
}
