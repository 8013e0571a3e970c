/*
 * Runs the refund flow for an order. It reads the order and an optional sub-order from the intent,
 * shows the refund application fragment first, and switches to the refund detail fragment when
 * showRefundResult is called. Each switch replaces the container content without a back-stack
 * entry, so back leaves the activity, and the title changes with each screen.
 */
package com.oblalix.jjk.user.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.user.order.fragment.OrderRefundApplyFragment;
import com.oblalix.jjk.user.order.fragment.OrderRefundDetailFragment;
import com.oblalix.jjk.utils.IMEController;

public class OrderRefundActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView mTilteView;

	//申请退款订单
	private ProductEntity.OrderEntities order;
	/**
	 * May be null; the application fragment receives it only when it is set.
	 */
	private ProductEntity.OrderEntities.SubOrdersEntity subOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_refund);
		ButterKnife.bind(this);

		initData();
	}

	private void initData() {
		order = (ProductEntity.OrderEntities) getIntent().getSerializableExtra("key_data");
		subOrder = (ProductEntity.OrderEntities.SubOrdersEntity) this.getIntent().getSerializableExtra("subordersEntity");
		setTitleText(getString(R.string.order_refund_reason_title));
		OrderRefundApplyFragment fragment = new OrderRefundApplyFragment();
		Bundle bundle = new Bundle();
		if (subOrder != null) {
			bundle.putSerializable("subordersEntity", subOrder);
		}
		bundle.putSerializable("orderentity", order);
		fragment.setArguments(bundle);
		showFragment(fragment);
	}

	/**
	 * Hides the keyboard before replacing the fragment, and commits with commitAllowingStateLoss
	 * so that a call made after state is saved does not throw.
	 */
	private void showFragment(Fragment fragment) {
		IMEController.hideKeyboard(this);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.container, fragment);
		transaction.commitAllowingStateLoss();
	}

	public void showRefundResult(int refundType) {
		setTitleText(getString(R.string.refund_result));
		OrderRefundDetailFragment fragment = new OrderRefundDetailFragment();
		Bundle bundle = new Bundle();
		// type 1 shows the whole order, any other the sub-order
		if (refundType == 1) {
			bundle.putSerializable("orderentity", order);
		} else {
			bundle.putSerializable("subordersEntity", subOrder);
		}
		fragment.setArguments(bundle);
		showFragment(fragment);
	}

	private void setTitleText(String title) {
		mTilteView.setText(title);
	}

}
