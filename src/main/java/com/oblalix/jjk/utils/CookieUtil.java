/*
 * Removes all WebView cookies through CookieManager, creating the CookieSyncManager instance
 * before the cookie store is touched.
 */
package com.oblalix.jjk.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieUtil {
	private static boolean cookieInitialized = false;
	public static boolean cookieSynced = false;
	
	public static void clearCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
	}
}
