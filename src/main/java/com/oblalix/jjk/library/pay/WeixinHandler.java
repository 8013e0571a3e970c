/*
 * Wraps the WeChat open SDK for sharing web pages, mini programs and images, and for payment.
 * Callers share one lazily created instance. Every SDK call goes through getApi, which builds and
 * registers a fresh IWXAPI. Payment runs two ways: pay sends a PayReq built from a JSON object.
 * When WeChat returns, handleIntent2 lets the SDK call onResp, which maps the PayResp error code
 * to a PayStatus for the callback set beforehand. Thumbnails are shrunk by decodeSampledBitmap or
 * scaleBitmap and then JPEG-compressed toward a size limit by compressthumb.
 */
package com.oblalix.jjk.library.pay;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.FileUtils;
import com.oblalix.jjk.utils.IoUtils;
import com.oblalix.jjk.utils.ShareHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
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

/**
 * WeChat sharing and payment.
 */
public class WeixinHandler extends BroadcastReceiver implements IWXAPIEventHandler {

    private static WeixinHandler instance;

    /**
     * Creates the instance on the first call; later calls get the same object, which holds the
     * single pay callback.
     */
    public static WeixinHandler getInstance() {
        if (instance == null) {
            instance = new WeixinHandler();
        }
        return instance;
    }

    public WeixinHandler() {
    }

