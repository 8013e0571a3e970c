/*
 * Shows the health home for one selected family member: a list header of four custom views fed
 * from cached health-home data, above a paged list of info records. onRefresh starts both loads.
 * loadHealthHome fetches and caches the home data, rebinds the header, then loads lectures into
 * the manage view and the music playlist. loadRecords fetches pages of ten records and ignores
 * stale responses by sequence number. The selected member, its family id and the member list are
 * shared state that event-bus handlers rewrite, often followed by refreshMembers and onRefresh.
 * onCreateView binds the views and builds the header before the first refresh in
 * onActivityCreated.
 */
package com.brarilin.ui.navifragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.google.gson.Gson;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.R;
import com.oblalix.jjk.base.BaseFragment;
import com.brarilin.adapter.InfoRecordAdapter;
import com.oblalix.jjk.event.LoginStateEvent;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.LoginEntity.MemberEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.health.EnterpriseActivityDataEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity.HealthHomeResultEntity;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.entity.health.HealthLectureList;
import com.oblalix.jjk.entity.health.HealthLectureList.HealthLectureListResult;
import com.brarilin.entity.shop.InfoRecordEntity;
import com.brarilin.entity.shop.InfoRecordEntity.InfoRecordItemResult;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.AsyncUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.health.HealthAppointAndPlanView;
import com.brarilin.ui.customviews.health.HealthManageView;
import com.brarilin.ui.customviews.health.HealthMedicalServiceView;
import com.brarilin.ui.customviews.health.HealthUserView;
import com.brarilin.ui.im.ImManager;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.brarilin.ui.medicalrecord.ReportRefreshEvent2;
import com.brarilin.ui.step.launcher.StepActivityLauncher;
import com.oblalix.jjk.event.FamilyDeletedEvent;

import io.rong.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Description:健康管理fragment</p>
 */
public class HealthFragment extends BaseFragment implements XListView.IXListViewListener {

	@Bind(R.id.iv_return_top)
	ImageView ivReturnTop;
	@Bind(R.id.mListView)
	XListView mListView;

