/*
 * Lets the user pick at most one ordinary and one stackable coupon for an order, or view the
 * unavailable ones, depending on the "type" argument. readArguments copies the coupon lists and
 * any earlier picks from the arguments into fields, updateView builds both list sections from
 * those fields, and refresh repeats both steps. Each accepted tap in an available list updates
 * that group's pick and posts a RefreshCoumon event carrying the ids of both current picks.
 * confirm returns the two picked CouponInfo objects as the activity result and finishes the
 * activity.
 */
package com.oblalix.jjk.user.coupon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.CouponInfo;
import com.oblalix.jjk.entity.ProductAvailableCoumonEntity;
import com.oblalix.jjk.entity.RefreshCoumon;
import com.oblalix.jjk.user.coupon.adapter.CouponAdapter;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.MyScrollView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.recyclerview.RecyclerSetHeightLinearLayoutManager;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券  页面
 *
 */
public class SelectCouponFragment extends BaseFragment {

    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_layout)
    LinearLayout commonLayout;
    @BindView(R.id.common_listview)
    RecyclerViewForEmpty commonListview;
    @BindView(R.id.notcommon_title)
    TextView notcommonTitle;
    @BindView(R.id.notcommon_layout)
    LinearLayout notcommonLayout;
    @BindView(R.id.notcommon_listview)
    RecyclerViewForEmpty notcommonListview;
    @BindView(R.id.sc_view)
    MyScrollView scrollView;
    /**
     * couponType is static, so every instance shares it, and the latest readArguments call from
     * any instance decides the mode that updateView and updateConfirmButton use.
     */
    public static String couponType;
    private ProductAvailableCoumonEntity.JjkResultBean entity;

    @BindView(R.id.empty_view)
    EmptyView emptyView;


    /**
     * These four lists stay null until readArguments receives a non-null entity; from then on each
     * is non-null, with an empty list in place of a missing one.
     */
    private List<ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean> availableList;// 可用普通优惠券集合
    private List<ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean> notAvailableList;// 不可用普通优惠券集合
    private List<ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean> availableSuperpositionList; //可用叠加优惠券集合
    private List<ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean> notAvailableSuperpositionList;// 不可用叠加优惠券集合
    private CouponInfo selectedCoupon; // 选择的普通券实例
    private CouponInfo djSelectedCoupon;  //选择的叠加券实例

    /**
     * The current pick in each group, or null when there is none. A refresh keeps them unless the
     * arguments carry an earlier pick, which then replaces them.
     */
    private ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean selectedCommonBean; // 单个普通优惠券
    private ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean selectedSuperpositionBean;//单个叠加优惠券


    /**
     * commonAdapter serves whichever list the current mode shows in the upper section,
     * notCommonAdapter the lower one.
     */
    private CouponAdapter commonAdapter;
    private CouponAdapter notCommonAdapter;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.seleck_couponfragment_layout, container, false);
        // Arguments are read before binding so that updateView finds its mode and lists ready. The
        // fragment must be given arguments, because readArguments reads from the bundle directly.
        readArguments(getArguments());
        ButterKnife.bind(this, view);
        updateView();
        return view;
    }

    /**
     * 更新优惠券列表
     */
    public void refresh(){
        // refresh reads getArguments() again, so new coupon data must be put into the argument
        // bundle before this is called.
        readArguments(getArguments());
        updateView();
    }
    private void readArguments(Bundle data) {
        // The type must be present, because updateView and updateConfirmButton call equals on it.
        couponType = data.getString("type");
        //优惠券请求回来对应的实体
        entity = (ProductAvailableCoumonEntity.JjkResultBean) data.getSerializable("entity");
        //选中的优惠券
        selectedCoupon = (CouponInfo) data.getSerializable("selectedCoupon");
        //选了叠加的优惠券
        djSelectedCoupon = (CouponInfo) data.getSerializable("djSelectedCoupon");
        // On the first load entity must be present; otherwise the lists stay null and updateView
        // calls size() on them. On later calls a null entity leaves the previous lists in place.
        if (entity != null) {
            availableList = entity.getAvailableCouponList();
            notAvailableList = entity.getNotAvailableCouponList();
            availableSuperpositionList = entity.getAvailableSuperpositionCouponList(); //叠加优惠券
            notAvailableSuperpositionList = entity.getNotAvailableSuperpositionCouponList();

            if (availableList == null) {
                availableList = new ArrayList<>();
            }
            if (notAvailableList == null) {
                notAvailableList = new ArrayList<>();
            }
            if (availableSuperpositionList == null) {
                availableSuperpositionList = new ArrayList<>();
            }

            if (notAvailableSuperpositionList == null) {
                notAvailableSuperpositionList = new ArrayList<>();
            }
        }
    }

    private void updateView() {
        TextView emptyTips = (TextView) emptyView.findViewById(R.id.empty_tips);
        ImageView empty_icon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        empty_icon.setImageResource(R.mipmap.coupon_icon);
        // Only the exact string "可用优惠券" selects picking mode, and any other type takes the
        // unavailable branch.
        if (couponType.equals("可用优惠券")) {
            emptyTips.setText("无可用优惠券");
        } else {
            emptyTips.setText("无不可用优惠券");
        }
        if (couponType.equals("可用优惠券")) {
            commonTitle.setText("普通优惠券(本组只能选择一张)");
            notcommonTitle.setText("叠加优惠券(本组只能选择一张)");
            if (availableList.size() == 0) {
                commonLayout.setVisibility(View.GONE);
            } else {
                commonLayout.setVisibility(View.VISIBLE);
            }
            if (availableSuperpositionList.size() == 0) {
                notcommonLayout.setVisibility(View.GONE);
            } else {
                notcommonLayout.setVisibility(View.VISIBLE);
            }

            // The scroll view and the empty view swap places, and the empty view shows only when
            // both available lists are empty.
            if (availableList.size() == 0 && availableSuperpositionList.size() == 0) {
                scrollView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            // A list is built only for a non-empty group; an empty group keeps any adapter from an
            // earlier call, but its layout is hidden.
            if (availableList.size() > 0) {
                //支持高度自适应
                RecyclerSetHeightLinearLayoutManager rllm = new RecyclerSetHeightLinearLayoutManager(getContext());
                //赋值方向
                rllm.setOrientation(RecyclerSetHeightLinearLayoutManager.VERTICAL);
                commonListview.setLayoutManager(rllm);
                // 普通优惠券
                commonAdapter = new CouponAdapter(getActivity(), availableList, true);
                commonListview.setAdapter(commonAdapter);
                //历史选中
                if (selectedCoupon != null) { //如果用户之前选中优惠券 这里就替换实例
                    // The earlier pick arrives as a bare CouponInfo, so it is wrapped in a new
                    // bean. The adapter then matches it to its row by coupon id and user coupon
                    // id.
                    selectedCommonBean = new ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean();
                    selectedCommonBean.setCouponInfo(selectedCoupon);
                    commonAdapter.setSelected(selectedCommonBean);
                }
                // When the arguments carry no earlier pick, this keeps a pick made in this
                // fragment before a refresh.
                if (selectedCommonBean != null) {
                    commonAdapter.setSelected(selectedCommonBean);
                }
                commonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, BaseViewHolder holder, int position) {
                        // The check mark's selected state, set in CouponAdapter.bindItem, tells
                        // whether the tapped row is the current pick.
                        ImageView imageView = (ImageView) view.findViewById(R.id.checked_iv);
                        //已选，不能再选
                        if (selectedCommonBean != null && !imageView.isSelected()) {
                            ToastUtil.showShortToast("请先取消已勾选优惠券再进行选择");
                            return;
                        }

                        // Tapping the checked row clears the pick, and tapping any row while
                        // nothing is picked selects it. For example, with nothing picked, tapping
                        // row 2 picks availableList.get(2); tapping row 3 then only shows the
                        // toast; tapping row 2 again clears the pick.
                        if (imageView.isSelected()) {
                            selectedCommonBean = null;
                        } else {
                            selectedCommonBean = availableList.get(position);
                        }
                        commonAdapter.setSelected(selectedCommonBean);
                        // The event carries both groups' current ids, so a listener sees the full
                        // combination. The field for a group with no pick is left unassigned.
                        RefreshCoumon refreshCoumon = new RefreshCoumon();
                        if (selectedCommonBean != null) {
                            refreshCoumon.couponId = String.valueOf(selectedCommonBean.getCouponInfo().getId());
                        }
                        if (selectedSuperpositionBean != null) {
                            refreshCoumon.superpositionCouponId = String.valueOf(selectedSuperpositionBean.getCouponInfo().getId());
                        }
                        EventBus.getDefault().post(refreshCoumon);
                        // A full redraw is needed so that the previously checked row loses its
                        // mark and every background follows the new pick.
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }

            if (availableSuperpositionList.size() > 0) {

                //支持高度自适应
                RecyclerSetHeightLinearLayoutManager rllm = new RecyclerSetHeightLinearLayoutManager(getContext());
                //赋值方向
                rllm.setOrientation(RecyclerSetHeightLinearLayoutManager.VERTICAL);
                notcommonListview.setLayoutManager(rllm);

                //叠加优惠券
                notCommonAdapter = new CouponAdapter(getActivity(), availableSuperpositionList, true);
                notcommonListview.setAdapter(notCommonAdapter);
                //历史
                if (djSelectedCoupon != null) {
                    selectedSuperpositionBean = new ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean();
                    selectedSuperpositionBean.setCouponInfo(djSelectedCoupon);
                    notCommonAdapter.setSelected(selectedSuperpositionBean);
                }
                if (selectedSuperpositionBean != null) {
                    notCommonAdapter.setSelected(selectedSuperpositionBean);
                }
                notCommonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, BaseViewHolder holder, int position) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.checked_iv);
                        //已选，不能再选
                        if (selectedSuperpositionBean != null && !imageView.isSelected()) {
                            ToastUtil.showShortToast("请先取消已勾选优惠券再进行选择");
                            return;
                        }

                        if (imageView.isSelected()) {
                            selectedSuperpositionBean = null;
                        } else {
                            selectedSuperpositionBean = availableSuperpositionList.get(position);
                        }
                        notCommonAdapter.setSelected(selectedSuperpositionBean);
                        RefreshCoumon refreshCoumon = new RefreshCoumon();
                        if (selectedSuperpositionBean != null) {
                            refreshCoumon.superpositionCouponId = String.valueOf(selectedSuperpositionBean.getCouponInfo().getId());
                        }
                        if (selectedCommonBean != null) {
                            refreshCoumon.couponId = String.valueOf(selectedCommonBean.getCouponInfo().getId());
                        }
                        EventBus.getDefault().post(refreshCoumon);
                        notCommonAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            // Unavailable mode shows grey lists without check marks and sets no item click
            // listener, so nothing here changes the picks.
            commonTitle.setText("普通优惠券");
            notcommonTitle.setText("叠加优惠券");
            if (notAvailableList.size() > 0) {
                commonLayout.setVisibility(View.VISIBLE);
            } else {
                commonLayout.setVisibility(View.GONE);
            }
            if (notAvailableSuperpositionList.size() > 0) {
                notcommonLayout.setVisibility(View.VISIBLE);
            } else {
                notcommonLayout.setVisibility(View.GONE);
            }

            if (notAvailableList.size() == 0 && notAvailableSuperpositionList.size() == 0) {
                scrollView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            if (notAvailableList.size() > 0) {
                // The two-argument constructor gives grey cards without a check mark, and no
                // layout manager is set in this branch.
                commonAdapter = new CouponAdapter(getActivity(), notAvailableList);
                commonListview.setAdapter(commonAdapter);
            }

            if (notAvailableSuperpositionList.size() > 0) {
                notCommonAdapter = new CouponAdapter(getActivity(), notAvailableSuperpositionList);
                notcommonListview.setAdapter(notCommonAdapter);
            }

        }
        // The confirm button's visibility is set last in both modes; it is hidden only when the
        // type is exactly "不可用优惠券".
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        if (couponType.equals("不可用优惠券")) {
            mTvConfirm.setVisibility(View.GONE);
        } else {
            mTvConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确定
     */
    @OnClick(R.id.tv_confirm)
    public void confirm() {
        Intent intent = new Intent();
        // With no pick, a bean holding a null CouponInfo is created, so "selectCoupon" is put as
        // null and the caller reads null for that group. After confirm both fields are non-null
        // even when nothing was picked.
        if (selectedCommonBean == null) {
            selectedCommonBean = new ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean();
            selectedCommonBean.setCouponInfo(null);
        }
        intent.putExtra("selectCoupon", selectedCommonBean.getCouponInfo());
        if (selectedSuperpositionBean == null) {
            selectedSuperpositionBean = new ProductAvailableCoumonEntity.JjkResultBean.AvailableCouponListBean();
            selectedSuperpositionBean.setCouponInfo(null);
        }
        // "selectDjCoupon" follows the same rule for the stackable group.
        intent.putExtra("selectDjCoupon", selectedSuperpositionBean.getCouponInfo());
        // The result goes to whoever started the hosting activity for a result, and finishing ends
        // that whole activity, not only this fragment.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
