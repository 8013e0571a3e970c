/*
 * Shows the discover tab: a title bar, a list of all doctors, a horizontal row of star doctors and
 * four department tiles. onCreateView binds the views and gives each list an adapter over a list
 * the fragment owns. Each onResume requests the doctors from ApiClient, and DiscoverDataCallback
 * refills allDoctorList and stretches the list to its full height. Star doctors and departments
 * are copied from static lists on MainActivity, both on resume and when a matching
 * MedicalRecordEvent arrives. Taps are checked with checkLogin before opening list screens; tiles
 * and star doctors open detail screens.
 */
package com.brarilin.ui.navifragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.brarilin.adapter.DataManager;
import com.brarilin.entity.DiscoverResultEntity;
import com.oblalix.jjk.entity.DoctorListItem;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.ui.BaseFragment;
import com.brarilin.ui.customviews.DiscoverDoctorSectionItemView;
import com.brarilin.ui.discover.DoctorDepartdetailActivity;
import com.brarilin.ui.discover.DoctorDepartmentActivity;
import com.oblalix.jjk.health.DoctorListActivity;
import com.brarilin.ui.medicalrecord.MedicalRecordEvent;
import com.brarilin.ui.photo.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页内容
 */
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

	private final String className = getClass().getSimpleName();
	@Bind(R.id.tv_topview_title)
	TextView mTopTitle;
	@Bind(R.id.iv_back)
	View mBack;

	@Bind(R.id.expert_header)
	RelativeLayout expert_header;

	@Bind(R.id.alldoctor_header)
	RelativeLayout alldoctor_header;
	// 所有专家
	@Bind(R.id.alldoctor_list)
	ListView alldoctor_list;


	@Bind(R.id.star_content_lv)
	HorizontalListView star_content_lv;

	@Bind(R.id.item1)
	DiscoverDoctorSectionItemView item1;
	@Bind(R.id.item2)
	DiscoverDoctorSectionItemView item2;
	@Bind(R.id.item3)
	DiscoverDoctorSectionItemView item3;
	@Bind(R.id.item4)
	DiscoverDoctorSectionItemView item4;
	// 适配器
	DataManager doctorAdapter;
	/**
	 * Filled in place by DiscoverDataCallback, after which doctorAdapter is notified.
	 */
	List<DoctorListItem> allDoctorList = new ArrayList<DoctorListItem>();

	private DataManager starAdapter;
	/**
	 * Filled in place from MainActivity.starDoctors by refreshStarDoctors.
	 */
	List<DoctorListItem> starDoctorList = new ArrayList<DoctorListItem>();

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's host attaches the returned view itself.
		View v = inflater.inflate(R.layout.discover_fragment, container, false);
		// Must run before the lines below, which dereference mTopTitle, mBack and the two list
		// views.
		ButterKnife.bind(this, v);

		mTopTitle.setText(R.string.health_manager);
		mBack.setVisibility(View.GONE);

		setupListViews();
		return v;
	}

	@Override
	public void onDestroyView() {
		// After this the bound fields are null. A network reply can still arrive later, so
		// DiscoverDataCallback checks alldoctor_list before using it.
		ButterKnife.unbind(this);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Every resume sends a fresh request and re-reads the shared MainActivity data, so the
		// screen reflects changes made while it was away.
		requestDiscoverData();
		refreshStarDoctors();
		refreshDepartmentItems();
	}
	@Override
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
	}
	/*----------------------------------------
	*
	* @Title: expertHeaderClick
	*
	* @功能描述:专家科室header点击事件
	*
	*----------------------------------------*/
	@OnClick(R.id.expert_header)
	public void expertHeaderClick() {
		// When checkLogin returns false, no screen is opened.
		if (!checkLogin()) {
			return;
		}

		Intent intent = new Intent(getActivity(), DoctorDepartmentActivity.class);
		startActivity(intent);
	}

	/*----------------------------------------
	*
	* @Title: allDoctorHeaderClick
	*
	* @功能描述:所有专家点击事件
	*
	*----------------------------------------*/

	@OnClick(R.id.alldoctor_header)
	public void allDoctorHeaderClick() {
		if (!checkLogin()) {
			return;
		}

		Intent intent = new Intent(getActivity(), DoctorListActivity.class);
		startActivity(intent);
	}

	/**
	 * Opens the same screen as allDoctorHeaderClick, from the expand row.
	 */
	@OnClick(R.id.rl_doctor_expand)
	public void moreDoctorHeaderClick() {
		if (!checkLogin()) {
			return;
		}

		Intent intent = new Intent(getActivity(), DoctorListActivity.class);
		startActivity(intent);
	}

	/*----------------------------------------
	 *
	 * @Title: setupListViews
	 *
	 * @功能描述:创建适配器并绑定到列表
	 *
	 *----------------------------------------*/
	private void setupListViews() {
		doctorAdapter = new DataManager(getActivity(), allDoctorList);
		alldoctor_list.setAdapter(doctorAdapter);
		alldoctor_list.setFocusable(false);

		starAdapter = new DataManager(getActivity(), starDoctorList);
		star_content_lv.setAdapter(starAdapter);
		star_content_lv.setFocusable(false);

		// The listener keeps a reference to the fragment and calls getActivity only at tap time.
		star_content_lv.setOnItemClickListener(new StarDoctorItemClickListener(this));
	}

	/*----------------------------------------
	 *
	 * @Title: requestDiscoverData
	 *
	 * @功能描述:获取专家的初始化数据
	 *
	 *----------------------------------------*/
	public void requestDiscoverData() {

		// The callback holds this fragment and writes into its fields when the reply arrives.
		ApiClient.getInstance().requestDoctors(0, 8, 0, new DiscoverDataCallback(this));
	}

	/*----------------------------------------
	 *
	 * @param listView
	 *
	 * @Title: setListViewHeight
	 *
	 * @功能描述:按所有子项的高度设置列表高度
	 *
	 *----------------------------------------*/
	final void setListViewHeight(ListView listView) {
		// A null adapter leaves the height unchanged.
		ListAdapter la = listView.getAdapter();
		if (la == null)
			return;
		int height = 0;
		for (int i = 0; i < la.getCount(); i++) {
			// Passing a null convertView creates a fresh row for every position, so each row can
			// be measured on its own.
			View listItem = la.getView(i, null, listView);

			// A measure spec of 0 means UNSPECIFIED in both directions, so each row reports its
			// natural height.
			listItem.measure(0, 0);

			height += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows. For example, 3 rows of 100px with 2px dividers give 300
		// + 2*2 = 304. With 0 rows, max(0, -1) keeps the divider term at 0.
		params.height = height + (listView.getDividerHeight() * Math.max(0, la.getCount() - 1));
		listView.setLayoutParams(params);
	}

	public void onEventMainThread(MedicalRecordEvent event) {

		// Events with a null or empty type are dropped before the comparisons below.
		if (TextUtils.isEmpty(event.getType())) {
			return;
		}

		// The type is matched case-insensitively. Types other than these two are ignored.
		if (MedicalRecordEvent.DEPARTMENTS_UPDATED.equalsIgnoreCase(event.getType())) {
			refreshDepartmentItems();
		} else if (MedicalRecordEvent.STAR_DOCTORS_UPDATED.equalsIgnoreCase(event.getType())) {
			refreshStarDoctors();
		}

	}

	/**
	 * Shows at most the first four departments, in order, in item1 to item4. Further entries are
	 * ignored. Slots past the list size keep whatever they were last bound to. Nothing changes if
	 * the host is not a MainActivity or the shared list is null or empty.
	 */
	private void refreshDepartmentItems() {

		if (getActivity() != null && getActivity() instanceof MainActivity) {
			MainActivity mainUI = (MainActivity) getActivity();
			ArrayList<DiscoverResultEntity.DoctorDepartmentEntity> sections = MainActivity.departments;
			if (sections != null) {

				if (sections.size() > 0) {
					if (sections.size() == 1) {
						bindDepartmentItem(item1, sections.get(0));
					} else if (sections.size() == 2) {
						bindDepartmentItem(item1, sections.get(0));
						bindDepartmentItem(item2, sections.get(1));
					} else if (sections.size() == 3) {
						bindDepartmentItem(item1, sections.get(0));
						bindDepartmentItem(item2, sections.get(1));
						bindDepartmentItem(item3, sections.get(2));
					} else if (sections.size() > 3) {
						bindDepartmentItem(item1, sections.get(0));
						bindDepartmentItem(item2, sections.get(1));
						bindDepartmentItem(item3, sections.get(2));
						bindDepartmentItem(item4, sections.get(3));
					}
				}

			}
		}
	}

	private void bindDepartmentItem(DiscoverDoctorSectionItemView item, DiscoverResultEntity.DoctorDepartmentEntity e) {

		// The tag carries the department so onClick can recover it. This fragment is the single
		// listener for all four tiles.
		item.bindSection(e);
		item.setTag(e);
		item.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		DiscoverResultEntity.DoctorDepartmentEntity e = null;
		// Views without a department tag are ignored, so a tile that was never bound does nothing
		// when tapped.
		if (v.getTag() instanceof DiscoverResultEntity.DoctorDepartmentEntity) {
			e = (DiscoverResultEntity.DoctorDepartmentEntity) v.getTag();
			DoctorDepartdetailActivity.start(getActivity(), e);
		}
	}

	/**
	 * A null or empty MainActivity.starDoctors leaves the row showing its previous contents.
	 * starAdapter is created in onCreateView, before the first resume.
	 */
	private void refreshStarDoctors() {
		if (getActivity() != null && getActivity() instanceof MainActivity) {
			MainActivity u = (MainActivity) getActivity();
			if (MainActivity.starDoctors != null) {
				MainActivity mainUI = (MainActivity) getActivity();
				if (MainActivity.starDoctors.size() > 0) {
					// Clearing and then adding replaces the contents of the same list object that
					// starAdapter was built with.
					starDoctorList.clear();
					MainActivity mainUI1 = (MainActivity) getActivity();
					starDoctorList.addAll(MainActivity.starDoctors);
					starAdapter.notifyDataSetChanged();
				}
			}
		}
	}

}

