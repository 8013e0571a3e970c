/*
 * Builds the user-centre page: a header with avatar, name and VIP badge, three row shortcuts, and
 * a grid of twelve menu entries that each log an analytics event and open a screen. onCreate
 * registers with EventBus and caches the owner member in a static field. onCreateView binds views
 * with ButterKnife and fills the grid. onResume refreshes the name and badge from UserEntity and
 * cached VIP info, and each LoginStateEvent reloads the avatar. The menu relies on menuTitles,
 * menuIcons and the onItemClick switch sharing one order by position.
 */
package com.oblalix.jjk.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment2;
import com.oblalix.jjk.base.adapter.BaseListAdapter;
import com.oblalix.jjk.base.ViewFinder;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.IsVipEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.WYGuahaoEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.event.LoginStateEvent;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.user.UCenterFamilyActivity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.UCenterWenZhenActivity;
import com.oblalix.jjk.user.UserCenterAddressActivity;
import com.oblalix.jjk.user.UserCenterMyInfoActivity;
import com.oblalix.jjk.user.UserCenterSettingActivity;
import com.oblalix.jjk.user.book.BookActivity;
import com.oblalix.jjk.user.coupon.CouponActivity;
import com.oblalix.jjk.user.order.OrderActivity;
import com.oblalix.jjk.user.registration.RegistrationAccompanyListActivity;
import com.oblalix.jjk.user.registration.RegistrationGuahoaAppointListActivity;
import com.oblalix.jjk.user.registration.RegistrationOperationAppointListActivity;
import com.oblalix.jjk.user.registration.RegistrationTransferListActivity;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

public class UserCenterFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {

    public static String TAG = "UserCenterFragment";

    /**
     * Static, so it is shared by all instances and outlives them; set in onCreate and read in
     * onResume to decide whether the VIP badge shows.
     */
    public static LoginEntity.MemberEntity ownerMember;


    /**
     * Filled by the generated UserCenterFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and null before that.
     */
    @BindView(R.id.tv_setting_username)
    TextView mName;

    @BindView(R.id.gridView)
    GridView mGridView;

    @BindView(R.id.iv_vip)
    ImageView mIvVip;

    // 菜单标题数组  体检预约,我的报告,我的问诊,订单管理,我的挂号,我的转诊,预约手术,我的陪诊,优惠券,我的保单,我的家人,快速送药
    private final String[] menuTitles = {"体检预约", "我的报告", "我的问诊", "订单管理", "我的挂号", "我的转诊", "预约手术", "我的陪诊", "优惠券", "我的保单", "我的家人", "快速送药"};
    // 菜单Icon数组
    private final int[] menuIcons = {R.drawable.usercenter_item_icon_appoint, R.drawable.usercenter_item_icon_report,
            R.drawable.usercenter_item_icon_wenzhen, R.drawable.usercenter_item_icon_order, R.drawable.usercenter_item_icon_guahao,
            R.drawable.usercenter_item_icon_transfer, R.drawable.usercenter_item_icon_operation, R.drawable.usercenter_item_icon_accompany
            , R.drawable.usercenter_item_icon_coupon, R.mipmap.usercenter_item_icon_insure, R.drawable.usercenter_item_icon_family, R.mipmap.usercenter_item_icon_fast};

    @BindView(R.id.iv_setting_userface)
    ImageView ivSettingUserface;
    /**
     * Opens the consultation page in the shared web view when the server reports success with a
     * URL. Success with an empty URL does nothing, a non-success response shows the server's
     * message, and a failed call shows a generic error toast.
     */
    private ApiCallback<WYGuahaoEntity> guahaoCallback = new ApiCallback<WYGuahaoEntity>() {
        @Override
        public void onSuccess(WYGuahaoEntity entity) {
            if (entity.isSuccess()) {
                String url = entity.getJjk_result();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setClass(getActivity(), CommonWebviewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "我的问诊");
                    intent.putExtra("extra_page_name", "MyWenzhen");
                    intent.putExtra("extra_pagetype", 35);
                    getActivity().startActivity(intent);
                }
            } else {
                ToastUtil.showShortToast(entity.jjk_resultMsg);
            }
        }