    /**
     * Any exception while building or querying the API counts as not installed.
     */
    public boolean isWxInstalled() {
        try {
            return getApi().isWXAppInstalled();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * isInvite picks the timeline scene and opens WeChat before sending; otherwise the page goes
     * to a chat session. Without ShareHelper.shareBitmap, the icon resource is sampled to at most
     * 100x100. The thumbnail is compressed toward 32 KB. Any exception is swallowed, so a failed
     * share gives no signal.
     */
    public void shareWebpage(String title, String context, String webpageUrl, int iconResId, boolean isInvite) {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;
            msg.title = title;
            msg.description = context;
            if (ShareHelper.shareBitmap != null) {
                // compressthumb recycles the bitmap it is given, so it gets a copy of
                // ShareHelper.shareBitmap.
                msg.thumbData = compressthumb(ShareHelper.shareBitmap.copy(Bitmap.Config.ARGB_8888, false), 32);
            } else {
                msg.thumbData = compressthumb(decodeSampledBitmap(iconResId, 100, 100), 32);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("webpage");
            req.message = msg;
            req.scene = isInvite ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            IWXAPI api = getApi();
            if (isInvite) {
                api.openWXApp();
            }
            api.sendReq(req);
        } catch (Exception e) {

        }
    }

    /**
     * 分享小程序
     *
     * @param title      标题
     * @param desc       描述
     * @param webpageUrl 网页链接
     * @param imageResid 顶图
     */
    public void shareMiniProgram(String title, String desc, String webpageUrl, int imageResid, String path) {
        // Always sent to a chat session. Its thumbnail is compressed toward 128 KB, and nothing
        // here catches exceptions.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序id
        miniProgramObj.path = DeepLinkRouter.shareUrl;// 小程序跳转地址
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = desc;
        if (ShareHelper.shareBitmap != null) {
            msg.thumbData = compressthumb(ShareHelper.shareBitmap.copy(Bitmap.Config.ARGB_8888, false), 128);
        } else {
            msg.thumbData = compressthumb(
                    decodeSampledBitmap(imageResid, 100, 100), 128);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI wxapi = getApi();
        wxapi.sendReq(req);
    }

    /**
     * Writes the bitmap as a quality-80 JPEG over a fixed file in the image cache directory, then
     * shares that file. Failures are ignored.
     */
    public void shareBitmap(Context context, boolean isInvite, Bitmap bitmap) {
        try {
            FileOutputStream out = null;
            String filePath = FileUtils.getImageCacheDir() + "/mashare.jpg";
            out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            shareImage(context, isInvite, filePath);
        } catch (Exception e) {

        }

    }

    private Uri getShareUri(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri contentUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.oblalix.jjk.FileProvider", file);
        } else {
            contentUri = Uri.fromFile(file);
        }
        return contentUri;
    }

    /**
     * Without isInvite, an explicit intent hands the file to WeChat's image-share activity, with
     * the Uri in EXTRA_STREAM. With it, the path goes through the SDK with an 80x80 thumbnail, and
     * the scene there is always the timeline.
     */
    private void shareImage(Context context, boolean isInvite, String filePath) {
        try {
            if (!isInvite) {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, getShareUri(context, new File(filePath)));
                context.startActivity(intent);
            } else {
                //初始化一个WXImageObject对象
                WXImageObject imgObj = new WXImageObject();

                //设置文件path
                imgObj.imagePath = filePath;

                //初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage();
                //设置mediaObject为WXImageObject
                msg.mediaObject = imgObj;

                Bitmap bmp = BitmapFactory.decodeFile(filePath);
                Bitmap thumbBmp = scaleBitmap(bmp, false);

                //设置缩略图
                msg.thumbData = compressthumb(thumbBmp, 32);
                // compressthumb recycles the scaled copy. The decoded original is recycled here
                // because scaleBitmap was told to keep it.
                bmp.recycle();

                //构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("img");
                req.message = msg;
                req.scene = isInvite ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                IWXAPI api = getApi();
                if (isInvite) {
                    api.openWXApp();
                }
                api.sendReq(req);
            }
        } catch (Exception e) {
        }

    }

    /**
     * build transaction id
     */
    private String buildTransactionId(String tag) {
        // The tag followed by the millisecond clock. Two calls with the same tag in the same
        // millisecond get the same id.
        return tag == null ? String.valueOf(System.currentTimeMillis()) : tag + String.valueOf(System.currentTimeMillis());
    }

    public static class WeixinPayRequest {
        public String tradeNo;
        public JSONObject payInfo;
    }

    public void setCallback(WeixinPayCallback callback) {
        this.callback = callback;
    }

    /**
     * Copies seven payInfo keys into the PayReq; packageName fills packageValue and noncestr fills
     * nonceStr. optString does not throw on a missing key. The outcome arrives only later, through
     * onResp.
     */
    public void pay(WeixinPayRequest request) {
        PayReq req = new PayReq();
        req.appId = request.payInfo.optString("appId");
        req.partnerId = request.payInfo.optString("partnerId");
        req.prepayId = request.payInfo.optString("prepayId");
        req.packageValue = request.payInfo.optString("packageName");
        req.nonceStr = request.payInfo.optString("noncestr");
        req.timeStamp = request.payInfo.optString("timestamp");
        req.sign = request.payInfo.optString("sign");
        getApi().sendReq(req);
    }

    /**
     * Scales to exactly 80x80 whatever the aspect ratio; a 400x200 source gets factors 0.2 and
     * 0.4. The source is recycled only when isNeedRecycle is true.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, boolean isNeedRecycle) {

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        int widthThumb;
        int heightThumb;
        Bitmap bitmapRet;
        Matrix matrix;
        float scaleWidth;
        float scaleHeight;

        widthThumb = 80;
        heightThumb = 80;
        matrix = new Matrix();
        scaleWidth = ((float) widthThumb) / width;
        scaleHeight = ((float) heightThumb) / height;
        matrix.postScale(scaleWidth, scaleHeight);

        bitmapRet = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (isNeedRecycle) {
            bitmap.recycle();
        }

        return bitmapRet;
    }

    /**
     * Compresses at quality 100, then retries at 100, 90 and so on down to 20, stopping once the
     * output is at most maxLength KB. If it never fits, the quality-20 output is returned even
     * though it is over the limit. The bitmap is recycled, so callers must not use it afterwards.
     */
    private byte[] compressthumb(Bitmap thumb, int maxLength) {
        ByteArrayOutputStream thumbOs = new ByteArrayOutputStream();

        int size = maxLength * 1024;

        thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOs); // 先压缩100%，看大不大
        int opts = 100;
        int length = thumbOs.toByteArray().length;
        // lower the quality step by step, stopping before quality 10
        while (thumbOs.toByteArray().length > size && opts != 10) {
            thumbOs.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, opts, thumbOs);
            opts -= 10;
        }
        thumb.recycle();
        byte[] results = thumbOs.toByteArray();
        IoUtils.closeQuietly(thumbOs);
        return results;
    }

    /**
     * Decodes bounds only, then raises inSampleSize by one until both divided sizes fit. For
     * example, 250x150 with 100x100 requested stops at 3 (83x50). The decoder rounds the sample
     * size down to a power of two, so the bitmap can be larger than requested. Returns null for
     * non-positive sizes or on any exception.
     */
    public static Bitmap decodeSampledBitmap(int res, int reqWidth,
                                             int reqHeight) {
        if (reqWidth <= 0 || reqHeight <= 0) {
            return null;
        }
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(JJKApplication.AppState.getAppContext().getResources(), res, options);

            options.inSampleSize = 1;
            int width = options.outWidth;
            int height = options.outHeight;
            while (width > reqWidth || height > reqHeight) {
                options.inSampleSize++;
                width = options.outWidth / options.inSampleSize;
                height = options.outHeight / options.inSampleSize;
            }

            options.inJustDecodeBounds = false;

            // RGB_565 takes two bytes per pixel instead of four.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(JJKApplication.AppState.getAppContext().getResources(), res, options);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 微信的支付结果
     */
    public enum PayStatus {
        /**
         * 交易成功
         */
        SUCCESS,
        /**
         * 用户取消
         */
        CANCELED,
        /**
         * 网络错误
         */
        NETWORK_ERROR,

        /**
         * 失败
         */
        FAILED
    }


    public interface WeixinPayCallback {
        void onPayResult(PayStatus result);
    }

    /**
     * One slot for every payment made through the shared instance; onResp reads it.
     */
    private WeixinPayCallback callback;


    /**
     * Builds and registers a new IWXAPI from the application context on each call, so no API
     * object is kept between calls.
     */
    public IWXAPI getApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(JJKApplication.AppState.getAppContext(),
                "YOUR_WEIXIN_APP_ID", false);
        api.registerApp("YOUR_WEIXIN_APP_ID");
        return api;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WEIXIN_APP_ID");
    }

    public void handleIntent2(Intent intent) {
        getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Only PayResp is handled. Codes 0, -2 and -3 map to success, canceled and network error, and
     * anything else to failure. The callback is not cleared here.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (callback == null) {
            return;
        }
        if (resp instanceof PayResp) {
            switch (((PayResp) resp).errCode) {
                case 0:
                    callback.onPayResult(PayStatus.SUCCESS);
                    break;
                case -2:
                    callback.onPayResult(PayStatus.CANCELED);
                    break;
                case -3:
                    callback.onPayResult(PayStatus.NETWORK_ERROR);
                    break;
                default:
                    callback.onPayResult(PayStatus.FAILED);
                    break;
            }
        }
    }

}