/** A tapped star doctor opens the doctor's page. */
final class StarDoctorItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	private final DiscoverFragment fragment;

	StarDoctorItemClickListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		// Positions whose item is not a DoctorListItem are ignored.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof DoctorListItem) {
			com.brarilin.ui.discover.DoctorDetailActivity.start(fragment.getActivity(), (DoctorListItem) item);
		}
	}
}

/** The doctors: shown in the list of all doctors, at their full height. */
final class DiscoverDataCallback implements com.brarilin.middleware.net.NetCallback {
	private final DiscoverFragment fragment;

	DiscoverDataCallback(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		// Gson yields null for empty input, which the check below catches. A malformed body makes
		// fromJson throw out of onSuccess.
		DoctorListItem[] doctors = new com.google.gson.Gson().fromJson(result, DoctorListItem[].class);
		// doctorAdapter is null until onCreateView has run, so a reply arriving earlier is
		// discarded.
		if (doctors == null || fragment.doctorAdapter == null) {
			return;
		}
		fragment.allDoctorList.clear();
		fragment.allDoctorList.addAll(java.util.Arrays.asList(doctors));
		fragment.doctorAdapter.notifyDataSetChanged();
		if (fragment.alldoctor_list != null) {
			// The height is recomputed after notifying the adapter, so the measured rows reflect
			// the new doctors.
			fragment.setListViewHeight(fragment.alldoctor_list);
		}
	}
}

