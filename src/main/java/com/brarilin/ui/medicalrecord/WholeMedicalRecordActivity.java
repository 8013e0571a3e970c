/*
 * Shows a person's medical data under three tabs that share one header. The first shows a
 * swipeable page per imported family member, listing that member's records from the local store.
 * The second lists check cards taken from MainActivity.messageCounts. The third lists photo
 * reports fetched from the server and lets the user select and delete them. onCreate runs
 * initViews, which builds every adapter and filters the members, and then initTab, which may
 * switch tab from an intent extra. The activity is registered with EventBus between onCreate and
 * onDestroy, and a MedicalRecordRefreshEvent reloads the photo reports.
 */
package com.brarilin.ui.medicalrecord;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.adapter.CheckCardAdapter;
import com.brarilin.adapter.MedicalRecordListAdapter;
import com.brarilin.adapter.PhotoReportAdapter;
import com.brarilin.api.response.YunResponse;
import com.brarilin.api.response.YunResponseParser;
import com.oblalix.jjk.entity.CheckCardEntity;
import com.brarilin.entity.ErrorYunResponse;
import com.brarilin.entity.MedicalRecordItem;
import com.brarilin.entity.PhotoReportResult;
import com.brarilin.entity.ReportResultList;
import com.oblalix.jjk.entity.LoginEntity.MemberEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.db.ExceptionRecordService;
import com.brarilin.middleware.net.ApiClient;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordImportActivity;
import com.brarilin.ui.BaseActivity;
import com.brarilin.ui.photo.PhotoActivity;
import com.brarilin.util.AppLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WholeMedicalRecordActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Uses the runtime class's simple name, so a subclass logs under its own name.
	 */
	protected String tag = getClass().getSimpleName();
	private ImageButton backButton;
	private TextView callConsultTab;
	private TextView detectionRecordTab;
	private TextView imConsultTab;
	private RelativeLayout wholeReportLayout;
	private RelativeLayout callConsultLayout;
	private TextView selectAllText;
	private TextView otherDeleteText;
	private RelativeLayout otherReportLayout;
	private RelativeLayout wholeNothingReportLayout;
	RelativeLayout otherNothingReportLayout;
	private TextView wholeImportText;
	private TextView otherPhotoText;
	private RelativeLayout callNoItemLayout;
	/**
	 * Every record from the local store; each pager page keeps only the records whose ID number
	 * matches its member.
	 */
	private List<MedicalRecordItem> medicalRecords;
	private MemberEntity editMember;
	/**
	 * After initViews this holds only imported members, in query order; the pager's page count,
	 * titles and record filtering all index into it.
	 */
	private List<MemberEntity> members;
	private MemberPagerAdapter pagerAdapter;
	private SmartTabLayout tabLayout;
	private ListView otherReportList;
	ImageView deleteIcon;
	/** 完成button */
	ImageButton finishButton;
	private ListView callConsultList;
	private CheckCardAdapter callConsultAdapter;

	private ExceptionRecordService localStore = ExceptionRecordService.getInstance();

	/**
	 * Backing list for callConsultAdapter, refilled in place by initViews.
	 */
	private List<CheckCardEntity> callConsultItems = new ArrayList<CheckCardEntity>();
	/**
	 * Backing list for otherReportAdapter, changed only in place through clear and addAll. Its
	 * positions are the keys of the adapter's selection map that the delete dialog reads.
	 */
	List<PhotoReportResult> otherReports = new ArrayList<PhotoReportResult>();

	PhotoReportAdapter otherReportAdapter;
	/** 删除dialog */
	Dialog deleteDialog;
	/**
	 * Defaults to MemberEntity.IMPORTED_TRUE when the intent has no such extra; the pager jumps to
	 * editMember only while it holds that value.
	 */
	private int selectFlag = 0;// 是否默认选中导入

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.whole_medical_record_layout);
		initViews();
		// Must run after initViews, because the show methods it calls use the views and the
		// members list assigned there.
		initTab();
		// Matched by the unregister in onDestroy; while registered, onEventMainThread receives
		// refresh events.
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	private void initViews() {
		// All setup shares one try, so the first exception skips every later step and only prints
		// the trace, leaving later fields unassigned.
		try {
			backButton = (ImageButton) findViewById(R.id.back_iv);
			backButton.setOnClickListener(this);
			if (getIntent() != null) {
				editMember = (MemberEntity) getIntent().getSerializableExtra(
						MemberEntity.MEMBER_EDIT);
				// With no intent the defaults stay: editMember null and selectFlag 0.
				selectFlag = getIntent().getIntExtra(
						MemberEntity.MEMBER_SELECT,
						MemberEntity.IMPORTED_TRUE);
			}

			callConsultTab = (TextView) findViewById(R.id.usercenter_mycallconsult_tv);
			callConsultTab.setOnClickListener(this);
			detectionRecordTab = (TextView) findViewById(R.id.detection_record_tv);
			detectionRecordTab.setOnClickListener(this);
			// 语音咨询list
			callConsultList = (ListView) findViewById(R.id.myconsult_call_lv);
			// Cleared first so that setting the views up again does not duplicate cards.
			callConsultItems.clear();
			// Only check cards with status 1111 or 1110 are listed. The list is rebuilt from
			// MainActivity.messageCounts.getCheckCards() each time views are set up.
			for (CheckCardEntity checkCardEntity : MainActivity.messageCounts.getCheckCards()) {
				if (checkCardEntity.getStatus() == 1111
						|| checkCardEntity.getStatus() == 1110) {
					callConsultItems.add(checkCardEntity);
				}
			}
			callConsultAdapter = new CheckCardAdapter(this, callConsultItems);
			callConsultList.setAdapter(callConsultAdapter);

			imConsultTab = (TextView) findViewById(R.id.usercenter_myimconsult_tv);
			imConsultTab.setOnClickListener(this);
			deleteIcon = (ImageView) findViewById(R.id.other_record_delete_iv);
			deleteIcon.setOnClickListener(this);
			finishButton = (ImageButton) findViewById(R.id.other_record_finish_tv);
			finishButton.setOnClickListener(this);
			selectAllText = (TextView) findViewById(R.id.other_record_select_all_tv);
			selectAllText.setOnClickListener(this);
			otherReportList = (ListView) findViewById(R.id.other_record_lv);
			otherReportAdapter = new PhotoReportAdapter(this, otherReports);
			otherReportList.setAdapter(otherReportAdapter);
			otherDeleteText = (TextView) findViewById(R.id.other_delete_tv);
			otherDeleteText.setOnClickListener(this);

			wholeReportLayout = (RelativeLayout) findViewById(R.id.whole_report_rl);
			callConsultLayout = (RelativeLayout) findViewById(R.id.myconsult_call_rl);
			otherReportLayout = (RelativeLayout) findViewById(R.id.other_report_rl);
			wholeNothingReportLayout = (RelativeLayout) findViewById(R.id.whole_nothing_report_rl);
			callNoItemLayout = (RelativeLayout) findViewById(R.id.myconsult_no_item_rl);
			otherNothingReportLayout = (RelativeLayout) findViewById(R.id.other_nothing_report_rl);

			wholeImportText = (TextView) findViewById(R.id.whole_dao_tv);
			wholeImportText.setOnClickListener(this);
			otherPhotoText = (TextView) findViewById(R.id.other_pai_tv);
			otherPhotoText.setOnClickListener(this);

			// 获取member列表
			members = localStore.queryMembers(UserEntity.getInstance().getUserId());
			AppLog.info(tag, "kbg, family member list size:" + members.size());
			// Captured before members is cleared at the next steps; the loop below walks the copy,
			// not the emptied list.
			int memberSize = members.size();
			// 只保留已导入的成员
			List<MemberEntity> sortedMembers = new ArrayList<>(members);
			members.clear();
			for (int index = 0; index < memberSize; index++) {
				AppLog.info(tag, "kbg, family member list size:" + sortedMembers.get(index).getIdNo());
				if (sortedMembers.get(index).getImportFlag() == MemberEntity.IMPORTED_TRUE) {
					members.add(sortedMembers.get(index));
				}
			}
			// 获取medicalRecord
			medicalRecords = localStore.queryMedicalRecords();
			// 设置pager
			pagerAdapter = new MemberPagerAdapter();
			ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
			viewPager.setAdapter(pagerAdapter);
			tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
			tabLayout.setViewPager(viewPager);
			tabLayout.setBackgroundColor(Color.WHITE);
			// 设置tab
			if (members.size() > 3) {
				tabLayout.setDistributeEvenly(false);
			} else {
				tabLayout.setDistributeEvenly(true);
			}
			// 选中编辑的成员页
			if (selectFlag == MemberEntity.IMPORTED_TRUE && editMember != null) {
				// Family IDs are compared ignoring case, and the loop does not stop at a match, so
				// if several members match, the last one becomes the current page.
				for (int position = 0; position < members.size(); position++) {
					if (editMember.getFamilyId().equalsIgnoreCase(
							members.get(position).getFamilyId())) {
						viewPager.setCurrentItem(position);
					}
				}
			}
			// 默认展示whole tab
			callConsultTab.performClick();
			de.greenrobot.event.EventBus.getDefault().post(new MedicalRecordEvent().setRefresh(true));
			// false means a successful load posts no red-point event; only reloads after a delete
			// or a refresh event pass true.
			loadOtherReports(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initTab() {
		// Value 1 shows the members tab, which initViews has already shown, and 2 shows the
		// check-card tab. Any other value, including the default 0, keeps the members tab.
		int tab = getIntent().getIntExtra("wholemedical_tab_x", 0);
		if (tab == 1) {
			showCallConsultTab();
		} else if (tab == 2) {
			showDetectionRecordTab();
		}
	}

	/**
	 * Shows the members pager and hides every edit-mode control. The tab strip is hidden when
	 * there are no members, where the empty layout shows instead, and when the only member has the
	 * "owner" role, since that single page needs no tabs.
	 */
	private void showCallConsultTab() {
		callConsultTab.setSelected(true);
		detectionRecordTab.setSelected(false);
		imConsultTab.setSelected(false);
		wholeReportLayout.setVisibility(View.VISIBLE);
		callConsultLayout.setVisibility(View.GONE);
		otherReportLayout.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		deleteIcon.setVisibility(View.GONE);
		finishButton.setVisibility(View.GONE);
		selectAllText.setVisibility(View.GONE);
		otherDeleteText.setVisibility(View.GONE);
		if (members.size() == 0) {
			wholeNothingReportLayout.setVisibility(View.VISIBLE);
			tabLayout.setVisibility(View.GONE);
		} else if (members.size() == 1
				&& "owner".equalsIgnoreCase(members.get(0).getRole())) {
			wholeNothingReportLayout.setVisibility(View.GONE);
			tabLayout.setVisibility(View.GONE);
		} else {
			wholeNothingReportLayout.setVisibility(View.GONE);
			tabLayout.setVisibility(View.VISIBLE);
		}
		// Leaves photo-report edit mode whenever another tab is shown, so returning to that tab
		// starts out of edit mode.
		otherReportAdapter.setEditMode(false);
	}

	/**
	 * Shows the check-card list, or its empty layout when the filter in initViews kept no cards.
	 */
	private void showDetectionRecordTab() {
		callConsultTab.setSelected(false);
		detectionRecordTab.setSelected(true);
		imConsultTab.setSelected(false);
		wholeReportLayout.setVisibility(View.GONE);
		callConsultLayout.setVisibility(View.VISIBLE);
		otherReportLayout.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		deleteIcon.setVisibility(View.GONE);
		finishButton.setVisibility(View.GONE);
		selectAllText.setVisibility(View.GONE);
		otherDeleteText.setVisibility(View.GONE);
		if (callConsultItems.size() == 0) {
			callNoItemLayout.setVisibility(View.VISIBLE);
		} else {
			callNoItemLayout.setVisibility(View.GONE);
		}
		otherReportAdapter.setEditMode(false);
	}

	@Override
	public void onClick(View v) {
		// Tab cases act only when their tab is not already selected, so tapping the current tab
		// changes nothing.
		switch (v.getId()) {
		case R.id.back_iv:
			this.finish();
			break;
		case R.id.usercenter_mycallconsult_tv:
			if (!callConsultTab.isSelected()) {
				showCallConsultTab();
			}
			break;
		case R.id.detection_record_tv:
			if (!detectionRecordTab.isSelected()) {
				showDetectionRecordTab();
			}
			break;
		case R.id.usercenter_myimconsult_tv:
			if (!imConsultTab.isSelected()) {
				callConsultTab.setSelected(false);
				detectionRecordTab.setSelected(false);
				imConsultTab.setSelected(true);
				wholeReportLayout.setVisibility(View.GONE);
				callConsultLayout.setVisibility(View.GONE);
				otherReportLayout.setVisibility(View.VISIBLE);
				// The delete icon appears only when there is at least one report to delete.
				if (otherReports.size() == 0) {
					otherNothingReportLayout.setVisibility(View.VISIBLE);
					deleteIcon.setVisibility(View.GONE);
				} else {
					otherNothingReportLayout.setVisibility(View.GONE);
					deleteIcon.setVisibility(View.VISIBLE);
					otherReportAdapter.notifyDataSetChanged();
				}
			}
			break;
		// Enters edit mode: back is hidden so that finish is the way out, and the select-all label
		// restarts at "全选".
		case R.id.other_record_delete_iv:
			AppLog.info(tag, "kbg, click other delete");
			backButton.setVisibility(View.GONE);
			deleteIcon.setVisibility(View.GONE);
			finishButton.setVisibility(View.VISIBLE);
			selectAllText.setVisibility(View.VISIBLE);
			selectAllText.setText("全选");
			otherDeleteText.setVisibility(View.VISIBLE);
			otherReportAdapter.setEditMode(true);
			otherReportAdapter.notifyDataSetChanged();
			break;
		// Leaves edit mode and restores the normal header controls.
		case R.id.other_record_finish_tv:
			AppLog.info(tag, "kbg, click other finish");
			backButton.setVisibility(View.VISIBLE);
			deleteIcon.setVisibility(View.VISIBLE);
			finishButton.setVisibility(View.GONE);
			selectAllText.setVisibility(View.GONE);
			otherDeleteText.setVisibility(View.GONE);
			otherReportAdapter.setEditMode(false);
			otherReportAdapter.notifyDataSetChanged();
			break;
		case R.id.other_record_select_all_tv:
			AppLog.info(tag, "kbg, click other select all");
			// The label text itself holds the toggle state: "全选" selects every row and switches
			// the label to "全不选", and the next tap reverses both.
			if (selectAllText.getText().toString().equals("全选")) {
				selectAllText.setText("全不选");
				otherReportAdapter.selectAll();
			} else {
				selectAllText.setText("全选");
				otherReportAdapter.deselectAll();
			}
			otherReportAdapter.notifyDataSetChanged();
			break;
		case R.id.other_delete_tv:
			AppLog.info(tag, "kbg, click other really delete item");
			showDeleteDialog();
			break;
		// The import screen replaces this one, because finish is called; the photo screen opens on
		// top of it.
		case R.id.whole_dao_tv:
			startActivity(new Intent(this, MedicalRecordImportActivity.class));
			finish();
			break;
		case R.id.other_pai_tv:
			startActivity(new Intent(this, PhotoActivity.class));
			break;
		}
	}

	/** 删除选中的item弹框 */
	private void showDeleteDialog() {
		// The dialog opens only if at least one row is selected; with none, the tap does nothing.
		boolean isChecked = false;
		final Map<Integer, Boolean> selecteditems = otherReportAdapter.getSelectedItems();
		for (int i = 0; i < otherReports.size(); i++) {
			// The adapter's map must hold an entry for every position from 0 to size-1, since each
			// value is unboxed directly.
			if (selecteditems.get(i)) {
				isChecked = true;
				break;
			}
		}
		if (isChecked) {
			View modifyDialogLayout = LayoutInflater.from(this).inflate(
					R.layout.other_record_delete_dialog, null);
			modifyDialogLayout.findViewById(R.id.confirm_delete_tv)
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Joins the IDs of the selected rows with commas and drops the
							// trailing one. For example, selected IDs 7 and 9 give "7,9," and then
							// "7,9".
							String deleteIds = "";
							for (int i = 0; i < otherReports.size(); i++) {
								if (selecteditems.get(i)) {
									deleteIds += otherReports.get(i).id
											+ ",";
								}
							}
							if (deleteIds.length() > 0) {
								deleteIds = deleteIds.substring(0,
										deleteIds.length() - 1);
							}
							deleteOtherReportByIds(deleteIds);
						}
					});
			modifyDialogLayout.findViewById(R.id.dismiss_dialog_iv)
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Uses the field, which is assigned a few lines below before the
							// dialog can be shown.
							deleteDialog.dismiss();
						}
					});
			// A new dialog is made on each call; the field keeps the latest one so that the
			// dismiss handler and a successful delete can close it.
			deleteDialog = new Dialog(this, R.style.MyDialog);
			deleteDialog.setCanceledOnTouchOutside(true);
			deleteDialog.setContentView(modifyDialogLayout,
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams
							.MATCH_PARENT, ViewGroup.LayoutParams
							.MATCH_PARENT));
			deleteDialog.show();
		}
	}

	/** 获取所有拍照上报记录 */
	public synchronized void loadOtherReports(final boolean realtime) {
		AppLog.debug(tag, "kbg, getOtherReportList");
		try {
			ApiClient.getInstance().getOtherReportList(this, UserEntity.getInstance().getmToken(), 0, 1000, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int httpCode, Header[] headers, byte[] result) {
					AppLog.debug(tag, "kbg, getOtherReportList, onSuccess");
					try {
						String reportResultStr = new String(result);
						AppLog.debug(tag, "kbg, getOtherReportList, onSuccess content:" + reportResultStr);
						// The code is checked on the generic parse first; the body is then parsed
						// again as ErrorYunResponse only to read its payload as a
						// ReportResultList.
						YunResponse errorYunResponse = YunResponseParser.parse(reportResultStr);
						if (errorYunResponse.getCode().equals(YunResponse.CODE_SUCCESS)) {
							ErrorYunResponse errorYunResponse2 = JSON.parseObject(reportResultStr, ErrorYunResponse.class);
							ReportResultList reportResultList = (ReportResultList) errorYunResponse2.getPayload();
							// A non-empty result replaces the list. The delete icon comes back
							// only if the photo tab is showing and edit mode is off, which the
							// hidden finish button marks.
							if(reportResultList != null && reportResultList.getList().size() > 0){
								otherReports.clear();
								if(reportResultList != null && reportResultList.getList() != null){
									otherReports.addAll(reportResultList.getList());
								}
								otherReportAdapter.notifyDataSetChanged();
								otherNothingReportLayout.setVisibility(View.GONE);
								if (imConsultTab.isSelected() && finishButton.getVisibility() != View.VISIBLE) {
									deleteIcon.setVisibility(View.VISIBLE);
								}
								if (realtime) {
									de.greenrobot.event.EventBus.getDefault().post(new MedicalRecordEvent("my_medical_record_refresh_red_point"));
								}

								AppLog.debug(tag, "kbg, getOtherReportList, list size:" + otherReports.size());
							}else{
								// An empty or missing list shows the empty layout and clears any
								// reports still held, so deleting the last report empties the
								// screen.
								otherNothingReportLayout.setVisibility(View.VISIBLE);
								deleteIcon.setVisibility(View.GONE);
								if(otherReports != null && otherReports.size() > 0){
									otherReports.clear();
									otherReportAdapter.notifyDataSetChanged();
								}
							}

						} else {
							// A non-success code only logs; the list and the screen keep their
							// previous state.
							AppLog.error(tag, "kbg, load other reports failed!");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int httpCode, Header[] headers, byte[] result, Throwable error) {
					// Failures only log the body, if any; the screen is not changed.
					if (result != null && result.length>0) {
						AppLog.debug(tag, "kbg, getOtherReportList, onFailure, content size:" + new String(result));
					} else {
						AppLog.debug(tag, "kbg, getOtherReportList, onFailure, result is null");
					}
				}
			}, null);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** 根据ids删除照片上报记录 */
	public synchronized void deleteOtherReportByIds(final String ids) {
		AppLog.debug(tag, "kbg, deleteOtherReportByIds, ids:" + ids);
		try {
			ApiClient.getInstance().deleteOtherReports(this, UserEntity.getInstance()
					.getmToken(), ids, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int httpCode, Header[] headers,
									  byte[] result) {
					AppLog.debug(tag, "kbg, deleteOtherReportByIds, onSuccess");
					try {
						String reportResultStr = new String(result);
						AppLog.debug(tag, "kbg, deleteOtherReportByIds, onSuccess content:"
								+ reportResultStr);
						YunResponse errorYunResponse = YunResponseParser.parse(reportResultStr);
						// On success the dialog closes, the header leaves edit mode, and the list
						// reloads with realtime true, so the red-point event follows the refreshed
						// data.
						if (errorYunResponse.getCode().equals(YunResponse.CODE_SUCCESS)) {
							deleteDialog.dismiss();
							backButton.setVisibility(View.VISIBLE);
							deleteIcon.setVisibility(View.VISIBLE);
							finishButton.setVisibility(View.GONE);
							selectAllText.setVisibility(View.GONE);
							otherDeleteText.setVisibility(View.GONE);

							loadOtherReports(true);
						} else {
							AppLog.error(tag,
									"kbg, delete other reports failed!");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int httpCode, Header[] headers,
									  byte[] result, Throwable error) {
					if (result != null && result.length > 0) {
						AppLog.debug(tag,
								"kbg, deleteOtherReportByIds, onFailure, content size:"
										+ new String(result));
					} else {
						AppLog.debug(tag,
								"kbg, deleteOtherReportByIds, onFailure, result is null");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers to this method on the main thread because of its name, so the reload's UI
	 * updates begin there.
	 */
	public void onEventMainThread(MedicalRecordRefreshEvent mrre) {
		AppLog.debug(tag, "kbg, onEventMainThread");
		loadOtherReports(true);
	}

	/**
	 * One page per entry in members, titled and filled from that member.
	 */
	private class MemberPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// Each page object is the inflated view itself, as returned by instantiateItem.
			return o == view;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The owner's page uses a fixed title from string resources; any other member's page
			// shows their user name.
			return "owner".equalsIgnoreCase(members
					.get(position).getRole()) ? getString(R.string.medical_report_family_owner)
					: members.get(position).getUserName();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = getLayoutInflater().inflate(
					R.layout.whole_medical_record_pager_item, container, false);
			container.addView(view);
			ListView listView = (ListView) view.findViewById(R.id.record_lv);
			TextView textView = (TextView) view
					.findViewById(R.id.nothing_report_tv);
			// Filters the shared record list by equality of ID numbers; a member with no matching
			// records gets the "nothing" text instead of a list.
			List<MedicalRecordItem> items = new ArrayList<>();
			String idNo = members.get(position).getIdNo();
			for (int index = 0; index < medicalRecords.size(); index++) {
				if (idNo.equals(medicalRecords.get(index).getIdNo())) {
					items.add(medicalRecords.get(index));
				}
			}
			if (items.size() == 0) {
				listView.setVisibility(View.GONE);
				textView.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
				textView.setVisibility(View.GONE);
				listView.setAdapter(new MedicalRecordListAdapter(
						WholeMedicalRecordActivity.this, items));
			}
			AppLog.info(tag, "instantiateItem() [position: " + position + "]");
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem added and returned.
			container.removeView((View) object);
			AppLog.info(tag, "destroyItem() [position: " + position + "]");
		}

		@Override
		public int getItemPosition(Object object) {
			// Reports every page as changed, so notifyDataSetChanged rebuilds all pages and their
			// record filtering.
			return POSITION_NONE;
		}
	}
}
