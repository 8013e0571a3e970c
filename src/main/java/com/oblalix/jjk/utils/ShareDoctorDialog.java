/*
 * Shows a bottom-sheet dialog that turns a doctor's share info into an image and sends it to
 * WeChat friends or the timeline. onCreate calls initViews, which fills an off-screen card with
 * the author's name, company-position, title and remark2. prepareBitmap then sizes the card to the
 * screen and loads the avatar and then the QR code image with Glide; when both arrive, captureView
 * draws the card into shareBitmap. A click on a share button sends shareBitmap through
 * ShareHelper, capturing the card on the spot if loading has not finished, and then dismisses.
 */
package com.oblalix.jjk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.oblalix.jjk.R;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.pay.WeixinHandler;
import com.oblalix.jjk.main.bean.HaoDoctorShareInfo;

public class ShareDoctorDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Activity activity;
    private HaoDoctorShareInfo.JjkResultBean shareInfo;
    private ImageView avatarView;
    private ImageView qrCodeView;
    private Handler handler = new Handler();
    private Bitmap shareBitmap;
    private View shareView;

    public ShareDoctorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * This constructor supplies the activity and shareInfo that initViews reads in onCreate, and
     * applies the ComfirmDialog style.
     */
    public ShareDoctorDialog(Context context, Activity activity, HaoDoctorShareInfo.JjkResultBean shareInfo) {
        this(context, R.style.ComfirmDialog);
        this.context = context;
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, since findViewById on a dialog searches
        // only its content.
        setContentView(R.layout.dialog_share);
        initViews();

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Stretches the window to full width and pins it to the bottom, with the pop_win_anim
        // animations.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pop_win_anim);
    }

    private void initViews() {

        findViewById(R.id.share_to_weixin_friends).setOnClickListener(this);
        findViewById(R.id.share_to_weixin_timeline).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        // The card is inflated with no parent and never added to a window, so it has no size until
        // layoutAndLoadImages measures and lays it out.
        shareView = LayoutInflater.from(activity).inflate(R.layout.share_haodoctor_bitmap_layout, null);
        avatarView = (ImageView) shareView.findViewById(R.id.doctor_avatar);
        TextView doctor_name = (TextView) shareView.findViewById(R.id.doctor_name);
        TextView doctor_department = (TextView) shareView.findViewById(R.id.doctor_department);
        TextView tv_title = (TextView) shareView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) shareView.findViewById(R.id.tv_content);
        qrCodeView = (ImageView) shareView.findViewById(R.id.iv_ewm);

        doctor_name.setText(shareInfo.getAuthorName());
        doctor_department.setText(shareInfo.getAuthorCompany() + "-" + shareInfo.getAuthorPosition());
        tv_title.setText(shareInfo.getTitle());
        tv_content.setText(shareInfo.getRemark2());

        prepareBitmap(activity,"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_weixin_friends:
                shareToWeixin(false);
                dismiss();
                break;
            case R.id.share_to_weixin_timeline:
                shareToWeixin(true);
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    private void shareToWeixin(boolean isTimeLine) {
        if (!WeixinHandler.getInstance().isWxInstalled()) {
            ToastUtil.showLongToast("您还未安装微信客户端");
            return;
        }
        SensorsTracker.trackScienceShareType("好大夫", shareInfo.getTitle(), String.valueOf(shareInfo.getId()), isTimeLine ? "朋友圈": "微信");
        // If the Glide loads have not both finished, the card is drawn as it is now, possibly
        // without the avatar or the QR code.
        if (shareBitmap == null) {
            captureView(shareView);
        }
        ShareHelper.shareToWeixin(context, isTimeLine, shareBitmap);
    }

    public void prepareBitmap(Activity activity, String url) {
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        layoutAndLoadImages(shareView, screenWidth, screenHeight, url, activity);
    }

    public void layoutAndLoadImages(final View view, int screenWidth, int screenHeight, String url, final Activity activity) {
        // The card is measured at exactly the screen width and at most the screen height, then
        // laid out at its measured size, so it has real dimensions when drawn later.
        view.layout(0, 0, screenWidth, screenHeight);
        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // The share image is captured once both the avatar and the QR code have loaded
        Glide.with((activity)).load(shareInfo.getAuthorImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap image, GlideAnimation<? super Bitmap> glideAnimation) {
                avatarView.setImageBitmap(image);
                // The QR code load starts only inside the avatar callback, so the capture below
                // sees both images. If either load never succeeds, no capture happens here and
                // shareToWeixin captures on click instead.
                Glide.with((activity)).load(shareInfo.getRemark5()).asBitmap().into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap image, GlideAnimation<? super Bitmap> glideAnimation) {
                        qrCodeView.setImageBitmap(image);
                        captureView(view);
                    }
                });
            }
        });
    }

    private void captureView(final View view) {
        // Stores the drawn card in shareBitmap for shareToWeixin, then releases the drawing cache.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(0xffffffff);
        shareBitmap = drawViewToBitmap(view);
        view.destroyDrawingCache();
    }

    public Bitmap drawViewToBitmap(View view) {
        int width = view.getWidth();
        // The bitmap is the view's width by its height less 300 pixels, and only that top part is
        // drawn; a 1080x1500 view gives a 1080x1200 image. The view must be taller than 300
        // pixels, as createBitmap rejects a zero or negative height.
        int height = view.getHeight() - 300;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled white first, so transparent parts of the card come out white.
        canvas.drawColor(Color.WHITE);

        // Lays the view out again at the trimmed size before drawing, so afterwards its height
        // equals the bitmap height.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }
}
