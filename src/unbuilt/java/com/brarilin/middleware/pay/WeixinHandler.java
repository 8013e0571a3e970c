/*
 * Bridges the app to the WeChat open SDK for sharing web pages and images and for payments. Each
 * operation builds a freshly registered IWXAPI through createApi(), fills an SDK request and sends
 * it, and the share and availability methods swallow every exception. Payment results come back
 * through handleIntent2(), which hands the intent to the SDK so that it calls onResp on the same
 * object. onResp maps the error code to a PayResult for the listener set with setListener(). The
 * listener lives in the instance, so handleIntent2 must run on the instance whose listener was
 * set.
 */
package com.brarilin.middleware.pay;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.brarilin.JJKApplication;
import com.brarilin.middleware.utils.ShareUtils;
import com.brarilin.middleware.utils.StorageUtils;
import com.brarilin.middleware.utils.StreamUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class WeixinHandler extends BroadcastReceiver implements IWXAPIEventHandler {
	private PayCallback listener;
	private static WeixinHandler instance;

	public static WeixinHandler getInstance() {
		if (instance == null) {
			instance = new WeixinHandler();
		}
		return instance;
	}

	/**
	 * True only when WeChat is installed and supports the API; any SDK error counts as
	 * unavailable.
	 */
	public boolean isAvailable() {
		try {
			IWXAPI api = createApi();
			return api.isWXAppInstalled() && api.isWXAppSupportAPI();
		} catch (Exception ex) {
		}

		return false;
	}

	/**
	 * Shares a link card to a chat, or to the timeline when timeline is true. The thumbnail comes
	 * from ShareUtils.shareThumbnail, or else from resource resTmp sampled to fit 100x100.
	 */
	public void shareWebpage(String title, String description, String url, int resTmp, boolean timeline) {
		try {
			WXWebpageObject webPage = new WXWebpageObject();
			webPage.webpageUrl = url;

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = webPage;
			msg.title = title;
			msg.description = description;

			if (ShareUtils.shareThumbnail != null) {
				// A copy is passed because compressThumbnail recycles its bitmap, which would
				// otherwise destroy the shared thumbnail.
				msg.thumbData = compressThumbnail(ShareUtils.shareThumbnail.copy(Bitmap.Config.ARGB_8888, false));
			} else {
				Bitmap thumb = decodeSampledResource(resTmp, 100, 100);
				msg.thumbData = compressThumbnail(thumb);
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = timeline?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;

			IWXAPI api = createApi();
			if (timeline) {
				api.openWXApp();
			}
			api.sendReq(req);
		} catch (Exception ex) {

		}
	}

	/**
	 * Saves bmp as an 80-quality JPEG under a fixed file name in storage, overwriting any earlier
	 * share, then shares that file.
	 */
	public void shareBitmap(Context context, boolean timeline, Bitmap bmp) {
		try {
			String url = StorageUtils.getStoragePath() + "/mashare.jpg";
			FileOutputStream out = new FileOutputStream(url);
			bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
			shareImage(context, timeline, url);
		} catch (Exception e) {

		}
	}

	/**
	 * Timeline shares go through the SDK with an 80x80 thumbnail. Chat shares start WeChat's share
	 * activity directly with a file Uri, which needs a context able to start activities.
	 */
	private void shareImage(Context context, boolean timeline, String imgPath) {
		try {
			if (timeline) {
				WXImageObject imgObj = new WXImageObject();
				imgObj.imagePath = imgPath;

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;

				Bitmap bmp = BitmapFactory.decodeFile(imgPath);
				Bitmap thumb = scaleBitmap(bmp, false);
				msg.thumbData = compressThumbnail(thumb);
				// The full-size bitmap is recycled once the thumbnail exists; compressThumbnail
				// recycles the thumbnail itself.
				bmp.recycle();

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("img");
				req.message = msg;
				req.scene = timeline?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
				
				IWXAPI api = createApi();
				if (timeline) {
					api.openWXApp();
				}
				api.sendReq(req);
			} else {
				Intent wechatIntent = new Intent();
				ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
				wechatIntent.setComponent(comp);
				wechatIntent.setAction(Intent.ACTION_SEND);
				wechatIntent.setType("image/*");// 设置它的类型
				wechatIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
				context.startActivity(wechatIntent);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Appends the current time in milliseconds to the type to form the transaction id, so "img"
	 * gives "img" followed by the millisecond count.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public enum PayResult {
		SUCCESS, CANCELED, NETWORK_ERROR, FAILED,
	}

	public static class PayRequest {
		public String name;
		public JSONObject params;
	}

	public interface PayCallback {
		void onPayResult(PayResult payResult);
	}

	public void setListener(PayCallback listener) {
		this.listener = listener;
	}

	/**
	 * Copies the seven pay fields from req.params by their JSON keys; a missing key yields an
	 * empty string from optString, and a null params throws.
	 */
	public void pay(PayRequest req) {
		PayReq weixinReq = new PayReq();
		weixinReq.appId = req.params.optString("appId");
		weixinReq.partnerId = req.params.optString("partnerId");
		weixinReq.prepayId = req.params.optString("prepayId");
		weixinReq.packageValue = req.params.optString("packageName");
		weixinReq.nonceStr = req.params.optString("noncestr");
		weixinReq.timeStamp = req.params.optString("timestamp");
		weixinReq.sign = req.params.optString("sign");
		IWXAPI api = createApi();
		api.sendReq(weixinReq);
	}

	/**
	 * Stretches to exactly 80x80 without keeping the aspect ratio, so a 160x80 bitmap is scaled by
	 * 0.5 horizontally and 1.0 vertically.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, boolean needRecycle) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newWidth = 80;
		int newHeight = 80;
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		if (needRecycle)
			bitmap.recycle();
		return resizeBitmap;
	}

	/**
	 * Re-encodes at falling JPEG quality until the data is at most 32768 bytes. Quality 100 is
	 * tried twice, then 90 down to 20; once quality reaches 10 the loop stops, so the result can
	 * still exceed the limit. The input bitmap is always recycled.
	 */
	private byte[] compressThumbnail(Bitmap bitmap) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
		int quality = 100;
		while (os.toByteArray().length > (1024 * 32)) {
			if (quality == 10) {
				break;
			}
			os.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
			quality -= 10;
		}
		bitmap.recycle();
		byte[] ret = os.toByteArray();
		StreamUtils.closeQuietly(os);
		return ret;
	}

	/**
	 * Returns null for a non-positive size or on any decode error.
	 */
	public static Bitmap decodeSampledResource(int id, int reqWidth,
			int reqHeight) {
		Bitmap bm = null;
		if (reqWidth <= 0 || reqHeight <= 0)
			return null;
		try {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(JJKApplication.getAppContext()
					.getResources(), id, options);
			options.inSampleSize = 1;
			int width = options.outWidth;
			int height = options.outHeight;
			// Raises the sample size one step at a time until both dimensions fit: 300x200 into
			// 100x100 tries 2 (150x100), then 3 (100x66), and stops at 3.
			while (width > reqWidth || height > reqHeight) {
				options.inSampleSize++;
				width = options.outWidth / options.inSampleSize;
				height = options.outHeight / options.inSampleSize;
			}
			options.inJustDecodeBounds = false;
			// RGB_565 takes two bytes per pixel, half of ARGB_8888.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			bm = BitmapFactory.decodeResource(JJKApplication.getAppContext()
					.getResources(), id, options);
		} catch (Exception e) {
		}
		return bm;
	}

	/**
	 * Creates and registers a new API object on every call instead of caching one.
	 */
	public IWXAPI createApi() {
		IWXAPI api = WXAPIFactory.createWXAPI(JJKApplication.getAppContext(),
				"WX_APP_ID_PLACEHOLDER", false);
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		return api;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Registers the app id with the SDK whenever this receiver gets a broadcast; the intent's
		// contents are not read.
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("WX_APP_ID_PLACEHOLDER");
	}

	public void handleIntent2(Intent intent) {
		// Lets the SDK parse an incoming intent and call onReq or onResp on this object.
		createApi().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// A response is dropped when no listener is set or when it is not a payment response.
		// errCode 0 maps to success, -2 to cancelled and -3 to a network error; any other code is
		// a failure.
		if (listener != null) {
			if (resp instanceof PayResp) {
				PayResp payResp = (PayResp) resp;
				switch (payResp.errCode) {
				case 0:
					listener.onPayResult(PayResult.SUCCESS);
					break;
				case -2:
					listener.onPayResult(PayResult.CANCELED);
					break;
				case -3:
					listener.onPayResult(PayResult.NETWORK_ERROR);
					break;
				default:
					listener.onPayResult(PayResult.FAILED);
					break;
				}
			}
		}
	}
}
