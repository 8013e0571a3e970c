/*
 * Shows the logged-in user's profile header (avatar, name, VIP badge) and a twelve-entry menu
 * grid, and opens the matching screen for each tap. onCreate registers the fragment on the
 * EventBus and caches the owner member in the static currentMember. onCreateView inflates the
 * layout, binds views through ButterKnife, loads the avatar and installs GridAdapter, and onResume
 * refreshes the name and badge. Grid positions index menuTitles and menuIcons together and are
 * mapped by number in onItemClick, so all three must keep the same order. The consultation entry
 * instead requests a URL asynchronously and opens it in callback.
 */
package com.brarilin.ui.navifragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseFragment;
import com.brarilin.events.UserInfoEvent;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.entity.WYGuahaoEntity;
import com.brarilin.entity.health.HealthHomeEntity;
import com.brarilin.middleware.imageloader.ImageLoader;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.ui.book.BookActivity;
import com.brarilin.ui.common.CommonWebviewActivity;
import com.brarilin.ui.coupon.CouponActivity;
import com.brarilin.ui.jjkproduct.ShopCartActivity;
import com.brarilin.ui.order.OrderActivity;
import com.brarilin.ui.registration.RegistrationAccompanyListActivity;
import com.brarilin.ui.registration.RegistrationGuahoaAppointListActivity;
import com.brarilin.ui.registration.RegistrationOperationAppointListActivity;
import com.brarilin.ui.registration.RegistrationTransferListActivity;
import com.brarilin.ui.usercenter.UserCenterAddressActivity;
import com.brarilin.ui.usercenter.UserCenterDebugViewActivity;
import com.brarilin.ui.usercenter.UserCenterMyInfoActivity;
import com.brarilin.ui.usercenter.UserCenterSettingActivity;
import com.brarilin.ui.usercenterex.UCenterFamilyActivity;
import com.brarilin.ui.usercenterex.UCenterOwnerReportsActivity;

import io.rong.eventbus.EventBus;

