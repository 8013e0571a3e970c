/*
 * Turns a past Date into a relative Chinese label. Anything over 372 days old or in an earlier
 * year gets a full date. Anything over 31 days, in an earlier month, over one day old or on an
 * earlier day of the month gets month and day. Anything else gets hours ago, minutes ago or just
 * now.
 */
package com.oblalix.jjk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtil {
	
	public static String formatTimeAgo(Date compareToDate){
		
		if (compareToDate == null)
			return null;
		
		Date now = new Date();
		
		long diff = now.getTime() - compareToDate.getTime();
		
		if (diff > 32140800000l)
			return new SimpleDateFormat("yyyy年MM月dd日").format(compareToDate);
		
		if (now.getYear() - compareToDate.getYear() > 0) 
			return new SimpleDateFormat("yyyy年MM月dd日").format(compareToDate);
		
		if (diff > 2678400000l){
			long months = diff / 2678400000l;
			return new SimpleDateFormat("MM月dd日").format(compareToDate);
		}
		
		if (now.getMonth() - compareToDate.getMonth() > 0) 
			return new SimpleDateFormat("MM月dd日").format(compareToDate);
		
		if (diff > 86400000l){
			long days = diff / 86400000l;
			return new SimpleDateFormat("MM月dd日").format(compareToDate);
		}
		
		// getDate is the day of the month, not the weekday.
		if (now.getDate() - compareToDate.getDate() > 0) 
			return new SimpleDateFormat("MM月dd日").format(compareToDate);
		
	 	if (diff > 3600000l){
			long hours = diff / 3600000;
			// Hours are whole and truncated: 90 minutes ago gives 1.
			return hours + "个小时前";
		}
		
		if (diff > 60000l){
			long minutes = diff / 60000l;
			return minutes + "分钟前";
		}
		
		return "刚刚";
	}
}
