/*
 * Shows a two-tab coupon picker that requests the available and unavailable coupon lists for a
 * query bean and displays them in one hosted SelectCouponFragment. loadCoupons is the only source
 * of data. Its success callback stores jjkResult, writes both tab counts, and then either adds the
 * child on the first load or re-arguments it after a RefreshCoumon event. Tab clicks and refreshes
 * both reuse jjkResult and couponFragment, so they depend on addCouponFragment having run, which
 * is also where the tab listeners are attached.
 */
package com.oblalix.jjk.user.coupon.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.CouponEntity;
import com.oblalix.jjk.entity.CouponInfo;
import com.oblalix.jjk.entity.ProductAvailableCoumonEntity;
import com.oblalix.jjk.entity.RefreshCoumon;
import com.oblalix.jjk.entity.SelectCoumonBean;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.ApiManager;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券页面
 */
public class CouponTabsFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout layoutUse, layoutUsed;
    private TextView tvUse, tvUsed;
    private View viewUse, viewUsed;
    private SelectCouponFragment couponFragment;
    /**
     * Last accepted response, null until one arrives; every argument bundle given to the child
     * carries it as "entity".
     */
    private ProductAvailableCoumonEntity.JjkResultBean jjkResult;
    private FragmentManager fragmentManager;
    private SelectCoumonBean selectBean;
    private CouponInfo selectedCoupon, djSelectedCoupon;
    /**
     * Set by a RefreshCoumon event so that later successes re-argument the existing child instead
     * of adding another one.
     */
    private boolean needRefresh;
    private Bundle arguments;
    public List<CouponEntity> coupons = new ArrayList<>();

    /**
     * The keys written here are the ones onCreateView reads back, so both sides must change
     * together.
     */
    public static CouponTabsFragment newInstance(SelectCoumonBean coumonBean, CouponInfo selectedCoupon, CouponInfo djSelectedCoupon) {
        Bundle args = new Bundle();
        CouponTabsFragment fragment = new CouponTabsFragment();
        args.putSerializable("lists", coumonBean);
        args.putSerializable("selectedCoupon", selectedCoupon);
        args.putSerializable("djSelectedCoupon", djSelectedCoupon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_select_fragment, container, false);
        // Paired with the unregister in onDestroy; while registered, RefreshCoumon events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        layoutUse = (RelativeLayout) view.findViewById(R.id.layout_use);
        layoutUsed = (RelativeLayout) view.findViewById(R.id.layout_usesed);
        tvUse = (TextView) view.findViewById(R.id.tv_use);
        viewUse = view.findViewById(R.id.view_use);
        tvUsed = (TextView) view.findViewById(R.id.tv_usesed);
        viewUsed = view.findViewById(R.id.view_usesed);
        setTitle("选择优惠券");

        tvUse.setText("可用优惠券");
        tvUsed.setText("不可用优惠券");
        // Requires the Bundle set by newInstance, since the lines below read it without a null
        // check.
        arguments = getArguments();
        selectBean = (SelectCoumonBean) arguments.getSerializable("lists");
        selectedCoupon = (CouponInfo) arguments.getSerializable("selectedCoupon");
        djSelectedCoupon = (CouponInfo) arguments.getSerializable("djSelectedCoupon");
        loadCoupons(selectBean);

        return view;
    }

    private void loadCoupons(SelectCoumonBean bean) {
        showLoadingDialog();
        ApiManager.getInstance().queryAvailableCoupons(bean, getActivity(), new ApiCallback<ProductAvailableCoumonEntity>() {
            @Override public void onSuccess(ProductAvailableCoumonEntity productAvailableCoumonEntity) {
                hideLoadingDialog();
                // Any other reply only hides the dialog, so on a first load no child is added and
                // the tabs get no click listeners.
                if (productAvailableCoumonEntity.getJjk_resultCode().equals("0") && productAvailableCoumonEntity.getJjk_result() != null) {
                    jjkResult = productAvailableCoumonEntity.getJjk_result();
                    // Each count sums the plain and superposition lists, e.g. 3 available plus 1
                    // available superposition coupon gives "可用优惠券(4)".
                    tvUse.setText("可用优惠券(" + (jjkResult.getAvailableCouponList().size() + jjkResult.getAvailableSuperpositionCouponList().size()) + ")");
                    tvUsed.setText("不可用优惠券(" + (jjkResult.getNotAvailableCouponList().size() + jjkResult.getNotAvailableSuperpositionCouponList().size()) + ")");
                    if (needRefresh) {
                        refreshCouponFragment();
                    } else {
                        addCouponFragment();
                    }
                }
            }

            @Override public void onFailure(String jjkMsg) {
                // If no child fragment exists yet, it is still added on failure, carrying whatever
                // jjkResult holds (null if nothing has loaded yet).
                if (couponFragment == null) {
                    addCouponFragment();
                }
                hideLoadingDialog();
                ToastUtil.showShortToast("获取数据失败");
            }
        });

    }

    /**
     * The child goes into R.id.layout_frame through the activity's fragment manager, starting on
     * the available list with both current selections.
     */
    private void addCouponFragment() {
        // Listeners are set only once a child exists, because onClick dereferences couponFragment.
        layoutUsed.setOnClickListener(this);
        layoutUse.setOnClickListener(this);

        couponFragment = new SelectCouponFragment();
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", jjkResult);
        bundle.putString("type", "可用优惠券");
        bundle.putSerializable("selectedCoupon", selectedCoupon);
        bundle.putSerializable("djSelectedCoupon", djSelectedCoupon);
        couponFragment.setArguments(bundle);
        transaction.add(R.id.layout_frame, couponFragment);
        transaction.commit();

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The available tab passes the current selections, while the unavailable tab passes null
        // for both so nothing there shows as chosen. The active tab gets green text and a visible
        // underline, and the other gets black text and a hidden one.
        switch (v.getId()) {
            case R.id.layout_use:
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", jjkResult);
                bundle.putString("type", "可用优惠券");
                bundle.putSerializable("selectedCoupon", selectedCoupon);
                bundle.putSerializable("djSelectedCoupon", djSelectedCoupon);
                couponFragment.setArguments(bundle);
                tvUse.setTextColor(getResources().getColor(R.color.green_35));
                viewUse.setVisibility(View.VISIBLE);
                tvUsed.setTextColor(getResources().getColor(R.color.black_33));
                viewUsed.setVisibility(View.GONE);
                couponFragment.refresh();
                break;
            case R.id.layout_usesed:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("entity", jjkResult);
                bundle1.putString("type", "不可用优惠券");
                bundle1.putSerializable("selectedCoupon", null);
                bundle1.putSerializable("djSelectedCoupon", null);
                couponFragment.setArguments(bundle1);
                couponFragment.refresh();
                tvUse.setTextColor(getResources().getColor(R.color.black_33));
                viewUse.setVisibility(View.GONE);
                tvUsed.setTextColor(getResources().getColor(R.color.green_35));
                viewUsed.setVisibility(View.VISIBLE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The event's two coupon ids are written into the shared query bean, so the reload sends them
     * with the query.
     */
    public void onEventMainThread(RefreshCoumon coumon) {
        selectBean.setCouponId(coumon.getCouponId());
        selectBean.setSuperpositionCouponId(coumon.getSuperpositionCouponId());
        needRefresh = true;
        loadCoupons(selectBean);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes null selections and always shows the available list, without changing the tab colours
     * or underlines.
     */
    private void refreshCouponFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", jjkResult);
        bundle.putString("type", "可用优惠券");
        bundle.putSerializable("selectedCoupon", null);
        bundle.putSerializable("djSelectedCoupon", null);
        couponFragment.setArguments(bundle);
        couponFragment.refresh();
    }
}
