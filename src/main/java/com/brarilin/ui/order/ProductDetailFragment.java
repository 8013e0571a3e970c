/*
 * Shows one product order. The order passed in the arguments fills the basic fields at once, and
 * fresh order detail is requested from the server. When the reply carries a bar code, bindBarCode
 * fills the booking-code panel and picks the button state from the code status; a reply with no
 * bar code is retried after a growing delay. A popup menu, reachable from a header icon only for
 * order status 1003, offers refund or a share picker. The picker's choice returns through
 * onActivityResult, which copies, texts or shares the bar code, and a checking flag kept by the
 * network callback gates openRefund.
 */
package com.brarilin.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.oblalix.jjk.R;
import com.brarilin.adapter.PopupMenuAdapter;
import com.oblalix.jjk.entity.ProductEntity.ProductDetailEntity;
import com.oblalix.jjk.entity.ProductEntity.ProductDetailEntity.BarCodesEntity;
import com.brarilin.entity.ShareEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.AppLog;
import com.brarilin.util.DateFormatUtil;
import com.brarilin.util.ShareHelper;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.ActionPopupWindow;
import com.oblalix.jjk.user.order.OrderMenuActivity;
import com.oblalix.jjk.user.order.fragment.OrderRefundApplyFragment;
import com.oblalix.jjk.user.order.fragment.OrderRefundDetailFragment;

import java.util.ArrayList;

/**
 * 产品详情
 */
public class ProductDetailFragment extends BaseFragment {

	/**
	 * These view fields are filled by the generated binder and set back to null on unbind.
	 */
	@Bind(R.id.order_time)
	TextView orderTime;
	@Bind(R.id.order_payType)
	TextView orderPayType;
	@Bind(R.id.order_number)
	TextView orderNumber;
	@Bind(R.id.order_price)
	TextView orderPrice;
	@Bind(R.id.nocancderorderId)
	TextView nocancderorderId;

	@Bind(R.id.product_status_ll)
	LinearLayout productStatusLl;
	@Bind(R.id.order_status)
	TextView orderStatus;
    @Bind(R.id.order_id)
    TextView orderId;

    @Bind(R.id.apoint_indicaton_ll)
    LinearLayout apointIndicatonLl;


	/**
	 * Starts as the copy passed under "orderentity". onSuccess replaces it with the server result,
	 * so openRefund and updateRefundStatus read the latest order.
	 */
	ProductDetailEntity detailEntity;


	public ProductDetailFragment() {
	}

	@Bind(R.id.vocde_title)
	TextView vocdeTitle;