	/**
	 * Always receives the same records list through setData, so appending to records and notifying
	 * is how pages show up.
	 */
	private InfoRecordAdapter adapter;
	/**
	 * Accumulates records across pages; a response for page 1 clears it before adding.
	 */
	private List<InfoRecordEntity> records = new ArrayList<InfoRecordEntity>();
	/**
	 * Next page to request: onRefresh resets it to 1, and each successful records response
	 * increments it.
	 */
	private int page = 1;
	/**
	 * Set to the owner's family id by refreshMembers; the ReportRefreshEvent2 handler compares it
	 * before and after a member refresh.
	 */
	private String familyId;
	/**
	 * Set true by event handlers just before onRefresh, which passes it to loadHealthHome and then
	 * clears it.
	 */
	private boolean needsReload;
	/**
	 * Blocks a second records request while one is in flight. finishLoading and onRefresh clear it.
	 */
	private boolean loading;
	/**
	 * Identifies the latest records request; responses to earlier requests are ignored.
	 */
	private int recordSeq;
	/**
	 * True from a return-to-top click until a scroll callback reports row 0 as first visible.
	 */
	private boolean scrollingToTop;
	/**
	 * The four header views are created in initHeader, all get the same member in bindMember and
	 * all get their data from the cache in bindHeader.
	 */
	HealthUserView userView;
	HealthAppointAndPlanView appointAndPlanView;
	HealthManageView manageView;
	HealthMedicalServiceView medicalServiceView;
	/**
	 * Family members with exactly one owner entry at index 0, rebuilt from scratch by
	 * refreshMembers.
	 */
	private List<MemberEntity> members = new ArrayList<LoginEntity.MemberEntity>();
	/**
	 * The member whose data is shown; all home and record requests use its ids.
	 */
	private MemberEntity member;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.health_fragment, container, false);
		// Binding must come before initHeader, which uses mListView and ivReturnTop.
		ButterKnife.bind(this, view);
		// Lets the onEventMainThread handlers receive bus events until onDestroyView unregisters.
		EventBus.getDefault().register(this);
		initHeader();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The getters prefer the selected member's values and fall back to UserEntity.
		AsyncUtils.syncUserInfo(getIdType(), getIdNo(),
				getPhoneNumber(), getUserName(), true);
		// First load of both the header data and page 1 of the records.
		onRefresh();
	}

	/**
	 * fragment隐藏状态改变时调用
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@TargetApi(23)
	private void initHeader() {
		View header = View.inflate(getActivity(), R.layout.health_header, null);
		userView = (HealthUserView) header.findViewById(R.id.healthUserView);
		appointAndPlanView = (HealthAppointAndPlanView) header.findViewById(R.id.healthAppointAndIMView);
		manageView = (HealthManageView) header.findViewById(R.id.healthManageView);
		medicalServiceView = (HealthMedicalServiceView) header.findViewById(R.id.healthMedicalServiceView);

		adapter = new InfoRecordAdapter(getActivity());
		// The header sits inside the list, so it scrolls away with the records and counts as
		// position 0.
		mListView.addHeaderView(header);
		// 设置xlistview可以下拉刷新
		mListView.setPullRefreshEnable(true);
		// 设置xlistview可以上拉加载数据
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setAdapter(adapter);
		// The member must be set before refreshMembers, because refreshMembers ends by binding it
		// to the header views.
		member = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
		refreshMembers();
		mListView.setOnScrollListener(new XListView.ScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The button shows once the first visible position exceeds the visible row count.
				// For example, with 6 rows visible it shows from position 7, and it always hides
				// at position 0.
				if (firstVisibleItem > visibleItemCount) {
					ivReturnTop.setVisibility(View.VISIBLE);
				} else {
					ivReturnTop.setVisibility(View.GONE);
				}
				if (firstVisibleItem == 0) {
					ivReturnTop.setVisibility(View.GONE);
				}
				// While a return-to-top is pending, each scroll callback not at row 0 jumps to row
				// 0 again, and reaching row 0 ends the pending state.
				if (scrollingToTop && firstVisibleItem != 0) {
					mListView.setSelection(0);
				} else if (scrollingToTop && firstVisibleItem == 0) {
					scrollingToTop = false;
				}
			}

			@Override
			public void onScrollStart(View currentFocus) {

			}
		});

		// 返回顶部
		this.ivReturnTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListView.setSelection(0);
				scrollingToTop = true;
			}
		});
	}

	private void refreshMembers() {
		// Copies the family members and drops every owner entry, then inserts the owner at index
		// 0. The result holds one owner whether the source had none, one or several.
		members.clear();
		members.addAll(UserEntity.getInstance().getFamilyMembers());
		Iterator<MemberEntity> iterator = members.iterator();
		while (iterator.hasNext()) {
			MemberEntity m = iterator.next();
			if (m.isOwner()) {
				iterator.remove();
			}
		}
		MemberEntity owner = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
		// The family id always becomes the owner's here, whichever member is selected.
		familyId = owner.getFamilyId();
		members.add(0, owner);
		// Rebinds the selected member, not the owner, to the header views.
		bindMember(member);
	}

	private void bindMember(MemberEntity member) {
		this.userView.setMemberEntity(member);
		this.appointAndPlanView.setMemberEntity(member);
		this.manageView.setMemberEntity(member);
		this.medicalServiceView.setMemberEntity(member);
	}

	/**
	 * 获取健康首页数据
	 */
	private void loadHealthHome(final String familyUserId, final String familyId, boolean needsReload, final int updateData) {
		// Without a family user id, neither the request nor the cached header paint happens.
		if (TextUtils.isEmpty(familyUserId)) {
			return;
		}
		LogUtils.log(familyUserId);
		// Paints any cached home data for the member's family right away, before the network
		// answers.
		bindHeader(0);
		ApiClient.getInstance().getHealthHome(familyUserId, familyId, new ResponseCallback2() {
			@Override
			public void onSuccess(String result) {
				// The loading indicator is hidden on every outcome.
				LoadingUtils.hide();
				if (TextUtils.isEmpty(result)) {
					return;
				}
				Gson gson = new Gson();
				HealthHomeResultEntity res = gson.fromJson(result, HealthHomeResultEntity.class);
				if (!res.isSuccess()) {
					// An unsuccessful or empty answer clears the cache for this family id, so the
					// next bindHeader finds nothing to show.
					AppService.getInstance().saveHealthHome(familyId, null);
					return;
				}
				HealthHomeEntity healthHomeEntity = res.getJjk_result();
				if (healthHomeEntity == null) {
					AppService.getInstance().saveHealthHome(familyId, null);
					return;
				}
				// Runs before caching and may open the step screen; see handleActivityData.
				handleActivityData(healthHomeEntity.getActivityData());
				AppService.getInstance().saveHealthHome(familyId, healthHomeEntity);
				// Rebinds from the just-saved cache. Lectures are only requested after a
				// successful home load.
				bindHeader(updateData);
				loadLectures();
			}

			@Override
			public void onFailure(String errorCode) {
				LoadingUtils.hide();
				AppService.getInstance().saveHealthHome(familyId, null);
			}

			@Override
			public void onError() {
				LoadingUtils.hide();
				AppService.getInstance().saveHealthHome(familyId, null);
			}
		});
	}

	private void loadLectures() {
		// This callback type only handles success, so a failed lecture load leaves the manage view
		// and the playlist unchanged.
		ApiClient.getInstance().getHealthLectures(new ResponseCallback() {
			@Override
			public void onSuccess(String result) {
				if (TextUtils.isEmpty(result)) {
					return;
				}
				Gson gson = new Gson();
				HealthLectureListResult res = gson.fromJson(result, HealthLectureListResult.class);
				if (!res.isSuccess()) {
					return;
				}

				HealthLectureList lectureList = res.getJjk_result();
				if (lectureList == null) {
					return;
				}
				showLectures(lectureList);
				if (lectureList.getHealthLectureList() != null) {
					// Replaces the player's playlist with one model per lecture in server order,
					// then posts the player event with code 2001.
					List<MusicModel> items = new ArrayList<MusicModel>();
					for (HealthLecture item : lectureList.getHealthLectureList()) {
						items.add(MusicModel.fromLecture(item));
					}
					MusicPlayerManager.getInstance().setPlaylist(items);
					EventBus.getDefault().post(new MusicPlayerManager.MusicPlayerEvent(2001));
				}
			}
		});
	}

	private void showLectures(HealthLectureList lectureList) {
		// A null or empty lecture list leaves whatever the manage view already shows.
		if (lectureList.getHealthLectureList() != null && lectureList.getHealthLectureList().size() > 0) {
			manageView.setLectureList(lectureList);
		}
	}

	private void bindHeader(int updateData) {
		@SuppressWarnings("unused")
		String familyUserId = member.getFamilyUserId();
		String familyId = member.getFamilyId();
		// The cache is keyed by the selected member's family id. With no cached entry, the header
		// views keep their previous data.
		HealthHomeEntity healthHome = AppService.getInstance().getHealthHome(familyId);
		if (healthHome != null) {
			userView.setReportData(healthHome.getAbnormalTracking(), healthHome.getAbnormalSummary());
			appointAndPlanView.setDoctorInfo(healthHome.getDoctorInfo());
			manageView.setEnterpriseData(healthHome.getInsureHealthInsurePageUrl(), healthHome.getActivityData());
			medicalServiceView.setHomeEntity(healthHome);
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// needsReload is passed before it is cleared. Resetting page and loading makes a refresh
		// always issue a new records request, even while one is in flight. The older request's
		// response is then dropped by the sequence check.
		loadHealthHome(member.getFamilyUserId(), member.getFamilyId(), needsReload, 0);
		needsReload = false;
		page = 1;
		loading = false;
		loadRecords();
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// Requests the page after the last successful one. A call made while a request is in
		// flight does nothing.
		loadRecords();
	}

	private void finishLoading() {
		// Cleared before the null check so a destroyed view cannot leave further loads blocked.
		loading = false;
		if (mListView == null) {
			return;
		}
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Shows the refresh time as hour and minute, such as "14:05".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		mListView.setRefreshTime(simpleDateFormat.format(new Date()));
	}

	/**
	 * 获取信息记录
	 */
	private void loadRecords() {
		// A load-more while a request is in flight is dropped; a refresh supersedes it. Pages hold 10 records.
		if (!loading) {
			loading = true;
			// Each request takes a new number; only responses whose number is still the latest
			// reach recordCallback.
			final int seq = ++recordSeq;
			ApiClient.getInstance().getRecords(member.getFamilyUserId(),
					member.getIdType(), member.getIdNo(), member.getPhoneNumber(), page, 10, new ResponseCallback2() {
				@Override
				public void onSuccess(String result) {
					if (seq == recordSeq) {
						recordCallback.onSuccess(result);
					}
				}

				@Override
				public void onFailure(String errorCode) {
					if (seq == recordSeq) {
						recordCallback.onFailure(errorCode);
					}
				}

				@Override
				public void onError() {
					if (seq == recordSeq) {
						recordCallback.onError();
					}
				}
			});
		}
	}

	private ResponseCallback2 recordCallback = new ResponseCallback2() {

		@Override
		public void onSuccess(String result) {
			// The view was unbound in onDestroyView, so only the loading flag is reset.
			if (mListView == null) {
				loading = false;
				return;
			}
			if (TextUtils.isEmpty(result)) {
				finishLoading();
				return;
			}
			Gson gson = new Gson();
			InfoRecordItemResult res = gson.fromJson(result, InfoRecordEntity.InfoRecordItemResult.class);
			if (!res.isSuccess() || res.getJjk_result() == null) {
				finishLoading();
				return;
			}
			// Example: a refresh sets page to 1, the response replaces the list and page becomes
			// 2; the next load-more appends page 2.
			if (page <= 1) {
				records.clear();
			}
			// A short page, for example 7 records, disables pull-to-load. A full page of 10 keeps
			// it enabled, so an empty following page disables it and leaves records unchanged.
			if (res.getJjk_result().size() < 10) {
				mListView.setPullLoadEnable(false);
			} else {
				mListView.setPullLoadEnable(true);
			}
			records.addAll(res.getJjk_result());
			adapter.setData(records);
			adapter.notifyDataSetChanged();
			page++;
			finishLoading();
		}

		@Override
		public void onFailure(String errorCode) {
			// Failure leaves page unchanged, so the next load-more asks for the same page again.
			finishLoading();
			Toast.makeText(JJKApplication.getAppContext(), "网络错误",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError() {
			finishLoading();
			Toast.makeText(JJKApplication.getAppContext(), "网络错误",
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * getIdType and getIdNo use UserEntity only when there is no member or its value is empty.
	 * getUserName and getPhoneNumber take the member's value whenever a member exists, even an
	 * empty one.
	 */
	private String getIdType() {
		String idType = UserEntity.getInstance().getUserIdtype();
		if (member != null && !TextUtils.isEmpty(member.getIdType())) {
			idType = member.getIdType();
		}
		return idType;
	}

	private String getIdNo() {
		String id = UserEntity.getInstance().getIdNo();
		if (member != null && !TextUtils.isEmpty(member.getIdNo())) {
			id = member.getIdNo();
		}
		return id;
	}

	private String getUserName() {
		String userName = UserEntity.getInstance().getName();
		if (member != null) {
			userName = member.getUserName();
		}
		return userName;
	}

	private String getPhoneNumber() {
		String number = UserEntity.getInstance().getmNumber();
		if (member != null) {
			number = member.getPhoneNumber();
		}
		return number;
	}

	/**
	 * If the selected member's family id no longer appears in the rebuilt list, the selection
	 * falls back to the owner and reloads. If the event carries a member of the currently selected
	 * family, that member is adopted and reloaded. Both branches can run for one event, and the
	 * sequence check keeps only the last records response.
	 */
	public void onEventMainThread(FamilyDeletedEvent event) {
		refreshMembers();
		boolean shouldUpdateMember = true;
		for(MemberEntity m : members) {
			if(m.getFamilyId().equals(member.getFamilyId())) {
				shouldUpdateMember = false;
				break;
			}
		}
		if(shouldUpdateMember) {
			member = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
			familyId = member.getFamilyId();
			refreshMembers();
			needsReload = true;
			onRefresh();
		}
		if(event != null && event.getMember() != null && member.getFamilyId().equals(event.getMember().getFamilyId())) {
			member = event.getMember();
			refreshMembers();
			needsReload = true;
			onRefresh();
		}
	}

	public void onEventMainThread(LoginStateEvent event) {
		// Only an owner selection follows the login change; a selected non-owner stays selected.
		if(member != null && (member.isOwner() || member.isOwnerLocal())) {
			member = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
			familyId = member.getFamilyId();
		}
		refreshMembers();
	}

	public void onEventMainThread(ReportRefreshEvent2 event) {
		// Captured before the member refresh. Only "report" events act, and they reload only when
		// the owner's family id has changed.
		String oldFamilyId = familyId;
		if ("report".equals(event.type)) {
			if(member != null && (member.isOwner() || member.isOwnerLocal())) {
				member = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
				familyId = member.getFamilyId();
			}
			refreshMembers();
			if (!oldFamilyId.equals(familyId)) {
				onRefresh();
			}
		}
	}

	/**
	 * A non-null member becomes the selection, and the IM manager and user info are updated first.
	 * The event's reload flag is forwarded as needsReload, and a refresh runs whenever some member
	 * is selected.
	 */
	public void onEventMainThread(MemberEvent event) {
		if(event.member != null) {
			member = event.member;
			ImManager.getInstance().updateMember(member.getIdNo(), member.getIdType(), member.getFamilyId());
			AsyncUtils.syncUserInfo(getIdType(), getIdNo(), getPhoneNumber(), getUserName(), true);
		}
		refreshMembers();
		if(member != null) {
			needsReload = event.reload;
			onRefresh();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views, which the records callback and finishLoading check before
		// touching the list.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Bus payload for switching the shown member. The code field is not read here.
	 */
	public static class MemberEvent {
		public MemberEntity member;
		public int code;
		public boolean reload = false;
	}

	private void handleActivityData(EnterpriseActivityDataEntity entity) {
		// With no activity data and an owner or local-owner selection, step sync is marked for the
		// logged-in user and the step screen opens. This happens on every successful home load
		// that lacks activity data.
		if(entity == null && (member.isOwner() || member.isOwnerLocal())) {
			AppService.getInstance().markStepSync(UserEntity.getInstance().getUserId(), true);
			StepActivityLauncher.launch(getActivity());
		}
	}

}
