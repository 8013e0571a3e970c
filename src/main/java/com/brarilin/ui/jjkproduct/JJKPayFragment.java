/*
 * Runs a single product's checkout screen, with a quantity stepper, coupon choice, service city
 * and pay-method list, and turns the confirm tap into an order request through PayPresenter. The
 * product, coupon and back-button mode come from the fragment arguments. If no product arrives, a
 * task is posted to the main handler, and onSuccess, onFailure and onError handle a product-list
 * reply by choosing the entry whose id matches productId. refreshPrices redraws the totals
 * whenever quantity, coupon or product changes. onAttach must run first, because it creates the
 * presenter that onCreateView registers this fragment with; order and payment outcomes come back
 * through onOrderCreated and onPayResult.
 */
package com.brarilin.ui.jjkproduct;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.pay.PayPresenter;
import com.brarilin.pay.PayPresenter.PayCallback;
import com.brarilin.pay.PayRequest;
import com.oblalix.jjk.library.pay.PayResultEvent;
import com.oblalix.jjk.library.pay.WeixinHandler;
import com.brarilin.entity.CouponNewEntity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.ProductEntity.ProductDetailEntity;
import com.oblalix.jjk.entity.ProductEntity.ProductListEntity;
import com.brarilin.util.AppLog;
import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.net.NetCallback;
import com.oblalix.jjk.widget.FixedHighListView;
import com.brarilin.ui.order.CouponNewActivity;
import com.brarilin.ui.order.OrderMyProductActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JJKPayFragment extends JJKTitleFragment implements
		PayCallback, NetCallback {

	@Bind(R.id.lv_payments)
	protected FixedHighListView mPaymentList;
	@Bind(R.id.tv_title)
	protected TextView mTitleView;
	
	@Bind(R.id.product_photo)
	protected ImageView product_photo;

	@Bind(R.id.tv_num_value)
	protected TextView mNumView;
	@Bind(R.id.tv_coupon_value)
	protected TextView mCouponView;
	@Bind(R.id.tv_total_value)
	protected TextView mTotalView;
	@Bind(R.id.service_address_value)
	protected TextView mAddreeView;
	@Bind(R.id.tv_total_value1)
	protected TextView mTotalView1;

	@Bind(R.id.tv_confirm)
	protected TextView confirmView;

	/**
	 * Stays null until it is read from the arguments or matched in onSuccess; most actions do
	 * nothing while it is null.
	 */
	private ProductEntity.ProductListEntity product;

	/** 是否显示返回按钮 */
	private boolean backStatus;

	/**
	 * Sent as the product id in the order and used to pick the product from a list reply;
	 * onCreateView falls back to 2 when the argument is missing.
	 */
	private int productId = 0;

	/** 优惠券 */
	private CouponNewEntity coupon;

	Context context;
	AlertDialog dialog;

	List<Object> payments = new ArrayList<Object>();

	private JJKPayFragment.PaymentAdapter adapter;
	private Handler handler;
	/**
	 * Never drops below 1 through the minus button; there is no upper limit.
	 */
	private int quantity = 1;
	/**
	 * Set when an order is submitted and cleared only by the failure statuses, which blocks repeat
	 * submissions in between.
	 */
	private boolean submitting;
	PayPresenter presenter;

	private String payType;

	/**
	 * An empty value means no city has been chosen yet, and onPayClick refuses to continue until
	 * one is.
	 */
	private String city = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jjkproduct_fragment_pay, container,
				false);
		ButterKnife.bind(this, view);
		setTitleText(R.string.nocancer_charge);
		if (getArguments() != null) {
			// 获取商品信息
			product = (ProductListEntity) getArguments().getSerializable(
					"product");
			// 获取是否显示返回按钮
			backStatus = getArguments().getBoolean("backstatus");
			// A missing "productid" key yields 2, not the field's initial 0.
			productId = getArguments().getInt("productid", 2);
			if (product != null) {
				ImageLoader2.displayImage(product.getImgUrl(),
						product_photo);
			}
			// The cast sits in its own try, so a "with_coupon" value of another type leaves coupon
			// null instead of aborting view creation.
			try {
				coupon = (CouponNewEntity) getArguments().getSerializable(
						"with_coupon");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (backStatus) {
			setBackButtonVisible(true);
			setHomeButtonVisible(false);
		} else {
			setBackButtonVisible(false);
			setHomeButtonVisible(true);
		}
		setRightButtonVisible(false);
		// presenter is created in onAttach, which runs before this method.
		presenter.setCallback(this);
		handler = new Handler(Looper.getMainLooper());
		adapter = new PaymentAdapter(getActivity());
		mPaymentList.setAdapter(adapter);
		context = getActivity();
		// The handler and adapter must exist before this call, because loadProduct may post to the
		// handler and populatePayments fills the adapter.
		loadProduct();
		mAddreeView.setText(city);
		return view;
	}

	/**
	 * Reads the product from the arguments again; if the arguments are null, the exception is
	 * swallowed and product keeps its value.
	 */
	private void loadProduct() {

		try {
			product = (ProductListEntity) getArguments().get("product");
		} catch (Exception e) {
		}
		if (product == null) {
			// The lookup is posted rather than run inline, so it runs after the view has been
			// returned.
			handler.post(new LoadProductTask(this));
		}
		payments.clear();
		populatePayments();
	}

	/**
	 * Each show or hide switches the title bar to back-only, whatever backStatus was.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		setRightButtonVisible(false);
		setHomeButtonVisible(false);
		setBackButtonVisible(true);
	}

	@Override
	public void onDestroy() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	/**
	 * Reads the count from the label rather than from the field, so the displayed text is the
	 * source of truth; "3" becomes 2 and "1" stays 1.
	 */
	@OnClick(R.id.btn_minus)
	public void onMinusProduct() {
		quantity = Integer.parseInt(mNumView.getText().toString());
		if (quantity > 1) {
			quantity--;
		} else {
			quantity = 1;
		}
		mNumView.setText("" + quantity);
		refreshPrices();
	}

	@OnClick(R.id.btn_plus)
	public void onPlusProduct() {
		quantity = Integer.parseInt(mNumView.getText().toString());

		quantity++;
		mNumView.setText("" + quantity);
		int price = 0;
		if (product != null) {
			price = product.getPrice();
		}
		refreshPrices();
	}

	/**
	 * Request code 0 ties the reply to the coupon branch of onActivityResult; the current coupon
	 * id, or an empty string if there is none, lets the picker mark it.
	 */
	@OnClick(R.id.rl_choice_coupon)
	protected void onChoiceCouponClick() {
		if (product != null) {
			Intent intent = CouponNewActivity.createIntent(getActivity(), product.getId()+"", "PRODUCT", coupon != null ? coupon.getId()+"":"");
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * Request code 1 ties the reply to the city branch of onActivityResult.
	 */
	@OnClick(R.id.rl_service_address)
	protected void onChoiceCityClick() {
		if (product != null) {
			Intent intent = new Intent();
			intent.setClass(getFragment().getActivity(), ServiceCityListActivity.class);
			intent.putExtra("productid", product.getId());
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A coupon reply is taken only with RESULT_OK, while a city reply must carry the literal
		// result code 1.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			Serializable extra = data
					.getSerializableExtra("result_choice_coupon");
			if (extra != null && extra instanceof CouponNewEntity) {
				// 用户新的优惠券数据
				coupon = (CouponNewEntity) extra;
				refreshPrices();
			}
		} else if (requestCode == 1 && resultCode == 1) {
			city = data.getStringExtra("select_city");
			mAddreeView.setText(city);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registering here is paired with the unregister call in onDestroy.
		de.greenrobot.event.EventBus.getDefault().register(this);
		presenter = new PayPresenter(activity);
	}

	/**
	 * EventBus delivers PayResultEvent on the main thread, and this method passes the raw result
	 * to the presenter to interpret.
	 */
	public void onEventMainThread(PayResultEvent event) {
		presenter.handlePayResult(event.result);
	}

	/**
	 * WeChat is listed first and preselected, which matches the adapter's default payType of
	 * "wxpay".
	 */
	private void populatePayments() {
		List<PayWay> payWays = new ArrayList<PayWay>();
		PayWay wechat = new PayWay("wxpay", R.drawable.ic_pay_wx,
				R.string.nocancer_wxpay, true);
		payWays.add(wechat);
		PayWay alipay = new PayWay("alipay", R.drawable.ic_pay_ali,
				R.string.nocancer_alipay, false);
		payWays.add(alipay);

		adapter.setItems(payWays);
		refreshPrices();
	}

	/**
	 * Prices are in cents and nothing is redrawn while product is null. With a price of 1990, a
	 * quantity of 2 and a 500 coupon, the total is 3980 - 500 = 3480, shown as "¥34.8".
	 */
	private void refreshPrices() {
		if (product != null) {
			int cost = product != null ? product.getPrice() : 0;
			mTitleView.setText(product.getName());
			if (coupon != null) {
				int couponVal = coupon.getCouponValue();
				if (couponVal > 0) {
					String text = String.format("-¥%s",
							couponVal * 1.0f / 100);
					mCouponView.setText(text);
				} else {
					mCouponView.setText("未使用");
				}
			} else {
				mCouponView.setText("未使用");
			}
			mNumView.setText("" + quantity);
			int totalInCent = cost * quantity
					- (coupon != null ? coupon.getCouponValue() : 0);
			// A coupon larger than the subtotal would give a negative total, so it is clamped to
			// ¥0.0.
			if (totalInCent < 0) {
				totalInCent = 0;
			}
			mTotalView.setText(String.format("¥%s", totalInCent * 1.0f / 100));
			mTotalView1.setText(String.format("¥%s", totalInCent * 1.0f / 100));
		}
	}

	/**
	 * The checks run in a fixed order: a city must be chosen, then the chosen payment app must be
	 * installed, and only then does the submitting guard allow a single order.
	 */
	@OnClick(R.id.tv_confirm)
	public void onPayClick() {
		if (city==null || city.length()<=0) {
			ToastUtil.showToast(getActivity(), getActivity()
					.getString(R.string.select_service_citytip));
			return;
		}
		try {
			if (product != null) {
				payType = adapter.getPayType();
				// 检查是否安装支付宝
				if (payType.equalsIgnoreCase("alipay")) {
					boolean isAlipayInstalled = ToastUtil
							.isAlipayInstalled(getActivity());
					if (!isAlipayInstalled) {
						ToastUtil
								.showToast(getActivity(),
										getActivity()
												.getString(
														R.string.no_cancer_not_install_pay));
						return;
					}

				} else if (payType.equalsIgnoreCase("wxpay")) {
					if (!WeixinHandler.getInstance().isWxInstalled()) {
						ToastUtil.showToast(getActivity(), getActivity()
								.getString(R.string.weixin_no_client));
						return;
					}
				}
			}
			if (!submitting) {
				submitting = true;
				if (product != null) {
					// 已有商品信息不需要再取
					submitOrder(payType);

				} else {
					// Clears the guard again so that the user can retry once the product has
					// loaded.
					submitting = false;
					ToastUtil.showToast(context, context.getString(R.string.no_cancer_retry_get_product_detail));
					return;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The amount is the price times the quantity before any coupon, so 1990 × 2 sends 3980 even
	 * when 3480 is displayed; the coupon goes only as its id.
	 */
	private void submitOrder(String payType) {
		PayRequest request = new PayRequest();
		request.setPayType(payType);
		request.setProductId(productId);
		request.setQuantity(quantity);
		request.setCity(city);
		// 订单总金额
		int payAmount = product.getPrice() * quantity;
		request.setAmount(payAmount);
		if (coupon != null) {
			request.setCouponId(coupon.getId());
		}
		String loading = getResources().getString(R.string.jjk_loading_doctor);
		ToastUtil.showLoading(getActivity(), loading);
		presenter.createOrder(request);
	}

	// 支付结果
	@Override
	public void onPayResult(int payStatus, int showType) {
		ToastUtil.dismissLoading();
		switch (payStatus) {
		case 200:
		case 210:
			ToastUtil.showLoading(getActivity(), getActivity().getString(R.string.nocancer_pay_confirm));
			onPaySucceeded();
			break;
		case 401:
		case 402:
		case 403:
			// 显示对话框
			if (showType == 1) {
				showRetryDialog();
			} else {
				ToastUtil.showMessage(getActivity(), R.string.create_order_fail);
			}
			submitting = false;
			break;
		case 404:
			// 显示对话框
			showRetryDialog();
			submitting = false;
			break;
		}
	}

	//创建订单后到订单详情该页面
	@Override
	public void onOrderCreated(int status,ProductDetailEntity orderinfo) {
		ToastUtil.dismissLoading();
		switch (status) {
		case 200:
			openOrderDetail(orderinfo);
			break;
		case 210:
			openOrderDetail(orderinfo);
			break;
		case 401:
		case 402:
			openOrderDetail(orderinfo);
			submitting = false;
			break;
		
		case 403:
			submitting = false;
			openOrderDetail(orderinfo);
			break;
		case 404:
			submitting = false;
			openOrderDetail(orderinfo);
			break;
		default:
			break;
		}
	}

	/**
	 * A null order info opens nothing.
	 */
	private void openOrderDetail(ProductDetailEntity orderinfo) {
		if (orderinfo!=null) {
			Activity activity = getActivity();
			OrderMyProductActivity.startOrderDetail(activity, orderinfo, true);
		}
	}

	/**
	 * 展示重试对话框
	 */
	private void showRetryDialog() {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.usercenter_dialogue_update, null);
		TextView titleView = (TextView) contentView
				.findViewById(R.id.indication_txt);
		titleView.setTextColor(0xff404040);
		titleView.setText(R.string.bug_fail_desc);
		TextView btleftView = (TextView) contentView
				.findViewById(R.id.btn_negative);
		btleftView.setTextColor(0xff404040);
		btleftView.setText(R.string.bug_fail_btleft);
		TextView btrightView = (TextView) contentView
				.findViewById(R.id.btn_positive);
		btrightView.setTextColor(0xff808080);
		btrightView.setText(R.string.bug_fail_btright);

		btleftView.setOnClickListener(new RetryCancelListener(this));
		btrightView.setOnClickListener(new RetryConfirmListener(this));
		dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		dialog.getWindow().setContentView(contentView);
		dialog.getWindow().setLayout(ToastUtil.dpToPx(280.0F),
				dialog.getWindow().getAttributes().height);
	}

	/**
	 * 支付完成
	 */
	private void onPaySucceeded() {
		presenter.confirmPayResult();
	}

	@Override
	public void onSuccess(String products) {
		try {
			if (products != null) {
				ToastUtil.dismissLoading();
				com.google.gson.Gson mapper = new com.google.gson.Gson();
				com.google.gson.JsonArray jsonArray = new com.google.gson.JsonParser().parse(products).getAsJsonArray();
				if (jsonArray == null || jsonArray.size() == 0) {
					ToastUtil.showToast(context, context
							.getResources().getString(
									R.string.nocancer_product_empty));
				} else {
					for (int i = 0; i < jsonArray.size(); i++) {
						String productInfo = jsonArray.get(i).toString();
						ProductListEntity info = mapper
								.fromJson(
										productInfo, ProductListEntity.class);
						if (String.valueOf(productId).equals(info.getId())) {
							product = info;
							AppLog.debug(TAG,"the product info is" + product.toString());
							break;
						}
					}
				}
			} else {
				ToastUtil.dismissLoading();
				ToastUtil.showToast(context,context
						.getResources().getString(R.string.nocancer_no_product));
			}
			payments.clear();
			populatePayments();
		} catch (com.google.gson.JsonSyntaxException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String tip) {
		ToastUtil.dismissLoading();
		ToastUtil.showToast(context, context
				.getResources().getString(R.string.nocancer_no_product));
		populatePayments();
	}

	@Override
	public void onError() {
		ToastUtil.dismissLoading();
		ToastUtil.showToast(context, context.getResources().getString(R.string.nocancer_no_product));
		populatePayments();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * Tracks the chosen method twice: payType for onPayClick, and each PayWay's selected flag for
	 * the check icons. A row click updates both together.
	 */
	static class PaymentAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		List<PayWay> items = new ArrayList<JJKPayFragment.PayWay>();
		String payType;

		public PaymentAdapter(Context c) {
			this.inflater = LayoutInflater.from(c);
			this.payType = "wxpay";
		}

		public void setItems(List<PayWay> items) {
			if (items != null) {
				this.items = items;
				notifyDataSetChanged();
			}
		}

		public String getPayType() {
			return payType;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Returns the position instead of the PayWay, so callers must read items directly.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through the tag-held holder, and each call attaches a new listener
		 * bound to the row's current position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JJKPayFragment.PaymentAdapter.PaymentViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.nocancer_payment_item,
						null);
				holder = new JJKPayFragment.PaymentAdapter.PaymentViewHolder();
				holder.descView = (TextView) convertView
						.findViewById(R.id.tv_des);
				holder.checkView = (ImageView) convertView
						.findViewById(R.id.ic_check);
				holder.containerView = convertView
						.findViewById(R.id.rl_containter);
				convertView.setTag(holder);
			} else {
				holder = (JJKPayFragment.PaymentAdapter.PaymentViewHolder) convertView
						.getTag();
			}
			holder.bind(items.get(position));
			convertView.setOnClickListener(new PayWayClickListener(this,
					position));
			return convertView;
		}

		/**
		 * Marks every PayWay whose name equals selected and clears the rest; with unique names,
		 * exactly one row is checked.
		 */
		private void selectPayType(String selected) {
			for (PayWay way : items) {
				if (way.name.equals(selected)) {
					way.selected = true;
				} else {
					way.selected = false;
				}
			}
			notifyDataSetChanged();
		}

		private static class PaymentViewHolder {
			TextView descView;
			ImageView checkView;
			View containerView;

			public void bind(PayWay way) {
				descView.setText(way.textRes);
				int res = R.drawable.paywayunse;
				if (way.selected) {
					res = R.drawable.paywayse;
				}
				checkView.setBackgroundResource(res);
			}
		}

		/**
		 * Keeps the position it was created with, which stays correct because getView replaces the
		 * listener on every rebind.
		 */
		private static class PayWayClickListener implements View.OnClickListener {
			JJKPayFragment.PaymentAdapter adapter;
			int pos;

			public PayWayClickListener(JJKPayFragment.PaymentAdapter adapter,
					int pos) {
				this.adapter = adapter;
				this.pos = pos;
			}

			@Override
			public void onClick(View v) {
				PayWay way = adapter.items.get(pos);
				adapter.payType = way.name;
				adapter.selectPayType(way.name);
			}
		}
	}

	/**
	 * name is the pay-type code that onPayClick compares against "alipay" and "wxpay" and that is
	 * sent in the order request.
	 */
	static class PayWay {
		final String name;
		private final int iconRes;
		private final int textRes;
		private boolean selected;

		public PayWay(String name, int iconRes, int textRes, boolean selected) {
			this.name = name;
			this.iconRes = iconRes;
			this.textRes = textRes;
			this.selected = selected;
		}
	}
}
