/*
 * Shows the shop home list, fetches its content through ApiClient with this fragment as the
 * callback, and drives a limited-time-buy countdown. A successful response is parsed with Gson and
 * handed to the adapter, and its stop time restarts the countdown. The countdown posts the
 * remaining milliseconds as a CountdownEvent on the EventBus about once a second, and posts 0 when
 * no time is left. When it finishes it requests the home content again, which can start a new
 * countdown. The timer is cancelled on pause or hide and restarted on resume or show, and all of
 * these paths share the stopTime field.
 */
package com.brarilin.ui.navifragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.oblalix.jjk.base.BaseFragment;
import com.brarilin.adapter.ShopProductAdapter;
import com.brarilin.entity.shop.ShopHomeEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.shop.ShopLimitBuyView;
import com.oblalix.jjk.shop.shopcart.ShopCartActivity;

import io.rong.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopFragment extends BaseFragment implements ResponseCallback2, XListView.XListViewListener{
	@Bind(R.id.tv_topview_title)
	TextView mTilteView;
	@Bind(R.id.lv_product_list)
	XListView mLvProductList;
	@Bind(R.id.iv_cart)
	ImageView ivCart;
	
	private ShopProductAdapter adapter;
	private LimitBuyCountDownTimer countDownTimer;
	/**
	 * Defaults to now, so a countdown started before any data arrives posts 0 instead of creating
	 * a timer.
	 */
	private long stopTime = System.currentTimeMillis();
	private ShopHomeEntity shopHome;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shop_fragment, container, false);
		ButterKnife.bind(this, view);
		initView();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startCountDown();// 限时梼购重新启动倒计时
	}
	
	@Override
	public void onPause() {
		super.onPause();
		cancelCountDown();// 当activity onPause时，取消限时梼购倒计时
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			startCountDown();// 限时梼购重新启动倒计时
		} else {
			cancelCountDown();// 隐藏时，取消限时梼购倒计时
		}
	}
	
	private void initView() {
		mTilteView.setText(R.string.mall_center);
		// Only pull-to-refresh is enabled, which is why onLoadMore does nothing.
		mLvProductList.setPullLoadEnable(false);
		mLvProductList.setPullRefreshEnable(true);
		mLvProductList.setXListViewListener(this);
		mLvProductList.setFocusable(false);
		// shopHome is still null here; the real data reaches the adapter later through setData in
		// onSuccess.
		adapter = new ShopProductAdapter(getActivity(), shopHome);
		mLvProductList.setAdapter(adapter);
		requestShopHome();
		
		ivCart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ShopCartActivity.class));
			}
		});
	}
	
	/**
	 * 请求商城首页内容
	 */
	private void requestShopHome() {
		ApiClient.getInstance().requestShopHome(getActivity(), this);
	}

	@Override
	public void onRefresh() {
		requestShopHome();
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onSuccess(String result) {
		// The refresh header is stopped on every callback path; finishRefresh checks for null
		// because the list may already be gone.
		finishRefresh(true);
		if(!TextUtils.isEmpty(result)) {
			ShopHomeEntity.ShopHomeResult shopHomeResult = new Gson().fromJson(result, ShopHomeEntity.ShopHomeResult.class);
			// Data is replaced only when the response reports success and carries a result;
			// otherwise the previous list stays on screen.
			if(shopHomeResult.isSuccess() && shopHomeResult.getJjk_result() != null) {
				shopHome = shopHomeResult.getJjk_result();
				adapter.setData(shopHome);
				adapter.notifyDataSetChanged();
				// 重启限时梼购倒计时
				if (shopHome.getLimtBuy() != null) {
					stopTime = shopHome.getLimtBuy().getStopTime();
					startCountDown();
				}
			}
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		finishRefresh(true);
	}

	@Override
	public void onComplete() {
		finishRefresh(true);
	}
	
	private void finishRefresh(boolean addTime) {
		if(null != mLvProductList) {
			mLvProductList.stopRefresh();
			mLvProductList.stopLoadMore();
			if(addTime) {
				// Shows the last refresh as hours and minutes, e.g. 14:05.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				mLvProductList.setRefreshTime(sdf.format(new Date()));
			}
		}
	}
	
	/**
	 * 开始限时梼购倒计时
	 */
	private void startCountDown() {
		// Cancelling first keeps repeated calls from resume, show or new data from leaving two
		// timers posting events.
		cancelCountDown();
		if (stopTime > System.currentTimeMillis()) {
			countDownTimer = new LimitBuyCountDownTimer();
			countDownTimer.start();
		} else {
			EventBus.getDefault().post(new ShopLimitBuyView.CountdownEvent(0));
		}
	}

	/**
	 * 取消限时梼购倒计时
	 */
	private void cancelCountDown() {
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	/**
	 * 限时梼购倒计时
	 * 
	 */
	class LimitBuyCountDownTimer extends CountDownTimer {

		public LimitBuyCountDownTimer() {
			// The length is the time left at construction, ticked every 1000 ms; for example, a
			// stopTime 90000 ms ahead counts down from 90000 in one-second steps. The initial
			// value is posted at once, so the view updates before the first tick.
			super(stopTime - System.currentTimeMillis(), 1000);
			EventBus.getDefault()
					.post(new ShopLimitBuyView.CountdownEvent(stopTime - System.currentTimeMillis()));
		}

		@Override
		public void onFinish() {
			EventBus.getDefault().post(new ShopLimitBuyView.CountdownEvent(0));
			// This is the outer field, which startCountDown sets to this running timer before
			// starting it.
			countDownTimer.cancel();
			// Refetching picks up the next stop time, which may start a new countdown.
			requestShopHome();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			EventBus.getDefault().post(new ShopLimitBuyView.CountdownEvent(millisUntilFinished));
		}
	}
}