        @Override
        public void onFailure(String error) {
            ToastUtil.showShortToast("未知错误");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read once per fragment instance; because the instance is retained, onCreate does not run
        // again on configuration changes, so this cached member stays from the first creation.
        ownerMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
        // Keeps this instance across configuration changes, so the EventBus registration and
        // ownerMember persist with it.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, so events stop reaching the fragment once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills mName, mGridView, mIvVip and ivSettingUserface and hooks up the row click
        // handlers; loadAvatar and the grid setup below read those fields, so binding has to come
        // first.
        ButterKnife.bind(this, getContentBinder().getRootView());
        loadAvatar();

        // The grid's data is the title array itself, so the adapter count equals menuTitles.length
        // and each position lines up with both arrays.
        UserCenterMenuAdapter adapter = new UserCenterMenuAdapter(getActivity(), Arrays.asList(menuTitles));
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
        // Returns the same root view that was bound above.
        return getContentBinder().getRootView();
    }

    @Override
    protected void onContentViewReady(ViewFinder finder, View view) {

    }

    /**
     * Runs on every return to this page, so the name and badge reflect changes made on other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Shows the user's name when it is set, and falls back to getmNumber() otherwise.
        if (!TextUtils.isEmpty(UserEntity.getInstance().getName())
                ) {
            mName.setText(UserEntity.getInstance().getName());
        } else {
            mName.setText(UserEntity.getInstance().getmNumber());
        }

        // The badge is visible only when cached VIP info exists, its isHealthMember is "1", and
        // the owner member is an owner or a local owner. Every other case hides it; for example,
        // "1" with a member that is neither still hides the badge.
        IsVipEntity.JjkResultBean isVipEntity = SpConfigManager.getInstance().getVipInfo();

        if (isVipEntity != null) {
            String facVal = isVipEntity.getIsHealthMember();
            if (facVal.equals("1") && ownerMember.isOwner()) {
                mIvVip.setVisibility(View.VISIBLE);
            } else if (facVal.equals("1") && ownerMember.isOwnerLocal()) {
                mIvVip.setVisibility(View.VISIBLE);
            } else {
                mIvVip.setVisibility(View.GONE);
            }
        } else {
            mIvVip.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_center_fragment;
    }

    /**
     * 个人资料
     */
    @OnClick(R.id.rl_userinfor)
    protected void onUsercenterClick() {
        SensorsTracker.trackUserInfoClick();
        Intent intent = new Intent(getActivity(), UserCenterMyInfoActivity.class);
        SpConfigManager.getInstance().saveRawValue("flag", "2");
        startActivity(intent);
    }

    @OnClick(R.id.rl_address)
    protected void onAddressClick() {
        SensorsTracker.trackAddressClick();
        Intent intent = new Intent(getActivity(), UserCenterAddressActivity.class);
        intent.putExtra("key_edit_mode", true);
        startActivity(intent);
    }

    /**
     * 设置
     */
    @OnClick(R.id.rl_settings)
    protected void onSettingClick() {
        SensorsTracker.trackSettingClick();
        startActivity(new Intent(getActivity(), UserCenterSettingActivity.class));
    }

    /**
     * 类功能：我的菜单Adapter
     */
    public class UserCenterMenuAdapter extends BaseListAdapter<String> {
        public UserCenterMenuAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_usercenter;
        }

