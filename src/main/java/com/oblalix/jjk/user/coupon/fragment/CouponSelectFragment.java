/*
 * Runs a two-tab coupon picker that lists available and unavailable coupons. On view creation it
 * reads the request bean and the two already-chosen coupons from its arguments, then queries
 * coupons through HealthApi and writes the combined counts into the tab labels. The first response
 * adds one SelectCouponFragment child into the frame. Later responses, triggered by a
 * RefreshCoumon event, reuse that child through refresh(). Each tab click gives the child a new
 * argument bundle and calls its refresh, so the child has to exist before any tab click is
 * handled.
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
import com.oblalix.jjk.library.network.ApiCallback;
import com.oblalix.jjk.library.network.HealthApi;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout use_layout, usesed_layout;
    private TextView tv_use, tv_usesed;
    private View view_use, view_usesed;
    private Bundle bundle;
    /**
     * Request bean passed to queryCoupons; onEventMainThread overwrites its coupon ids in place
     * before querying again.
     */
    private SelectCoumonBean lists;
    /**
     * The single child list; it stays null until initView runs, and refresh() and onClick
     * dereference it.
     */
    private SelectCouponFragment fragment;
    private FragmentManager fragmentManager;
    private CouponInfo selectedCoupon;

    /**
     * Latest successful query result, sent to the child under "entity"; it is still null if the
     * child is added after a failed first query.
     */
    private ProductAvailableCoumonEntity.JjkResultBean result;
    public List<CouponEntity> dataList = new ArrayList<>();
    /**
     * Set to true by the first RefreshCoumon event, after which successful responses update the
     * existing child instead of adding another one.
     */
    private boolean mark;

    private CouponInfo djSelectedCoupon;

    /**
     * Packs the three values under the keys that onCreateView reads back; the two coupons may be
     * null when nothing is preselected.
     */
    public static CouponSelectFragment newInstance(SelectCoumonBean lists, CouponInfo selectedCoupon, CouponInfo djSelectedCoupon) {
        Bundle bundle = new Bundle();
        CouponSelectFragment fragment = new CouponSelectFragment();
        bundle.putSerializable("lists", lists);
        bundle.putSerializable("selectedCoupon", selectedCoupon);
        bundle.putSerializable("djSelectedCoupon", djSelectedCoupon);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_select_fragment, container, false);
        // Paired with the unregister in onDestroy so RefreshCoumon events reach onEventMainThread
        // while the fragment lives.
        EventBus.getDefault().register(this);

        use_layout = (RelativeLayout) view.findViewById(R.id.layout_use);
        usesed_layout = (RelativeLayout) view.findViewById(R.id.layout_usesed);
        tv_use = (TextView) view.findViewById(R.id.tv_use);
        view_use = view.findViewById(R.id.view_use);
        tv_usesed = (TextView) view.findViewById(R.id.tv_usesed);
        view_usesed = view.findViewById(R.id.view_usesed);

        setTitle("选择优惠券");

        // Plain labels until a successful response appends counts.
        tv_use.setText("可用优惠券");
        tv_usesed.setText("不可用优惠券");
        bundle = getArguments();
        lists = (SelectCoumonBean) bundle.getSerializable("lists");
        selectedCoupon = (CouponInfo) bundle.getSerializable("selectedCoupon");
        djSelectedCoupon = (CouponInfo) bundle.getSerializable("djSelectedCoupon");
        // Starts the asynchronous query; the view is returned before the callback runs.
        initData(lists);
        return view;
    }

    private void initData(SelectCoumonBean lists) {
        showLoadingDialog();
        HealthApi.getInstance().queryCoupons(lists, getActivity(), new ApiCallback<ProductAvailableCoumonEntity>() {
            @Override
            public void onFailure(String errorMsg) {
                // On failure the child is still added if none exists yet, with whatever result
                // holds. This keeps the tab click listeners attached even when the query fails.
                if (fragment == null) {
                    // The child is added only if none exists yet, with whatever result holds at
                    // that moment.
                    initView();
                }
                hideLoadingDialog();
                ToastUtil.showShortToast("获取数据失败");
            }

            @Override
            public void onSuccess(ProductAvailableCoumonEntity dnaCouponEntity) {
                            hideLoadingDialog();
                // Only result code "0" with a non-null result updates the UI; any other response
                // hides the dialog but adds no child and attaches no tab listeners.
                if (dnaCouponEntity.getJjk_resultCode().equals("0")) {
                    if (null != dnaCouponEntity.getJjk_result()) {
                        result = dnaCouponEntity.getJjk_result();
                        // Each label adds the plain and superposition list sizes, for example 2
                        // available plus 1 superposition gives "(3)"; all four lists must be
                        // non-null.
                        tv_use.setText("可用优惠券(" + (result.getAvailableCouponList().size() + result.getAvailableSuperpositionCouponList().size()) + ")");
                        tv_usesed.setText("不可用优惠券(" + (result.getNotAvailableCouponList().size() + result.getNotAvailableSuperpositionCouponList().size()) + ")");
                        // A repeat query refreshes the existing child; the first one creates it.
                        if (mark) {
                            refresh();
                        } else {
                            initView();
                        }
                    }
                }
            }
        });
    }

    /**
     * Tab listeners are attached here, together with creating the child, because onClick
     * dereferences fragment. The child goes into R.id.layout_frame through the activity's support
     * fragment manager and starts on the available tab with the stored selections.
     */
    private void initView() {
        usesed_layout.setOnClickListener(this);
        use_layout.setOnClickListener(this);
        fragment = new SelectCouponFragment();
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Local bundle, separate from the field of the same name.
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", result);
        bundle.putString("type", "可用优惠券");
        bundle.putSerializable("selectedCoupon", selectedCoupon);
        bundle.putSerializable("djSelectedCoupon", djSelectedCoupon);
        fragment.setArguments(bundle);

        fragmentTransaction.add(R.id.layout_frame, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Feeds the re-queried result back into the available view with both selections cleared, since
     * the event already set new coupon ids on the request; the tab highlight is left unchanged.
     */
    private void refresh() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", result);
        bundle.putString("type", "可用优惠券");
        bundle.putSerializable("selectedCoupon", null);
        bundle.putSerializable("djSelectedCoupon", null);
        fragment.setArguments(bundle);
        fragment.refresh();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // Available tab: passes the stored selections, then highlights this tab. The arguments are
        // replaced before refresh() so the child reads the new bundle.
        if (i == R.id.layout_use) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", result);
            bundle.putString("type", "可用优惠券");
            bundle.putSerializable("selectedCoupon", selectedCoupon);
            bundle.putSerializable("djSelectedCoupon", djSelectedCoupon);
            fragment.setArguments(bundle);

            tv_use.setTextColor(getResources().getColor(R.color.green_35));
            view_use.setVisibility(View.VISIBLE);
            tv_usesed.setTextColor(getResources().getColor(R.color.black_33));
            view_usesed.setVisibility(View.GONE);
            fragment.refresh();

        } else if (i == R.id.layout_usesed) {
            // Unavailable tab: passes null for both selections; here refresh() runs before the
            // highlight swap.
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", result);
            bundle.putString("type", "不可用优惠券");
            bundle.putSerializable("selectedCoupon", null);
            bundle.putSerializable("djSelectedCoupon", null);
            fragment.setArguments(bundle);
            fragment.refresh();

            tv_use.setTextColor(getResources().getColor(R.color.black_33));
            view_use.setVisibility(View.GONE);
            tv_usesed.setTextColor(getResources().getColor(R.color.green_35));
            view_usesed.setVisibility(View.VISIBLE);

        }
        // Analytics click tracking, reached for every view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Copies the ids carried by the event into the shared request bean and queries again; mark
     * sends the result to refresh() instead of adding a second child.
     */
    public void onEventMainThread(RefreshCoumon event) {
        lists.setCouponId(event.getCouponId());
        lists.setSuperpositionCouponId(event.getSuperpositionCouponId());

        mark = true;
        initData(lists);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
