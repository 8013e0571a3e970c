/*
 * Decides whether a chat tip is shown, so each user key gets its text only on the first request of
 * a calendar day. Each method reads a JSON record of the current date and keys already served from
 * SpConfigManager's user record, updates it, and saves it back on every call. IM tips also pick
 * working-hours or off-hours text from the user type and the current time.
 */
package com.oblalix.jjk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.ImTipsEntity;
import com.oblalix.jjk.entity.KfImTipsEntity;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

public class TipsUtils {
	/**
	 * Shared mutable calendar reused by every isWorkTime call.
	 */
	private static Calendar calendar = Calendar.getInstance();

	/**
	 * Returns the working-hours or off-hours text for the user type the first time key uid-1 or
	 * uid-0 is seen today, and "" on repeats; e.g. a first C-side call at 10:00 returns the
	 * working-hours text and a second call that day returns "". The off-hours texts are filled
	 * with hours 9 and 18 for C, 8 and 20 for B.
	 */
	public static String getImWorkTipsText(String uid, boolean isB) {
		String tips = "";

		Context context = JJKApplication.AppState.getAppContext().getApplicationContext();
		String c_tip = context.getString(R.string.im_c_tips_worktime);
		String c_subTip = context.getString(R.string.im_c_tips_none_worktime, "9", "18");
		String b_tip = context.getString(R.string.im_b_tips_worktime);
		String b_subTip = context.getString(R.string.im_b_tips_none_worktime, "8", "20");

		String key = buildTipsKey(uid, isB);

		ImTipsEntity entity = readImTipsEntity();

		boolean flag = false;
		if (null == entity) {
			entity = new ImTipsEntity();
			entity.date = getCurrentDate();
			entity.set.add(key);
		} else {
			// A record from an earlier day is reset, so every key shows again once per day.
			if (entity.date.equals(getCurrentDate())) {
				if (!entity.set.contains(key)) {
					entity.date = getCurrentDate();
					entity.set.add(key);
				} else {
					flag = true;
				}
			} else {
				entity.date = getCurrentDate();
				entity.set.clear();
				entity.set.add(key);
			}
		}

		if (!flag) {
			if (isB) {
				tips = isWorkTime(isB) ? b_tip : b_subTip;
			} else {
				tips = isWorkTime(isB) ? c_tip : c_subTip;
			}
		}

		saveImTipsEntity(entity);

		return tips;
	}

	/**
	 * Same once-per-day rule for key doctorId-uid, returning a fixed string the first time and ""
	 * afterwards.
	 */
	public static String getKfTipsText(String doctorId, String uid) {
		String tips = "";

		String key = doctorId+"-"+uid;
		KfImTipsEntity entity = readKfTipsEntity();

		boolean flag = false;
		if (null == entity) {
			entity = new KfImTipsEntity();
			entity.date = getCurrentDate();
			entity.set.add(key);
		} else {
			if (entity.date.equals(getCurrentDate())) {
				if (!entity.set.contains(key)) {
					entity.date = getCurrentDate();
					entity.set.add(key);
				} else {
					flag = true;
				}
			} else {
				entity.date = getCurrentDate();
				entity.set.clear();
				entity.set.add(key);
			}
		}

		if (!flag) {
			tips =  "信息";
		}
		saveKfTipsEntity(entity);

		return tips;
	}
	
	private static void saveImTipsEntity(ImTipsEntity imTipsEntity) {

		String userString = new Gson().toJson(imTipsEntity);
		SpConfigManager.getInstance().saveUserRecord(userString);
	}

	/**
	 * Returns null for an empty record or JSON that fails to parse, which callers treat as a fresh
	 * day.
	 */
	private static ImTipsEntity readImTipsEntity() {

		String userRecord = SpConfigManager.getInstance().getUserRecord();
		if (!TextUtils.isEmpty(userRecord)) {
			try {
				return new Gson().fromJson(userRecord, ImTipsEntity.class);
			} catch (Exception e) {
				LogUtils.d(e.getMessage());
			}
		}

		return null;
	}

	/**
	 * For example uid "42" with isB true gives "42-1".
	 */
	private static String buildTipsKey(String uid, boolean isB) {
		StringBuilder builder = new StringBuilder();
		builder.append(uid);
		builder.append("-");
		builder.append(isB ? "1" : "0");

		return builder.toString();
	}

	/**
	 * Builds today's window at 9:00 to 18:00, or 8:00 to 20:00 for B users, and compares strictly,
	 * so the boundary instants count as off-hours; e.g. 19:30 is working time for B but not for C.
	 */
	private static boolean isWorkTime(boolean isB) {
		calendar.clear();

		long now = System.currentTimeMillis();

		calendar.clear();
		calendar.setTime(new Date(now));

		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 9, 0, 0);
		long tMorning = calendar.getTime().getTime();

		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 18, 0, 0);
		long tNight = calendar.getTime().getTime();
		if (isB) {
			calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 8, 0, 0);
			tMorning = calendar.getTime().getTime();

			calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 20, 0, 0);
			tNight = calendar.getTime().getTime();
		}
		return now > tMorning && now < tNight;
	}

	/**
	 * Date string from DateUtil.formatDashDate; the once-per-day rule compares these strings for
	 * equality.
	 */
	private static String getCurrentDate() {
		return DateUtil.formatDashDate(System.currentTimeMillis());
	}
	
	private static void saveKfTipsEntity(KfImTipsEntity imTipsEntity) {

		String userString = new Gson().toJson(imTipsEntity);
		SpConfigManager.getInstance().saveUserRecord(userString);
	}

	/**
	 * Reads the same user record as readImTipsEntity, parsed as KfImTipsEntity, with the same null
	 * result on empty or unparsable input.
	 */
	private static KfImTipsEntity readKfTipsEntity() {

		String userRecord = SpConfigManager.getInstance().getUserRecord();
		if (!TextUtils.isEmpty(userRecord)) {
			try {
				return new Gson().fromJson(userRecord, KfImTipsEntity.class);
			} catch (Exception e) {
				LogUtils.d(e.getMessage());
			}
		}

		return null;
	}
}