        @Override
        public void bindItem(int position, BaseViewHolder holder, String model) {
            ImageView imageView = (ImageView) holder.getView(R.id.imageview);
            TextView textView = (TextView) holder.getView(R.id.textview);

            // model is the same string as menuTitles[position], because the list was built from
            // that array.
            imageView.setImageResource(menuIcons[position]);
            textView.setText(menuTitles[position]);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cases follow the menuTitles order; positions outside 0 to 11 fall to default and are
        // only tracked.
        switch (position) {
            // 体检预约
            case 0:
                SensorsTracker.trackBookCheckupClick();
                //体检预约:我的报告页跳转点击总数
                EventUtil.onEventKeyValue(getActivity(), "myreport", "link", "tap_reservation");
                Intent appointIntent = new Intent(getActivity(), BookActivity.class);
                appointIntent.putExtra("open_intent", "book_checkup");
                getActivity().startActivity(appointIntent);
                break;

            // 我的报告
            case 1:
                SensorsTracker.trackMyReportClick();
                SensorsTracker.trackReviewReports("我的报告");
                startActivity(new Intent(getActivity(), UCenterOwnerReportsActivity.class));
                break;

            // 我的问诊
            case 2:
                SensorsTracker.trackMyWenZhenClick();
                startActivity(new Intent(getActivity(), UCenterWenZhenActivity.class));
                break;

            case 3:
                SensorsTracker.trackOrderClick();
                // 订单管理
                Intent intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("open_intent", "order");
                intent.putExtra("key_status_filter", "");
                startActivity(intent);
                break;

            // 我的挂号
            case 4:
                SensorsTracker.trackGuahaoClick();
                startActivity(new Intent(getActivity(), RegistrationGuahoaAppointListActivity.class));
                break;

            // 预约转诊单列表
            case 5:
                SensorsTracker.trackTransferClick();
                startActivity(new Intent(getActivity(), RegistrationTransferListActivity.class));
                break;

            // 预约手术单列表
            case 6:
                SensorsTracker.trackOperationClick();
                startActivity(new Intent(getActivity(), RegistrationOperationAppointListActivity.class));
                break;

            // 预约陪诊单列表
            case 7:
                SensorsTracker.trackAccompanyClick();
                startActivity(new Intent(getActivity(), RegistrationAccompanyListActivity.class));
                break;

            // 优惠券
            case 8:
                SensorsTracker.trackCouponClick();
                Intent couponIntent = new Intent(getActivity(), CouponActivity.class);
                couponIntent.putExtra("open_intent", "all_coupon");
                getActivity().startActivity(couponIntent);
                break;

            //我的保单
            case 9:
                SensorsTracker.trackInsureClick();
                // The insurance URL comes from cached health-home data for the family of the
                // owner-or-local-owner member; when nothing is cached, an empty URL is sent to the
                // web view.
                HealthHomeEntity entityA = SpConfigManager.getInstance().getHealthHome(UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getFamilyId());
                String url = entityA != null ? entityA.getInsureMyHealthPageUrl() : "";
                Intent intentInsure = new Intent(Intent.ACTION_VIEW);
                intentInsure.setClass(getMContext(), CommonWebviewActivity.class);
                intentInsure.putExtra("url", url);
                intentInsure.putExtra("title", getResources().getString(R.string.usercenter_health_my_insure));
                intentInsure.putExtra("extra_page_name", "INSURE");
                intentInsure.putExtra("extra_pagetype", 31);
                getMContext().startActivity(intentInsure);
                break;

            // 我的家人
            case 10:
                SensorsTracker.trackFamilyClick();
                SensorsTracker.trackPeiZhenFamilyList("我的家人");
                startActivity(new Intent(getActivity(), UCenterFamilyActivity.class));
                break;

            //我的快药
            case 11:
                SensorsTracker.trackFastDeliveryClick();
                // Same lookup as the insurance case, here giving the fast-delivery order page URL,
                // or an empty string when nothing is cached.
                HealthHomeEntity entity = SpConfigManager.getInstance().getHealthHome(UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getFamilyId());
                String kyUrl = entity != null ? entity.getKyOrderPageUrl() : "";
                Intent intentKaiyao = new Intent(Intent.ACTION_VIEW);
                intentKaiyao.setClass(getActivity(), CommonWebviewActivity.class);
                intentKaiyao.putExtra("url", kyUrl);
                intentKaiyao.putExtra("title", getActivity().getResources().getString(R.string.usercenter_fast_delivery));
                intentKaiyao.putExtra("extra_page_name", "FASTDELIVERY");
                intentKaiyao.putExtra("extra_pagetype", 33);
                startActivity(intentKaiyao);
                break;
            default:
                break;
        }
        // Runs after every case, including default, so each grid tap is tracked.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * EventBus calls this by method name on the main thread for each LoginStateEvent while the
     * fragment is registered.
     */
    public void onEventMainThread(LoginStateEvent event) {
        //刷新头像
        loadAvatar();
    }

    private void loadAvatar() {
        // Skips when there is no image URL or the avatar view is not bound, for example when an
        // event arrives before onCreateView or after the bindings are cleared.
        if (!TextUtils.isEmpty(UserEntity.getInstance().getUserImgUrl()) && null != ivSettingUserface) {
            ImageLoader2.loadImage(UserEntity.getInstance().getUserImgUrl(), ivSettingUserface);
        }
    }
}
