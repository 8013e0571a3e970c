/*
 * Shows a horizontal cover-flow carousel of three text items. onCreate inflates the layout before
 * calling initData, because findViewById can only find the carousel once the layout exists.
 * initData builds the item maps, hands them to CoverFlowAdapter and sets how unselected cards
 * look.
 */
package com.brarilin.ui.enterprise;

import android.os.Bundle;

import com.oblalix.jjk.R;
import com.brarilin.adapter.CoverFlowAdapter;
import com.oblalix.jjk.widget.fancycoverflow.FancyCoverFlow;
import com.brarilin.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseMainActivity extends BaseActivity {
	private List<HashMap<String,String>> items;
	private FancyCoverFlow coverFlow;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_main_activity);
		initData();
	}
	
	private void initData() {
		// Each item is a one-entry map under the key "content", and list order is carousel order.
		items = new ArrayList<HashMap<String,String>>();
        HashMap<String,String> itemData = new HashMap<>();
        itemData.put("content", "活动二组");

        items.add(itemData);

        itemData = new HashMap<>();
        itemData.put("content", "第 6 名");
        items.add(itemData);

        itemData = new HashMap<>();
        itemData.put("content", "天津");
        items.add(itemData);

        coverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);

        this.coverFlow.setAdapter(new CoverFlowAdapter(this,items));
        // Unselected cards are drawn at 20% opacity, fully greyed out (saturation 0) and at half
        // scale, with spacing 50 and no rotation.
        this.coverFlow.setUnselectedAlpha(0.2f);
        this.coverFlow.setUnselectedSaturation(0.0f);
        this.coverFlow.setUnselectedScale(0.5f);
        this.coverFlow.setSpacing(50);
        this.coverFlow.setMaxRotation(0);
        this.coverFlow.setScaleDownGravity(0.5f);
        this.coverFlow.setActionDistance(Integer.MAX_VALUE);
        // Index 1 starts the carousel on the middle of the three items.
        this.coverFlow.setSelection(1);
        this.coverFlow.setOnItemSelectedListener(new CoverItemSelectedListener(this));
	}
}
