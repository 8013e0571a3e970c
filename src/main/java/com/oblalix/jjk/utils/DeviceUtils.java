/*
 * Static helpers that read device, package, screen, network and SIM facts through the application
 * context, plus a persistent device id. getDeviceId resolves that id from checksummed preferences,
 * then from a checksummed "uid" file on external storage, then from a fresh random UUID, and
 * writes the result back to both stores. hashString produces the checksum kept beside every stored
 * copy of the id. Asset properties and the CID are cached in static fields for the life of the
 * process.
 */
package com.oblalix.jjk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.common.city.UserDevicePrefs;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Static helpers for device, network and package facts, all resolved through the application
 * context held in JJKApplication.AppState.
 */
public class DeviceUtils {

	/**
	 * Process-wide cache filled by the first getDeviceId call and guarded by that method's class
	 * lock.
	 */
	private static String deviceId = null;
	/**
	 * Cached CID; it is looked up again while null or empty.
	 */
	private static String cid;
	private static int lastState = -1;
	private static String lastValue = null;

	// Location updates are ignored.
	private static final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
	private static long lastLocationTime = 0L;

	private DeviceUtils() {
	}


	/**
	 * Resolved from the application context on each call, not cached.
	 */
	public static ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) JJKApplication.AppState.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Looks up the id in order: checksummed preferences, then external storage, then a new random
	 * value. Whichever wins is written back to the external file and to preferences, so a store
	 * that was cleared is refilled. For example, with preferences wiped but the ".<package>/uid"
	 * file intact, the file's id is returned and copied back into preferences. Later calls return
	 * the cached value without touching either store.
	 */
	public static synchronized String getDeviceId() {
		if (deviceId == null) {
			deviceId = readStoredUuid();
			if (deviceId == null) {
				deviceId = readUuidFromStorage();
				if (deviceId == null) {
					deviceId = generateUuid();
				}
			}
			// Runs only on the first call in a process, even when the id came from one of these
			// same stores.
			writeUuidFile(deviceId);
			persistUuid(deviceId);
		}
		return deviceId;
	}

	/**
	 * The preference read is bracketed by PlatformCompat setEnabled(true) and setEnabled(false),
	 * the latter in finally so it runs even if the read throws; any exception leaves the result
	 * null.
	 */
	@SuppressLint("InlinedApi")
	private static String readStoredUuid() {
		String rt = null;
		try {
			PlatformCompat.getInstance().setEnabled(true);

			String uuid = UserDevicePrefs.getInstance().getString("uuid", null);
			String checksum = UserDevicePrefs.getInstance().getString(
					"checkSum", null);

			// A stored id is accepted only when its companion checksum still equals hashString of
			// it.
			if (isChecksumValid(uuid, checksum)) {
				rt = uuid;
			}
		} catch (Exception e) {
		} finally {
			PlatformCompat.getInstance().setEnabled(false);
		}

		return rt;
	}

	/**
	 * Tries the package-specific directory first and the fixed ".max" directory only when that
	 * yields nothing.
	 */
	private static String readUuidFromStorage() {
		String uuid = readUuidFile(getStorageDirName());

		if (uuid == null) {
			uuid = readUuidFile(".max");
		}
		return uuid;
	}

	/**
	 * The leading dot, e.g. ".com.oblalix.jjk" for that package name, names a hidden directory
	 * under external storage.
	 */
	private static String getStorageDirName() {

		return "." + getPackageName();

	}

	static public String getPackageName() {
		return JJKApplication.AppState.getAppContext().getPackageName();
	}

	/**
	 * Reads a two-line "uid" file under the given external-storage directory: line one is the id,
	 * line two its checksum. Unmounted storage or a missing directory returns null early; a
	 * missing file or read error leaves both values null, which the checksum test then rejects.
	 */
	@SuppressLint("InlinedApi")
	private static String readUuidFile(String locationDir) {
		String uuid = null;
		String checkSum = null;
		BufferedReader br = null;
		try {
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				return null;
			}

			File sdCard = Environment.getExternalStorageDirectory();
			File dataDir = new File(sdCard, locationDir);

			if (!dataDir.exists()) {
				return null;
			}

			br = new BufferedReader(new FileReader(new File(dataDir, "uid")));
			uuid = br.readLine();
			checkSum = br.readLine();
		} catch (Exception e) {
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}

		if (isChecksumValid(uuid, checkSum)) {
			return uuid;
		}

		return null;
	}

	/**
	 * Stores the id together with its hashString checksum, the pair readStoredUuid checks.
	 */
	@SuppressLint({ "InlinedApi", "CommitPrefEdits" })
	private static void persistUuid(String uuid) {
		String checkSum = hashString(uuid);
		UserDevicePrefs.getInstance().saveUuidAndChecksum(uuid, checkSum);
	}

	/**
	 * Writes the same two-line id/checksum layout readUuidFile expects, replacing any existing
	 * file; mkdir creates only the last directory level, and every failure is swallowed so
	 * getDeviceId still returns its id.
	 */
	@SuppressLint("InlinedApi")
	private static void writeUuidFile(String uuid) {
		BufferedWriter bw = null;
		try {
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				return;
			}

			File sdCard = Environment.getExternalStorageDirectory();
			String storageDirName = getStorageDirName();
			File dataDir = new File(sdCard, storageDirName);

			if (!dataDir.exists()) {
				dataDir.mkdir();
			}

			bw = new BufferedWriter(
					new FileWriter(new File(dataDir, "uid")));
			bw.write(uuid);
			bw.newLine();
			bw.write(hashString(uuid));
		} catch (Exception e) {
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Removing the dashes turns the 36-character UUID text into 32 hex characters.
	 */
	@SuppressLint("InlinedApi")
	private static String generateUuid() {

		UUID uuid = UUID.randomUUID();
		String myRandom = uuid.toString();
		return myRandom.replaceAll("-", "");
	}

	/**
	 * A null id or checksum fails before hashing, so hashString never receives null from here.
	 */
	private static boolean isChecksumValid(String uuid, String checkSum) {
		return (uuid != null) && (checkSum != null)
				&& hashString(uuid).equals(checkSum);
	}

	/**
	 * Returns "" when the package is not installed; otherwise the package's versionName as
	 * reported, which may itself be null.
	 */
	public static String getVersionName(String pkgName) {
		String rt = "";

		PackageInfo pi = null;
		try {
			PackageManager pm = JJKApplication.AppState.getAppContext()
					.getPackageManager();
			pi = pm.getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return rt;
		}
		if (pi != null)
			rt = pi.versionName;

		return rt;
	}

	/**
	 * Read from the "CID" key of the jjk.properties asset with "JJK" as fallback.
	 */
	public static String getCid() {
		if (TextUtils.isEmpty(cid)) {
			cid = getAssetProperty("jjk.properties", "CID", "JJK");
		}
		return cid;
	}

	/**
	 * Build.MODEL, or "NONE" when it is empty.
	 */
	public static String getModel() {
		return valueOrNone(Build.MODEL);
	}

	public static DisplayMetrics getDisplayMetrics() {
		return JJKApplication.AppState.getAppContext().getResources().getDisplayMetrics();
	}

	public static int getScreenWidth() {
		return getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return getDisplayMetrics().heightPixels;
	}

	/**
	 * Keyed by asset file name, so each file is loaded at most once per process.
	 */
	private static Map<String, Properties> propertiesCache = new HashMap<String, Properties>();

	/**
	 * Loads and caches the named asset properties file under the cache lock, then reads key with
	 * defaultVal as fallback. A missing or unreadable asset still caches an empty Properties, so
	 * later calls return defaultVal without retrying the load.
	 */
	public static String getAssetProperty(String properties, String key,
			String defaultVal) {
		Properties p = null;
		synchronized (propertiesCache) {
			p = propertiesCache.get(properties);
			if (p == null) {
				p = new Properties();
				InputStream is = null;
				try {
					is = JJKApplication.AppState.getAppContext().getAssets()
							.open(properties);
					p.load(is);
				} catch (Exception e) {
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
				}
			}
			// On a cache hit this puts back the same object, leaving the map unchanged.
			propertiesCache.put(properties, p);
		}
		return p.getProperty(key, defaultVal);
	}

	/**
	 * Returns the subtype name for mobile connections (for example "LTE") and the type name
	 * otherwise (for example "WIFI"); "" when there is no active network or it is not available.
	 */
	public static String getNetworkType() {
		String netType = "";
		NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				netType = info.getSubtypeName();
			} else {
				netType = info.getTypeName();
			}
		}
		return netType;
	}

	public static String getBrand() {
		return valueOrNone(Build.BRAND);
	}

	// Checksum built from String.hashCode() and an FNV-1a based hash of the characters.
	private static String hashString(String str) {
		// The upper 32 bits come from String.hashCode(); the mixed character hash below is OR'd
		// into the result at the end.
		long high = (long) str.hashCode() << 32;
		int hash = -2128831035;
		for (int i = 0; i < str.length(); i++) {
			hash = (hash ^ str.charAt(i)) * 16777619;
		}
		// Shift-and-add and xor-shift rounds spread the character hash before it is combined.
		hash = hash + (hash << 13);
		hash = (hash >> 7) ^ hash;
		hash = hash + (hash << 3);
		hash = hash ^ (hash >> 17);
		// The int term is widened to long with sign extension before the OR.
		long total = high | (hash + (hash << 5));
		// Non-positive totals are negated; a total of zero yields "0".
		if (total > 0) {
			return String.valueOf(total);
		} else {
			return String.valueOf(-total);
		}
	}

	/**
	 * Maps both null and "" to the literal "NONE".
	 */
	public static String valueOrNone(String s) {
		return TextUtils.isEmpty(s) ? "NONE" : s;
	}

	/**
	 * When the reported address is the fixed value "02:00:00:00:00:00", tries the wlan0 interface,
	 * then the sysfs address file, and returns that fixed value if either path throws. A null
	 * connection info or a null address yields "".
	 */
	public static String getWifiMacAddress(Context context) {
		WifiManager mgr = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = mgr.getConnectionInfo();

		if (info != null
				&& "02:00:00:00:00:00".equals(info.getMacAddress())) {
			try {
				// Null means no wlan0 interface was found and moves on to the sysfs read; "" from
				// an interface with no hardware address is returned as is.
				String macAddress = getWlanMacAddress();
				if (macAddress != null) {
					macAddress.replace(" ", "");
					macAddress.replace("\n", "");
					return macAddress;
				}

				macAddress = readWifiMacFromSys(mgr);
				macAddress.replace(" ", "");
				macAddress.replace("\n", "");
				return macAddress;

			} catch (final IOException e) {
				Log.e("MobileAccess", "Erreur lecture propriete Adresse MAC");
			} catch (final Exception e) {
				Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
			}
			return "02:00:00:00:00:00";
		} else if (info != null && info.getMacAddress() != null) {
			return info.getMacAddress();
		} else {
			return "";
		}
	}

	/**
	 * Scans network interfaces for one named wlan0, ignoring case, and formats its hardware
	 * address as colon-separated uppercase hex, e.g. bytes 0x0a and 0xff become "0A:FF". Returns
	 * "" if that interface has no hardware address, and null if none matches or enumeration fails.
	 */
	private static String getWlanMacAddress() {
		String Mac = null;
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (!nif.getName().equalsIgnoreCase("wlan0"))
					continue;

				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null) {
					return "";
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					res1.append(String.format("%02X:", b));
				}

				if (res1.length() > 0) {
					// Drops the trailing colon left after the last byte.
					res1.deleteCharAt(res1.length() - 1);
				}
				Mac = res1.toString();
				return Mac;

			}
		} catch (Exception ex) {
			Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
		}

		return Mac;
	}

	/**
	 * Records the Wi-Fi state, turns Wi-Fi on while the file is read, then leaves it enabled only
	 * if the recorded state was WIFI_STATE_ENABLED; any other earlier state, such as enabling,
	 * ends with Wi-Fi switched off. Exceptions propagate to the caller.
	 */
	private static String readWifiMacFromSys(WifiManager mgr) throws Exception {
		int wifiState = mgr.getWifiState();
		mgr.setWifiEnabled(true);

		File fl = new File("/sys/class/net/wlan0/address");
		FileInputStream fin = new FileInputStream(fl);
		String ret = readStreamToString(fin);
		fin.close();
		boolean wasEnabled = WifiManager.WIFI_STATE_ENABLED == wifiState;
		mgr.setWifiEnabled(wasEnabled);
		return ret;
	}

	/**
	 * Decodes the stream as UTF-8 in 2048-char chunks and closes it in finally; a null stream
	 * returns "No Contents" rather than null.
	 */
	private static String readStreamToString(InputStream in) throws IOException {
		if (in != null) {
			Writer writer = new StringWriter();

			char[] buffer = new char[2048];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(in,
						"UTF-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return writer.toString();
		} else {
			return "No Contents";
		}
	}

	private final static String[] mobileCodes = new String[] { "cm" };
	private final static String[] unicomCodes = new String[] { "3g", "uni" };
	private final static String[] telecomCodes = new String[] { "ct" };

	/**
	 * Maps the SIM operator code to one of three fixed labels by exact match against three codes
	 * each; null or any other code returns "".
	 */
	public static String getSimOperatorName() {
		TelephonyManager tm = (TelephonyManager) JJKApplication.AppState.getAppContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();

		if (operator == null) {
			return "";
		}
		if (operator.equals("46000") || operator.equals("46002")
				|| operator.equals("46007")) {
			return "yidong";
		} else if (operator.equals("46001") || operator.equals("46006")
				|| operator.equals("46009")) {
			return "liantong";
		} else if (operator.equals("46003") || operator.equals("46005")
				|| operator.equals("46011")) {
			return "dianxin";
		}

		return "";
	}

};
