/*
 * Shows a team screen with a two-level expandable list and two navigation layouts shrunk to 85%.
 * initViews fills groups and children before attaching the inner adapter, which reads both on
 * every call. A group position indexes groups, and that group's name is the key into children for
 * its rows. The data is fixed in code: three groups of three children each.
 */
package com.brarilin.ui.enterprise;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.brarilin.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseTeamActivity extends BaseActivity {
	private LinearLayout teamLayout;
	private LinearLayout rankLayout;
	private LinearLayout mapLayout;
	ExpandableListView expandableList = null;
	/**
	 * Group names in display order; each name must also be a key in children, or the adapter's
	 * child lookups throw a NullPointerException.
	 */
	List<String> groups;
	Map<String, List<String>> children;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_team_activity);
		initViews();
		// Shrinks the map and rank layouts to 85% around their centres in 100 ms and keeps them
		// there; the team layout stays at full size.
		Animation animation=new ScaleAnimation(1,0.85f,1,0.85f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		animation.setDuration(100);
		animation.setFillAfter(true);
		mapLayout.startAnimation(animation);
		rankLayout.startAnimation(animation);
	}

	private void initViews() {
		teamLayout = (LinearLayout) findViewById(R.id.ll_enterprise_team2);
		mapLayout = (LinearLayout) findViewById(R.id.ll_enterprise_map2);
		rankLayout = (LinearLayout) findViewById(R.id.ll_enterprise_rank2);
		expandableList = (ExpandableListView) findViewById(R.id.el_list);
		// Passing null removes the list's default expand and collapse indicator.
		expandableList.setGroupIndicator(null);
		// initData must run before setAdapter, since the adapter dereferences groups and children
		// whenever the list queries it.
		initData();
		expandableList.setAdapter(new TeamListAdapter());
	}

	public void initData() {
		groups = new ArrayList<String>();
		groups.add("parent1");
		groups.add("parent2");
		groups.add("parent3");
		children = new HashMap<String, List<String>>();
		List<String> parent1 = new ArrayList<String>();
		parent1.add("child1-1");
		parent1.add("child1-2");
		parent1.add("child1-3");
		children.put("parent1", parent1);
		List<String> parent2 = new ArrayList<String>();
		parent2.add("child2-1");
		parent2.add("child2-2");
		parent2.add("child2-3");
		children.put("parent2", parent2);
		List<String> parent3 = new ArrayList<String>();
		parent3.add("child3-1");
		parent3.add("child3-2");
		parent3.add("child3-3");
		children.put("parent3", parent3);
	}

	class TeamListAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Two-step lookup, position to group name and then name to child list; for (1, 2) this
			// gives "parent2" and then "child2-3".
			String grouppString = groups.get(groupPosition);
			return children.get(grouppString).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Child ids are only the child position, so they are unique only within a group;
			// BaseExpandableListAdapter combines them with the group id.
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			// This local children shadows the map field and holds only this child's text.
			String children = (String) getChild(groupPosition, childPosition);
			TextView text = null;
			// Inflates only when no recycled view is passed in; with a null parent, the row root's
			// XML layout parameters are not applied.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) EnterpriseTeamActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_enterprise_children, null);
			}
			text = (TextView) convertView.findViewById(R.id.second_textview);
			text.setText(children);
			return text;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			String groupString = groups.get(groupPosition);
			return children.get(groupString).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) EnterpriseTeamActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_enterprise_parent, null);
			}
			TextView text = (TextView) convertView.findViewById(R.id.parent_textview);
			text.setText(groups.get(groupPosition));
			// The whole row is returned, so the list can pass it back as convertView for reuse.
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Positions serve as ids, and they stay stable only because the data never changes
			// after initData.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
}
