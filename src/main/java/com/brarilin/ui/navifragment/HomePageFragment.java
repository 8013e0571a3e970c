package com.brarilin.ui.navifragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.adapter.SickTagAdapter;
import com.oblalix.jjk.user.fragment.UCenterFamilyDetailActSickTagFragment.SickResultEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.event.ImUnreadEvent;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.ui.BaseFragment;
import com.brarilin.ui.callcenter.CallCenterActivity;
import com.brarilin.ui.customviews.card.EmptyCardView;
import com.oblalix.jjk.shop.JJKProductActivity;
import com.brarilin.ui.jjkproduct.ProductListActivity;
import com.brarilin.ui.medicalrecord.HealthActivityActivity;
import com.brarilin.ui.medicalrecord.MedicalRecordEvent;
import com.brarilin.ui.medicalrecord.MedicalRecordHelper;
import com.brarilin.ui.medicalrecord.RecordCallback;
import com.brarilin.ui.usercenter.UsercenterActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**首页
 * 
 */
public class HomePageFragment extends BaseFragment implements RecordCallback {

	private View rootView;
	private static Listener listener;
	public final String className = getClass().getName();
	@Bind(R.id.id_flowlayout)
	GridView idFlowlayout;
	@Bind(R.id.instant_call)
	LinearLayout instantCall;
	/** 公共标签 */
	private List<SickResultEntity> publicSickTags;
	private com.brarilin.adapter.CardPagerAdapter cardAdapter;
	private MedicalRecordHelper recordPresenter;
	private MainActivity activity;
	@Bind(R.id.check_card_pager)
	ViewPager mCardPager;
	@Bind(R.id.check_card_container)
	FrameLayout mCardContainer;
	@Bind(R.id.iv_imunread)
	ImageView iv_imunread;
	public static BluetoothDevice connectedDevice = null;

	public static interface Listener {
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Unbinding clears the bound views. The bus registration is dropped here too, so onCreateView
	 * registers again when the view is rebuilt.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		if (EventBus.getDefault().isRegistered(this)){EventBus.getDefault().unregister(this);}
	}

	@Override
	public void onDataChanged(Object data,Object tag) {
	}

	private boolean refreshed = false;
	/**
	 * Only records that a refresh happened and dismisses any toast on screen.
	 */
	@Override
	public void onRefresh() {
		refreshed = true;
		ToastUtil.cancel();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered once per instance here. onCreateView registers again only if onDestroyView
		// removed it.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home_page_fragment, container,
				false);
		ButterKnife.bind(this, rootView);
		// Setup failures are only printed. The view is still returned and the bus still
		// registered, so the cards and tags may be left unset.
		try {
			
			activity = (MainActivity) getActivity();
			recordPresenter = new MedicalRecordHelper(JJKApplication.getInstance());
			recordPresenter.init();

			recordPresenter.setCallback(this);
			
			setupCardPager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		
		return rootView;
	}

	private void setupCardPager() {
		loadSickTags();
		int itemMargin = this.getResources().getDimensionPixelSize(R.dimen.gap_divider_width);
		mCardPager.setPageMargin(itemMargin);
		mCardPager.setPageMarginDrawable(R.color.common_bg);
		// The card list is a static shared with MainActivity. It is cleared before the adapter
		// wraps it, so the pager starts empty.
		MainActivity.cardList.clear();
		cardAdapter = new com.brarilin.adapter.CardPagerAdapter(this.getActivity(), MainActivity.cardList);
		mCardPager.setAdapter(cardAdapter);
		refreshCards();
	}

	@Bind(R.id.sicktag_ll)
	RelativeLayout sicktagLl;

