package com.oblalix.jjk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.text.NumberFormat;

public class FormatUtil {
	/**
	 * Adds the "tel:" prefix when it is missing. ACTION_DIAL only opens the dialer. Any failure,
	 * including a null number or no dialer app, is logged and not thrown.
	 */
	public static void dialPhone(Context context, String phoneNumber){
		try {
			if (!phoneNumber.startsWith("tel:"))
				phoneNumber = "tel:" + phoneNumber;

			context.startActivity(new Intent(Intent.ACTION_DIAL,
					Uri.parse(phoneNumber)));
		} catch (Exception e) {
			LogUtils.e("拨打电话失败 = " + e.toString());
		}
	}
	
	public static String formatDistance(double distance){
		NumberFormat nf = NumberFormat.getNumberInstance();
		// 850 gives "850m" and 12340 gives "12.34km". From 100 km on, 123456 gives "123km" without
		// grouping. Separators follow the default locale.
		if (distance < 1000){
			nf.setMaximumFractionDigits(1);
			return nf.format(distance) + "m"; 
		}else if (distance >= 1000 && distance < 100000){
			nf.setMaximumFractionDigits(2);
			return nf.format(distance / 1000) + "km";
		}else{
			nf.setGroupingUsed(false);
			nf.setMaximumFractionDigits(0);
			return nf.format(distance / 1000) + "km";
		}
	}
	
	public static String formatCalories(String caloriesStr){
		if (TextUtils.isEmpty(caloriesStr))
			return "";
		
		double calories = Double.parseDouble(caloriesStr.replace(",", ""));
			return "kcal";
	}
}
