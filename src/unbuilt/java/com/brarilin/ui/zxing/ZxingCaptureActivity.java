/*
 * Runs a barcode scanning screen on the camera preview. onCreate reads the "show_type" extra,
 * prepares the CameraManager singleton and the views, and shows the tab bar only for type "2". The
 * camera opens once a preview surface exists: from onResume if the surface survived a pause,
 * otherwise from surfaceCreated. The hasSurface flag, shared by these callbacks, decides which
 * path runs. A CaptureActivityHandler is made only after the camera opens, and onPause quits it
 * and closes the camera, so every resume opens the camera again. Decoded text arrives in
 * handleDecodeResult, which either opens the screen for the selected tab (type "2") or passes the
 * text to ScanResultHolder.callback and finishes.
 */
package com.brarilin.ui.zxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.brarilin.R;
import com.brarilin.ui.BaseActivity;
import com.brarilin.ui.bindgeneivd.BindGeneIVDActivity;
import com.brarilin.ui.book.BookScanCodeActivity;
import com.brarilin.ui.jjkproduct.JJKProductActivity;
import com.brarilin.ui.zxing.camera.CameraManager;
import com.brarilin.ui.zxing.capture.CaptureActivityHandler;
import com.brarilin.ui.zxing.capture.InactivityTimer;
import com.brarilin.ui.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class ZxingCaptureActivity extends BaseActivity implements SurfaceHolder.Callback,RadioGroup.OnCheckedChangeListener {

    /**
     * Created in initCamera only after openCamera succeeds, and set back to null in onPause, so it
     * is null while paused or when the camera could not be opened.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True from surfaceCreated until surfaceDestroyed. onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Both this and characterSet are reset to null in every onResume and passed unchanged to the
     * CaptureActivityHandler constructor; nothing in this class sets them to any other value.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    /**
     * Set to true in each onResume and never cleared here, so every decoded result vibrates. No
     * sound is played.
     */
    private boolean playBeep ;
    /**
     * Only the exact string "2" turns on the tab bar and tab-based routing. Any other value,
     * including null when the extra is missing, gives the plain scan-and-return mode.
     */
    private String showType;


    @Bind(R.id.scan_tab_menu_book)
    RadioButton scanTabMenuBook;
    @Bind(R.id.scan_tab_menu_idcard)
    RadioButton scanTabMenuIdcard;
    @Bind(R.id.scan_tab_menu_tap)
    RadioButton scanTabMenuTap;
    @Bind(R.id.scan_tab_menu_dna)
    RadioButton scanTabMenuDna;
    @Bind(R.id.rd_group)
    RadioGroup rdGroup;
    @Bind(R.id.ll_indicate)
    LinearLayout llIndicate;
    @Bind(R.id.light_iv)
    ImageView lightIv;
    @Bind(R.id.code_tv)
    TextView codeTv;
    @Bind(R.id.rl_menu_tab)
    RelativeLayout rlMenuTab;
    @Bind(R.id.tv_topview_title)
    protected TextView mTilteView;

    //通过createIntent创建Intent，在这个Intent中包含用扫一扫的入口(/调用者的)
    //type 为2时显示顶部的导航区域（体检预约等）
    public static Intent createIntent(Context context, String type){
        Intent intent = new Intent(context,ZxingCaptureActivity.class);
        // Stored under the same "show_type" key that onCreate reads back into showType.
        intent.putExtra("show_type",type);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_capture);
        // Must run before setupTabs, which uses the bound views mTilteView, rlMenuTab and rdGroup.
        // The binding is released in onDestroy.
        ButterKnife.bind(this);
        showType = getIntent().getStringExtra("show_type");

        // 初始化 CameraManager
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        // Told about each decode in handleDecodeResult and shut down in onDestroy.
        inactivityTimer = new InactivityTimer(this);

        setupTabs();
    }

    //设置顶部menu项
    private void setupTabs(){
        mTilteView.setText(R.string.scan_zxing_title);
        if ("2".equals(showType)){
            viewfinderView.setDrawText("扫描条形码，马上预约体检");
            rlMenuTab.setVisibility(View.VISIBLE);
            rdGroup.setOnCheckedChangeListener(this);
            // The listener is set on the line before, so when this call changes the selection it
            // runs onCheckedChanged. That replaces the title set above with "体检预约".
            rdGroup.check(R.id.scan_tab_menu_book);//默认选择"体检预约"

        }else{
            rlMenuTab.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            // Needed for camera preview on old Android versions. Newer versions choose the surface
            // type themselves and ignore this call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is quit before the camera is closed. It is nulled so the next initCamera
        // builds a fresh one instead of reusing a stopped handler.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        CameraManager.get().closeCamera();
        // The icon returns to "off" on every pause, whatever state the light was in.
        lightIv.setImageResource(R.drawable.light_off);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * The barcode bitmap is not used. Only the decoded text drives what happens next.
     */
    public void handleDecodeResult(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();

        playBeepAndVibrate();

        String result = rawResult.getText();
        // An empty result shows a toast and closes the screen without calling
        // ScanResultHolder.callback, so the caller gets no result at all.
        if (result.equals("")) {
            Toast.makeText(ZxingCaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            handleResultText(result);
        }


    }

    /**
     * 初始化camera
     */

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // Either an IOException or a RuntimeException, for example when the camera is busy,
            // shows a toast and returns without creating the handler. The screen then stays open
            // with no decoding.
            CameraManager.get().openCamera(surfaceHolder);
        } catch (IOException ioe) {
            Toast.makeText(ZxingCaptureActivity.this, "Unable to open the camera", Toast.LENGTH_LONG).show();
            return;
        } catch (RuntimeException e) {
            Toast.makeText(ZxingCaptureActivity.this, "Unable to open the camera", Toast.LENGTH_LONG).show();
            return;
        }
        // onPause always nulls the handler, so each resume that reaches this point creates exactly
        // one new handler.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard opens the camera only once for each surface lifetime, even if this callback
        // arrives again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here. The camera itself is closed in onPause, and the callback
        // added in onResume stays registered.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        // Null while paused or after the camera failed to open.
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * 处理扫码后的震动
     */

    private void playBeepAndVibrate() {

        if (playBeep) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms. The Vibrator API requires the VIBRATE permission.
            vibrator.vibrate(200);
        }
    }


    @OnClick({R.id.light_iv, R.id.code_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.light_iv:
                // The branch is chosen from the state reported by CameraManager, and the icon is
                // then set to match the new state.
                if (CameraManager.get().isLightOn()) {
                    // 开 --> 关
                    CameraManager.get().turnOffLight();
                    lightIv.setImageResource(R.drawable.light_off);
                } else {
                    // 关 --> 开
                    CameraManager.get().turnOnLight();
                    lightIv.setImageResource(R.drawable.light_on);
                }
                break;
            case R.id.code_tv:
                // 跳转到手动输入编码
                switch (rdGroup.getCheckedRadioButtonId()) {
                    case R.id.scan_tab_menu_book: // 跳转到体检预约
                        startActivity(BookScanCodeActivity.createInputIntent(this));
                        break;
                    case R.id.scan_tab_menu_dna:// 输入编码绑定DNA
                        BindGeneIVDActivity.start(this, 0);
                        break;
                }
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.scan_tab_menu_book:
                // Checking the button that is already selected does not fire the listener again,
                // so this call does not recurse.
                rdGroup.check(R.id.scan_tab_menu_book);
                viewfinderView.setDrawText("扫描条形码，马上预约体检");
                mTilteView.setText("体检预约");
                break;
            case R.id.scan_tab_menu_idcard:
                // The ID-card and "tap" tabs act as buttons. Re-checking book fires this method
                // once more with the book id, which restores the book title and viewfinder text,
                // and only then is the other screen opened.
                rdGroup.check(R.id.scan_tab_menu_book);
                startActivity(BookScanCodeActivity.createIdCardIntent(this));
                break;
            case R.id.scan_tab_menu_tap:
                rdGroup.check(R.id.scan_tab_menu_book);
                com.brarilin.middleware.utils.StatisticsUtils.track(this, "homepage", "action",
                        "tap_reserve");
                JJKProductActivity.start(this,"");
                break;
            case R.id.scan_tab_menu_dna://「绑定DNA」
                rdGroup.check(R.id.scan_tab_menu_dna);
                viewfinderView.setDrawText("扫描条形码，绑定DNA");
                mTilteView.setText("绑定DNA");
                break;
        }
    }

    // 处理扫码结果：type为2时按所选tab跳转，否则回调结果并关闭
    private void handleResultText(String result){
        // In this mode the scan screen is not finished. A selected id other than book or DNA drops
        // the result.
        if ("2".equals(showType)){
            switch (rdGroup.getCheckedRadioButtonId()) {
                case R.id.scan_tab_menu_book: // 跳转到体检预约
                    startActivity(BookScanCodeActivity.createScanResultIntent(this,result));
                    break;
                case R.id.scan_tab_menu_dna:
                    BindGeneIVDActivity.startWithCode(this, 0,result);
                    break;
            }
        }else{
            // The callback is used once and then cleared, so a later scan cannot reach a stale
            // listener. The screen finishes even when no callback was set.
            if (ScanResultHolder.callback != null) {
                ScanResultHolder.callback.onScanResult(result);
                ScanResultHolder.callback = null;
            }
            finish();
        }
    }
}
