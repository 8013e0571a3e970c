/*
 * Turns selected cart entries into order groups, one per coupon id, each holding the product lines
 * that share that coupon.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车下单需要的信息
 */
public class OrderProductEntity implements Serializable {

	/**
	 * Group key for entries with no selected coupon, so all such entries land in one group.
	 */
	public static final String COUPON_NULL = "-1";
	public String couponId;
	/**
	 * 按照couponid 分组的productList
	 */
	public List<OrderProduct> cartItemList;

	/**
	 * 将ShopCartWrapEntity的列表按代金券分组转换为OrderProductEntity列表
	 */
	public static ArrayList<OrderProductEntity> cartWrap2orderProductList(List<ShopCartWrapEntity> selectedEntity) {
		ArrayList<OrderProductEntity> result = new ArrayList<>();
		// 对代金券分组
		LinkedHashMap<String, ArrayList<OrderProduct>> dataMap = new LinkedHashMap<>();
		// The LinkedHashMap keeps groups in the order their coupon first appears. For entries A
		// with no coupon, B with coupon c1 and C with no coupon, the result is the -1 group
		// holding A and C, then the c1 group holding B.
		for (ShopCartWrapEntity temp : selectedEntity) {
			String key;
			ArrayList<OrderProduct> temprLst;
			if (temp.selectedCoupon == null) {
				key = COUPON_NULL;
			} else {
				key = temp.selectedCoupon.getId();
			}

			if (dataMap.containsKey(key)) {
				temprLst = dataMap.get(key);
			} else {
				temprLst = new ArrayList<>();
			}
			OrderProduct pro = new OrderProduct();
			pro.carId = temp.cardId;
			pro.productNum = temp.number;
			pro.reviewRecommendId = temp.recommendId;
			pro.source = temp.source;
			temprLst.add(pro);
			// Putting an existing key again stores the same list and keeps that key's original
			// position in the map.
			dataMap.put(key, temprLst);
		}
		// 转换
		for (Map.Entry<String, ArrayList<OrderProduct>> entry : dataMap.entrySet()) {
			OrderProductEntity temp = new OrderProductEntity();
			temp.couponId = entry.getKey();
			temp.cartItemList = entry.getValue();
			result.add(temp);
		}
		// An empty input gives an empty list; a null input throws NullPointerException at the
		// loop.
		return result;
	}

	public static class OrderProduct implements Serializable {
		public String carId;
		public String productNum;
		public String reviewRecommendId;
		public int source;
	}

}