public class UserCenterFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	public static String TAG = UserCenterFragment.class.getSimpleName();

	@Bind(R.id.iv_setting_userface)
	ImageView ivSettingUserface;
	@Bind(R.id.tv_setting_username)
	TextView mName;
	@Bind(R.id.iv_vip)
	ImageView mIvVip;
	@Bind(R.id.ll_debugView)
	View mDebugView;

	/**
	 * Static, so it is shared by every instance; set in onCreate and re-read just before the
	 * consultation request.
	 */
	public static LoginEntity.MemberEntity currentMember;
	private View rootView;
	@Bind(R.id.gridView)
	GridView mGridView;

	/**
	 * Entry i pairs with menuIcons[i] and with case i in onItemClick; getCount uses this length,
	 * so menuIcons must be at least as long.
	 */
	private final String menuTitles[] = new String[] {"我的报告", "体检预约", "我的家人", "我的保单", "我的挂号",
													  "我的陪诊", "预约手术", "我的问诊", "购物车", "订单管理", "优惠券", "我的转诊"};
	private final int menuIcons[] = new int[] {R.drawable.usercenter_item_icon_report, R.drawable.usercenter_item_icon_appoint,
											   R.drawable.usercenter_item_icon_family, R.drawable.usercenter_item_icon_insure,
											   R.drawable.usercenter_item_icon_guahao, R.drawable.usercenter_item_icon_accompany,
											   R.drawable.usercenter_item_icon_operation, R.drawable.usercenter_item_icon_wenzhen,
											   R.drawable.usercenter_item_icon_cart, R.drawable.usercenter_item_icon_order,
											   R.drawable.usercenter_item_icon_coupon, R.drawable.usercenter_item_icon_transfer};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check keeps the fragment from being registered twice if onCreate runs again on the
		// same instance.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		currentMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
		// The instance survives configuration changes, so the EventBus registration outlives each
		// recreated view, while onCreateView and onDestroyView still run every time.
		setRetainInstance(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here rather than in onDestroyView means events can arrive while no view is
		// bound, which is why refreshUserFace checks ivSettingUserface for null.
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.user_center_fragment, container, false);
		// Fills the @Bind fields and click handlers; refreshUserFace and mGridView below depend on
		// it having run.
		ButterKnife.bind(this, rootView);

		refreshUserFace();

		GridAdapter adapter = new GridAdapter(getActivity());
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();

		return rootView;
	}

	@Override public void onResume() {
		super.onResume();
		// An empty or null name falls back to the stored number.
		if(!TextUtils.isEmpty(UserEntity.getInstance().getName())) {
			mName.setText(UserEntity.getInstance().getName());
		} else {
			mName.setText(UserEntity.getInstance().getmNumber());
		}

		// A missing login entity hides the badge, the same as a false business flag.
		if(UserEntity.getInstance().getLoginEntity() != null && UserEntity.getInstance().getLoginEntity().getBusinessFlag()) {
			mIvVip.setVisibility(View.VISIBLE);
		} else {
			mIvVip.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.rl_userinfor) protected void onUsercenterClick() {
		Intent intent = new Intent(getActivity(), UserCenterMyInfoActivity.class);
		AppService.getInstance().saveString("flag", "2");
		startActivity(intent);
	}

	@OnClick(R.id.ll_debugView) protected void onDebugViewClick() {
		Intent intent = new Intent(getActivity(), UserCenterDebugViewActivity.class);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = null;
		// Position equals the index in menuTitles, for example position 8 is the shopping cart and
		// opens ShopCartActivity.
		switch(position) {
			case 0:
				intent = new Intent(getActivity(), UCenterOwnerReportsActivity.class);
				startActivity(intent);
				break;
			case 1:
				EventTracker.trackEvent(getActivity(), "myreport", "link", "tap_reservation");

				intent = new Intent(getActivity(), BookActivity.class);
				intent.putExtra("open_intent", "book_checkup");
				getActivity().startActivity(intent);
				break;
			case 2:
				intent = new Intent(getActivity(), UCenterFamilyActivity.class);
				startActivity(intent);
				break;
			case 3:
				// The URL stays empty when no HealthHomeEntity is cached for the owner's family
				// id, and the web page is opened anyway.
				String url = "";
				HealthHomeEntity entity = AppService.getInstance().getHealthHomeEntity(UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getFamilyId());
				if(entity != null) {
					url = entity.getInsureMyHealthPageUrl();
				}
				intent = CommonWebviewActivity.newInsureIntent(getActivity(), url, getActivity().getResources().getString(R.string.usercenter_health_my_insure));
				startActivity(intent);

				break;
			case 4:
				intent = new Intent(getActivity(), RegistrationGuahoaAppointListActivity.class);
				startActivity(intent);
				break;
			case 5:
				intent = new Intent(getActivity(), RegistrationAccompanyListActivity.class);
				startActivity(intent);
				break;
			case 6:
				intent = new Intent(getActivity(), RegistrationOperationAppointListActivity.class);
				startActivity(intent);
				break;
			case 7:
				// Re-reads the owner so the request uses current login data rather than the member
				// cached in onCreate.
				currentMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
				// The request is asynchronous; the page is opened later from callback, not here.
				ApiClient.getInstance().requestGuahaoUrl(currentMember.getFamilyUserId(), currentMember.getUserName(), currentMember.getPhoneNumber(), currentMember.getIdNo(), "3", callback);
				break;
			case 8:
				intent = new Intent(getActivity(), ShopCartActivity.class);
				startActivity(intent);
				break;

			case 9:
				intent = new Intent(getActivity(), OrderActivity.class);
				intent.putExtra("open_intent", "order");
				intent.putExtra("key_status_filter","");
				startActivity(intent);
				break;
			case 10:
				intent = new Intent(getActivity(), CouponActivity.class);
				intent.putExtra("open_intent", "all_coupon"); //选择全部
				getActivity().startActivity(intent);
				break;

			case 11:
				intent = new Intent(getActivity(), RegistrationTransferListActivity.class);
				startActivity(intent);
				break;
			// Not reached by the grid, since getCount yields exactly twelve positions.
			default:
				break;
		}
	}

	@OnClick(R.id.rl_address) protected void onAddressClick() {
		Intent intent = new Intent(getActivity(), UserCenterAddressActivity.class);
		intent.putExtra("key_edit_mode", true);
		startActivity(intent);
	}

	@OnClick(R.id.rl_fast_delivery) protected void onFastDeliveryClick() {
		// Same lookup as the insurance entry: an empty URL is passed on when nothing is cached.
		String url = "";
		HealthHomeEntity entity = AppService.getInstance().getHealthHomeEntity(UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getFamilyId());
		if(entity != null) {
			url = entity.getKyOrderPageUrl();
		}

		Intent intent = CommonWebviewActivity.newFastDeliveryIntent(getActivity(), url, getActivity().getResources().getString(R.string.usercenter_fast_delivery));
		startActivity(intent);
	}

	@OnClick(R.id.rl_settings) protected void onSettingClick() {
		Intent intent = new Intent(getActivity(), UserCenterSettingActivity.class);
		startActivity(intent);
	}

	/**
	 * Results can arrive after the fragment has detached, so each branch checks getActivity()
	 * before touching UI; onError and onFailure show the same toast.
	 */
	private ResponseCallback2 callback = new ResponseCallback2() {

		@Override public void onError() {
			if(getActivity() != null) {
				Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
			}
		}

		@Override public void onSuccess(String resonse) {
			// A null response is dropped without any message.
			if(resonse != null && getActivity() != null) {
				Gson gson = new Gson();
				WYGuahaoEntity entity = gson.fromJson(resonse, WYGuahaoEntity.class);
				// A successful reply with an empty jjk_result opens nothing; an unsuccessful one
				// shows the server's jjk_resultMsg.
				if(entity.isSuccess()) {
					String jjk_result = entity.getJjk_result();
					if(!TextUtils.isEmpty(jjk_result)) {
						getActivity().startActivity(CommonWebviewActivity.newWenzhenIntent(getActivity(), jjk_result, "我的问诊"));
					}
				} else {
					Toast.makeText(getActivity(), entity.jjk_resultMsg, Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override public void onFailure(String error) {
			if(getActivity() != null) {
				Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Invoked by the EventBus on the main thread, so it may touch views directly.
	 */
	public void onEventMainThread(UserInfoEvent event) {
		refreshUserFace();
	}

	private void refreshUserFace() {
		// Skips loading when there is no image URL or the views are not bound, as after
		// onDestroyView.
		if(!TextUtils.isEmpty(UserEntity.getInstance().getUserImgUrl()) && ivSettingUserface != null) {
			ImageLoader.displayImage(UserEntity.getInstance().getUserImgUrl(), ivSettingUserface);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields so the retained fragment holds no views from the destroyed
		// hierarchy.
		ButterKnife.unbind(this);
	}


	/**
	 * Holds a cell's child views in its tag so findViewById runs once per inflated cell, not on
	 * every getView.
	 */
	public static class ViewHolder {
		ImageView	icon;
		TextView	title;
	}

	/**
	 * Inner, not static, so it can read the fragment's menuTitles and menuIcons.
	 */
	public class GridAdapter extends BaseAdapter {
		private Context context;

		public GridAdapter(Context context) {
			this.context = context;
		}

		@Override public int getCount() {
			return menuTitles.length;
		}

		/**
		 * No item object is used; onItemClick works from the position alone.
		 */
		@Override public Object getItem(int position) {
			return null;
		}

		@Override public long getItemId(int position) {
			return position;
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A null convertView means a fresh cell to inflate and tag; otherwise the recycled
			// cell's holder is reused.
			if(convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_usercenter, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.imageview);
				holder.title = (TextView) convertView.findViewById(R.id.textview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}


			// Both arrays are indexed by the same position, so a shorter menuIcons would throw
			// here.
			holder.icon.setImageResource(menuIcons[position]);
			holder.title.setText(menuTitles[position]);

			return convertView;
		}
	}
}