	/**
	 * bind must come before fillOrderInfo, which writes into the bound views. detailEntity is
	 * dereferenced without a null check, so the arguments must supply it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.product_detail_fragment, container, false);
		ButterKnife.bind(this, view);

		setTitle(R.string.product_details);

		// Reset for each new view, because bindBarCode only ever sets it to true.
		codeUnavailable = false;

		if (getArguments() != null) {
			detailEntity = (ProductDetailEntity) getArguments().getSerializable("orderentity");
            fromOrder = getArguments().getBoolean("from_order");
		}

		AppLog.debug("ProductDetailFragment", "mDetailEntity==" + detailEntity);
		// The more-info icon lives in the host layout, the container's parent, not in this
		// fragment's view. It is only wired up for status 1003, so moreInfoView stays null
		// otherwise.
		if (null != container && detailEntity.getStatus() == 1003) {
			View oderDetailView = (View) container.getParent();
			moreInfoView = (ImageView) oderDetailView.findViewById(R.id.more_infor);
			moreInfoView.setVisibility(View.VISIBLE);
			moreInfoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupMenu.showAsDropDown(moreInfoView);
				}
			});
		}

		fillOrderInfo();

		return view;
	}

	/**
	 * The popup is built before the fetch because a reply can open it. The fetch is asynchronous,
	 * so the fields are first filled from the argument copy. The catch absorbs failures such as a
	 * null pay type. A pay type other than wxpay or alipay leaves the text as laid out.
	 */
	private void fillOrderInfo() {

		setupPopupMenu();

		//获取最新的订单数据
		fetchOrderDetail();

		try {
			if (detailEntity != null) {

				nocancderorderId.setText(detailEntity.getOrderId());
				orderTime.setText(DateFormatUtil.formatTime(detailEntity.getCreatedTimestamp()));
				if (detailEntity.getPayType().equalsIgnoreCase("wxpay")) {
					orderPayType.setText(getActivity().getString(R.string.nocancer_wxpay));
				} else if (detailEntity.getPayType().equalsIgnoreCase("alipay")) {
					orderPayType.setText(getActivity().getString(R.string.nocancer_alipay));
				}

				//设置手机号
				if ((detailEntity.getPhoneNo() != null) && !"".equalsIgnoreCase(detailEntity.getPhoneNo())) {
					orderNumber.setText(detailEntity.getPhoneNo());
				} else {
					// Falls back to the signed-in user's number, masked. An 11-character number
					// keeps characters 1 to 3 and 9 to 11 with five asterisks between them. A
					// string shorter than 8 characters throws here and is caught below.
					String phoneNum = UserEntity.getInstance().getmNumber();
					if ((phoneNum != null) && !"".equals(phoneNum)) {
						phoneNum = phoneNum.substring(0, 3) + "*****" + phoneNum.substring(8);
						orderNumber.setText(phoneNum);
					}
				}

				// Prefixes the price with the yen/yuan sign.
				orderPrice.setText("\u00A5" + detailEntity.getPrice());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * Only when opened from an order does the hint show, and it hides itself after 5000 ms. The
     * null check covers the view being unbound before the delay ends.
     */
    final void showAppointHint(){

        if(fromOrder){
            apointIndicatonLl.setVisibility(View.VISIBLE);
            apointIndicatonLl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (apointIndicatonLl != null) {
                        apointIndicatonLl.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        } else{
            apointIndicatonLl.setVisibility(View.GONE);
        }

    }

    /**
     * The lists are cleared first so that repeated calls don't duplicate items. Title and icon
     * order fixes the positions the listener reads: 0 is refund, 1 is share.
     */
    private void setupPopupMenu(){

        Resources resource = getResources();
        Drawable popupBackground = resource.getDrawable(R.drawable.order_pop_bg);

        popupMenu = new ActionPopupWindow(getActivity());
        popupMenu.setBackgroundDrawable(popupBackground);

        menuIcons.clear();
        menuTitles.clear();

        menuTitles.add(getResources().getString(R.string.order_pop_refund));
        menuTitles.add(getResources().getString(R.string.order_pop_share));

        menuIcons.add(R.drawable.order_refund);
        menuIcons.add(R.drawable.order_share);

        PopupMenuAdapter adapter = new PopupMenuAdapter(getActivity());
        adapter.setData(menuTitles, menuIcons, 0);
        adapter.setItemLayout(R.layout.healthfg_spiner_item_layout);

        popupMenu.setAdapter(adapter);
        popupMenu.setWidth(ToastUtil.dpToPx(100));

        popupMenu.setOnActionSelectListener(new ActionPopupWindow.OnActionSelectListener() {
            @Override
            public void onActionSelected(int position, Object tag) {

                if (position == 0) {
                    openRefund();
                } else if (position == 1) {
                    Intent menuIntent = new Intent(getActivity(), OrderMenuActivity.class);
                    // Opens the share-type picker; its answer arrives in onActivityResult.
                    startActivityForResult(menuIntent, MenuConstant.REQ_MENU);
                }

            }
        });
    }



	@Override
	public void onResume() {
		super.onResume();
	}



	/**
	 * Hides the host-layout icon so it doesn't stay visible once this fragment is gone.
	 */
	@Override
	public void onDestroy() {
		ButterKnife.unbind(this);
		if(moreInfoView != null) {
			moreInfoView.setVisibility(View.GONE);
		}
		super.onDestroy();
	}

	ActionPopupWindow popupMenu = null;

	/**
	 * When moreInfoView was never set (status other than 1003), setVisibility throws and the catch
	 * absorbs it.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		setTitle(R.string.product_details);

		try {
			if (hidden) {
				moreInfoView.setVisibility(View.GONE);
			} else {
				moreInfoView.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used both for the first load and by the retry runnable. The reply goes to
	 * orderDetailCallback.
	 */
	final void fetchOrderDetail() {

		ToastUtil.showLoading(getActivity(), "正在获取当前订单数据");
		ApiClient.getInstance().getOrderDetail(detailEntity.getOrderId(), orderDetailCallback);
	}

	/**
	 * Counts consecutive replies without a bar code; it is reset to 0 once a bar code arrives.
	 */
	int pendingCount = 0;
	Runnable retryRunnable;
	/**
	 * Retry delays in minutes, indexed by pendingCount after it is incremented. The first empty
	 * reply waits 4 minutes and the second waits 8. At the third, pendingCount reaches 3 and no
	 * retry is scheduled.
	 */
	int[] stepSizes = new int[]{2, 4, 8};
	boolean checking = false;
	NetCallback orderDetailCallback = new NetCallback() {
		protected void onStarted() {
			checking = true;
		}

		@Override
		public void onFinish() {
			checking = false;
		}

		@Override
		public void onSuccess(String result) {
			// The local shadows the field and is then assigned to it, so later handlers see the
			// fresh order.
			ProductDetailEntity detailEntity = JSON.parseObject(result, ProductDetailEntity.class);
			ProductDetailFragment.this.detailEntity = detailEntity;

			// Only the first bar code is shown. An empty list takes the retry path below.
			BarCodesEntity barCodeEntity = detailEntity.getBarCodes().size() > 0 ? detailEntity.getBarCodes().get(0) : null;
			//存在
			if (barCodeEntity != null) {
				pendingCount = 0;
				bindBarCode(productStatusLl, barCodeEntity);
                updateRefundStatus();
                showAppointHint();
				return;
			}

			//接口限频
			pendingCount += 1;
			if (pendingCount < stepSizes.length) {
				checking = true;
				int delaySecond = stepSizes[pendingCount];
				retryRunnable = new Runnable() {
					@Override
					public void run() {
						fetchOrderDetail();
					}
				};
				// Posted on a bound view so onDestroyView can remove it. For example, 4 minutes
				// becomes 4 × 60 × 1000 = 240000 ms.
				apointIndicatonLl.postDelayed(retryRunnable, delaySecond * 60 * 1000);
			}
		}

		@Override
		public void OnFailure(String error, boolean timeout) {
			AppLog.debug("Subscribe Failed:", error);
			ToastUtil.showNetError(getActivity(), error, timeout);
		}
	};

	private ArrayList<String> menuTitles = new ArrayList<>();
	private ArrayList<Integer> menuIcons = new ArrayList<>();

	/**
	 * Ignored while checking is true. Status 3000 opens the refund detail and any other status
	 * opens the refund application; both receive the current order under "orderentity".
	 */
	public void openRefund() {

		if (!checking) {

			if(detailEntity.getStatus() == 3000){
				OrderRefundDetailFragment refundDetailFragment = new OrderRefundDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("orderentity", detailEntity);
				refundDetailFragment.setArguments(bundle);
				showFragment(refundDetailFragment);
			} else{
				OrderRefundApplyFragment orderRefundFragment = new OrderRefundApplyFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("orderentity", detailEntity);
				orderRefundFragment.setArguments(bundle);
				showFragment(orderRefundFragment);
			}

		}

	}

	/**
	 * The retry must be removed before unbind, because unbinding nulls apointIndicatonLl and the
	 * runnable could no longer be reached to cancel it.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (retryRunnable != null && apointIndicatonLl != null) {
			apointIndicatonLl.removeCallbacks(retryRunnable);
		}
		ButterKnife.unbind(this);
	}

	/**
	 * For status 3000, shows the refunding text and hides the bar-code panel that bindBarCode just
	 * made visible.
	 */
	final void updateRefundStatus(){
		if(detailEntity.getStatus() == 3000){
			orderStatus.setText(R.string.order_status_refunding);
			productStatusLl.setVisibility(View.GONE);
		}
	}

	private ImageView moreInfoView;
	/**
	 * The subviews are looked up inside the given panel. The status string is parsed as an int, so
	 * a non-numeric status throws NumberFormatException. The entity is kept for onActivityResult
	 * and for the dialog's call button.
	 */
	final void bindBarCode(View view, final BarCodesEntity entity) {

		TextView bookingNumberTv = (TextView) view.findViewById(R.id.tv_order_booking_number);
		TextView appointTv = (TextView) view.findViewById(R.id.tv_appoint);
		TextView productNameTv = (TextView) view.findViewById(R.id.tv_product_name);
		TextView dateTv = (TextView) view.findViewById(R.id.tv_date);
		TextView sendFriendTv  = (TextView)view.findViewById(R.id.tv_sendfriend);
		barCodeStatus = Integer.parseInt(entity.getStatus());
        this.barCodeEntity = entity;

		view.setVisibility(View.VISIBLE);
        vocdeTitle.setVisibility(View.VISIBLE);

		if (entity != null) {
			bookingNumberTv.setText(entity.getBarCode());
			if(appointTv != null){
				appointTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The dialog text is the booking phone and the booking info joined by ";".
						String hint = entity.getBookingTel() +";" + entity.getBookingInfo();
						showNoticeDialog(hint);
					}
				});
			}
			dateTv.setText(getString(R.string.coupon_expire, entity.getExpDate()));
		}

		//绑定标题
		if(detailEntity.getProducts() != null && detailEntity.getProducts().size()>0
				&& detailEntity.getProducts().get(0) !=null ){
			productNameTv.setText(detailEntity.getProducts().get(0).getExt());
		}


		//可预约的情况
		if (barCodeStatus == 1) {
			appointTv.setText(R.string.product_appoint);
			sendFriendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent menuIntent = new Intent(getActivity(), OrderMenuActivity.class);
                    startActivityForResult(menuIntent, MenuConstant.REQ_MENU);
                }
            });
			//已预约
		} else if (barCodeStatus == 3) {
			codeUnavailable = true;
			appointTv.setText(R.string.no_cancer_appointcode_appointed);
			appointTv.setTextColor(getResources().getColor(R.color.cyan_6c));
			appointTv.setBackgroundResource(R.drawable.cyan_shape_outline);
			sendFriendTv.setVisibility(View.GONE);
			//已使用
		} else if (barCodeStatus == 4) {
			codeUnavailable = true;
			appointTv.setText(R.string.no_cancer_appointcode_used);
			appointTv.setTextColor(getResources().getColor(R.color.grey_95));
			sendFriendTv.setVisibility(View.GONE);
			appointTv.setBackgroundResource(R.drawable.grey_shape_outline);
			//已过期
		} else if (barCodeStatus == 5) {
			codeUnavailable = true;
			appointTv.setText(R.string.no_cancer_appointcode_expired);
			appointTv.setTextColor(getResources().getColor(R.color.grey_95));
			appointTv.setBackgroundResource(R.drawable.grey_shape_outline);
			sendFriendTv.setVisibility(View.GONE);
			//已更换
		} else if (barCodeStatus == 6) {
			codeUnavailable = true;
			appointTv.setText(R.string.no_cancer_appointcode_replaced);
			appointTv.setTextColor(getResources().getColor(R.color.grey_95));
			appointTv.setBackgroundResource(R.drawable.grey_shape_outline);
			sendFriendTv.setVisibility(View.GONE);
		}
	}

	private boolean fromOrder = false;
	boolean codeUnavailable = false;
	int barCodeStatus = 0;
	private BarCodesEntity barCodeEntity;

	/**
	 * Acts only on an OK result, with data and a known bar code. The returned type is compared
	 * with the first two entries of order_share_types: the first copies the bar code, the second
	 * texts it, and anything else goes to the share sheet.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if(resultCode == Activity.RESULT_OK && data != null && barCodeEntity != null){
			String shareType = data.getStringExtra(OrderMenuActivity.KEY_VALUE);
			String types[] = getResources().getStringArray(R.array.order_share_types);
			if(types[0].equalsIgnoreCase(shareType)){
				ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(barCodeEntity.getBarCode());
			} else if(types[1].equalsIgnoreCase(shareType)){
				sendSms(barCodeEntity.getBarCode());
			} else{
				ShareEntity shareInfor = new ShareEntity();
				shareInfor.description = barCodeEntity.getBarCode() +  "，凭预约码在“示例”APP上进行预约、报告查询和专家解读，预约有效期截止至" + barCodeEntity.getExpDate() + ",咨询电话 4000000000";
				shareInfor.url = "http://share.example/";
				shareInfor.title = detailEntity.getProductName();
				shareInfor.drawableId = R.drawable.launcher_logo;
				ShareHelper.share(getActivity(), shareInfor);
			}

		}
	}

	/**
	 * "smsto:" carries no recipient, so the user picks one in the messaging app.
	 */
	private void sendSms(String msg) {

		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", msg);
		startActivity(intent);
	}

	/**
	 * Despite the view names, btn_negative is labelled as the call-service button and btn_positive
	 * as cancel.
	 */
	private void showNoticeDialog(String text) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// 这里拿到我们自定义的布局文件
		final AlertDialog dialog = builder.create();
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.usercenter_dialogue_update, null);
		TextView cur_Version = (TextView) view
				.findViewById(R.id.indication_txt);
		TextView usercenter_cancel = (TextView) view
				.findViewById(R.id.btn_negative);
		TextView usercenter_update = (TextView) view
				.findViewById(R.id.btn_positive);
		cur_Version.setText(Html.fromHtml(ToastUtil.formatHtml(text)));
		usercenter_cancel.setText(R.string.call_service);
		usercenter_update.setText(R.string.usercenter_cancel);
		usercenter_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		usercenter_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Dashes are stripped from the booking phone before it is used as a tel: URI.
				String number = barCodeEntity.getBookingTel();
				if (number != null) {
					number = number.replace("-", "");
				}
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + number));
				startActivity(intent);
			}
		});
		// setContentView and setLayout come after show(), once the dialog window exists. They
		// replace the default layout with the inflated view and fix the width at 280dp while
		// keeping the current height.
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.getWindow().setLayout(ToastUtil.dpToPx(280),
				dialog.getWindow().getAttributes().height);
	}

}