	/**
	 * 加载公共健康标签
	 */
	public void loadSickTags() {
		publicSickTags = UserEntity.getInstance().getPublicSickTag();
		// Null and empty both hide the tag row and its grid. A fresh adapter is made on each load
		// so that changed tags show.
		if ((publicSickTags != null && publicSickTags.size() != 0)) {
			sicktagLl.setVisibility(View.VISIBLE);
			idFlowlayout.setVisibility(View.VISIBLE);
			sickTagAdapter = new SickTagAdapter(this,
					publicSickTags);
			idFlowlayout.setAdapter(sickTagAdapter);
		} else {
			sicktagLl.setVisibility(View.GONE);
			idFlowlayout.setVisibility(View.GONE);
		}
	}

	
	/**
	 * Hide/show transactions do not call onResume, so the unread count is fetched again when the
	 * tab becomes visible.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			fetchUnreadCount();
		}
	}


	private SickTagAdapter sickTagAdapter;

	/**
	 * 
	 * 是否显示未读消息的小红点
	 */
	public void onEventMainThread(ImUnreadEvent ime) {
		// Zero or negative counts hide the red dot.
		if(ime.unreadCount>0){
			iv_imunread.setVisibility(View.VISIBLE);
		}else{
			iv_imunread.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		fetchUnreadCount();
	}

	private void fetchUnreadCount(){

		ApiClient.getInstance().getUnreadCount(
				new UnreadCountCallback(this));
	}

	/**
	 * Zero cards puts the empty placeholder in the container. One card puts its own view there and
	 * hides the pager. Two or more shows the pager and empties the container.
	 */
	final void refreshCards() {
		if(MainActivity.cardList.size()==0){
			mCardPager.setVisibility(View.GONE);
			mCardContainer.setVisibility(View.VISIBLE);
			mCardContainer.removeAllViews();
			mCardContainer.addView(new EmptyCardView( getActivity()));
		}else if(MainActivity.cardList.size()==1){
			mCardPager.setVisibility(View.GONE);
			mCardContainer.setVisibility(View.VISIBLE);
			mCardContainer.removeAllViews();
			View view = cardAdapter.createCardView(MainActivity.cardList.get(0));
			mCardContainer.addView(view);
		}else{
			mCardPager.setVisibility(View.VISIBLE);
			cardAdapter.notifyDataSetChanged();
			mCardContainer.setVisibility(View.GONE);
			mCardContainer.removeAllViews();
		}
	}


	/**头像跳转，个人信息跳转 */
	@OnClick(R.id.iv_user)
	public void userIconClick(){
		if(checkLogin()){
			startActivity(UsercenterActivity.newIntent(getActivity()));
		}
	}
	/**呼叫中心说明跳转 */
	@OnClick(R.id.tv_homepage_callcenter_explain)
	public void callcenterExplainClick(){
		if(checkLogin()){
			startActivity(CallCenterActivity.createIntent(getActivity()));
		}
	}

	/**预约体检跳转 */
	@OnClick(R.id.ll_check_appoint)
	public void checkAppointClick(){
		if(checkLogin()){
			startActivity(new Intent(getActivity(), JJKProductActivity.class));
		}
	}

	/**购买产品跳转 */
	@OnClick(R.id.ll_buy_product)
	public void buyProductClick(){
		if(checkLogin()){
			startActivity(new Intent(getActivity(), ProductListActivity.class));
		}
	}
	/**健康活动跳转 */
	@OnClick(R.id.ll_health_activity)
	public void healthActivityClick(){
		if(checkLogin()){
			HealthActivityActivity.start(getActivity());
		}
	}

	public void onEventMainThread(MedicalRecordEvent event) {
		// Null or empty types are skipped, and the type match ignores case.
		if(!TextUtils.isEmpty(event.getType()) && MedicalRecordEvent.TYPE_SICK_TAG_CHANGED.equalsIgnoreCase(event.getType())){
			loadSickTags();
		}
	}

}

/** The messages: the red dot shows while any of them is unread. */
final class UnreadCountCallback implements com.brarilin.middleware.net.NetCallback {
	private final HomePageFragment fragment;

	UnreadCountCallback(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		int unread = 0;
		try {
			org.json.JSONArray messages = new org.json.JSONArray(result);
			for (int i = 0; i < messages.length(); i++) {
				if (!"1".equals(messages.getJSONObject(i).optString("isRead"))) {
					unread++;
				}
			}
		} catch (org.json.JSONException e) {
			return;
		}
		if (fragment.iv_imunread != null) {
			fragment.onEventMainThread(new ImUnreadEvent(unread));
		}
	}
}

